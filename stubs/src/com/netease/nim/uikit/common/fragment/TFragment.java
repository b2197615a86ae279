// Stand-in for the NetEase NIM UIKit's TFragment (not served on Maven Central): the kit's base support Fragment.
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class TFragment extends Fragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int containerId;

    /** Id of the view that holds this fragment. */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /** Looks the id up in this fragment's view; null before the view exists. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }

    /** Runs r on the main thread, unless this fragment is no longer added to its activity by then. */
    protected final void postRunnable(final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    r.run();
                }
            }
        });
    }
}
