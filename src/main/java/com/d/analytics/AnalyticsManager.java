/*
 * Fans analytics calls out to a list of AnalyticsListener objects found at runtime, and for
 * several calls also forwards an event to KeyBehaviorTracker. applicationAttachBaseContext must
 * run first: it reads channel configuration entries as XML, takes a class name from each, and
 * loads and instantiates those classes into the shared listeners list. Every other public method
 * loops over that list, so calls made before loading reach no listener. sendEvent checks once
 * whether KeyBehaviorTracker can be obtained and caches the outcome in sdkState. The event
 * overloads and the level and player-level methods route through sendEvent after notifying
 * listeners.
 */
package com.d.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.core.ads.KeyBehaviorTracker;
import app.core.listener.AnalyticsListener;
import app.core.support.common.lang.Singleton;
import app.core.support.common.util.ChannelConfigs;
import app.core.support.data.config.KeyFormatter;
import app.text.codec.common.decoder.StringDecoder;
import app.text.codec.common.decoder.StringDecoder2;
import jalroLia.core.common.util.support.Prefs;
import jalroLia.sdk.common.StringDecoder2.utils.EventCounter;

public class AnalyticsManager extends Singleton {
    /**
     * Plain ArrayList with no locking; filled only through loadListener and read by every dispatch
     * method in load order.
     */
    private final List<AnalyticsListener> listeners = new ArrayList<AnalyticsListener>();
    /**
     * -1: not checked yet, 0: ad SDK unavailable, 1: ad SDK available
     */
    private int sdkState = -1;

    /**
     * 初始化
     */
    private boolean initialized = false;


    /**
     * 加载SDK
     *
     * @param context
     */
    private void loadListeners(Context context) {
        // Class names are gathered first and loaded after parsing. A parse failure partway through
        // still loads the names collected before it, and a name repeated across entries is loaded
        // once.
        List<String> tmpLoaderList = new ArrayList<String>();
        try {
            // Fetches the channel entries under a decoded key passed through
            // KeyFormatter.withSuffix; a null or empty result leaves the listener list untouched.
            List<String> channelConfig = ChannelConfigs.fetchChannels(context, KeyFormatter.getInstance().withSuffix(StringDecoder2.decode(new byte[]{}, 253)));
            if (channelConfig == null || channelConfig.size() == 0) {
                return;
            }
            for (String channel : channelConfig) {
                // Each entry is a whole XML document held in a string, and getBytes uses the
                // platform default charset. The catches sit outside the loop, so a malformed entry
                // ends parsing for all remaining entries rather than skipping just that one.
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(channel.getBytes()));
                Element root = doc.getDocumentElement();
                if (root == null) {
                    continue;
                }
                // Only the first element with the decoded tag name is read; item(0) returns null
                // when there is none, and the entry is then skipped.
                Element sdkNode = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 92)).item(0);
                if (sdkNode == null) {
                    continue;
                }

