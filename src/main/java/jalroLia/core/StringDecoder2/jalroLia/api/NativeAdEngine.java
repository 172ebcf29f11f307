/*
 * Keeps three maps keyed by id: free-form native data, the request shown under each id, and that
 * request's view. dispatchNativeAd shows a view on the top activity and records both the request
 * and the view. closeNativeAdById detaches the view and drops both records, and both other close
 * methods go through it. The data map is separate and changes only through put and remove.
 */
package jalroLia.core.StringDecoder2.jalroLia.api;

import app.hook.base.common.activity.ActivityHolder;
import adsdk.core.render.view.base.BaseAdView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import jalroLia.core.StringDecoder2.bridge.AdRequest;
import jalroLia.core.StringDecoder2.bridge.NativeAdView;
import jalroLia.core.StringDecoder2.jalroLia.EmbeddedParams;

/**
 * The native-ad engine behind the proxy: keeps native ad data by id, and shows native ad views on the
 * activity in front (an embedded ad at the place it is given) until they are closed.
 */
public class NativeAdEngine {
    private final SparseArray<Object> nativeData = new SparseArray<>();
    private final SparseArray<AdRequest> requests = new SparseArray<>();
    private final SparseArray<BaseAdView> views = new SparseArray<>();

    public void putNativeData(int id, Object data) {
        nativeData.put(id, data);
    }

    public Object getNativeDataById(int id) {
        return nativeData.get(id);
    }

    public void removeNativeData(int id) {
        nativeData.remove(id);
    }

    public void eventCallBack(int action, int count, Object extra) {
        Log.i("NativeAd", "event " + action + " x" + count);
    }

    public boolean openEmbeddedAd(EmbeddedParams params, NativeAdView view) {
        dispatchNativeAd(params, view);
        // dispatch throws on failure, and once it returns it has stored this view under this id,
        // so a normal return yields true.
        return views.get(params.getId()) == view;
    }

    public void dispatchNativeAd(AdRequest request, NativeAdView view) {
        // The cast throws ClassCastException for any view that is not a BaseAdView; the proxy
        // catches it.
        BaseAdView adView = (BaseAdView) view;
        adView.show();
        // Keeps the view's own FrameLayout params when it has them; otherwise the view wraps its
        // content and is centred.
        FrameLayout.LayoutParams params = adView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) adView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        if (request instanceof EmbeddedParams) {
            // An embedded ad is pinned to the top-start corner and moved by the given offsets,
            // e.g. left 40 and top 120 put it 40 px in and 120 px down.
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = ((EmbeddedParams) request).getLeft();
            params.topMargin = ((EmbeddedParams) request).getTop();
        }
        ActivityHolder.getInstance().getTopActivity().addContentView(adView, params);
        // A second dispatch with the same id replaces both records, and the earlier view is then
        // no longer tracked for closing.
        requests.put(request.getId(), request);
        views.put(request.getId(), adView);
    }

    public void closeNativeAdById(int id) {
        BaseAdView view = views.get(id);
        // An id with no recorded view does nothing.
        if (view != null) {
            view.onDetach();
            views.remove(id);
            requests.remove(id);
        }
    }

    public boolean closeEmbeddedAd(AdRequest request) {
        boolean shown = views.get(request.getId()) != null;
        closeNativeAdById(request.getId());
        return shown;
    }

    // closes every native ad of the ad position
    public void closeNativeAD(String name) {
        // Walks backwards so that removing the entry at i does not skip the entries that come
        // after it.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.valueAt(i).getName().equals(name)) {
                closeNativeAdById(requests.keyAt(i));
            }
        }
    }
}
