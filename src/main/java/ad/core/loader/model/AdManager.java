package ad.core.loader.model;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/** Ends a template ad that the player dismissed: its view leaves the screen. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void handleDismiss(MMTemplateAd ad) {
        if (ad != null) {
            ad.destroy();
        }
    }
}