                // getTextContent joins the text of the element and its descendants, and the result
                // is used as a fully qualified class name.
                String loadClassPath = sdkNode.getTextContent();
                if (!tmpLoaderList.contains(loadClassPath)) {
                    tmpLoaderList.add(loadClassPath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        for (String loaderPath : tmpLoaderList) {
            loadListener(loaderPath, context);
        }
    }

    /**
     * 加载SDK
     *
     * @param path    SDK
     * @param context context
     */
    private void loadListener(String path, Context context) {
        if (path == null) {
            return;
        }
        // Uses this class's own loader, so a listener class must be visible to it.
        ClassLoader loader = getClass().getClassLoader();
        try {
            Class<AnalyticsListener> required = AnalyticsListener.class;
            Class<?> loadedClass = loader.loadClass(path);
            // A class that is found but does not implement AnalyticsListener is dropped without
            // error.
            if (!required.isAssignableFrom(loadedClass)) {
                return;
            }
            // newInstance needs an accessible no-argument constructor; any exception from loading,
            // access or the constructor lands in the catch below and the class is dropped.
            AnalyticsListener listener = (AnalyticsListener) loadedClass.newInstance();
            listeners.add(listener);
        } catch (Exception e) {
            // classes that cannot be loaded or instantiated are skipped
        }
    }

    public static AnalyticsManager getInstance() {
        return (AnalyticsManager) Singleton.getInstance(AnalyticsManager.class);
    }

    /**
     * 事件
     *
     * @param eventId
     * @param map
     */
    public void sendEvent(String eventId, HashMap<String, String> map) {
        // The first call sets sdkState to 0 before probing, so if getInstance throws, the state
        // stays 0 and later calls skip the tracker without retrying. Catching Throwable also
        // covers errors such as a class that cannot be found.
        if (sdkState == -1) {
            sdkState = 0;
            try {
                KeyBehaviorTracker.getInstance();
                sdkState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (sdkState == 1) {
            // map may be null here, because the parameterless event overload and the level methods
            // pass null.
            KeyBehaviorTracker.getInstance().keyBehaviorEvent(eventId, map);
        }
    }


    /**
     * Like the other pass-through methods below, this loops without catching, so an exception from
     * one listener stops the later listeners from being called.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // This is the only place listeners are loaded, and loadListeners never clears the list, so
        // a second call would add every configured class again.
        loadListeners(application);
        for (AnalyticsListener listener : listeners) {
            listener.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsListener listener : listeners) {
            listener.applicationOnCreate(application);
        }
    }

    public void bonus(double money, int type) {
        for (AnalyticsListener listener : listeners) {
            listener.bonus(money, type);
        }
    }

    public void bonus(String prodId, int amt, double money, int type) {
        for (AnalyticsListener listener : listeners) {
            listener.bonus(prodId, amt, money, type);
        }
    }

    public void buy(String item, int amt, double priceInVirtualCurrency) {
        for (AnalyticsListener listener : listeners) {
            listener.buy(item, amt, priceInVirtualCurrency);
        }
    }

    /**
     * 事件统计
     *
     * @param context context
     * @param eventId eventId
     */
    public void event(Context context, String eventId) {
        // Ids starting with the decoded prefix are rerouted, with a counter value, to the map
        // overload. All other ids go straight to the listeners and then to sendEvent with no
        // parameters.
        if (!TextUtils.isEmpty(eventId) && eventId.startsWith(StringDecoder.decode(new byte[]{}, 82))) {
            HashMap<String, String> valueMap = new HashMap<String, String>();
            int count = EventCounter.getInstance().getCount();
            // Above 40 the count is capped at 40 under one key and a marker entry is added;
            // otherwise the raw count is stored. For example, a count of 57 stores 40 plus the
            // marker.
            if (count > 40) {
                valueMap.put(StringDecoder.decode(new byte[]{}, 139), (40 + ""));
                valueMap.put(StringDecoder2.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 150));
            } else {
                valueMap.put(StringDecoder2.decode(new byte[]{}, 62), (count + ""));
            }
            /**
             * 添加计数器
             */
            valueMap.put(StringDecoder2.decode(new byte[]{}, 62), (count + ""));
            // Returning here keeps the id from also being dispatched without parameters below.
            event(context, eventId, valueMap);
            return;
        }
        for (AnalyticsListener listener : listeners) {
            listener.event(context, eventId);
        }
        sendEvent(eventId, null);
    }

    public void event(Context context, String eventId, String key) {
        // A null key falls back to the parameterless overload.
        if (key == null) {
            event(context, eventId);
            return;
        }
        for (AnalyticsListener listener : listeners) {
            listener.event(context, eventId, key);
        }
        // The tracker receives the event id itself as the map key and the argument as its value.
        // For example, id level_up with key 5 becomes {level_up=5}.
        HashMap<String, String> valueMap = new HashMap<String, String>(1);
        valueMap.put(eventId, key);
        sendEvent(eventId, valueMap);
    }

    public void event(Context context, String eventId, HashMap<String, String> parameters) {
        try {
            // Copying first means the caller's map is never handed out, and each listener and the
            // tracker then get their own copies, so changes made by one do not reach the others. A
            // null map makes this copy throw NullPointerException, which the catch swallows, so
            // nothing is sent.
            parameters = new HashMap<String, String>(parameters);
            for (AnalyticsListener listener : listeners) {
                listener.event(context, eventId, new HashMap<String, String>(parameters));
            }
            sendEvent(eventId, new HashMap<String, String>(parameters));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike event, this passes the caller's map itself to every listener and does not call
     * sendEvent.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> parameters, int value) {
        for (AnalyticsListener listener : listeners) {
            listener.eventValue(context, eventId, parameters, value);
        }
    }

    /**
     * @param levelId 关卡名
     * @param cause   失败原因
     */
    public void failLevel(String levelId, String cause) {
        for (AnalyticsListener listener : listeners) {
            listener.failLevel(levelId, cause);
        }
        // The tracker gets a decoded prefix followed by the level id, with no parameters;
        // finishLevel, startLevel and setPlayerLevel build their ids the same way with their own
        // prefixes.
        sendEvent(StringDecoder.decode(new byte[]{}, 212) + levelId, null);
    }

    public void finishLevel(String levelId, String score) {
        for (AnalyticsListener listener : listeners) {
            listener.finishLevel(levelId, score);
        }
        sendEvent(StringDecoder.decode(new byte[]{}, 124) + levelId, null);
    }

    /**
     * @param context
     */
    public void init(Context context) {
        // Repeated calls do nothing. The flag is set before the listener loop, so it stays set
        // even if a listener throws.
        if (initialized) {
            return;
        }
        this.initialized = true;
        for (AnalyticsListener listener : listeners) {
            listener.init(context);
        }

        // A stored value of 0, which is also the default when nothing is stored, triggers a
        // one-time event, and the value 1 is written to preferences before that event is sent.
        if (Prefs.getInt(StringDecoder2.decode(new byte[]{}, 245), 0) == 0) {
            Prefs.putInt(StringDecoder2.decode(new byte[]{}, 235), 1);
            event(context, StringDecoder.decode(new byte[]{}, 200));
        }

        // Sent on every init call that gets past the guard, regardless of the first-run check.
        event(context, StringDecoder2.decode(new byte[]{}, 141));

    }

    /**
     * Adds device readings to the map before dispatch. A non-null map from the caller is modified
     * in place, the same instance goes to every listener, and the tracker is never called.
     */
    public void limitedEvent(Context context, String eventId, HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap<String, String>();
        }
        String wifiName = DeviceInfo.getWifiSsid();
        parameters.put(StringDecoder.decode(new byte[]{}, 40), wifiName);
        // Numeric readings become strings by concatenation with an empty string.
        String musicVolume = DeviceInfo.getMusicVolume() + "";
        parameters.put(StringDecoder.decode(new byte[]{}, 194), musicVolume);
        String chargingSource = DeviceInfo.getChargingSource() + "";
        parameters.put(StringDecoder.decode(new byte[]{}, 233), chargingSource);
        String batteryPercent = DeviceInfo.getBatteryPercent() + "";
        parameters.put(StringDecoder.decode(new byte[]{}, 18), batteryPercent);

        for (AnalyticsListener listener : listeners) {
            listener.event(context, eventId, parameters);
        }
    }

    public void onPageEnd(String jsonMessage) {
        for (AnalyticsListener listener : listeners) {
            listener.onPageEnd(jsonMessage);
        }
    }

    public void onPageStart(String jsonMessage) {
        for (AnalyticsListener listener : listeners) {
            listener.onPageStart(jsonMessage);
        }
    }

    public void pay(double cash, double virtualCoin, int source) {
        for (AnalyticsListener listener : listeners) {
            listener.pay(cash, virtualCoin, source);
        }
    }

    public void pay(double cash, String item, int amt, double price, int source) {
        for (AnalyticsListener listener : listeners) {
            listener.pay(cash, item, amt, price, source);
        }
    }

    public void profileSignIn(String accountId) {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignIn(accountId);
        }
    }

    public void profileSignIn(String provider, String uniqueId) {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignIn(provider, uniqueId);
        }
    }

