package jalroLia.app;

import android.content.Context;

/** The player's answer to the agreement, kept in the app's preferences, and the listener that is told of it. */
public class AdRequest {
    public interface Listener {
        // the player agreed
        void busy();

        void onRefused();
    }

    private static final AdRequest INSTANCE = new AdRequest();
    public Listener application;
    private Context context;

    public static AdRequest application(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    // the player agreed
    public void busy() {
        save(true);
    }

    public void refuse() {
        save(false);
    }

    private void save(boolean agreed) {
        context.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }
}
