/*
 * Checks the float ball that MiFloatManager puts on the game activity's content view. The tests
 * cover placement, drags that snap the ball to a side and save its position, the half-hidden state
 * after idling, the menu and mask a click opens, the hide dialog a drop at the bottom opens,
 * keyboard insets and the first-use hint. Time is advanced with the main looper's idleFor, so
 * animations and delayed hides run when the test chooses. The float view sits in the static
 * MiFloatManager.mFloatView, so the helpers read it from there, and the activity is torn down
 * after each test.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Insets;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.csjh.mi.R;
import com.ixronor.UnityBridgeActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.HintCloseClickListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.HintConfirmClickListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.HintMaskTouchListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ShowHintTask;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The float ball on the game activity, started as the SDK starts it after a login. Screen: 320 x 470 px. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    /**
     * Ball size in px; the position asserts assume it is 48.
     */
    private static final int BALL = 48;
    private static final int WIDTH = 320;
    private static final int HEIGHT = 470;
    /**
     * setup() takes the activity through create, start and resume, so the content view exists
     * before start().
     */
    private final ActivityController<UnityBridgeActivity> controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
    private final Activity game = controller.get();
    private final ViewGroup content = game.findViewById(android.R.id.content);
    private final MiFloatManager manager = MiFloatManager.getInstance();

    @After
    public void gameGoes() {
        // Some tests destroy the activity themselves, and it must not be destroyed twice.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Moves the main looper's clock forward by millis and runs what falls due; idle(0) runs only
     * what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MiFloatView view() {
        return MiFloatManager.mFloatView;
    }

    private static ImageView ball() {
        return MiFloatView.ballImage(view());
    }

    /**
     * Sends a single event straight to the ball image at x, y, with down time and event time 0 and
     * no meta state.
     */
    private static void touch(int action, float x, float y) {
        ball().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * One move is enough: the ball shifts by the drag's offset, then snaps to a side on release.
     */
    private static void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        idle(0);
    }

    /**
     * A down and an up at the same point, with no move in between, count as a click, not a drag.
     */
    private static void tap() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        idle(0);
    }

    /** The login's start, with the ball's fade-in done. */
    private void start() {
        manager.start(game);
        idle(400);
    }

    /**
     * True when the manager's log tag holds a NotFoundException for resource id 0, which is what
     * the failed hint layout lookup logs.
     */
    private boolean hintFailedAtItsLayout() {
        return ShadowLog.getLogsForTag(MiFloatManager.getTag()).stream()
                .anyMatch(log -> log.msg.contains("NotFoundException: Resource ID #0x0"));
    }

    @Test
    public void startShowsTheBallOnTheGameScreenUntilTheActivityGoes() {
        // The child count before start shows that start adds exactly one view.
        int gameViews = content.getChildCount();
        start();

        assertSame(content, view().getParent());
        // The float view spans the whole content area, 320 by 470, and the ball moves inside it,
        // starting at 0, 0.
        assertEquals(WIDTH, view().getLayoutParams().width);
        assertEquals(HEIGHT, view().getLayoutParams().height);
        assertTrue(MiFloatManager.isFloatShowing(manager));
        assertEquals(MiFloatView.STATUS.NORMAL, view().status);
        assertEquals(0, view().getFloatX());
        assertEquals(0, view().getFloatY());
        // the first-use hint's layout is looked up by a hidden name: "" finds no layout, the start logs the
        // error, the ball stays and no hint is shown
        assertTrue(hintFailedAtItsLayout());
        assertEquals(gameViews + 1, content.getChildCount());

        controller.pause().stop().destroy();
        // A detach followed by a looper pass removes the view from content.
        manager.detach();
        idle(0);

        // The static view stays reachable after detach, but with no parent.
        assertNull(view().getParent());
        assertFalse(MiFloatManager.isFloatShowing(manager));
    }

    @Test
    public void theBallIsDraggedToTheNearerSideHalfHidesThereAndComesOutOnAClick() {
        start();

        drag(20, 20, 220, 220);

        // The drag moves the ball by 200, 200, to 200, 200. Its center x of 224 is past the middle
        // at 160, so it snaps right to 320 - 48 = 272, and y stays 200.
        assertEquals(WIDTH - BALL, view().getFloatX());
        assertEquals(200, view().getFloatY());
        // The snapped position is also saved, and a later start reads it back.
        MiFloatPosition saved = FloatPreferences.getPosition(game);
        assertEquals(WIDTH - BALL, saved.getX());
        assertEquals(200, saved.getY());

        // Three seconds untouched half-hide the ball at its side: its translation goes from 272 to
        // 320 - 24 = 296.
        idle(3000);

        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, view().status);
        assertEquals(WIDTH - BALL / 2, (int) ball().getTranslationX());
        // the right half-hidden image is looked up by a hidden name: "" finds none and the ball shows no image
        assertNull(ball().getDrawable());

        // A tap brings the half-hidden ball out, and 400 ms lets that animation end back at 272.
        tap();
        idle(400);

        assertEquals(MiFloatView.STATUS.NORMAL, view().status);
        assertEquals(WIDTH - BALL, (int) ball().getTranslationX());
        assertNotNull(ball().getDrawable());

        // the next start puts the ball where it was left
        manager.detach();
        idle(0);
        start();
        assertEquals(WIDTH - BALL, view().getFloatX());
        assertEquals(200, view().getFloatY());
    }

    @Test
    public void aClickOpensTheMenuBesideTheBallAndTheMaskClosesIt() {
        start();
        // An offset of 0, 100 leaves the ball on the left side at 0, 100.
        drag(20, 20, 20, 120);

        tap();

        View menu = MiFloatManager.getPanelView(manager);
        assertSame(content, menu.getParent());
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) menu.getLayoutParams();
        // For a left-side ball the menu opens to its right at the ball's right edge, 48, level
        // with the ball's top at 100.
        assertEquals(BALL, place.leftMargin);
        assertEquals(100, place.topMargin);
        assertTrue(ball().isSelected());
        // the ball does not half hide while its menu is open
        idle(3000);
        assertEquals(MiFloatView.STATUS.NORMAL, view().status);

        // The mask behind the menu takes the outside click: it removes the menu and itself and
        // deselects the ball.
        MiFloatManager.getMaskView(manager).performClick();

        assertNull(menu.getParent());
        assertNull(MiFloatManager.getMaskView(manager).getParent());
        assertFalse(ball().isSelected());
        idle(3000);
        // With the menu closed the hide timer runs again, and the left-side ball half-hides to the
        // left.
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, view().status);
    }

    @Test
    public void aMenuOnTheRightOpensToTheBallsLeftAndStaysOnTheScreen() {
        start();
        // An offset of 280, 421 puts the ball's top at 421, one px above 422, where its bottom
        // would reach the screen's 470. On release it snaps right to 272.
        drag(20, 20, 300, 20 + HEIGHT - BALL - 1);

        tap();

        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) MiFloatManager.getPanelView(manager).getLayoutParams();
        // On the right side the menu goes to the ball's left, at 320 - 48 - 200 = 72. Its top is
        // pulled up to 406 instead of the ball's 421, which keeps the menu on the screen.
        assertEquals(WIDTH - BALL - 200, place.leftMargin);
        assertEquals(HEIGHT - 64, place.topMargin);
    }

    @Test
    public void droppingTheBallAtTheBottomAsksOnceHowToHideItAndKeepsTheDisableChoice() {
        start();

        // An offset of 0, 450 drops the ball at the bottom edge, which opens the hide dialog.
        drag(20, 20, 20, HEIGHT);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, the ball is in NOTHING_CAN_DO and a tap opens no menu.
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, view().status);
        tap();
        assertNull(MiFloatManager.getPanelView(manager));

        // Choosing disable removes the ball and stops the float from showing.
        dialog.findViewById(R.id.gc_float_hide_disable).performClick();
        idle(0);

        assertFalse(dialog.isShowing());
        // the choice is kept under its hidden file and key, "" and ""
        assertFalse(game.getSharedPreferences("", 0).getBoolean("", true));
        assertNull(view().getParent());
        assertFalse(MiFloatManager.isFloatShowing(manager));
        // the toast's text is hidden too
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // A second start followed by a bottom drop shows no new dialog: the latest is still the
        // first one, and the ball is removed at once.
        start();
        drag(20, 20, 20, HEIGHT);

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(view().getParent());
    }

    @Test
    public void theEnableChoiceIsKeptButTheShakeSensorIsAskedForUnderAHiddenName() {
        start();
        drag(20, 20, 20, HEIGHT);

        // Choosing enable also removes the ball, but keeps true for the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.gc_float_hide_enable).performClick();
        idle(0);

        assertTrue(game.getSharedPreferences("", 0).getBoolean("", false));
        assertNull(view().getParent());
        // getSystemService("") answers no sensor manager, so no shake brings the ball back
        assertNull(MiFloatManager.getSensorManager(manager));
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBallMovesAboveTheKeyboardAndTheAreaComesBackWhenItGoes() {
        start();
        // The ball at y 400 would end at 448, under a 200 px keyboard whose top is at 270.
        drag(20, 20, 20, 400);

        // Bottom IME insets shrink the area by the keyboard's height; 600 ms lets the move finish.
        view().dispatchApplyWindowInsets(keyboard(200));
        idle(600);

        assertEquals(HEIGHT - 200, manager.layoutSize.height);
        assertEquals(HEIGHT - 200, view().getLayoutParams().height);
        // The ball is lifted to rest on the keyboard: 470 - 200 - 48 = 222.
        assertEquals(HEIGHT - 200 - BALL, view().getFloatY());
        assertSame(content, view().getParent());

        view().dispatchApplyWindowInsets(keyboard(0));
        idle(600);

        assertEquals(HEIGHT, manager.layoutSize.height);
        // When the keyboard goes, the area grows back to 470 but the ball stays at 222, not at its
        // old 400.
        assertEquals(HEIGHT - 200 - BALL, view().getFloatY());
    }

    private static WindowInsets keyboard(int height) {
        // Insets with only an IME bottom of height px.
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height)).build();
    }

    /**
     * The hint's own views are reached only with its real layout name; put up by hand here, its box, close and
     * confirm do this.
     */
    @Test
    public void theHintIsClosedOrConfirmedAndWithTheBoxCheckedItIsNotTriedAgain() {
        start();
        ShowHintTask task = new ShowHintTask(manager);
        View mask = new View(game);
        View hint = LayoutInflater.from(game).inflate(R.layout.gc_float_hint, null);
        CheckBox box = hint.findViewById(R.id.gc_float_hint_check);
        // The task's listeners remove the view registered here, so it must be the same view that
        // is added to content.
        MiFloatManager.setHintView(manager, hint);
        content.addView(mask);
        content.addView(hint);

        // A touch on the mask is consumed.
        assertTrue(new HintMaskTouchListener(task).onTouch(mask, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Close removes the mask and the hint but leaves the hint enabled.
        new HintCloseClickListener(task, mask).onClick(hint.findViewById(R.id.gc_float_hint_close));
        assertNull(mask.getParent());
        assertNull(hint.getParent());
        assertFalse(FloatPreferences.isHintDisabled(game));

        content.addView(mask);
        content.addView(hint);
        // The box is checked before confirm, which is what makes confirm disable the hint.
        box.performClick();
        new HintConfirmClickListener(task, mask, box).onClick(hint.findViewById(R.id.gc_float_hint_confirm));
        assertNull(mask.getParent());
        assertNull(hint.getParent());
        assertTrue(FloatPreferences.isHintDisabled(game));

        // Logs are cleared so that only the next start counts; with the hint disabled, that start
        // logs no failed layout lookup.
        ShadowLog.clear();
        manager.detach();
        idle(0);
        start();
        assertSame(content, view().getParent());
        assertFalse(hintFailedAtItsLayout());
    }
}
