package app.thumbnail.cache.app;

import android.graphics.Bitmap;
import app.thumbnail.cache.base.AdResponse;
import java.util.List;

/** A native ad's loaded data: its image URLs, its image once loaded, and the response it came with. */
public class AdData {
    private final List<String> imageUrls;
    private final String adType;
    private final AdResponse requestInfo;
    private Bitmap bitmap;

    public AdData(List<String> imageUrls, String adType, AdResponse requestInfo) {
        this.imageUrls = imageUrls;
        this.adType = adType;
        this.requestInfo = requestInfo;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdType() {
        return adType;
    }

    public AdResponse getRequestInfo() {
        return requestInfo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // the thumbnail is the first image
    public String getThumbnailUrl() {
        return imageUrls.isEmpty() ? null : imageUrls.get(0);
    }

    public Bitmap getCachedBitmap() {
        return bitmap;
    }
}
