/*
 * Forwards app analytics to the Umeng MobclickAgent and UMGameAgent libraries through the
 * BaseTracker interface. initialize starts AnalyticsRunner. reportEvent maps the incoming event
 * name to a second event string and copies the parameters, turning some values into integers. It
 * then adds device fields, converts the map with AnalyticsRunner.convertMap and sends one or two
 * MobclickAgent events. Payment calls pass straight to UMGameAgent.pay, while the session, page
 * and lifecycle hooks do nothing.
 */
package com.evtelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Set;

import sdk.core.stats.runner.AnalyticsRunner;
import sdk.core.tracker.BaseTracker;
import sdk.core.util.common.log.TrackerLogUtil;
import sdk.util.sdk.common.common.StringDecoder;
import sdk.util.sdk.common.common.StringDecoder2;

public class AnalyticsAdapter extends BaseTracker {

	private final static String busy = null;
	

	@Override
	public boolean initialize(Context context) {
		TrackerLogUtil.logError(StringDecoder2.decodeString(new byte[]{}, 52),StringDecoder2.decodeString(new byte[]{}, 201));
		// Returns true no matter how the runner's setup goes.
		AnalyticsRunner.initialize(context);
		return true;
	}

	@Override
	public void onSessionEvent(Context context, String eventName) {

	}

	@Override
	public void reportEvent(Context context, String eventName, HashMap<String, String> paramsMap) {
		TrackerLogUtil.logError(StringDecoder2.decodeString(new byte[]{}, 75),StringDecoder.decodeString(new byte[]{}, 4)+eventName);
		HashMap<String, Object> eventMap =new HashMap<String, Object>();
		// Stays empty unless eventName equals one of the six names below, and an empty value later
		// sends the event under its own name; a null eventName throws NullPointerException at the
		// first equals.
		String uEventStr = "";
		if(eventName.equals(StringDecoder.decodeString(new byte[]{}, 110))) {
			uEventStr = StringDecoder.decodeString(new byte[]{}, 73);
		} else if(eventName.equals(StringDecoder2.decodeString(new byte[]{}, 254))) {
			uEventStr = StringDecoder2.decodeString(new byte[]{}, 206);
		} else if(eventName.equals(StringDecoder.decodeString(new byte[]{}, 23))) {
			uEventStr = StringDecoder2.decodeString(new byte[]{}, 74);
		} else if(eventName.equals(StringDecoder.decodeString(new byte[]{}, 231))) {
			uEventStr = StringDecoder.decodeString(new byte[]{}, 240);
		} else if(eventName.equals(StringDecoder2.decodeString(new byte[]{}, 167))) {
			uEventStr = StringDecoder2.decodeString(new byte[]{}, 2);
		} else if(eventName.equals(StringDecoder2.decodeString(new byte[]{}, 178))) {
			uEventStr = StringDecoder2.decodeString(new byte[]{}, 15);
		}
		
		// A null paramsMap throws NullPointerException here, and the first decoded key is skipped
		// entirely.
		Set<String> set = paramsMap.keySet();  
		// 遍历key，得到value  
		for (String key : set) {  
		    if(StringDecoder.decodeString(new byte[]{}, 194).equals(key)){
		    	continue;
		    }
		    String valstr = paramsMap.get(key);  
		    // Keys without the decoded substring, and null or empty values, are copied unchanged
		    // as strings.
		    if(!key.contains(StringDecoder.decodeString(new byte[]{}, 100))||TextUtils.isEmpty(valstr)){
		    	eventMap.put(key, valstr);
		    	continue;
		    }
		    // For matching keys "42" is stored as Integer 42, while "4.2" or "abc" fails to parse
		    // and the original string is kept.
		    try{
		    	int val = Integer.valueOf(valstr);
		    	eventMap.put(key, val);
		    }catch(Exception e){
		    	eventMap.put(key, valstr);
		    }
		} 
		// Written after the loop, so these device fields replace any parameter with the same key.
		eventMap.put(StringDecoder.decodeString(new byte[]{}, 160), DeviceInfo.getSourceInfo());
		eventMap.put(StringDecoder.decodeString(new byte[]{}, 126), DeviceInfo.getVersionName());
		eventMap.put(StringDecoder2.decodeString(new byte[]{}, 210), DeviceInfo.getDeviceToken());
		
		// Buy channel and user id are added only when non-empty, so a missing one leaves no key at
		// all.
		if(!TextUtils.isEmpty(DeviceInfo.getBuyChannel())){
			eventMap.put(StringDecoder2.decodeString(new byte[]{}, 34), DeviceInfo.getBuyChannel());
		}
		if(!TextUtils.isEmpty(DeviceInfo.getBuyUserId())){
			eventMap.put(StringDecoder.decodeString(new byte[]{}, 246), DeviceInfo.getBuyUserId());
		}
		
		TrackerLogUtil.logError(StringDecoder2.decodeString(new byte[]{}, 48),StringDecoder.decodeString(new byte[]{}, 83)+eventName+StringDecoder.decodeString(new byte[]{}, 175)+uEventStr+StringDecoder2.decodeString(new byte[]{}, 134)+eventMap.toString());
		
		
		// The same converted map is passed to every MobclickAgent call below.
		HashMap friendMap =AnalyticsRunner.convertMap(eventMap);
		
		if(uEventStr.length()>0){
			// Only these three event names send an extra event, whose id joins a prefix, one
			// parameter value and uEventStr; a missing parameter appears as "null" through string
			// concatenation.
			if(eventName.equals(StringDecoder.decodeString(new byte[]{}, 18))||eventName.equals(StringDecoder.decodeString(new byte[]{}, 77))||eventName.equals(StringDecoder.decodeString(new byte[]{}, 207))){
				MobclickAgent.onEventObject(context, StringDecoder2.decodeString(new byte[]{}, 223)+(String)paramsMap.get(StringDecoder2.decodeString(new byte[]{}, 1))+StringDecoder2.decodeString(new byte[]{}, 221) +uEventStr,friendMap);

			}
			// The page id comes from the parameters unless uEventStr contains the decoded
			// substring, in which case a fixed value replaces it.
			String pageId =paramsMap.get(StringDecoder2.decodeString(new byte[]{}, 244));
			
			if(uEventStr.contains(StringDecoder2.decodeString(new byte[]{}, 28))){
				pageId = StringDecoder2.decodeString(new byte[]{}, 213);
			}
			// Every mapped event ends with this call, built from the source parameter, the page id
			// and uEventStr.
			MobclickAgent.onEventObject(context, StringDecoder2.decodeString(new byte[]{}, 177)+(String)paramsMap.get(StringDecoder.decodeString(new byte[]{}, 160))+StringDecoder.decodeString(new byte[]{}, 238)+pageId+StringDecoder2.decodeString(new byte[]{}, 67) +uEventStr,friendMap);
		}else{
			// An unmapped event goes out under its original name with the same converted map.
			MobclickAgent.onEventObject(context, eventName, friendMap);
		}
	}

	@Override
	public void onPageEvent(Context context, String level, String eventName) {
	}

	@Override
	public void reportPayment(double amount, double price, int num) {
		// Passes the arguments to UMGameAgent unchanged, and the overload below does the same.
		UMGameAgent.pay(amount, price, num);
	}
	@Override
	public void reportPayment(double virtualAmount, String chapter,int num, double price, int payChannel) {
		UMGameAgent.pay(virtualAmount, chapter, num, price, payChannel);
	}
	
	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onCreate(Activity activity) {
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,int resultCode, Intent data){
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}

}
