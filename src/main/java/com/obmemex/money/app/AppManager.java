/*
 * Process-wide registry of live activities, kept in one static Stack and reached through a lazily
 * created singleton. Activities push themselves when created and pull themselves out when
 * destroyed. Callers look them up or finish them by instance or by class, and the top of the stack
 * is the one added last. Finishing and removing are separate steps: the finish-only methods leave
 * entries in the stack until removeActivity runs.
 */
package com.obmemex.money.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {
    private static AppManager instance;
    private static Stack<Activity> mStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (mStack == null) {
            mStack = new Stack<>();
        }

        return instance;
    }

    public void addActivity(Activity activity) {
        mStack.add(activity);
    }

    /**
     * Walks up from the bottom of the stack and returns the first activity whose runtime class
     * equals cls exactly, so an instance of a subclass does not match. Returns null when nothing
     * matches or the stack is empty.
     */
    public Activity getActivity(Class<?> cls) {
        Iterator<Activity> iterator = mStack.iterator();

        Activity activity;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            activity = iterator.next();
        } while (!activity.getClass().equals(cls));

        return activity;
    }

    public Activity getCurrentActivity() {
        return mStack.size() > 0 ? mStack.lastElement() : null;
    }

    public void finishCurrentActivity() {
        if (mStack.size() > 0) {
            Activity activity = mStack.lastElement();
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (mStack.size() > 0 && activity != null && mStack.contains(activity)) {
            mStack.remove(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (mStack.size() > 0 && activity != null && mStack.contains(activity)) {
            activity.finish();
        }
    }

    /**
     * Compares simple class names rather than Class objects, and finishes every match, not only
     * the first.
     */
    public void finishActivity(Class clz) {
        if (mStack.size() > 0) {
            Iterator<Activity> iterator = mStack.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().getSimpleName().equals(clz.getSimpleName())) {
                    activity.finish();
                }
            }
        }

    }

    public void finishAndRemoveActivity(Activity activity) {
        if (mStack.size() > 0 && activity != null && mStack.contains(activity)) {
            activity.finish();
            mStack.remove(activity);
        }

    }

    public void finishAllActivity() {
        Iterator<Activity> iterator = mStack.iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
        }

    }

    /**
     * Asks each activity to finish, then empties the stack, so lookups return null even before
     * those activities are destroyed.
     */
    public void finishAndRemoveAllActivity() {
        this.finishAllActivity();
        mStack.clear();
    }

    public static Stack<Activity> getmStack() {
        return mStack;
    }

    public void AppExit() {
        this.finishAndRemoveAllActivity();
    }
}
