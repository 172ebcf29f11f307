package jalroLia.platform.common.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.pay.base.base.result.AppConfig;

/**
 * The agreement screen's settings, read from the app's settings when the screen opens: the info lines
 * to show (agreementTexts, a comma-separated list), the age-rating badge (ageRating: 0 none, 1 to 3) and
 * its page (ageRatingUrl), and the address of the extra privacy policy (privacyPolicyUrl).
 */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private String[] texts;
    private int flagValue;
    private String privacyPolicyUrl;
    private String url;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return AppConfig.getInstance().getScreenOrientation();
    }

    public void loadSettings(Activity activity) {
        AppConfig config = AppConfig.getInstance();
        String list = config.getSetting("agreementTexts", "");
        texts = list.isEmpty() ? null : list.split(",");
        flagValue = Integer.parseInt(config.getSetting("ageRating", "0"));
        privacyPolicyUrl = config.getSetting("privacyPolicyUrl", "");
        url = config.getSetting("ageRatingUrl", "");
    }

    public String[] getTexts() {
        return texts;
    }

    public int getFlagValue() {
        return flagValue;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getUrl(Context context, int flag) {
        return url;
    }

    public void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
