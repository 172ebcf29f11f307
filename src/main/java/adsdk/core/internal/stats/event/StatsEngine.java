/*
 * Collects app stats events, enriches them and hands them to the upload queue, and measures how
 * long the user spends in ad activities. onAttach stores the context and starts the helpers in a
 * fixed order, including the lifecycle listener that later calls onResume and onActivityCreate to
 * open and close the ad-time window. track() runs each event through handleEvent's rules, adds
 * common fields and the session's ad time, then either sends it at once as a scene event or queues
 * it as JSON, flushing the queue once 30 are pending. The shared state is this singleton's context
 * and its two timestamps.
 */
package adsdk.core.internal.stats.event;

import android.app.Activity;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import adsdk.core.common.util.store.StatsClock;
import jalroLia.core.common.util.support.Prefs;
import adsdk.core.common.util.store.Logger3;
import adsdk.core.internal.stats.StatsBootstrap;
import adsdk.core.internal.stats.manager.StatsManager;
import adsdk.core.internal.stats.upload.EventQueue;
import adsdk.strings.codec.impl.table.StringPool;
import adsdk.strings.codec.impl.table.StringTable;

public class StatsEngine {
   public static StatsEngine instance;
   public Context context;
   /**
    * Time in ms at which an ad activity was resumed; 0 means no ad-time window is open. onResume
    * and recordStart set it only while it is 0, and onActivityCreate resets it to 0.
    */
   public long adActivityStart = 0L;
   public long startTime = 0L;

   /**
    * Creates the single instance on the first call; later calls return the same object, whose
    * fields hold the engine's state.
    */
   public static StatsEngine getInstance() {
      if(instance == null) {
         instance = new StatsEngine();
      }

      return instance;
   }

   /**
    * Only activities implementing IBase count as ad activities. For those, any open window is
    * closed and its length added to the session, e.g. a window opened at 1000 ms and closed at
    * 4500 ms adds 3500 ms; the queue is then flushed.
    */
   public void onActivityCreate(Activity activity) {
      Logger3.logError(StringTable.lookup(new byte[]{}, 25), StringTable.lookup(new byte[]{}, 20) + activity.getLocalClassName());
      if(activity instanceof IBase) {
         Logger3.logError(StringPool.decode(new byte[]{}, 85), StringPool.decode(new byte[]{}, 117) + this.adActivityStart);
         synchronized(this) {
            // add the time spent since the ad activity was entered
            if(this.adActivityStart > 0L) {
               // The cast to int keeps only the low 32 bits, so a difference above about 24.8 days
               // can come out negative; the check below drops zero and negative results.
               int elapsed = (int)(StatsClock.getInstance().getNow().getTime() - this.adActivityStart);
               this.adActivityStart = 0L;
               if(elapsed > 0) {
                  StatsSession.getInstance().addTime(elapsed);
               }
            }
         }

         EventQueue.getInstance().flush();
      }

   }

   public void putCacheString(String value) {
      Prefs.putString(StringTable.lookup(new byte[]{}, 26), value);
   }

   public void disposeTimer() {
      StatsManager.getInstance().stop();
   }

