/*
 * Lets the host activity answer configuration changes and resumes through listener objects placed
 * in ListenerSlot's static fields.
 */
package app.pay.result;

import android.app.Activity;
import android.view.View;
import app.pay.base.base.result.AppConfig;
import app.pay.sdk.host.listener.ListenerSlot;
import com.ixronor.ConfigListener;
import com.ixronor.ResumeListener;

public class ConfigHolder {

    /**
     * Binds the host activity to the listener slots that its configuration changes fire: the
     * orientation from the settings and the full-screen game window are put back.
     */
    public static class ListenerHolder {
        private static final ListenerHolder SINGLETON = new ListenerHolder();

        public static ListenerHolder getSingleton() {
            return SINGLETON;
        }

        public void bind(final Activity activity) {
            // Each bind replaces both slots, so only the last bound activity gets the callbacks,
            // and the anonymous listeners keep that activity referenced.
            ListenerSlot.configListener = new ConfigListener() {
                @Override
                public void onConfigChanged() {
                    // Unspecified (-1) when the settings give no orientation.
                    activity.setRequestedOrientation(AppConfig.getInstance().getScreenOrientation());
                }
            };
            ListenerSlot.resumeListener = new ResumeListener() {
                @Override
                public void onResume() {
                    // Hides the status and navigation bars; sticky immersive mode lets a swipe
                    // show them briefly before they hide again.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            };
        }
    }
}
