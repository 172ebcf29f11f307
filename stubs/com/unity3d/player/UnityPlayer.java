// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer, from a Unity export).
// It shows a plain view; UnitySendMessage logs each message and keeps it in MESSAGES for a run or test to read;
// destroy() ends the game as Unity's does, here by finishing the host activity.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String[]> MESSAGES = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
        MESSAGES.add(new String[]{gameObject, method, message});
    }

    public void destroy() {
        removeAllViews();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