    public void profileSignOff() {
        for (AnalyticsListener listener : listeners) {
            listener.profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsListener listener : listeners) {
            listener.setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> whitelist) {
        for (AnalyticsListener listener : listeners) {
            listener.setFirstLaunchEvent(context, whitelist);
        }
    }

    public void setOpenGLContext(GL10 context) {
        for (AnalyticsListener listener : listeners) {
            listener.setOpenGLContext(context);
        }
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsListener listener : listeners) {
            listener.setPlayerLevel(level);
        }
        // The level number is appended to a decoded prefix; level 7 gives that prefix followed by
        // 7.
        sendEvent(StringDecoder.decode(new byte[]{}, 121) + level, null);
    }

    public void startLevel(String levelId) {
        for (AnalyticsListener listener : listeners) {
            listener.startLevel(levelId);
        }
        sendEvent(StringDecoder.decode(new byte[]{}, 241) + levelId, null);
    }

    /**
     * The same map instance is handed to every listener without copying.
     */
    public void trackCommonParameter(Map<String, Object> map) {
        for (AnalyticsListener listener : listeners) {
            listener.trackCommonParameter(map);
        }
    }

    public void trackCustomParameter(String eventId) {
        for (AnalyticsListener listener : listeners) {
            listener.trackCustomParameter(eventId);
        }
    }

    public void use(String item, int amt, double priceInVirtualCurrency) {
        for (AnalyticsListener listener : listeners) {
            listener.use(item, amt, priceInVirtualCurrency);
        }
    }
}
