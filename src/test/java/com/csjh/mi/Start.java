/*
 * Launches the app under Robolectric the way the platform would, then prints what it produced. It
 * points the `gameServerUrl` system property at a local game server and resolves the launcher
 * activity from the package manager's launch intent. It builds that activity through its full
 * setup lifecycle and lets the main looper run for two simulated seconds. It then prints the
 * application class, the activity with its requested orientation, and the view tree under the
 * content frame. Last come every message recorded on `UnityPlayer.MESSAGES` and the number of
 * requests the server received, after which the server is stopped.
 */
package com.csjh.mi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.csjh.mi.server.LocalGameServer;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does (README: mvn -q test -Dtest=Start): the Application named in the
 * manifest, then the manifest's launcher activity; prints what the screen holds and what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        LocalGameServer server = new LocalGameServer();
        // The property has to be set before the activity is built, so that startup code reading
        // `gameServerUrl` reaches this server.
        System.setProperty("gameServerUrl", server.getUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher component; `asSubclass` throws
        // `ClassCastException` if that class is not an `Activity`.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advancing two simulated seconds runs main-thread work that startup posted with delays of
        // up to two seconds, before anything is printed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + activity.getClass().getName() + ", requested orientation "
                + activity.getRequestedOrientation());
        System.out.println("Screen:");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("Unity received " + UnityPlayer.MESSAGES.size() + " message(s)");
        for (String[] m : UnityPlayer.MESSAGES) {
            System.out.println("  UnitySendMessage(\"" + m[0] + "\", \"" + m[1] + "\", \"" + m[2] + "\")");
        }
        System.out.println("Game server stand-in at " + server.getUrl() + ", " + server.requests.size() + " request(s)");
        server.stop();
    }

    /**
     * Walks the tree depth first and prints one line per view, adding two spaces of indent per
     * level, for example "    android.widget.FrameLayout 480x800 clickable". Sizes are whatever
     * layout assigned, so 0x0 means the view was never measured.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isClickable() ? " clickable" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
