/*
 * Builds or reuses the view for one calendar day cell inside its parent.
 */
package com.example.commonmodule.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 该界面控制创建View 的
 *
 */
public interface ViewCreator {
    View createView(View reusableView,
                    ViewGroup parent,
                    CalendarDay day);
}
