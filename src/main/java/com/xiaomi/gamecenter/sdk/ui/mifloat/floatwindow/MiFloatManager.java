package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuLayout;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug5497Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * The game SDK's float ball on the game's screen: it puts the ball, its menu, the first-use hint and the hide
 * dialog into the activity's content, and runs the ball's timed steps on its handler (messages 1000 to 1012).
 */
public class MiFloatManager implements Handler.Callback, MiFloatView.FloatListener, AndroidBug5497Workaround.Listener {
    private static final String TAG = "MiFloatManager";
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    /** A shake stronger than this (m/s², gravity included) brings a hidden ball back. */
    private static final float SHAKE = 25f;

    public interface DismissCallback {
        void onDismiss();
    }

    public static MiFloatView mFloatView;
    /** The area the ball moves in: the game's screen, less the keyboard while it shows. */
    public final FloatBounds layoutSize = new FloatBounds();
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private Context context;
    private ViewGroup container;
    private FloatWindowActions floatActions;
    private FloatLayoutActions floatLayout;
    private View maskView;
    private View menuView;
    private View hintView;
    private boolean menuShowing;
    private boolean floatShowing;
    private SensorManager sensorManager;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] a = event.values;
            if (mFloatView.getParent() == null && a[0] * a[0] + a[1] * a[1] + a[2] * a[2] > SHAKE * SHAKE) {
                new MiFloatShowTask(MiFloatManager.this).run();
                floatShowing = mFloatView.getParent() != null;
                mFloatView.playShowAnimation();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    /** Shows the ball on the game's activity; the SDK calls it once the player is logged in (any thread). */
    public void start(Activity activity) {
        context = activity;
        handler.post(new StartFloatTask(this));
    }

    /** Hides the ball and its menu when the game's activity goes. */
    public void detach() {
        handler.post(new HideFloatTask(this, true));
    }

    /** Makes the ball and its views for the activity's content; nothing to do when it is there already. */
    public void attach(Context context) {
        if (mFloatView != null && mFloatView.getContext() == context) {
            return;
        }
        this.context = context;
        container = ((Activity) context).findViewById(android.R.id.content);
        floatActions = new FloatWindowActions(this);
        floatLayout = new FloatLayoutActions(this, context);
        refreshConfiguration(this, context);
        mFloatView = new MiFloatView(context, layoutSize, this, this, floatActions, floatLayout);
        maskView = new View(context);
        maskView.setBackgroundResource(R.color.gc_float_mask);
        maskView.setOnClickListener(v -> hidePanel());
        menuView = null;
        hintView = null;
        menuShowing = false;
        floatShowing = false;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Shows the ball where the player left it, fading in, then the first-use hint unless it was turned off. */
    public void show() {
        new ShowFloatTask(this, FloatPreferences.getPosition(context)).run();
        mFloatView.playShowAnimation();
        if (!FloatPreferences.isHintDisabled(context)) {
            new ShowHintTask(this).run();
        }
    }

    public void hidePanel() {
        new HideFloatTask(this, false).run();
        handler.sendEmptyMessageDelayed(1001, 3000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // the menu opened: the hint goes
                dismissGuide(this);
                break;
            case 1001: // some time after the menu closed
            case 1003: // some time after the ball was let go
                mFloatView.halfHide();
                break;
            case 1002: // the screen changed
            case 1008: // the ball was put back after the keyboard came or went
                mFloatView.applyState(mFloatView.status);
                break;
            case 1009:
                mFloatView.moveTo(0, mFloatView.getFloatY());
                break;
            case 1010:
                mFloatView.moveTo(layoutSize.width, mFloatView.getFloatY());
                break;
            case 1011: // the half hidden ball was clicked
                floatActions.onShowFromHidden();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onFloatClick() {
        floatActions.onClick();
    }

    @Override
    public void onAnimationFinished() {
        handler.sendEmptyMessageDelayed(1003, 3000);
    }

    /** The keyboard came: the area ends above it and the ball is put back inside. */
    @Override
    public void onShow(int height) {
        refreshConfiguration(this, context);
        layoutSize.height -= height;
        handler.post(new ReattachRunnable(this));
    }

    @Override
    public void onHide(int height) {
        refreshConfiguration(this, context);
        handler.post(new ReattachRunnable(this));
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static ViewGroup getContainer(MiFloatManager manager) {
        return manager.container;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    public static View getMaskView(MiFloatManager manager) {
        return manager.maskView;
    }

    public static View getPanelView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View menuView) {
        manager.menuView = menuView;
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShowing = showing;
    }

    public static boolean isPanelAdded(MiFloatManager manager) {
        return manager.menuShowing;
    }

    public static View getHintView(MiFloatManager manager) {
        return manager.hintView;
    }

    public static void setHintView(MiFloatManager manager, View hintView) {
        manager.hintView = hintView;
    }

    public static boolean isFloatShowing(MiFloatManager manager) {
        return manager.floatShowing;
    }

    public static void setFloatShowing(MiFloatManager manager, boolean showing) {
        manager.floatShowing = showing;
    }

    public static MiFloatView.STATUS floatState(MiFloatManager manager) {
        return mFloatView.status;
    }

    public static void showPanel(MiFloatManager manager) {
        manager.menuView = MenuLayout.getInstance().createView(manager.context);
        new ShowFloatWindowTask(manager, mFloatView, manager.menuView).run();
    }

    /** Places the open menu again, next to the ball in the changed area. */
    public static void relayoutPanel(MiFloatManager manager) {
        FloatViewHelper.removeFromParent(manager.maskView);
        new ShowFloatWindowTask(manager, mFloatView, manager.menuView).run();
    }

    /** Takes the first-use hint away. */
    public static void dismissGuide(MiFloatManager manager) {
        FloatViewHelper.removeFromParent(manager.hintView);
    }

    /** The dragged ball goes over the other views in the game's content. */
    public static void onDragStarted(MiFloatManager manager) {
        mFloatView.bringToFront();
    }

    public static boolean canHideFloat(MiFloatManager manager) {
        return manager.floatShowing;
    }

    /** Asks how to hide the ball: with a shake to bring it back, or not. The choice is kept. */
    public static void showHideDialog(MiFloatManager manager) {
        Dialog dialog = new Dialog(manager.context);
        dialog.setContentView(R.layout.gc_float_hide_dialog);
        dialog.setCancelable(false);
        DismissCallback callback = () -> hideFloat(manager);
        dialog.findViewById(R.id.gc_float_hide_enable).setOnClickListener(new EnableFloatClickListener(manager, dialog, callback));
        dialog.findViewById(R.id.gc_float_hide_disable).setOnClickListener(new DisableFloatClickListener(manager, dialog, callback));
        dialog.show();
    }

    /** Hides the ball and its menu and says so in a toast. */
    public static void hideFloat(MiFloatManager manager) {
        manager.handler.post(new HideFloatTask(manager, true));
        manager.handler.post(new ShowToastTask(manager));
    }

    /** Drops the ball's pending steps and takes it off the screen. */
    public static void clearFloat(MiFloatManager manager) {
        for (int what = 1000; what <= 1012; what++) {
            manager.handler.removeMessages(what);
        }
        manager.handler.post(new MiFloatHideTask(manager));
    }

    /** Measures the area again for the screen as it is now. */
    public static void refreshConfiguration(MiFloatManager manager, Context context) {
        ScreenUtils.refreshDisplayInfo(context);
        manager.floatLayout.onWidthChanged(ScreenUtils.getScreenWidth(context));
        manager.floatLayout.onHeightChanged(ScreenUtils.getScreenHeight(context));
    }

    /** Gives the ball's layer the area's size. */
    public static void updateLayout(MiFloatManager manager) {
        ViewGroup.LayoutParams params = mFloatView.getLayoutParams();
        if (params != null) {
            params.width = manager.layoutSize.width;
            params.height = manager.layoutSize.height;
            mFloatView.setLayoutParams(params);
        }
    }
}
