/*
 * Keeps one lazily created ActivityStack that records pushed FragmentActivity instances in a
 * static stack, so a given activity can later be removed and finished. The stack is only created
 * on the first push.
 */
package com.jalrotro.lehuigou.app;

import android.support.v4.app.FragmentActivity;

import java.util.Stack;

public class ActivityStack {

    private static Stack<FragmentActivity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(FragmentActivity activity) {
        if (activities == null) {
            activities = new Stack<FragmentActivity>();
        }
        activities.add(activity);
    }


    /**
     * 从栈中移除并关闭指定的 Activity
     */
    public void finishActivity(FragmentActivity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity pushed twice stays
            // in the stack once.
            activities.remove(activity);
            activity.finish();
        }
    }
}
