/*
 * Shows a short message in a small window pinned to the top of the screen, and closes it when the
 * user taps outside it or taps a close view. onCreate sets the window flags, gravity and offset
 * before inflating the layout, then fills the text from the launching Intent. In landscape the
 * window spans the full width with no offset. Otherwise it is pushed down by getTopOffset().
 */
package com.selnedor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csjh.mi.R;

import app.pay.base.base.result.AppConfig;
import gamesdk.core.base.utils.helper.FileUtil;
import gamesdk.core.base.utils.helper.Logger3;
import app.pay.util.ui.pay.DisplayUtils;
import gamesdk.base.gamesdk.utils.utils.StringDecoder2;
import gamesdk.base.gamesdk.utils.utils.ByteStringDecoder;

public class NoticeActivity extends Activity {
    public String message;
    public TextView messageView;
    @Override
    public void onCreate(Bundle inst) {
        int orien = AppConfig.getInstance().getScreenOrientation();
        // When the app targets P or later but runs on an O-level platform (8.0 or 8.1), the
        // orientation request is skipped and only logged.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 92), ByteStringDecoder.decode(new byte[]{}, 62));
        } else {
            this.setRequestedOrientation(orien);
        }

        // NOT_TOUCH_MODAL passes touches outside this window to the windows behind it.
        // WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE, which onTouchEvent turns into
        // finish().
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View view = window.getDecorView();
        //去掉内边距
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.horizontalMargin = 0;


        int statusHeight = 0;
        // Only the exact LANDSCAPE constant takes this branch. Sensor or reverse landscape values
        // fall through to the portrait offset.
        if (orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.verticalMargin = 0;
        } else {
            statusHeight = getTopOffset();
        }


        // Stays 0 in landscape, so the window sits flush at the top there.
        params.y = statusHeight;
        window.setAttributes(params);
        super.onCreate(inst);
        setContentView(R.layout.n22);
        findViewById(R.id.k2l).setOnClickListener((v) -> {
            finish();
        });
        Intent intent = getIntent();
        // The text comes from an Intent extra. It is null if the launcher did not set it.
        message = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 211));
        messageView = findViewById(R.id.zyp);
        // Landscape gets smaller, left-aligned text with 10dp side margins and a 2dp top margin,
        // replacing the layout's own params for this view.
        if (orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger3.logError(ByteStringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 155));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DisplayUtils.dp2px(this, 10);
            lp.rightMargin = DisplayUtils.dp2px(this, 10);
            lp.topMargin = DisplayUtils.dp2px(this, 2);
            messageView.setLayoutParams(lp);
        }
        messageView.setText(message);
        FileUtil.write(StringDecoder2.decode(new byte[]{}, 50), StringDecoder2.decode(new byte[]{}, 182), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps outside the window land here as ACTION_OUTSIDE. They close the notice and are
        // consumed.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads a dimension resource used as the window's top offset; falls back to 30dp on error.
     */
    public int getTopOffset() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 95),
                    ByteStringDecoder.decode(new byte[]{}, 131), StringDecoder2.decode(new byte[]{}, 7));
            // getIdentifier returns 0 when nothing matches, so a missing resource gives an offset
            // of 0, not the 30dp fallback.
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            result = DisplayUtils.dp2px(this, 30);
        }
        return result;
    }
}
