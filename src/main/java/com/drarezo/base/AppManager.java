/*
 * Tracks the app's activities in two static stacks that are fed by lifecycle callbacks, which
 * attach registers on the Application; the lookups only return useful answers after attach has
 * run. activityStack gains an activity in onActivityCreated and loses it in onActivityDestroyed,
 * so it holds live activities in creation order with the newest last. activityActiveStack holds
 * those between onResume and onPause. The static helpers read or pop activityStack to find the
 * current or previous activity, look one up by class or task id, finish activities back to a given
 * class, or finish everything and kill the process.
 */
package com.drarezo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The type App manager.
 */
public class AppManager {
    /**
     * Every created and not yet destroyed activity, in creation order; the last element is treated
     * as the current activity.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * Activities between onResume and onPause; the last element is the most recently resumed one.
     */
    private static Stack<Activity> activityActiveStack = new Stack<>();

    /**
     * 禁止外部创建
     */
    private AppManager() {
    }

    /**
     * Attach.
     *
     * @param application the application
     */
    public static void attach(Application application) {
        // Without this registration both stacks stay empty, so every lookup returns null and every
        // finish helper does nothing.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }


    private static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityActiveStack.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityActiveStack.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Activities already popped by goBackToActivity or removed by finishActivity reach
            // here too; Stack.remove on an absent element just returns false.
            activityStack.remove(activity);
        }
    }

    /**
     * Gets activity stack.
     *
     * @return the activity stack
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Gets current activity.
     *
     * @return the current activity
     */
    public static Activity getCurrentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 获取前一个activity
     *
     * @param currentActivity 当前的activity
     * @return the previous activity
     */
    public static Activity getPreviousActivity(Activity currentActivity) {
        // Normally returns the element just below the top. Example: with [A, B, C] and current C
        // the result is B. If current is itself that element, the one below current is used
        // instead: with [A, B, C] and current B the result is A. With [B, C] and current B at
        // index 0, size is 2, so C is returned. Any exception is swallowed and the value found so
        // far is returned.
        Activity preActivity = null;
        try {
            if (activityStack.size() <= 1) {
                return preActivity;
            }
            int index = activityStack.size() - 2;
            preActivity = activityStack.get(index);
            if (currentActivity.equals(preActivity)) {
                int currentIndex = activityStack.indexOf(currentActivity);
                if (currentIndex > 0) {
                    preActivity = activityStack.get(currentIndex - 1);
                } else if (activityStack.size() == 2) {
                    preActivity = activityStack.lastElement();
                }
            }
        } catch (Exception e) {
        }
        return preActivity;
    }

    /**
     * Go back to activity.
     *
     * @param clazz the class
     */
    public static void goBackToActivity(Class<?> clazz) {

        // Pops from the top until an instance of exactly clazz is on top; subclasses do not match.
        // If nothing matches, every tracked activity is finished and the stack ends empty.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.peek();
            if (activity.getClass().equals(clazz)) {
                break;
            } else {
                activity = activityStack.pop();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }


    public static void finishActivity(Activity activity) {
        // Activities already finishing are skipped, so a repeated call does nothing. Removal comes
        // first so lookups stop seeing the activity before onActivityDestroyed runs.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static boolean activityIsAlive(Activity activity) {
        return activityStack.contains(activity);
    }

    /**
     * 结束指定类名的Activity
     *
     * @param cls the cls
     */
    public static void finishActivity(Class<?> cls) {
        // Only the first, oldest match is finished. The break also stops iteration right after
        // finishActivity removes an element, which would otherwise break the fail-fast iterator.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 应用程序退出
     */
    public static void exit() {
        try {
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
            activityStack = null;
            // An exception thrown while finishing or clearing is printed, and the process is then
            // not killed.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finish activity by task id.
     *
     * @param taskId the task id
     */
    public static void finishActivityByTaskId(int taskId) {
        // Only calls finish and does not touch the stack during iteration; entries leave later
        // through onActivityDestroyed.
        for (Activity activity : activityStack) {
            if (activity.getTaskId() == taskId) {
                activity.finish();
            }
        }
    }

    public static Activity findActivityByClass(Class clazz) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns null when no activity is resumed, for example between one activity's pause and the
     * next one's resume.
     */
    public static Activity getCurrentActiveActivity() {
        if (activityActiveStack.isEmpty()) {
            return null;
        }
        return activityActiveStack.lastElement();
    }

}
