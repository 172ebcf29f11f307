package adsdk.core.ad.base;

import adsdk.core.render.view.AdContent;

/** One ad to load and open through a provider: its id in the native-ad store and what it shows. */
public class AdRequest {
    private final int id;
    private final AdContent content;

    public AdRequest(int id, AdContent content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return content.getAdInfo().getName();
    }

    public AdContent getContent() {
        return content;
    }
}
