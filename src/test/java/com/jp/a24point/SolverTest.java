/*
 * Tests the 24 solver screen and its four-slot input view. Numbers are entered by tapping keypad
 * items, read back from the slots, and a finished set of four is matched against the levels stored
 * by firstRun: a solvable set opens SolutionDialog with the stored answer, an unsolvable one shows
 * the not-found text. A second test drives InputNumberView directly to pin down slot order, the
 * cap of four and deletion.
 */
package com.jp.a24point;

import static com.jp.a24point.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.jp.a24point.activity.Make24SolverActivity;
import com.jp.a24point.activity.MainActivity;
import com.jp.a24point.dialog.SolutionDialog;
import com.jp.a24point.ui.InputNumberView;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolverTest {

    /**
     * Joins the four slot texts with '|' after each, so "12|3|8||" is three filled slots and
     * "||||" is all empty.
     */
    private static String slots(View input) {
        int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(((TextView) input.findViewById(id)).getText()).append('|');
        }
        return sb.toString();
    }

    /**
     * Keypad position p enters the number p + 1, so entering 12 taps position 11.
     */
    private static void enter(RecyclerView numbers, int... values) throws Exception {
        for (int value : values) {
            tap(numbers.findViewHolderForAdapterPosition(value - 1).itemView);
        }
    }

    @Test
    public void solverFillsSlotsAndFindsSolutionOrReportsNone() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        tap(main.findViewById(R.id.tv_24_solver));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Make24SolverActivity solver = Robolectric.buildActivity(Make24SolverActivity.class, intent).setup().get();
        TestSupport.settle();
        RecyclerView numbers = solver.findViewById(R.id.rv_number);
        View input = solver.findViewById(R.id.InputNumberView);
        View done = solver.findViewById(R.id.tv_done);
        View clear = solver.findViewById(R.id.tv_clear);
        TextView noFound = solver.findViewById(R.id.tv_no_found);
        enter(numbers, 12, 3, 8);
        assertEquals("12|3|8||", slots(input));
        // Done with only three numbers shows the empty-input toast and opens no dialog.
        tap(done);
        assertEquals(solver.getString(R.string.input_number_empty_tips), ShadowToast.getTextOfLatestToast());
        assertNull(solver.getSupportFragmentManager().findFragmentByTag(SolutionDialog.class.getSimpleName()));
        enter(numbers, 5);
        // Clear taps remove the last number entered, here the 5, so 1 then fills the fourth slot.
        tap(clear);
        enter(numbers, 1);
        assertEquals("12|3|8|1|", slots(input));
        tap(done);
        Fragment dialog = solver.getSupportFragmentManager().findFragmentByTag(SolutionDialog.class.getSimpleName());
        // The stored question is the four numbers in numeric order, "1 3 8 12", and the dialog's
        // "data" argument must equal that level's stored answer.
        GameLevelEntity level = TestSupport.levelsInDatabase().stream().filter(l -> l.getQuestion().equals("1 3 8 12")).findFirst().get();
        assertEquals(level.getAnswer(), dialog.getArguments().getString("data"));
        ((SolutionDialog) dialog).dismissAllowingStateLoss();
        TestSupport.settle();
        // A long click on clear empties all four slots.
        clear.performLongClick();
        assertEquals("||||", slots(input));
        enter(numbers, 1, 1, 1, 1);
        tap(done);
        assertEquals(View.VISIBLE, noFound.getVisibility());
        assertEquals(solver.getString(R.string.solver_empty, "1 1 1 1"), noFound.getText().toString());
        // Position 13 is the item after keys 1 to 13; it fills the slots with four numbers that
        // must be a stored question.
        tap(numbers.findViewHolderForAdapterPosition(13).itemView);
        String drawn = slots(input);
        // Worked case: "2|7|7|13|" loses its last '|' and the rest become spaces, giving "2 7 7
        // 13".
        String question = drawn.substring(0, drawn.length() - 1).replace('|', ' ');
        assertTrue(TestSupport.levelsInDatabase().stream().anyMatch(l -> l.getQuestion().equals(question)));
    }

    @Test
    public void inputSlotsSortNumericallyKeepFourAndDeleteLastStepsBack() {
        InputNumberView input = new InputNumberView(RuntimeEnvironment.getApplication());
        // The fifth value, 9, arrives with all four slots full and is dropped.
        for (String value : new String[] {"8", "3", "12", "1", "9"}) {
            input.setInputNumber(value);
        }
        assertEquals("8|3|12|1|", slots(input));
        // The numbers come back in numeric order; string order would put "12" before "3".
        assertEquals(Arrays.asList("1", "3", "8", "12"), input.getInputNumber());
        // deleteLast empties the most recently filled slot; later input fills the first empty
        // slot.
        input.deleteLast();
        assertEquals("8|3|12||", slots(input));
        input.deleteLast();
        assertEquals("8|3|||", slots(input));
        input.setInputNumber("6");
        assertEquals("8|3|6||", slots(input));
        // Four deletes on three filled slots leave all empty, and the extra delete changes
        // nothing.
        input.deleteLast();
        input.deleteLast();
        input.deleteLast();
        input.deleteLast();
        assertEquals("||||", slots(input));
        input.setInputNumber("4");
        assertEquals("4||||", slots(input));
        // Random numbers fill all four slots, so the 5 is dropped; after one delete, 11 takes the
        // place of 13.
        input.setRandomNumber(Arrays.asList("2", "7", "7", "13"));
        input.setInputNumber("5");
        assertEquals("2|7|7|13|", slots(input));
        input.deleteLast();
        input.setInputNumber("11");
        assertEquals("2|7|7|11|", slots(input));
    }
}
