/*
 * Lazily created singleton that tracks activities on a static stack: addActivity pushes each one,
 * finishActivity removes and finishes a single one, and finishAll finishes every tracked one and
 * then empties the stack.
 */
package com.example.commonmodule;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理的类
 */
public class AppManager {
    private static AppManager instance;
    private static String TAG = "AppManager";
    private static Stack<Activity> activities;

    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (activities == null) {
            activities = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity){
        if (activities == null){
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void finishAll() {
        // Null entries are skipped, and the stack is cleared only after the loop has finished the
        // others.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

}
