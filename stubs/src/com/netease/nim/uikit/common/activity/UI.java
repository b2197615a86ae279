// Stand-in for the NetEase NIM UIKit's UI (not served on Maven Central): the kit's base AppCompatActivity with tool-bar and view helpers.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class UI extends AppCompatActivity {

    /**
     * Uses the Toolbar with this id as the action bar when the theme has none; otherwise the
     * Toolbar is set up on its own. The title comes from options.titleId, and the navigation
     * (back) button finishes the screen when displayHomeAsUpEnabled() is true.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        Toolbar toolbar = findViewById(toolBarId);
        if (toolbar == null) {
            return;
        }
        boolean asActionBar;
        try {
            setSupportActionBar(toolbar);
            asActionBar = true;
        } catch (IllegalStateException windowHasActionBar) {
            asActionBar = false;
        }
        if (options != null && options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        ActionBar bar = asActionBar ? getSupportActionBar() : null;
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled());
        }
        if (displayHomeAsUpEnabled()) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Whether the tool bar shows a back button. */
    protected boolean displayHomeAsUpEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
