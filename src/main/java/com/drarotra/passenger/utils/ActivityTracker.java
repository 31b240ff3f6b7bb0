/*
 * Keeps one process-wide record of activities: pushActivity appends to a static stack, and the
 * finish methods walk that stack from the top, calling finish() and removing each entry. A
 * separate field holds the foreground activity, set by the resume and pause hooks or by
 * setCurrentActivity. The stack is created on the first push.
 */
package com.drarotra.passenger.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 任务栈管理
 * */

public class ActivityTracker {

    private static ActivityTracker instance;

    /**
     * Static, so every caller of getInstance shares it; the last element is the most recently
     * pushed activity.
     */
    private  static  Stack<Activity>  activityStack;

    private  Activity currentActivity;

    private  ActivityTracker(){

    }

    public  static  ActivityTracker getInstance(){

        if (instance == null){
            instance = new ActivityTracker();
        }

        return  instance;
    }

    /**
     * 获取顶部Activity
     * */
    public  Activity getTopActivity(){

        if(activityStack == null
                || activityStack.empty()){
            return  null;
        }

        return  activityStack.lastElement();
    }

    /**
     * 结束指定Activity
     * */
    public void finishActivity(Activity activity){

        if( activity == null){
            return ;
        }

        activity.finish();
        if(activityStack.contains(activity)){
            activityStack.remove(activity);
        }
    }

    /**
     * 设置当前Activity
     * */
    public void setCurrentActivity(Activity currentActivity){
        if(currentActivity == null || activityStack == null){
            return;
        }

        // The activity made current is also taken off the stack, not just recorded.
        if(activityStack.contains(currentActivity)){
            activityStack.remove(currentActivity);
        }

        this.currentActivity = currentActivity;
    }


    /**
     * 记录前台Activity：resumed 的 Activity 成为当前Activity
     * */
    public void onActivityResumed(Activity activity){
        currentActivity = activity;
    }

    /**
     * The pausing activity stops being the current one; the stack is left as it is.
     * */
    public void onActivityPaused(Activity activity){
        // Compared by identity, so a pause for any other instance leaves the current activity
        // unchanged.
        if(currentActivity == activity){
            currentActivity = null;
        }
    }

    /**
     * 结束所有Activity
     * */
    public void finishAllActivities(){
        finishActivitiesUntil(null);

    }

    /**
     * 结束指定Activity之上的所有Activity
     * */
    public void finishActivitiesUntil(Class clazz){
        // Stops, without finishing it, at the first activity from the top whose class equals
        // clazz; with null no class matches, so every tracked activity is finished. The loop
        // advances only because finishActivity removes each finished entry before the top is
        // re-read.
        Activity topActivity = getTopActivity();

        while(topActivity != null){
            if(topActivity.getClass().equals(clazz)){
                return;
            }
            finishActivity(topActivity);
            topActivity = getTopActivity();
        }
    }

    /**
     * 将Activity移出Activity栈（不结束它）
     * */
    public void removeActivity(Activity activity){
        if(activityStack != null){
            activityStack.remove(activity);
        }
    }

    /**
     * 退出应用：结束所有Activity
     * */
    public void exitApp(){
        finishAllActivities();
    }

    /**
     * 将当前Activity添加到Activity栈中
     * */
    public  void  pushActivity(Activity activity){
        if(activityStack == null){
            activityStack = new Stack<>();
        }

        // Appends without a duplicate check; remove() later drops only the first matching entry.
        activityStack.add(activity);
    }
}
