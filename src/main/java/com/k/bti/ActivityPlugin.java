/*
 * Defines the contract for a plugin driven by an Android activity's lifecycle and by string-keyed
 * requests that come with an ActivityHolder. Subclasses must supply info and config, priority,
 * state checks, registration, initialization, execution, permission requests, activity-result
 * handling and release. Every other callback is an empty hook. The class holds no state itself.
 */
package com.k.bti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import jalroLia.sdk.core.StringDecoder;
import jalroLia.sdk.core.ActivityHolder;

/**
 * Base for plugins hooked into the activity lifecycle; non-abstract callbacks do nothing by default.
 */
public abstract class ActivityPlugin
{
    public abstract StringDecoder getInfo();

    /**
     * Abstract setter paired with getPriority; the base class has no priority field, so the
     * subclass keeps the value.
     */
    public abstract void setPriority(ActivityHolder activityHolder, int priority);

    public abstract int getPriority();

    public void logEvent(String eventName, String extras)
    {
    }

    /**
     * The default neither runs nor stores r, so it executes only if a subclass overrides this.
     */
    public void runWhenReady(Context context, final Runnable r)
    {
    }

    public void invoke(String method, String args, ActivityHolder activityHolder) {
    }

    public void handleRequest(HashMap<String, String> params, ActivityHolder activityHolder)
    {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig)
    {
    }

    public void onResume(Activity activity)
    {
    }

    public void onStop(Activity activity)
    {
    }

    public void onPause()
    {
    }

    public void onDestroy(Activity activity)
    {
    }

    /**
     * The default returns a boxed false, so a plugin that does not override this gives a non-null
     * value meaning no interception.
     */
    public Boolean shouldIntercept() {
        return Boolean.FALSE;
    }

    public void onBackPressed(Activity activity)
    {
    }

    public abstract boolean isSupported();

    public abstract boolean isRunning();

    public abstract boolean isEnabled();

    public abstract void register(ActivityHolder activityHolder);

    public abstract void initialize(ActivityHolder activityHolder);

    public abstract void execute(HashMap<String, String> params, ActivityHolder activityHolder);

    public abstract void requestPermissions(int requestCode, String[] permissions, String title, String message, ActivityHolder activityHolder);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onLevelChanged(int level, ActivityHolder activityHolder)
    {
    }

    public void onCreate(Activity activity)
    {
    }

    public void onStart(Activity activity)
    {
    }

    public void onRestart(Activity activity)
    {
    }

    public void onRestoreState(Activity activity, Bundle bundle)
    {
    }

    public void onNewIntent(Activity activity, Intent i)
    {
    }

    public abstract StringDecoder getConfig();

    public void updateParams(HashMap<String, String> params)
    {
    }

    public abstract void release();
}
