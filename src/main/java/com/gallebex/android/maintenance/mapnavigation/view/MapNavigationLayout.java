/*
 * LinearLayout subclass whose only constructor is protected and passes a null Context.
 */
package com.gallebex.android.maintenance.mapnavigation.view;

import android.widget.LinearLayout;

public class MapNavigationLayout extends LinearLayout {
    //隐藏实例方法
    protected MapNavigationLayout() {
        super(null);
    }
}
