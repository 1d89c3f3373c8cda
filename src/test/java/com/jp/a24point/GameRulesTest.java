/*
 * Checks the game's exact arithmetic and its expression solver apart from the screen, and, through
 * GameActivityTest's helpers, how the stored pass record moves. compute runs one OperationFactory
 * operation on fraction strings, and steps converts an infix expression to postfix and lists the
 * SolutionBean merges the solver produces. The last test checks the corner order RoundedDrawables
 * uses.
 */
package com.jp.a24point;

import static com.jp.a24point.GameActivityTest.board;
import static com.jp.a24point.GameActivityTest.click;
import static com.jp.a24point.GameActivityTest.dialog;
import static com.jp.a24point.GameActivityTest.open;
import static com.jp.a24point.GameActivityTest.playAnswer;
import static com.jp.a24point.GameActivityTest.storedPass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ads.ExpressionSolver;
import ads.RoundedDrawables;

import calc.OperationFactory;
import calc.Operation;

import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.bean.SolutionBean;
import com.jp.a24point.dialog.PassLevelSuccessDialog;
import com.math.make24.R;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Operators here are the ASCII /, *, + and -; operands and result are strings holding integers
     * or reduced fractions.
     */
    private static String compute(String a, String op, String b) {
        Operation operation = OperationFactory.create(op);
        operation.operandA = a;
        operation.operandB = b;
        return operation.compute();
    }

    /**
     * Formats each merge as A op B=result, so 10-4-3 gives 10-4=6 6-3=3.
     */
    private static String steps(String expression) {
        ExpressionSolver solver = new ExpressionSolver();
        StringBuilder b = new StringBuilder();
        for (Object step : solver.solve(solver.toPostfix(expression))) {
            SolutionBean s = (SolutionBean) step;
            b.append(s.getOperatorNumberA()).append(s.getOperator()).append(s.getOperatorNumberB()).append('=').append(s.getResult()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void operationsAreExactReducedFractions() {
        assertEquals("3/2", compute("6", "/", "4"));
        assertEquals("1/2", compute("1/6", "+", "1/3"));
        assertEquals("-2", compute("1", "-", "3"));
        assertEquals("-1/6", compute("1/3", "-", "1/2"));
        // A sign moves to the numerator or cancels: 1/-3 gives -1/3 and -2/-4 gives 1/2.
        assertEquals("-1/3", compute("1", "/", "-3"));
        assertEquals("1/2", compute("-2", "/", "-4"));
        assertEquals("3", compute("3/4", "*", "4"));
        assertEquals("0", compute("5", "-", "5"));
        assertEquals("8/3", compute("8", "/", "3"));
        assertEquals("1/3", compute("3", "-", "8/3"));
        assertEquals("24", compute("8", "/", "1/3"));
        // Dividing by zero throws instead of returning a value.
        assertThrows(ArithmeticException.class, () -> compute("6", "/", "0"));
    }

    @Test
    public void solverKeepsParenthesesPriorityAndOrder() {
        ExpressionSolver solver = new ExpressionSolver();
        assertEquals("1,1,+,6,2,÷,×", solver.toPostfix("(1+1)×(6÷2)"));
        assertEquals("8,2,3,×,-", solver.toPostfix("8-2×3"));
        // Operators of equal precedence apply left to right: 10-4-3 is (10-4)-3.
        assertEquals("10,4,-,3,-", solver.toPostfix("10-4-3"));
        // Surrounding spaces are dropped, and multi-digit numbers stay a single token.
        assertEquals("12,13,+", solver.toPostfix(" 12+13 "));
        assertEquals("10-4=6 6-3=3", steps("10-4-3"));
        // Intermediate fractions carry through exactly: 8÷(3-8÷3) reaches 24 by way of 8/3 and
        // 1/3.
        assertEquals("8÷3=8/3 3-8/3=1/3 8÷1/3=24", steps("8÷(3-8÷3)"));
    }

    @Test
    public void passRecordLeadsToTheLevelAfterIt() throws Exception {
        // A stored pass of 7 opens level 8, dealt as 1 2 8 13.
        GameActivity game = GameActivityTest.startStageMode(7);
        assertEquals("1 2 8 13", board());
        open(3);
        playAnswer(3);
        // Replaying level 3 leads on to level 4 but leaves the stored pass at 7; passing level 8
        // raises it to 8, and next shows level 9 as 1 2 9 12.
        click(dialog(PassLevelSuccessDialog.class).getView().findViewById(R.id.tv_next_stage));
        assertEquals(7, storedPass());
        assertEquals(game.getString(R.string.level_des, 4), ((TextView) game.findViewById(R.id.tv_level)).getText().toString());
        open(8);
        playAnswer(8);
        click(dialog(PassLevelSuccessDialog.class).getView().findViewById(R.id.tv_next_stage));
        assertEquals(8, storedPass());
        assertEquals("1 2 9 12", board());
    }

    @Test
    public void cornerRadiiGoTopLeftTopRightBottomRightBottomLeft() {
        GradientDrawable drawable = (GradientDrawable) RoundedDrawables.createCornerDrawable(R.color.color_3A3B3C, 1, 2, 3, 4);
        // GradientDrawable keeps an x and a y radius per corner, so each argument appears twice,
        // in corner order.
        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, drawable.getCornerRadii(), 0f);
    }
}
