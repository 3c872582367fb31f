/*
 * Robolectric tests that drive the app through its screens. Each test gets a fresh SelectActivity
 * and its picture grid from the field initializers. choose taps a picture and returns the intent
 * it started, and play opens a PuzzleActivity from the first picture. tap presses a cell centre,
 * screen advances the main looper and reads the level, time and move texts, and confirm checks the
 * latest dialog and presses its positive button.
 */
package app.lorrolin.superwingspuzzle.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lorrolin.superwingspuzzle.PuzzleActivity;
import app.lorrolin.superwingspuzzle.R;
import app.lorrolin.superwingspuzzle.SelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SuperWingsPuzzleTest {

    private ActivityController<SelectActivity> select = Robolectric.buildActivity(SelectActivity.class).setup();
    private ViewGroup grid = (ViewGroup) select.get().findViewById(R.id.recycler_view);
    private PuzzleActivity activity;
    private PuzzleView puzzleView;

    private void idle(int seconds) {
        // Advancing the main looper's clock is what runs the puzzle's one-second countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The picture's image, then its label if any.
    private String drawn(int position) {
        idle(1);
        Canvas canvas = new Canvas();
        grid.getChildAt(position).findViewById(R.id.main_image).draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        return shadow.getDescription() + (shadow.getTextHistoryCount() > 0 ? shadow.getDrawnTextEvent(0).text : "");
    }

    private Intent choose(int position) {
        // A down and an up at the same point make a click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            grid.getChildAt(position).findViewById(R.id.image_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, 9, 0));
        idle(1);
        // Null when the tap started no activity, as for a locked picture.
        return shadowOf(select.get()).getNextStartedActivity();
    }

    private void play() {
        activity = Robolectric.buildActivity(PuzzleActivity.class, choose(0)).setup().get();
        puzzleView = (PuzzleView) activity.findViewById(R.id.puzzle_view);
    }

    private void tap(int cell) {
        // Centre of the cell on a 3 by 3 board: cell 5 is column 2, row 1, so x is 2.5 thirds of
        // the width.
        float x = (cell % 3 + 0.5f) * puzzleView.getWidth() / 3, y = (cell / 3 + 0.5f) * puzzleView.getHeight() / 3;
        puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    // Level, time, moves and Next, after that many seconds.
    private String screen(int seconds) {
        idle(seconds);
        String texts = "";
        for (int id : new int[]{R.id.current_level, R.id.time_left, R.id.move_count})
            texts += ((TextView) activity.findViewById(id)).getText() + " ";
        return texts + (activity.findViewById(R.id.btn_next).isShown() ? "Next" : "");
    }

    private void confirm(String message, String button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Button -1 is DialogInterface.BUTTON_POSITIVE.
        assertEquals(message + button, shadowOf(dialog).getMessage() + "" + dialog.getButton(-1).getText());
        dialog.getButton(-1).performClick();
    }

    private void win() {
        // One move from solved: the gap sits in cell 7, and tapping cell 8 slides piece 7 into it.
        puzzleView.tiles = new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7};
        tap(8);
    }

    @Test
    public void start() {
        Intent launcher = select.get().getPackageManager().getLaunchIntentForPackage(select.get().getPackageName());
        assertEquals(".SelectActivity", launcher.getComponent().getShortClassName());
        assertEquals(3, grid.getChildCount());
        assertTrue(drawn(0).endsWith("Level 1"));
        assertTrue(drawn(1).endsWith("drawable/locked"));
    }

    @Test
    public void chooseAnUnlockedPictureOnly() {
        assertNull(choose(1));
        Intent intent = choose(0);
        assertEquals(".PuzzleActivity 0 1 puzzle/picture_1.png", intent.getComponent().getShortClassName() + " "
                + intent.getIntExtra("index", -1) + " " + intent.getIntExtra("level", -1) + " " + intent.getStringExtra("image"));
    }

    @Test
    public void playSlidesOnlyATileNextToTheGap() {
        play();
        assertFalse(Arrays.equals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, puzzleView.tiles));
        // Gap in cell 6: cell 5 is one away but in the row above, so that tap is refused, while
        // cell 7 is beside the gap and moves.
        puzzleView.tiles = new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7};
        tap(5);
        tap(7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7}, puzzleView.tiles);
        // One second off the 90, and one move.
        assertEquals("Level 1 089 001 ", screen(1));
    }

    @Test
    public void winSavesAndStartsTheNextLevel() {
        play();
        win();
        // The board stops at a win, so this tap leaves the count at one.
        tap(5);
        assertEquals("Level 1  001 Next", screen(0));
        confirm("Awesome!\nYou are the best player ever", "Next Level");
        // Level 2 still has 3 by 3 tiles, so the time is back to 90 and the moves to 0.
        assertEquals("Level 2 090 000 ", screen(0));
        select.pause().resume();
        assertTrue(drawn(0).endsWith("Level 2"));
        assertTrue(drawn(1).endsWith("Level 1"));
    }

    @Test
    public void resetRestartsTheSameLevel() {
        play();
        win();
        // Three seconds pass before reset, yet the time reads 90 again, so the countdown
        // restarted.
        screen(3);
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals("Level 1 090 000 ", screen(0));
        win();
        assertEquals("Level 1 090 001 Next", screen(0));
    }

    @Test
    public void timeOutStopsTheBoardUntilTryAgain() {
        play();
        assertEquals("Level 1 01  ", screen(89));
        screen(1);
        // After the time-out every tap is ignored and nothing moves.
        for (int cell = 0; cell < 9; cell++) tap(cell);
        assertEquals("Level 1 00  ", screen(0));
        confirm("Game Over! Time is out", "Try Again!");
        assertEquals("Level 1 089 000 ", screen(1));
    }

    @Test
    public void adsShowOnBackAndBannersFollowTheActivity() {
        // The expected counts fit ActivityAd: show's every-second-call rule gives one StartApp ad
        // in three calls, and the stub interstitial is loaded again at once after each show.
        for (int i = 0; i < 3; i++) select.get().onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
        select.pause().stop().destroy();
        assertEquals("destroy", ShadowLog.getLogsForTag("AdView").get(3).msg);
    }
}
