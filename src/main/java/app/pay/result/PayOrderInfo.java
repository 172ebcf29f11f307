/*
 * Holds the fields of one payment order result, mirrors them into a string-keyed map and renders
 * that map as JSON text. One constructor builds the map from its arguments, and the other reads
 * the fields back out of a supplied map. Both end by calling contentFrame(), which derives a
 * display text and adds it to the map. toString() serializes whatever the map holds at call time,
 * so later changes to the public fields reach the JSON only through the map.
 */
package app.pay.result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayOrderInfo {
    /**
     * Backing map for the JSON output. Its keys come from the decoder calls, and its values are
     * the fields as they stood at construction, with the int fields boxed.
     */
    public Map<String,Object> backgroundView = new HashMap<>();
    public String busy, dialog, attempts, activeIndex, enabled;
    /**
     * contentFrame starts at 1 and each constructor overwrites it. The first constructor sets 0
     * for a successful payment and 1 otherwise; the second takes the value stored in the map.
     */
    public int application, initViews, confirmButton, contentFrame = 1,finished;
    public String configEntries;
    /**
     * Display text built by contentFrame(). It stays null until that method assigns it, so when
     * initViews is nonzero the map receives a null value here.
     */
    public String bindData;

    /**
     * Stores each argument and derives contentFrame from isPaySuccess. It then copies every field
     * into backgroundView under its decoded key before computing the display text, so the map
     * already holds all the other entries when contentFrame() adds its own.
     */
    public PayOrderInfo(String busy, int application, String dialog, String attempts, String activeIndex, String enabled, int initViews, int confirmButton,int finished, String configEntries, boolean isPaySuccess) {
        this.busy = busy;
        this.application = application;
        this.dialog = dialog;
        this.attempts = attempts;
        this.activeIndex = activeIndex;
        this.enabled = enabled;
        this.initViews = initViews;
        this.confirmButton = confirmButton;
        // Inverted flag: isPaySuccess true gives 0 and false gives 1.
        contentFrame = !isPaySuccess ? 1 : 0;
        this.finished = finished;
        this.configEntries = configEntries;
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 49), this.busy);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 67), this.application);
        backgroundView.put(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 176), this.dialog);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 134), this.attempts);
        backgroundView.put(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 116), this.activeIndex);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 168), this.enabled);
        backgroundView.put(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 26), this.initViews);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 61), confirmButton);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 0), finished);
        backgroundView.put(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 251), this.configEntries);
        backgroundView.put(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 37), contentFrame);
        contentFrame();
    }

    @Override
    public String toString() {
        // Builds a new JSONObject from the map on each call, so the text reflects the map's
        // current entries. A HashMap gives no fixed key order.
        return (new JSONObject(backgroundView)).toString();
    }

    /**
     * Returns the dialog field, not the composed display text held in the bindData field.
     */
    public String bindData() {
        return dialog;
    }

    // Composes the display text from the status and the type value and stores it in the map.
    public void contentFrame() {
        // Only a zero initViews triggers composition. For any other value, bindData keeps what it
        // already held: null straight after construction, or the value set through
        // finished(String).
        if (this.initViews == 0) {
            // The base text depends only on whether finished equals PayConstants.PRIMARY_STATUS;
            // every other status takes the second text.
            if (this.finished == app.pay.strings.common.PayConstants.PRIMARY_STATUS) {
                bindData = app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 131);
            } else {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 3);
            }
            // enabled is compared against eleven decoded values in turn, and the first match wraps
            // the base text in its own prefix and suffix. When none matches, the base text is used
            // unwrapped. enabled must be non-null here, or equals throws NullPointerException.
            if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 0))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 187) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 7);
            } else if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 2))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 77) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 206);
            } else if (this.enabled.equals(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 250))) {
                bindData = app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 150) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 29);
            } else if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 237))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 21) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 89);
            } else if (this.enabled.equals(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 179))) {
                bindData = app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 151) + bindData + app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 83);
            } else if (this.enabled.equals(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 142))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 131) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 201);
            } else if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 69))) {
                bindData = app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 232) + bindData + app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 83);
            } else if (this.enabled.equals(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 62))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 174) + bindData + app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 158);
            } else if (this.enabled.equals(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 19))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 148) + bindData + app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 9);
            } else if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 52))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 190) + bindData + app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 132);
            } else if (this.enabled.equals(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 148))) {
                bindData = app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 211) + bindData + app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 197);
            }
        }
        // Stores the result under its decoded key whether or not composition ran.
        backgroundView.put(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 139), bindData);
    }

    public int activeIndex() {
        return this.application;
    }

    public String initViews() {
        return this.activeIndex;
    }

    public int application() {
        return this.initViews;
    }

    public String dialog() {
        return enabled;
    }

    public String busy() {
        return busy;
    }

    public String confirmButton() {
        return this.attempts;
    }

    /**
     * Returns contentFrame, which the first constructor sets to 0 for a successful payment.
     */
    public int enabled() {
        return contentFrame;
    }

    public int attempts() {
        return this.confirmButton;
    }

    /**
     * Sets bindData without touching the map. The value reaches the JSON only after contentFrame()
     * runs again, and only if initViews is nonzero, because a zero initViews recomputes the text.
     */
    public void finished(String bindData) {
        this.bindData = bindData;
    }

    public String configEntries() {
        return configEntries;
    }

    /**
     * Uses the given map itself as backgroundView, so the entry added by contentFrame() also
     * appears in the caller's map. Each int cast unboxes the stored value: a missing key throws
     * NullPointerException, and a non-Integer value throws ClassCastException.
     */
    public PayOrderInfo(Map<String, Object> param) {
        this.backgroundView = param;
        this.busy = (String) this.backgroundView.get(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 95));
        this.application = (int) this.backgroundView.get(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 115));
        this.dialog = (String) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 244));
        this.attempts = (String) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 69));
        this.activeIndex = (String) this.backgroundView.get(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 116));
        this.enabled = (String) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 125));
        this.initViews = (int) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 55));
        this.confirmButton = (int) this.backgroundView.get(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 11));
        this.finished = (int) this.backgroundView.get(app.common.app.strings.strings.StringDecoder2.busy(new byte[]{}, 0));
        this.configEntries = (String) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 251));
        // Unlike the first constructor, this one takes contentFrame from the map rather than
        // deriving it from a success flag.
        this.contentFrame = (int) this.backgroundView.get(app.common.app.strings.strings.TextDecoder.busy(new byte[]{}, 19));
        contentFrame();
    }
}
