package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug5497Workaround;

/**
 * The float ball: a layer over the game's area that holds the ball. Touches outside the ball go through to
 * the game. The ball is dragged, snaps to the nearer side, half hides at its side and comes out again.
 */
public class MiFloatView extends FrameLayout implements View.OnTouchListener {
    private static final String TAG = "MiFloatView";
    private static final int ANIMATION_MILLIS = 300;

    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    /** Hears the ball's click and the end of its show animation. */
    public interface FloatListener {
        void onFloatClick();

        void onAnimationFinished();
    }

    public STATUS status = STATUS.NORMAL;
    private final FloatBounds area;
    private final FloatListener floatListener;
    private final AndroidBug5497Workaround.Listener heightListener;
    private final FloatActionCallback actionCallback;
    private final FloatLayoutListener layoutListener;
    private final ImageView ball;
    private final int size;
    private final int touchSlop;
    private boolean animating;
    private boolean dragging;
    private int floatX;
    private int floatY;
    private float downX;
    private float downY;
    private int startX;
    private int startY;

    public MiFloatView(Context context, FloatBounds area, FloatListener floatListener,
                       AndroidBug5497Workaround.Listener heightListener, FloatActionCallback actionCallback,
                       FloatLayoutListener layoutListener) {
        super(context);
        this.area = area;
        this.floatListener = floatListener;
        this.heightListener = heightListener;
        this.actionCallback = actionCallback;
        this.layoutListener = layoutListener;
        size = getResources().getDimensionPixelSize(R.dimen.gc_float_ball_size);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ball = new ImageView(context);
        ball.setImageResource(R.drawable.gc_float_ball);
        ball.setOnClickListener(new FloatClickListener(this));
        ball.setOnTouchListener(this);
        addView(ball, new LayoutParams(size, size));
        AndroidBug5497Workaround.assistView(this, new KeyboardHeightListener(this));
    }

    public static String logTag() {
        return TAG;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static FloatListener floatListener(MiFloatView view) {
        return view.floatListener;
    }

    public static AndroidBug5497Workaround.Listener heightListener(MiFloatView view) {
        return view.heightListener;
    }

    public static ImageView ballImage(MiFloatView view) {
        return view.ball;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = floatX;
                startY = floatY;
                actionCallback.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) >= touchSlop) {
                    dragging = true;
                    if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
                        actionCallback.onShowFromHidden();
                    }
                }
                if (dragging) {
                    moveTo(startX + (int) dx, startY + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    view.performClick();
                } else if (floatY >= area.height - size) {
                    // dropped at the bottom: the player wants the ball away
                    actionCallback.onHideRequested();
                } else {
                    moveTo(isRightSide() ? area.width - size : 0, floatY);
                    actionCallback.onPositionChanged(floatX, floatY);
                }
                actionCallback.onTouchUp();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutListener.onConfigurationChanged(newConfig);
    }

    /** Puts the ball at (x, y), kept inside the area. */
    public void moveTo(int x, int y) {
        place(Math.max(0, Math.min(x, area.width - size)));
        floatY = Math.max(0, Math.min(y, area.height - size));
        ball.setTranslationY(floatY);
    }

    public void updateLocation() {
        floatX = (int) ball.getTranslationX();
        floatY = (int) ball.getTranslationY();
    }

    public int getFloatX() {
        return floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public int getFloatWidth() {
        return size;
    }

    public int getFloatHeight() {
        return size;
    }

    /** The ball stands in the right half of the area. */
    public boolean isRightSide() {
        return floatX + size / 2 >= area.width / 2;
    }

    /** The ball stands at the left side (or half hidden there). */
    public boolean isOnLeft() {
        return floatX <= 0;
    }

    /** The ball stands at the right side (or half hidden there). */
    public boolean isOnRight() {
        return floatX >= area.width - size;
    }

    public void markMenuOpened() {
        ball.setSelected(true);
    }

    public void markMenuClosed() {
        ball.setSelected(false);
    }

    /** Takes the state again after the area changed: the ball is kept inside it, half hidden if it was. */
    public void applyState(STATUS state) {
        status = state;
        moveTo(floatX, floatY);
        if (state == STATUS.LEFT_HIDE) {
            place(-size / 2);
        } else if (state == STATUS.RIGHT_HIDE) {
            place(area.width - size / 2);
        }
    }

    /** Stops the ball's animation and gives it its own image back. */
    public void resetState() {
        ball.clearAnimation();
        ball.setImageResource(R.drawable.gc_float_ball);
    }

    public void showFromLeft() {
        slide(0, -size / 2, new LeftShowAnimationListener(this));
    }

    public void showFromRight() {
        slide(area.width - size, size / 2, new RightShowAnimationListener(this));
    }

    /** Half hides the ball at the side it stands at. */
    public void halfHide() {
        if (status != STATUS.NORMAL) {
            return;
        }
        if (isOnLeft()) {
            slide(-size / 2, size / 2, new LeftHideAnimationListener(this));
        } else if (isOnRight()) {
            slide(area.width - size / 2, -size / 2, new RightHideAnimationListener(this));
        }
    }

    /** The ball fades in when it is shown; it can't be used until it is in. */
    public void playShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_MILLIS);
        animation.setAnimationListener(new DisableAnimationListener(this));
        ball.startAnimation(animation);
    }

    private void place(int x) {
        floatX = x;
        ball.setTranslationX(x);
    }

    private void slide(int x, int fromDeltaX, Animation.AnimationListener listener) {
        place(x);
        Animation animation = new TranslateAnimation(fromDeltaX, 0, 0, 0);
        animation.setDuration(ANIMATION_MILLIS);
        animation.setAnimationListener(listener);
        ball.startAnimation(animation);
    }
}
