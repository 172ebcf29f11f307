/*
 * Turns a broadcast carrying an index, a text and an optional extras bundle into a notification
 * whose tap opens the app's launch activity with those extras added.
 */
package app.pay.result;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.csjh.mi.R;

/** Posts the game's notification when its alarm (GameSdkFacade.notifyNotification) goes off; a tap opens the game with its extras. */
public class NotificationReceiver extends BroadcastReceiver {
    static final String INDEX = "index";
    static final String CONTENT = "content";
    static final String EXTRAS = "extras";
    private static final String CHANNEL = "game";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing index falls back to 0, so all such broadcasts share one notification slot.
        int index = intent.getIntExtra(INDEX, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; creating a channel that already
            // exists is harmless, so this runs on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent game = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Bundle extras = intent.getBundleExtra(EXTRAS);
        // The launch intent can be null, and extras are copied only when both are present.
        if (game != null && extras != null) {
            game.putExtras(extras);
        }
        // The index is also the notification id, so a later broadcast with the same index replaces
        // the shown notification and, through FLAG_UPDATE_CURRENT, its extras.
        PendingIntent open = PendingIntent.getActivity(context, index, game,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(index, builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(intent.getStringExtra(CONTENT))
                .setContentIntent(open).setAutoCancel(true).build());
    }
}
