/*
 * Keeps a process-wide stack of activities: addActivity pushes onto it, the last element is
 * treated as the current activity, and the close methods finish activities and drop them from the
 * stack. The instance and the stack are both static and are created lazily by getManager, so
 * getManager must run before any other member touches the stack.
 */
package com.daltano.ember.commom.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
    private static Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    /**
     * Creates the instance and the stack at most once without locking; both then live as long as
     * the process.
     */
    public static ActivityManager getManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    /**
     * 关闭并且把当前Activity 移除出list
     */
    private void closeActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭某一类Activity
     */
    public void closeActivity(Class cls) {
        // Matches only the exact runtime class, so subclasses of cls stay open.
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).getClass();
            if (activityStack.get(i).getClass().equals(cls)) {
                closeActivity(activityStack.get(i));
                // 当前元素已移除，下一个元素移到了同一位置
                i--;
            }
        }
    }

    /**
     * 把某个Activity从list移除，但是不finish
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取栈中当前的Activity
     */
    public Activity getCurrentActivity() {
        // Returns null when the stack is empty; otherwise returns the most recently added
        // activity.
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 把既定的Activity加入list
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 关掉所有的Activity
     */
    public void closeAllActivity() {
        // Iterates over a copy because closeActivity removes entries from the live stack while the
        // loop runs.
        Stack<Activity> cloneActivityStack = new Stack<>();
        cloneActivityStack.addAll(activityStack);
        int size = cloneActivityStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = cloneActivityStack.get(i);
            if (activity != null) {
                closeActivity(activity);
            }
        }
        cloneActivityStack.clear();
        activityStack.clear();
    }


    /**
     * getCurrentActivity is read from the live stack on each pass and its top never changes here,
     * so for a stack of A, B, C, the loop closes A and B, keeps C, and leaves the stack holding
     * only C.
     */
    public void closeOtherActivity() {
        Stack<Activity> cloneActivityStack = new Stack<>();
        cloneActivityStack.addAll(activityStack);
        int size = cloneActivityStack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = cloneActivityStack.get(i);
            if (activity != null && activity != getCurrentActivity()) {
                closeActivity(activity);
            }
        }
        cloneActivityStack.clear();
    }

    /**
     * Returns the live stack, not a copy, so changes made by the caller alter the manager's state.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
