/*
 * Robolectric tests of level play in GameActivity1: the level-one guide, the pass dialog's replay
 * and next-stage buttons, the last level, and taps made before any level has loaded. The helpers
 * drive the real views: card taps a Cell, operator clicks an operator item and reports whether it
 * became selected, and board reads the four cells. Dialogs are found by the tag that showDialog
 * gives them, and the stored progress is read back from the Room database.
 */
package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.activity.GameActivity1;
import com.jp.a24point.adapter.OperationSymbolAdapter;
import com.jp.a24point.dialog.PassLevelSuccessDialog;
import com.jp.a24point.dialog.SolutionDialog;
import com.math.make24.R;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivity1Test {

    private GameActivity1 activity;

    /**
     * TestSupport.firstRun runs before the activity is built and settle runs after it, so the
     * first level is on the board before any assertion.
     */
    private void start() throws Exception {
        TestSupport.firstRun();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity1.class);
        activity = Robolectric.buildActivity(GameActivity1.class, intent).setup().get();
        TestSupport.settle();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Cell cell(int i) {
        return (Cell) ((GameView) activity.findViewById(R.id.gameView)).getChildAt(i);
    }

    private List<String> board() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // A used card is hidden but keeps its slot, so "-" marks the slot and positions stay
            // comparable between steps.
            values.add(cell(i).getVisibility() == View.VISIBLE ? cell(i).getMathValue() : "-");
        }
        return values;
    }

    private void card(int i) {
        // Sends a touch down and up at (1, 1) inside the card, then lets 600 ms of looper time
        // pass.
        cell(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cell(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(600);
    }

    private boolean operator(int position) {
        TestSupport.unthrottle();
        RecyclerView list = activity.findViewById(R.id.rv_operation);
        // The positions follow from the tests' own arithmetic: 0 is +, 1 is -, 2 is * and 3 is /.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Selection is how the test tells an accepted operator from a refused one.
        return ((OperationSymbolAdapter) list.getAdapter()).getItem(position).isSelected();
    }

    private void click(int id, View root) {
        TestSupport.tap(root.findViewById(id));
    }

    private DialogFragment dialog(Class<?> type) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private String level() {
        return ((TextView) activity.findViewById(R.id.tv_level)).getText().toString();
    }

    /** The eight guide steps on "1 1 6 8": 1+1, 6/2, 3*8. */
    private void playGuide() throws InterruptedException {
        idle(1000);
        // The first card tapped is hidden, and the result replaces the second card tapped, which
        // stays selected for the next operator. So 1+1 leaves 2 in cell 1, 6/2 leaves 3 there, and
        // 3*8 leaves 24 in cell 3.
        card(0);
        assertTrue(operator(0));
        card(1);
        card(2);
        assertTrue(operator(3));
        card(1);
        assertTrue(operator(2));
        card(3);
        TestSupport.settle();
    }

    @Test
    public void levelOneGuideAcceptsOnlyItsStepsRefusesRestartAndReaching24OpensPassDialog() throws Exception {
        start();
        assertEquals("第1关", level());
        assertEquals(Arrays.asList("1", "1", "6", "8"), board());
        // Restart is refused during the guide, and the toast text is the evidence.
        click(R.id.fl_restart, activity.getWindow().getDecorView());
        assertEquals("Follow the guided tutorial", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_gesture_guide).getVisibility());
        // Out-of-step input is ignored here: card 1 is not the guide's first card, operator 1 is
        // not +, and card 3 is not the second operand.
        card(1);
        assertFalse(cell(1).isSelected());
        card(0);
        assertTrue(cell(0).isSelected());
        assertFalse(operator(1));
        assertTrue(operator(0));
        card(3);
        assertFalse(cell(3).isSelected());
        card(1);
        // The 1 in cell 0 is hidden and the sum 2 lands in cell 1.
        assertEquals(Arrays.asList("-", "2", "6", "8"), board());
        card(2);
        assertTrue(operator(3));
        card(1);
        assertEquals(Arrays.asList("-", "3", "-", "8"), board());
        assertTrue(operator(2));
        card(3);
        TestSupport.settle();
        assertEquals(Arrays.asList("-", "-", "-", "24"), board());
        assertNotNull(dialog(PassLevelSuccessDialog.class));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_gesture_guide).getVisibility());
        // The lookup runs on an io thread and blockingGet waits for its result, which must be
        // stage 1 for user 10000.
        assertEquals(1, DatabaseManager.getInstance().getDatabase().getPassLevelDao().findByUserId(10000)
                .subscribeOn(Schedulers.io()).blockingGet().getPassStageId());
    }

    @Test
    public void passDialogReplayRestartsLevelAndNextStageOpensTheNextLevel() throws Exception {
        start();
        playGuide();
        // Solutions, then replay in the solution dialog, closes both dialogs and brings back level
        // 1's starting board and guide.
        click(R.id.tv_solutions, dialog(PassLevelSuccessDialog.class).getView());
        click(R.id.tv_replay, dialog(SolutionDialog.class).getView());
        assertNull(dialog(SolutionDialog.class));
        assertNull(dialog(PassLevelSuccessDialog.class));
        assertEquals("第1关", level());
        assertEquals(Arrays.asList("1", "1", "6", "8"), board());
        playGuide();
        assertEquals("24", cell(3).getMathValue());

        click(R.id.tv_next_stage, dialog(PassLevelSuccessDialog.class).getView());
        assertNull(dialog(PassLevelSuccessDialog.class));
        assertEquals("第2关", level());
        // Level 2's numbers come from the second level in the database, so the test holds no fixed
        // numbers for it.
        List<String> question = Arrays.asList(TestSupport.levelsInDatabase().get(1).getQuestion().split(" "));
        assertEquals(question, board());
        card(0);
        assertTrue(operator(0));
        card(1);
        // Card 0 plus card 1: the sum replaces the value in cell 1 and card 0 is hidden.
        String sum = String.valueOf(Integer.parseInt(question.get(0)) + Integer.parseInt(question.get(1)));
        assertEquals(Arrays.asList("-", sum, question.get(2), question.get(3)), board());
        // Outside the guide, restart is accepted and brings back the level's four starting
        // numbers.
        click(R.id.fl_restart, activity.getWindow().getDecorView());
        assertEquals(question, board());
    }

    @Test
    public void passingTheLastLevelKeepsProgressAnIndexAndNextStageStaysOnIt() throws Exception {
        TestSupport.firstRun();
        // Stored progress of 1361 makes the activity open stage 1362, the one after it.
        TestSupport.storePass(1361);
        activity = Robolectric.buildActivity(GameActivity1.class).setup().get();
        TestSupport.settle();
        assertEquals("第1362关", level());
        assertEquals(Arrays.asList("12", "13", "13", "13"), board());
        // 13/13 leaves 1 in cell 3. 12+13 leaves 25 in cell 1, which stays selected for the minus.
        // 25-1 then leaves 24 in cell 3.
        card(2);
        assertTrue(operator(3));
        card(3);
        card(0);
        assertTrue(operator(0));
        card(1);
        assertTrue(operator(1));
        card(3);
        TestSupport.settle();
        assertEquals(Arrays.asList("-", "-", "-", "24"), board());
        // On the last level, next stage stays on 1362 and the stored progress stays 1361.
        click(R.id.tv_next_stage, dialog(PassLevelSuccessDialog.class).getView());
        assertEquals("第1362关", level());
        assertEquals(1361, GameActivityTest.storedPass());
    }

    @Test
    public void tapsBeforeALevelHasLoadedAreIgnoredAndAnEmptyLevelListCloses() throws Exception {
        // There is no firstRun here, so both activities are built over an empty level list.
        TestSupport.freshDatabase();
        GameActivity1 second = Robolectric.buildActivity(GameActivity1.class).setup().get();
        GameActivity first = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Help and restart on GameActivity1, and answer and again on GameActivity, are clicked
        // before any level loads and must not fail.
        for (int id : new int[]{R.id.fl_help, R.id.fl_restart}) {
            TestSupport.unthrottle();
            second.findViewById(id).performClick();
        }
        for (int id : new int[]{R.id.ll_answer, R.id.ll_again}) {
            TestSupport.unthrottle();
            first.findViewById(id).performClick();
        }
        TestSupport.settle();
        // After settling, each activity has finished itself, because no level exists.
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
    }
}
