package ad.core.base.request;

import android.util.Log;
import app.pay.result.SceneEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * One load and show of a full-screen ad for an ad position. The adapter calls back here; the opening of
 * the ad (or its failure once the game asked for it) reaches Unity as a type 20 event, and the end of
 * the request is handed to its listener, which loads the position again.
 */
public class AdRequest {
    public interface Listener {
        void onRequestDone(AdRequest request);
    }

    public static final int CREATED = 0, LOADED = 1, READY = 2, SHOWN = 3, CLOSED = 4, FAILED = 5;

    private final int adId;
    private final String name;
    private final String placementId;
    private final Listener listener;
    private final int taskId;
    private int state = CREATED;
    private boolean opening;

    public AdRequest(int adId, String name, String placementId, Listener listener) {
        this.adId = adId;
        this.name = name;
        this.placementId = placementId;
        this.listener = listener;
        this.taskId = AdTaskManager.getInstance().add(this);
    }

    public int getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getState() {
        return state;
    }

    // the game asked to open this ad: a failure from here on is the game's to know
    public void setOpening() {
        opening = true;
    }

    public void onLoaded() {
        state = LOADED;
    }

    public void onReady() {
        state = READY;
    }

    public void onShown() {
        state = SHOWN;
        opening = false;
        EventBus.getDefault().post(new SceneEvent(20, true, name));
    }

    public void onClick() {
        Log.i("AdRequest", name + " clicked");
    }

    public void onClosed() {
        state = CLOSED;
    }

    // the request is over (closed, released): the listener loads the position again
    public void close() {
        if (AdTaskManager.getInstance().remove(taskId)) {
            listener.onRequestDone(this);
        }
    }

    // a problem on the way to showing: the game learns of it if it asked to open the ad
    public void reportEvent(String event, String detail, String code, String message) {
        fail(event, code, message);
    }

    // the load failed
    public void reportError(String event, String detail, String code, String message) {
        state = FAILED;
        fail(event, code, message);
    }

    private void fail(String event, String code, String message) {
        Log.w("AdRequest", name + " " + event + " " + code + " " + message);
        if (opening) {
            opening = false;
            EventBus.getDefault().post(new SceneEvent(20, false, name));
        }
    }
}
