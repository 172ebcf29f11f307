/*
 * Immutable carrier of one feed ad's identity, state and media, set once in the constructor and
 * read back through getters. The Javadoc fixes what the status and code mean; this class only
 * holds them.
 */
package app.pay.result;

import android.view.View;
import java.util.List;

/**
 * A feed (information-flow) ad's state, posted on the EventBus for UnityBridgeActivity.adevent:
 * status 0 is a click, status 3 a load result with its error code (0 = loaded).
 */
public class FeedAdView {
    private final String adKey;
    private final String adSlot;
    private final int adCode;
    private final int adStatus;
    private final View videoView;
    private final List<String> imageUrls;
    private final String adTag;
    private final String description;
    private final String adSource;

    public FeedAdView(String adKey, String adSlot, int adCode, int adStatus, View videoView,
                      List<String> imageUrls, String adTag, String description, String adSource) {
        this.adKey = adKey;
        this.adSlot = adSlot;
        this.adCode = adCode;
        this.adStatus = adStatus;
        this.videoView = videoView;
        // The list is stored as passed, so later changes by its owner show through getImageUrls.
        this.imageUrls = imageUrls;
        this.adTag = adTag;
        this.description = description;
        this.adSource = adSource;
    }

    public String getAdKey() {
        return adKey;
    }

    // the click path sends getAdKey() as the ad's id
    public String getAdId() {
        return adKey;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public int getAdCode() {
        return adCode;
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * Returns the same field as getAdStatus, for callers that read it under this name.
     */
    public int getStatus() {
        return adStatus;
    }

    public View getVideoView() {
        return videoView;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdTag() {
        return adTag;
    }

    public String getDescription() {
        return description;
    }

    public String getAdSource() {
        return adSource;
    }

    @Override
    public String toString() {
        // Leaves out videoView, so logging the ad does not print the view.
        return "FeedAdView{adKey=" + adKey + ", adSlot=" + adSlot + ", adCode=" + adCode + ", adStatus=" + adStatus
                + ", imageUrls=" + imageUrls + ", adTag=" + adTag + ", description=" + description
                + ", adSource=" + adSource + "}";
    }
}