   /**
    * Returns true when track() must stop: the engine is stopped (state 0); the stored mode equals
    * the filtering value and the event is not on the let-through list; or the event has a report
    * of its own, which is sent here at once. False lets track() enrich and queue the event.
    */
   public boolean handleEvent(String event, Map<String, Object> params) {
      if(StatsManager.getInstance().getState() == 0) {
         Logger3.logError(StringTable.lookup(new byte[]{}, 70), StringPool.decode(new byte[]{}, 62));
         return true;
      } else {
         String mode = Prefs.getString(StringPool.decode(new byte[]{}, 198), "");
         if(StringTable.lookup(new byte[]{}, 210).equals(mode) && !EventRules.getInstance().isBlocked(event)) {
            Logger3.logError(StringPool.decode(new byte[]{}, 104), event + StringTable.lookup(new byte[]{}, 251) + mode + StringPool.decode(new byte[]{}, 181));
            return true;
         } else {
            // findIndex returns -1 when the event has no report of its own.
            int index = EventRules.getInstance().findIndex(event);
            if(index != -1) {
               Logger3.logError(StringTable.lookup(new byte[]{}, 223), StringPool.decode(new byte[]{}, 85) + event + StringPool.decode(new byte[]{}, 166) + params);
               EventRules.getInstance().report(index, event, params);
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * startTime is reset on every call, but the ad-time window is opened only if none is open, so a
    * repeated call keeps the earlier start.
    */
   public void recordStart() {
      this.startTime = StatsClock.getInstance().getNow().getTime();
      if(this.adActivityStart == 0L) {
         this.adActivityStart = StatsClock.getInstance().getNow().getTime();
      }

   }

   /**
    * With no stored time the default 0 makes the difference equal the whole epoch time, so the
    * first value is returned.
    */
   public String getSessionDate() {
      // one day (86400000 ms) since the stored time selects the first value
      return StatsClock.getInstance().getNow().getTime() - Prefs.getLong(StringPool.decode(new byte[]{}, 15), 0L) >= 86400000L?StringTable.lookup(new byte[]{}, 110):StringTable.lookup(new byte[]{}, 60);
   }

   /**
    * Writes the common fields into params in place: the event name, the time now, a fresh random
    * id, two manager numbers (1 when unset), the first-start flag as 1 or 0, a stored string and
    * the device info. Extra parameters are added last, so they replace any common field with the
    * same key.
    */
   public void fillParams(String event, Map<String, Object> params) {
      params.put(StringTable.lookup(new byte[]{}, 129), event);
      params.put(StringTable.lookup(new byte[]{}, 138), StatsClock.getInstance().getNow().getTime());
      params.put(StringPool.decode(new byte[]{}, 117), UUID.randomUUID().toString());
      params.put(StringTable.lookup(new byte[]{}, 24), StatsManager.getInstance().getInfo(StringTable.lookup(new byte[]{}, 239), 1));
      params.put(StringPool.decode(new byte[]{}, 136), StatsManager.getInstance().getInfo(StringPool.decode(new byte[]{}, 158), 1));
      params.put(StringTable.lookup(new byte[]{}, 119), StatsClock.getInstance().firstStart?1:0);
      params.put(StringTable.lookup(new byte[]{}, 126), Prefs.getString(StringTable.lookup(new byte[]{}, 36), ""));
      params.put(StringTable.lookup(new byte[]{}, 214), StatsClock.getInstance().getDeviceInfo());
      HashMap extra = StatsManager.getInstance().extraParams;
      if(extra != null && extra.size() > 0) {
         Logger3.logError(StringTable.lookup(new byte[]{}, 5), StringTable.lookup(new byte[]{}, 13) + extra);
         params.putAll(extra);
      }

   }

   public void refresh() {
      EventTimer.getInstance().refreshTime();
   }

   /**
    * Sends params alone at once, with no event name and without queueing.
    */
   public void reportInfo(Map<String, Object> params) {
      StatsManager.getInstance().reportData(params);
   }

   /**
    * Scene events are sent alone at once; returning true stops track() from queueing them a second
    * time.
    */
   public final boolean decodeEvent(String event, Map<String, Object> params) {
      if(EventRules.getInstance().isSceneEvent(event)) {
         EventQueue.getInstance().dispatch(event, params);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Order matters: the context is stored before StatsBootstrap.setup reads it, the queue loads
    * saved events before finish() flushes them, and check() sets the running state only near the
    * end, so events tracked before it are dropped by handleEvent. A failure is caught and logged,
    * and the steps after it do not run.
    */
   public void onAttach(Context context) {
      Logger3.logError(StringPool.decode(new byte[]{}, 149), StringTable.lookup(new byte[]{}, 38));
      this.context = context;

      try {
         StatsManager.getInstance().setLimit(StringPool.decode(new byte[]{}, 190), 0);
         EventRules.getInstance().clear();
         StatsClock.getInstance().init();
         EventQueue.getInstance().load(context);
         StatsBootstrap.getInstance().setup();
         StatsSession.getInstance().start();
         EventTimer.getInstance().syncTime();
         StatsManager.getInstance().check();
         StatsManager.getInstance().finish();
      } catch (Throwable e) {
         e.printStackTrace();
         Logger3.logError(StringTable.lookup(new byte[]{}, 83), StringTable.lookup(new byte[]{}, 238) + e);
      }

   }

   /**
    * Synchronized, so events are enriched and queued one at a time. A null params gets a new map;
    * otherwise the caller's map is changed in place. Any exception is printed and the event is not
    * queued.
    */
   public synchronized void track(String event, Map<String, Object> params) {
      try {
         if(this.handleEvent(event, params)) {
            return;
         }

         Map<String, Object> data;
         if(params == null) {
            data = new HashMap<>();
         } else {
            data = params;
         }

         // For two particular event names, the values stored through putEventString are merged in
         // first, so fillParams can still overwrite matching keys.
         if(StringPool.decode(new byte[]{}, 165).equals(event) || StringPool.decode(new byte[]{}, 214).equals(event)) {
            data.putAll(StatsManager.getInstance().getCache(event, 0));
         }

         this.fillParams(event, data);
         StatsSession.getInstance().addEvent(event, data);
         if(!this.decodeEvent(event, data)) {
            EventQueue.getInstance().enqueue(event, (new JSONObject(data)).toString());
         }

         // flush once enough events are pending
         if(EventQueue.getInstance().pendingCount() >= 30) {
            EventQueue.getInstance().flush();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Writes the current time only when the checked preference still reads 0, its default when
    * absent.
    */
   public void checkFirstRun() {
      if(Prefs.getLong(StringTable.lookup(new byte[]{}, 2), 0L) == 0L) {
         Prefs.putLong(StringPool.decode(new byte[]{}, 5), StatsClock.getInstance().getNow().getTime());
      }

   }

   public void recordEvent(int code, String key, String value) {
      HashMap<String, Object> data = StatsSession.getInstance().buildMap(code, key, value);
      this.track(StringTable.lookup(new byte[]{}, 58), data);
   }

   /**
    * Opens the ad-time window when an ad activity resumes and no window is open; the next creation
    * of an ad activity closes it.
    */
   public void onResume(Activity activity) {
      Logger3.logError(StringPool.decode(new byte[]{}, 141), StringPool.decode(new byte[]{}, 69) + activity.getLocalClassName());
      if(activity instanceof IBase && this.adActivityStart == 0L) {
         this.adActivityStart = StatsClock.getInstance().getNow().getTime();
      }

   }

   /**
    * The stored values are merged into later tracks of the two special events and used by
    * reportSingle.
    */
   public void putEventString(String event, HashMap<String, String> values) {
      StatsManager.getInstance().putString(event, values);
   }

   /**
    * The event is tracked with a copy of its stored values, so track() does not change the stored
    * map.
    */
   public void reportSingle(String event) {
      StatsManager.getInstance().sendOne(event);
   }
}
