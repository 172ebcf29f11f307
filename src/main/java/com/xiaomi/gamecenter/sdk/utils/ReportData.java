/*
 * Collects reporting events for a data SDK and hands each one to a single background thread. init
 * builds the device and app header once and gives it to DataSDK; startEvent then refreshes the
 * trace id, creates a fresh page queue and caches DataSDK's header in a static field that
 * initHeader later updates. The createViewData, createClickData and createBackData overloads fill
 * the arguments they lack with null and end in one full-argument form per kind, which posts a task
 * object to the handler, as createAntiData does directly. Events are therefore built off the
 * caller's thread, in the order they reached the handler.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.DeviceInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

import strings.runtime.core.decode.impl.StringDecoder;
import strings.runtime.core.decode.impl.StringDecoder2;

/**
 *  上报信息
 */

public class ReportData {
    /**
     * Checked by the PatchProxy.proxy call at the top of the methods below; when that call reports
     * the method as supported, the method returns before doing any of its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serves both as the log tag and as the name given to the background HandlerThread.
     */
    static final String TAG = com.xiaomi.gamecenter.sdk.log.Logger.DEF_TAG + StringDecoder2.adObject(new byte[0], 54);
    private static String fuid;
    private static String gameVersion;
    /**
     * Defaults to 2; startEvent(int) overwrites it, and both init and initHeader copy the current
     * value into a header.
     */
    private static int sdkType = 2;
    /**
     * The thread and its handler are created once, when the class loads; every event task from the
     * create methods is posted to mHandler, so the tasks run one at a time on this thread.
     */
    private static HandlerThread sThread;
    private static Handler mHandler;
    private static String appId;
    private static String sdkJarVersion;
    /**
     * Replaced with a new empty queue on each startEvent call, so every event session starts with
     * no queued pages.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    static PageBean pb;
    static EventBean eb;
    /**
     * Set by startEvent from DataSDK.getHeader(); initHeader writes into it, so startEvent must
     * run before initHeader.
     */
    static HBean header;
    static PageBean lastPb;

    static {
        // getLooper returns null for a thread that has not been started, so start must come first;
        // the handler built on that looper then exists before any create method can post to it.
        sThread = new HandlerThread(TAG);
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }

    public ReportData() {
    }

