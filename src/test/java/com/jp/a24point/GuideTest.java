/*
 * Follows the how-to-play guide from the game screen until its animation loops. runUntil advances
 * the main looper in 50 ms steps, up to 200 times or 10 simulated seconds, until a condition
 * holds, and fails if it never does. cell and shows read the guide board's cards by child index.
 * The test watches 1 1 6 8 merge to 2, then 3, then 24, the board being rebuilt and the play
 * starting over, and checks that got it finishes the guide.
 */
package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.activity.Make24GuideActivity;
import com.math.make24.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Cell cell(ViewGroup board, int i) {
        return (Cell) board.getChildAt(i);
    }

    private static boolean shows(ViewGroup board, int i, String value) {
        return cell(board, i).getMathValue().equals(value);
    }

    @Test
    public void howToPlayPlaysOneOneSixEightToTwentyFourAndLoopsUntilGotIt() throws Exception {
        TestSupport.firstRun();
        // GameActivity is built without extras after a first run, and its how-to-play button
        // starts the guide.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.unthrottle();
        game.findViewById(R.id.tv_how_to_play).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Make24GuideActivity.class.getName(), intent.getComponent().getClassName());
        // The guide is set up and given window focus; fl_container holds the four cards and
        // iv_gesture_guide is the hand.
        Make24GuideActivity guide = Robolectric.buildActivity(Make24GuideActivity.class, intent).setup().windowFocusChanged(true).get();
        ViewGroup board = guide.findViewById(R.id.fl_container);
        View hand = guide.findViewById(R.id.iv_gesture_guide);
        assertEquals("1 1 6 8", cell(board, 0).getMathValue() + " " + cell(board, 1).getMathValue() + " "
                + cell(board, 2).getMathValue() + " " + cell(board, 3).getMathValue());
        // First the second card shows 2 with the first hidden and the hand visible, then it shows
        // 3 with the third hidden, then the fourth shows 24 with the second hidden and the hand
        // gone.
        runUntil(() -> shows(board, 1, "2"));
        assertEquals(View.GONE, cell(board, 0).getVisibility());
        assertEquals(View.VISIBLE, hand.getVisibility());
        runUntil(() -> shows(board, 1, "3"));
        assertEquals(View.GONE, cell(board, 2).getVisibility());
        runUntil(() -> shows(board, 3, "24"));
        assertEquals(View.GONE, cell(board, 1).getVisibility());
        assertEquals(View.GONE, hand.getVisibility());
        // The loop replaces the cards with new Cell instances, so a changed first child marks the
        // restart.
        Cell oldFirst = cell(board, 0);
        runUntil(() -> cell(board, 0) != oldFirst);
        assertEquals("1 1 6 8", cell(board, 0).getMathValue() + " " + cell(board, 1).getMathValue() + " "
                + cell(board, 2).getMathValue() + " " + cell(board, 3).getMathValue());
        runUntil(() -> shows(board, 1, "2") && hand.getVisibility() == View.VISIBLE);
        guide.findViewById(R.id.tv_got_it).performClick();
        assertTrue(guide.isFinishing());
    }
}
