/*
 * Base fragment for MVP screens that builds its presenter in onCreateView before the TFragment
 * superclass creates the view. The presenter therefore exists whenever a view does, and layout
 * inflation is left to the superclass.
 */
package com.example.commonmodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.commonmodule.base.mvp.BasePresenter;
import com.example.commonmodule.base.mvp.BaseView;
import com.netease.nim.uikit.common.fragment.TFragment;

public abstract class BaseFragment<P extends BasePresenter> extends TFragment implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
