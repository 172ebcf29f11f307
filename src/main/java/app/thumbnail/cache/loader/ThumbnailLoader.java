/*
 * Looks up an ad's data in AdDataStore by its response and records the ad image's width and height
 * in the report parameters of the data's own request info. When the ad has image URLs, it loads
 * the first one through ImageLoader and, on success, keeps the bitmap and records its size. When
 * it has no URLs, it records the size of a bitmap it already holds. Missing data and failed loads
 * are reported on the response, which AdResponse writes to the warning log.
 */
package app.thumbnail.cache.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import app.base.app.cache.cache.StringPool;
import app.base.app.cache.cache.StringTable;
import app.sdk.core.loader.image.ImageLoader;
import app.thumbnail.cache.app.AdData;
import app.thumbnail.cache.base.AdDataStore;
import app.thumbnail.cache.base.AdResponse;
import app.thumbnail.cache.base.log.Logger3;

public class ThumbnailLoader {

    /**
     * A null response does nothing. The data must already be stored in AdDataStore under this same
     * response object, or the lookup misses and the miss is reported.
     */
    public static void loadThumbnail(final AdResponse response) {
        if (response != null) {
            final AdData adData = AdDataStore.getInstance().getAdData(response);
            if(adData == null) {
                response.logError(StringTable.lookup(new byte[]{}, 70), StringPool.lookup(new byte[]{}, 17), "", "");
                return;
            }
            if (adData.getImageUrls() != null && adData.getImageUrls().size() > 0) {
                // Only the first URL is loaded, the same one getThumbnailUrl gives.
                final String url = (String) adData.getImageUrls().get(0);
                ImageLoader.getInstance().load(AdDataStore.getInstance().getApplication(), url,
                        new ImageLoader.LoadCallback() {
                            @Override
                            public void onSuccess(String url, Bitmap bitmap) {
                                // A bitmap that is already set is kept, so a later load of the
                                // same ad neither replaces it nor writes the size again.
                                if (bitmap != null && adData.getBitmap() == null) {
                                    adData.setBitmap(bitmap);
                                    // The size goes into the params of the data's own request
                                    // info, which may be a different object from the key response.
                                    // The log lines, though, name the key response's cache key and
                                    // suffix.
                                    AdResponse requestInfo = adData.getRequestInfo();
                                    if (requestInfo != null) {
                                        HashMap<String, String> nsParams = requestInfo.getParams();
                                        if (nsParams != null) {
                                            nsParams.put(StringPool.lookup(new byte[]{}, 30), String.valueOf(bitmap.getWidth()));
                                            nsParams.put(StringPool.lookup(new byte[]{}, 27), String.valueOf(bitmap.getHeight()));
                                            Logger3.logError(StringPool.lookup(new byte[]{}, 34), StringTable.lookup(new byte[]{}, 117) + response.getCacheKey() + StringPool.lookup(new byte[]{}, 118) + response.getCacheSuffix());
                                            Logger3.logError(StringPool.lookup(new byte[]{}, 249), StringPool.lookup(new byte[]{}, 41) + bitmap.getWidth() + StringPool.lookup(new byte[]{}, 237) + bitmap.getHeight());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String urlstr, String errString) {
                                // Reports the failed URL and the error text on the key response,
                                // and the ad keeps no bitmap.
                                response.update(StringTable.lookup(new byte[]{}, 1), StringTable.lookup(new byte[]{}, 116) + urlstr + StringTable.lookup(new byte[]{}, 89) + errString, "", "");
                            }
                        });
            } else if (adData.getBitmap() != null) {
                // Reached when there are no image URLs but a bitmap is already set, so only the
                // bitmap's size is recorded.
                AdResponse requestInfo = adData.getRequestInfo();
                if (requestInfo != null) {
                    HashMap<String, String> nsParams = requestInfo.getParams();
                    if (nsParams != null) {
                        nsParams.put(StringTable.lookup(new byte[]{}, 125), String.valueOf(adData.getBitmap().getWidth()));
                        nsParams.put(StringPool.lookup(new byte[]{}, 88), String.valueOf(adData.getBitmap().getHeight()));
                    }
                }
            } else if(TextUtils.isEmpty(adData.getThumbnailUrl()) && adData.getCachedBitmap() == null
                    && !TextUtils.equals(adData.getAdType(), StringTable.lookup(new byte[]{}, 136))) {
                // no image source available for this ad
                response.update(StringPool.lookup(new byte[]{}, 103), StringPool.lookup(new byte[]{}, 109), "", "");
            }

        }

    }

}
