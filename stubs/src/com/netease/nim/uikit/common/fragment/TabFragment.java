// Stand-in for the NetEase NIM UIKit's TabFragment (not served on Maven Central): a TFragment shown as one page of a tab pager.
package com.netease.nim.uikit.common.fragment;

public abstract class TabFragment extends TFragment {

    /** Answers which tab page is current (the pager adapter). */
    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    /** True while the pager shows this fragment's page. */
    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }

    /** Called when this page becomes the current one. */
    public void onCurrent() {
    }

    /** Called when another page becomes current. */
    public void onLeave() {
    }
}
