/*
 * Gives fragments built on TFragment the same paging constants, main-thread handler and
 * last-visible-position state that the activity base provides.
 */
package com.gallebex.android.maintenance.base;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.common.fragment.TFragment;

public class BaseFragment<M extends BaseRecyclerAdapter> extends TFragment {
    protected final int startPage = 0;//页数初始下标
    protected final int pageSize = 10;//默认每页加载条数

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected int lastVisiblePosition = 0;
    protected int loadThreshold = 10;

    private boolean loading = false;
}
