/*
 * Wraps a map of loaded feed ads, keyed by ad request and obtained from the static
 * AdRequest.loadedAds(), with add, remove and lookup, plus teardown of a request by destroying it
 * or by cancelling and recycling it.
 */
package ad.banner.loader;

import ad.sdk.banner.request.AdCache;
import ad.sdk.banner.request.AdRequest;
import app.pay.result.FeedAdView;

public class CacheManager {

    /**
     * 销毁广告
     */
    public void release(AdRequest AdRequestInfo){
        AdRequestInfo.destroy();
    }

    /**
     * 添加到缓存
     */
    public void add(AdRequest AdRequestInfo, FeedAdView FeedAdView){
        AdRequest.loadedAds().put(AdRequestInfo, FeedAdView);
    }

    /**
     * 从缓存中移除
     */
    public void remove(AdRequest AdRequestInfo){
        AdRequest.loadedAds().remove(AdRequestInfo);
    }

    /**
     * 从缓存中取出
     */
    public FeedAdView get(AdRequest AdRequestInfo){
        return AdRequest.loadedAds().get(AdRequestInfo);
    }

    /**
     * 停止广告请求 回收广告使用
     */
    public void recycle(AdRequest AdRequestInfo){
        if (AdRequestInfo != null){
            // A null request is skipped; otherwise the request is cancelled before its key goes to
            // the AdCache singleton.
            AdRequestInfo.cancel();
            AdCache.getInstance().put(AdRequestInfo.getKey());
        }
    }

    /**
     * 检查是否可以进行广告请求
     */
    public boolean check(String... params){
        // Returns true for any arguments, including none.
        return true;
    }
}
