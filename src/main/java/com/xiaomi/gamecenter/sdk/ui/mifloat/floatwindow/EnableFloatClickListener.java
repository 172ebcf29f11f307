/*
 * Handles the click that turns the floating control on: it closes the dialog, looks up the
 * SensorManager and stores it on the manager, registers the manager's shared listener on the first
 * accelerometer found, logs the outcome, saves true under a boolean key in a private
 * SharedPreferences file and notifies the optional dismiss callback. The listener registered here
 * is the one the disable listener unregisters.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import textcodec.strings.core.decode.impl.StringDecoder;
import textcodec.strings.core.decode.impl.StringDecoder2;

public class EnableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback callback;

    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A supported PatchProxy result replaces this whole body.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
        // The stored SensorManager is what both the register call below and the disable path's
        // unregister read back.
        MiFloatManager.setSensorManager(this.manager, (SensorManager) MiFloatManager.getContext(this.manager).getSystemService(StringDecoder2.timer(new byte[0], 57)));
        if (MiFloatManager.getSensorManager(this.manager) != null) {
            List<Sensor> sensorList = MiFloatManager.getSensorManager(this.manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String message;
            // Three outcomes feed one log line: a null list, an empty list with no registration,
            // or a non-empty list where the first accelerometer is registered at UI delay and
            // registerListener's boolean result is appended to the message.
            if (sensorList == null) {
                message = StringDecoder.adObject(new byte[0], 221);
            } else {
                if (sensorList.size() != 0) {
                    message = StringDecoder.adObject(new byte[0], 47) + MiFloatManager.getSensorManager(this.manager).registerListener(MiFloatManager.getSensorListener(this.manager), sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                } else {
                    message = StringDecoder2.timer(new byte[0], 106);
                }
            }
            Logger.e(message);
        }
        SharedPreferences.Editor edit = MiFloatManager.getContext(this.manager).getSharedPreferences(StringDecoder.adObject(new byte[0], 238), Context.MODE_PRIVATE).edit();
        edit.putBoolean(StringDecoder2.timer(new byte[0], 110), true);
        edit.apply();
        // The callback is optional and runs only after the preference is saved.
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