    /**
     * 初始化DATA
     * @param appid 接入方appid
     * @param sdkJarVersion   sdk版本号
     * @param sdkServiceVersion  服务端版本号
     * @param clientVersion  客户端版本号
     */
    public static void init(Application app, String appid, String sdkJarVersion, String sdkServiceVersion, String clientVersion) {
        // Fills a header with the SDK type, Android release, ROM description, locale language and
        // country, short time zone name, device identifiers and user agent from DeviceInfo, and
        // the app id and three versions passed in.
        if (PatchProxy.proxy(new Object[]{app, appid, sdkJarVersion, sdkServiceVersion, clientVersion}, (Object) null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This header is local to init and is the one handed to initDataSDK; the static header
        // field is not assigned here.
        HBean header = new HBean();

        // Any Throwable while filling the header is printed and swallowed, and the finally block
        // still passes the partly filled header to DataSDK, so a failure part-way still
        // initializes the data SDK with the fields set so far.
        try {
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            DataSDK.initHeader(new HeaderProvider());
            header.setSdkType(sdkType);
            header.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM osVersion = OSUtils.getRom();
            // The OS text is the ROM enum name, then the base version with a separator only when
            // it is zero or more, then the version with another separator only when it is not
            // null; for example, a ROM with base version -1 and a null version yields just its
            // name.
            header.setOs(new StringBuilder()
                    .append(osVersion.name())
                    .append((osVersion.getBaseVersion() < 0 ? "" : StringDecoder.adObject(new byte[]{12}, 112) + osVersion.getBaseVersion()))
                    .append(osVersion.getVersion() != null ? StringDecoder.adObject(new byte[]{-53}, 183) + osVersion.getVersion() : "")
                    .toString());

            Locale loc = app.getResources().getConfiguration().locale;
            header.setLang(loc.getLanguage());
            header.setRegion(loc.getCountry());
            // getDisplayName(false, SHORT) gives the short standard-time name of the default zone,
            // whether or not daylight saving is in effect.
            header.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            header.setImeiMd5(DeviceInfo.imeiMd5);
            header.setImeiSha1(DeviceInfo.imeiSha1);
            header.setImeiSha2(DeviceInfo.imeiSha2);
            header.setUa(DeviceInfo.userAgent);
            header.setOaid(DeviceInfo.oaid);
            header.setDevAppId(appid);
            header.setSdkJarVersion(sdkJarVersion);
            header.setSdkServiceVersion(sdkServiceVersion);
            header.setClientVersion(clientVersion);
            Logger.e(TAG, StringDecoder2.adObject(new byte[0], 13) + app);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // initDataSDK has its own try so that an exception from it is printed instead of
            // escaping init.
            try {
                DataSDK.initDataSDK(app, header);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 初始化公共参数
     */
    static void initHeader() {
        // Refreshes the per-event fields of the cached header: the current time in milliseconds,
        // the network from DeviceInfo, fuid and sdkType. fuid is still null if setFuid has not run
        // yet.
        if (PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(DeviceInfo.network);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }


    public static void setFuid(long fuid) {
        if (PatchProxy.proxy(new Object[]{new Long(fuid)}, (Object) null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The numeric id is kept as its decimal text, so 12345 becomes "12345" in the next header
        // that initHeader fills.
        ReportData.fuid = String.valueOf(fuid);
    }


    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts a new session: DataSDK gets a new trace id, the page queue is emptied by
        // replacement, and DataSDK's current header is cached for initHeader to update.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue();
        header = DataSDK.getHeader();
    }

    public static void startEvent(int sdkType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sdkType)}, (Object) null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same steps as startEvent(); the new sdkType is also stored, and it reaches the header
        // the next time initHeader runs.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue();
        header = DataSDK.getHeader();
        ReportData.sdkType = sdkType;
    }


    public static synchronized void createViewData(String page, String event, String eid, String act, String pgt, String pfd, String desc) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, act, pgt, pfd, desc}, (Object) null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null item list to the eight-argument form.
        createViewData(page, event, eid, act, pgt, pfd, desc, (List) null);
    }

    public static synchronized void createViewData(String page, String event, String eid, String act, String pgt, String pfd, String desc, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, act, pgt, pfd, desc, items}, (Object) null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task holds all arguments and runs later on the background thread, so the caller
        // returns right after posting; synchronized on the class serialises only the posting, not
        // the task's work.
        ViewDataTask viewDataTask = new ViewDataTask(page, event, eid, act, pgt, pfd, desc, items);
        mHandler.post(viewDataTask);
    }

    public static void createViewData(String page, String event, String desc, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, event, desc, eventId}, (Object) null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(page, event, desc, eventId, (String) null, (String) null, (String) null);
    }

    public static void createViewData(String page, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, eventId}, (Object) null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only page and the eid slot are set; every other field is null.
        createViewData(page, (String) null, eventId, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createViewData(String page, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{page, items}, (Object) null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a view event that carries only the page and the item list.
        createViewData(page, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, items);
    }

    public static void createViewData(String page, String event, String eid) {
        if (PatchProxy.proxy(new Object[]{page, event, eid}, (Object) null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(page, event, eid, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createViewData(String page) {
        if (PatchProxy.proxy(new Object[]{page}, (Object) null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the page alone, with every other field null.
        createViewData(page, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createNoticeViewData(String page, String event, String eid, String desc) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, desc}, (Object) null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(page, event, desc, (String) null, (String) null, (String) null, eid);
    }

    public static void createClickData(String page, String event, String eid, String act, String pgt, String pfd, String desc) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, act, pgt, pfd, desc}, (Object) null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null item list to the eight-argument form.
        createClickData(page, event, eid, act, pgt, pfd, desc, (List) null);
    }

    public static void createClickData(String page, String event, String eid, String act, String pgt, String pfd, String desc, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, act, pgt, pfd, desc, items}, (Object) null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click events go the same way as view events: a ClickDataTask posted to the shared
        // background handler.
        ClickDataTask clickDataTask = new ClickDataTask(page, event, eid, act, pgt, pfd, desc, items);
        mHandler.post(clickDataTask);
    }

    public static void createClickData(String page, String event, String eid, String desc) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, desc}, (Object) null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(page, event, eid, desc, (String) null, (String) null, (String) null);
    }

    public static void createClickData(String page, String description, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{page, description, items}, (Object) null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(page, (String) null, description, (String) null, (String) null, (String) null, (String) null, items);
    }

    public static void createClickData(String page, String eid, String description) {
        if (PatchProxy.proxy(new Object[]{page, eid, description}, (Object) null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(page, eid, description, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createClickData(String page, String event) {
        if (PatchProxy.proxy(new Object[]{page, event}, (Object) null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(page, (String) null, event, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createNoticeClickData(String page, String event, String description) {
        if (PatchProxy.proxy(new Object[]{page, event, description}, (Object) null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(page, event, description, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createBackData(String page, String event, String eid, String act, String pgt, String pfd, String desc) {
        if (PatchProxy.proxy(new Object[]{page, event, eid, act, pgt, pfd, desc}, (Object) null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null item list to the eight-argument form.
        createBackData(page, event, eid, act, pgt, pfd, desc, (List) null);
    }

    public static void createBackData(String page, final String event, final String sid, final String eid, String act, String pgt, final String desc, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{page, event, sid, eid, act, pgt, desc, items}, (Object) null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The full back form takes sid as its third argument and eid as its fourth, and its task
        // runs later on the shared background handler.
        BackDataTask backDataTask = new BackDataTask(page, event, sid, eid, act, pgt, desc, items);
        mHandler.post(backDataTask);
    }

    public static void createNoticeBackData(String page, String event, final String sid) {
        if (PatchProxy.proxy(new Object[]{page, event, sid}, (Object) null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only page, event and sid are set; the rest are null.
        createBackData(page, event, sid, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createBackData(String last, String sid) {
        if (PatchProxy.proxy(new Object[]{last, sid}, (Object) null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets page and sid; event and every other field are null.
        createBackData(last, (String) null, sid, (String) null, (String) null, (String) null, (String) null);
    }

    public static void createBackData(String last) {
        if (PatchProxy.proxy(new Object[]{last}, (Object) null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the page is set.
        createBackData(last, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null);
    }

    public static synchronized void createAntiData(String last, String sid, long start) {
        if (PatchProxy.proxy(new Object[]{last, sid, new Long(start)}, (Object) null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // AntiDataTask receives the start value first, then last and sid; as with the view form,
        // this method is synchronized, and the task runs later on the background thread.
        AntiDataTask task = new AntiDataTask(start, last, sid);
        mHandler.post(task);
    }
}
