package jalroLia.app;

import android.content.Context;

/** The player's answer to the agreement, kept in the app's preferences, and the listener that is told of it. */
public class AgreementStore {
    public interface Listener {
        // the player agreed
        void onAgreed();

        void onRefused();
    }

    private static final AgreementStore INSTANCE = new AgreementStore();
    public Listener listener;
    private Context context;

    public static AgreementStore get(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    // the player agreed
    public void agree() {
        save(true);
    }

    public void refuse() {
        save(false);
    }

    private void save(boolean agreed) {
        context.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }
}
