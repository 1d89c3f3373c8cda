/*
 * Robolectric tests that drive the game screen the way a player would. startStageMode installs
 * fresh data, stores a pass record and launches GameActivity from the home screen. After that,
 * open delivers further levels to that same activity through new intents. The static fields main,
 * controller, game and sounds are shared by every helper, so startStageMode must run first in each
 * test; GameRulesTest reuses these helpers as well. Cards are picked with tap and operators with
 * op, board renders the four cells as one string so each merge can be checked, and playAnswer
 * plays a level's stored answer through these same steps.
 */
package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ads.ExpressionSolver;
import app.AppContext;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.bean.SolutionBean;
import com.jp.a24point.dialog.EncourageDialog;
import com.jp.a24point.dialog.NeedHelpDialog;
import com.jp.a24point.dialog.PassLevelSuccessDialog;
import com.jp.a24point.dialog.SolutionDialog;
import com.jp.a24point.dialog.StageDifficultyDialog;
import com.math.make24.R;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import storage.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Home activity returned by TestSupport.firstRun; stage mode and GameActivity.start launch
     * their intents from it.
     */
    static Activity main;
    /**
     * Controller of the one GameActivity a test uses; open hands it new intents instead of
     * building another activity, so game stays the same instance throughout.
     */
    static ActivityController<GameActivity> controller;
    static GameActivity game;
    /**
     * Media sources given to players, in order, filled by the provider installed in
     * startStageMode; the last entry is the most recent sound.
     */
    static final List<DataSource> sounds = new ArrayList<>();
    /**
     * Card ids in left-to-right board order; board and cellShowing scan them in this order.
     */
    static final int[] CELLS = {R.id.cell_one, R.id.cell_two, R.id.cell_three, R.id.cell_four};

    /** Stage mode after a new install that has passed up to this stage; sounds are recorded by asset offset. */
    static GameActivity startStageMode(int passed) throws Exception {
        // Cleared on every start because the list is static and outlives a test.
        sounds.clear();
        // Maps every file descriptor to its start offset, so a source recorded during play equals
        // the one sound builds for the same asset even though the descriptors differ.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            // Every source is reported as playable, 100 ms long with no preparation delay, so
            // playback never fails under the test.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        main = TestSupport.firstRun().get();
        TestSupport.storePass(passed);
        main.findViewById(R.id.tv_stage_mode).performClick();
        TestSupport.settle();
        // Stage mode starts GameActivity from the home screen; that started intent is replayed
        // into a fully set-up controller.
        controller = Robolectric.buildActivity(GameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        game = controller.get();
        idle();
        return game;
    }

    /** Opens a level the way the level list does: GameActivity.start reaching the running screen. */
    static void open(int gameId) {
        // Level ids start at 1 while the list read from the database is indexed from 0, so level 5
        // is element 4.
        GameActivity.start(main, TestSupport.levelsInDatabase().get(gameId - 1));
        // The started intent goes to the existing activity as a new intent, not to a fresh
        // instance.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        idle();
    }

    static void idle() {
        TestSupport.settle();
        // Then a second of main-looper time, so posted delays and animations have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(int cellId) {
        View cell = game.findViewById(cellId);
        long t = SystemClock.uptimeMillis();
        // A down and an up at (1,1) with the same time go through the cell's touch handling rather
        // than performClick.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void op(String sign) throws Exception {
        TestSupport.unthrottle();
        RecyclerView list = game.findViewById(R.id.rv_operation);
        // The operator list is in the order + - × ÷, so a sign's index is its adapter position (÷
        // is 3); a sign outside that string gives -1 and no view holder.
        list.findViewHolderForAdapterPosition("+-×÷".indexOf(sign)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(View view) throws Exception {
        TestSupport.unthrottle();
        view.performClick();
        idle();
    }

    static String value(int cellId) {
        return ((Cell) game.findViewById(cellId)).getMathValue();
    }

    static String board() {
        StringBuilder b = new StringBuilder();
        for (int id : CELLS) {
            View cell = game.findViewById(id);
            // Hidden cards print as _, so after 6÷8 merges into the fourth card, level 1 reads 1 1
            // _ 3/4.
            b.append(cell.getVisibility() == View.VISIBLE ? value(id) : "_").append(' ');
        }
        return b.toString().trim();
    }

    /**
     * Returns the first visible card, in CELLS order, whose value matches and whose id is not
     * `not`; passing 0 excludes nothing because resource ids are never 0. Excluding the first
     * operand lets a step like 1-1 pick two different cards.
     */
    static int cellShowing(String value, int not) {
        for (int id : CELLS) {
            if (id != not && game.findViewById(id).getVisibility() == View.VISIBLE && value(id).equals(value)) {
                return id;
            }
        }
        // Failing with the current board shows which value the solution expected but the screen
        // lacked.
        throw new AssertionError("no card " + value + " in " + board());
    }

    /** Plays the current level's first stored solution, step by step as ExpressionSolver lists it. */
    static void playAnswer(int gameId) throws Exception {
        // Stored answers separate solutions with a literal backslash followed by n, which this
        // regex matches; only the first solution is played.
        String answer = TestSupport.levelsInDatabase().get(gameId - 1).getAnswer().split("\\\\n")[0];
        ExpressionSolver solver = new ExpressionSolver();
        // The stored text ends with ＝24, which is cut off before conversion to postfix; each
        // resulting SolutionBean is one merge of two shown values.
        for (Object step : solver.solve(solver.toPostfix(answer.replace("＝24", "")))) {
            SolutionBean s = (SolutionBean) step;
            int a = cellShowing(s.getOperatorNumberA(), 0);
            // A merged card stays selected as the next first operand; tapping it again would deselect it.
            if (!game.findViewById(a).isSelected()) {
                tap(a);
            }
            op(s.getOperator());
            // The second operand is looked up with the first card excluded, so equal values land
            // on two different cards.
            tap(cellShowing(s.getOperatorNumberB(), a));
        }
        TestSupport.settle();
    }

    /**
     * Dialogs are looked up by a tag equal to their simple class name; null means the dialog is
     * not showing.
     */
    static <T extends DialogFragment> T dialog(Class<T> type) {
        return type.cast(game.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /**
     * Reads the pass row of user 10000 on the io scheduler and blocks for it, so the value is what
     * the game has written by now.
     */
    static int storedPass() {
        return DatabaseManager.getInstance().getDatabase().getPassLevelDao().findByUserId(10000)
                .subscribeOn(Schedulers.io()).blockingGet().getPassStageId();
    }

    /**
     * Builds the same asset-offset source that the transform in startStageMode gives a played
     * sound, so the two compare equal.
     */
    static DataSource sound(String asset) throws Exception {
        AssetFileDescriptor fd = game.getAssets().openFd(asset);
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playLevelMergesCardsExactlyAndPassesAt24() throws Exception {
        // Level 1 after a fresh install deals 1 1 6 8.
        startStageMode(0);
        assertEquals("1 1 6 8", board());
        tap(R.id.cell_three);
        // 6÷8 merges into the second tapped card as the exact fraction 3/4 and hides the first
        // tapped card.
        op("÷");
        tap(R.id.cell_four);
        assertEquals("1 1 _ 3/4", board());
        // 1-1 leaves 0 on the second card and hides the first.
        tap(R.id.cell_one);
        op("-");
        tap(R.id.cell_two);
        assertEquals("_ 0 _ 3/4", board());
        tap(R.id.cell_four);
        // 3/4 ÷ 0 is refused with a toast, and both cards stay as they were.
        op("÷");
        tap(R.id.cell_two);
        assertEquals(game.getString(R.string.divide_by_zero), ShadowToast.getTextOfLatestToast());
        assertEquals("_ 0 _ 3/4", board());
        // 0+3/4 uses the last two cards but gives 3/4, not 24: the result hint shows, the wrong
        // sound is the latest one played, and no pass dialog opens.
        tap(R.id.cell_two);
        op("+");
        tap(R.id.cell_four);
        assertEquals("_ _ _ 3/4", board());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_result_hint).getVisibility());
        assertEquals(sound("music_wrong.mp3"), sounds.get(sounds.size() - 1));
        assertNull(dialog(PassLevelSuccessDialog.class));

        // Reopening level 1 restores the board and hides the hint; playing the stored answer then
        // reaches 24, opens the pass dialog and stores pass 1.
        open(1);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.tv_result_hint).getVisibility());
        playAnswer(1);
        assertEquals("_ _ _ 24", board());
        assertNotNull(dialog(PassLevelSuccessDialog.class));
        assertEquals(1, storedPass());
    }

    @Test
    public void againShowsTheNumbersOneCardAfterAnother() throws Exception {
        startStageMode(0);
        tap(R.id.cell_one);
        op("+");
        tap(R.id.cell_two);
        assertEquals("_ 2 6 8", board());
        TestSupport.unthrottle();
        // Clicked directly rather than through click, so the looper can be stepped by hand
        // afterwards.
        game.findViewById(R.id.ll_again).performClick();
        List<String> shown = new ArrayList<>();
        // Runs one looper task at a time, at most 500, and keeps each distinct board, so the list
        // shows every card hidden first and then returning one by one from the left.
        for (int i = 0; i < 500 && !board().equals("1 1 6 8"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (!shown.contains(board())) {
                shown.add(board());
            }
        }
        assertEquals("[_ _ _ _, 1 _ _ _, 1 1 _ _, 1 1 6 _, 1 1 6 8]", shown.toString());
    }

    @Test
    public void answerOnFirstLevelsShowsSolutionPages() throws Exception {
        // With this marker at 0, level 5's answer button opens the solution dialog directly.
        AppContext.markLevelHelped(0);
        startStageMode(0);
        open(5);
        click(game.findViewById(R.id.ll_answer));
        SolutionDialog solution = dialog(SolutionDialog.class);
        View view = solution.getView();
        // Two indicator dots and two pages, one per stored solution of level 5.
        assertEquals(2, ((LinearLayout) view.findViewById(R.id.banner_indicator_container)).getChildCount());
        ViewPager2 pages = view.findViewById(R.id.vp_solution);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("1+11=12 12+13=25 25-1=24", steps(solution, 0));
        // Page 1's fragment exists only after switching and idling, so steps can read it after
        // this.
        pages.setCurrentItem(1, false);
        idle();
        assertEquals("13×1=13 13×1=13 11+13=24", steps(solution, 1));
    }

    @Test
    public void answerOnLaterLevelsNeedsAnAd() throws Exception {
        AppContext.markLevelHelped(0);
        startStageMode(0);
        // Level 7's answer goes through NeedHelpDialog instead of showing the solution.
        open(7);
        click(game.findViewById(R.id.ll_answer));
        View help = dialog(NeedHelpDialog.class).getView();
        // One rewarded ad is made available; the dialog may still be open after the first watch
        // click, so a second click is allowed.
        TTAdNative.fillOneRewardAdForTest();
        click(help.findViewById(R.id.ll_watch_ad));
        if (dialog(NeedHelpDialog.class) != null) {
            click(help.findViewById(R.id.ll_watch_ad));
        }
        assertNull(dialog(NeedHelpDialog.class));
        assertEquals("13+13=26 26-1=25 25-1=24", steps(dialog(SolutionDialog.class), 0));
        // The unlocked answer id becomes 7, so after got it closes the solution, the answer button
        // opens it again without another ad.
        assertEquals(7, AppContext.getUnlockedAnswerId());
        click(dialog(SolutionDialog.class).getView().findViewById(R.id.tv_got_it));
        assertNull(dialog(SolutionDialog.class));
        click(game.findViewById(R.id.ll_answer));
        assertNotNull(dialog(SolutionDialog.class));

        // On level 8 no ad is filled, so watching shows the load_fail text and no thanks closes
        // the dialog.
        open(8);
        click(game.findViewById(R.id.ll_answer));
        help = dialog(NeedHelpDialog.class).getView();
        click(help.findViewById(R.id.ll_watch_ad));
        assertEquals(game.getString(R.string.load_fail), text(help, R.id.tv_load_fail));
        click(help.findViewById(R.id.tv_no_thanks));
        assertNull(dialog(NeedHelpDialog.class));
        // Sets the same marker as at the start of the test once more.
        AppContext.markLevelHelped(0);
    }

    @Test
    public void passDialogGoesOnPraisesAndReplays() throws Exception {
        startStageMode(0);
        // Passing level 100 also brings EncourageDialog on top of the pass dialog after a 300 ms
        // wait.
        open(100);
        playAnswer(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PassLevelSuccessDialog pass = dialog(PassLevelSuccessDialog.class);
        // Praise closes the encourage dialog and starts a view intent on the app's store page.
        click(dialog(EncourageDialog.class).getView().findViewById(R.id.tv_praise));
        assertNull(dialog(EncourageDialog.class));
        assertEquals("market://details?id=com.math.make24", shadowOf(game).getNextStartedActivity().getDataString());

        // Solutions and then replay close both dialogs and deal level 100 again as 3 4 4 13.
        click(pass.getView().findViewById(R.id.tv_solutions));
        click(dialog(SolutionDialog.class).getView().findViewById(R.id.tv_replay));
        assertNull(dialog(SolutionDialog.class));
        assertNull(dialog(PassLevelSuccessDialog.class));
        assertEquals("3 4 4 13", board());

        playAnswer(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(dialog(EncourageDialog.class).getView().findViewById(R.id.tv_later));
        assertNull(dialog(EncourageDialog.class));
        // Passing the same level again leaves the stored pass at 100; next stage loads level 101,
        // dealt as 3 4 5 12.
        assertEquals(100, storedPass());
        click(dialog(PassLevelSuccessDialog.class).getView().findViewById(R.id.tv_next_stage));
        assertNull(dialog(PassLevelSuccessDialog.class));
        assertEquals(game.getString(R.string.level_des, 101), text(game.getWindow().getDecorView(), R.id.tv_level));
        assertEquals("3 4 5 12", board());
    }

    @Test
    public void difficultyLegendShowsThreeGrades() throws Exception {
        startStageMode(0);
        // The difficulty view opens a legend whose three grades light one, two and three marks for
        // easy, medium and tough; clicking the legend's root view closes it.
        click(game.findViewById(R.id.StageDifficultyView));
        View legend = dialog(StageDifficultyDialog.class).getView();
        assertEquals(1, marks(legend.findViewById(R.id.stageDifficultyView_one)));
        assertEquals(2, marks(legend.findViewById(R.id.stageDifficultyView_two)));
        assertEquals(3, marks(legend.findViewById(R.id.stageDifficultyView_there)));
        assertEquals(game.getString(R.string.easy) + game.getString(R.string.medium) + game.getString(R.string.tough),
                text(legend, R.id.tv_difficulty_one) + text(legend, R.id.tv_difficulty_two) + text(legend, R.id.tv_difficulty_there));
        click(legend);
        assertNull(dialog(StageDifficultyDialog.class));
    }

    /**
     * Counts how many of a grade's three icons were created from the lit drawable
     * icon_stage_difficulty_level, giving 0 to 3.
     */
    private static int marks(View grade) {
        int lit = 0;
        for (int id : new int[]{R.id.iv_difficulty_one, R.id.iv_difficulty_two, R.id.iv_difficulty_three}) {
            if (shadowOf(((ImageView) grade.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.icon_stage_difficulty_level) {
                lit++;
            }
        }
        return lit;
    }

    /**
     * Reads one solution page as text. The operator in each row is an image, so its drawable's
     * resource id is matched against the selected operator icons in + - × ÷ order to print the
     * sign; a row whose icon matches none of them is left out.
     */
    private static String steps(DialogFragment solution, int page) {
        // ViewPager2's fragment adapter tags each page fragment with f followed by its position.
        View v = solution.getChildFragmentManager().findFragmentByTag("f" + page).getView();
        int[][] rows = {{R.id.tv_first_row_operator_numberA, R.id.iv_first_operator, R.id.tv_first_row_operator_numberB, R.id.tv_first_row_result},
                {R.id.tv_second_row_operator_numberA, R.id.tv_second_row_operator, R.id.tv_second_row_operator_numberB, R.id.tv_second_row_result},
                {R.id.tv_third_row_operator_numberA, R.id.tv_third_row_operator, R.id.tv_third_row_operator_numberB, R.id.tv_third_row_result}};
        int[] icons = {R.drawable.icon_operator_addition_selected, R.drawable.icon_operator_subtraction_selected,
                R.drawable.icon_operator_multiplication_selected, R.drawable.icon_operator_division_selected};
        StringBuilder b = new StringBuilder();
        for (int[] row : rows) {
            int icon = shadowOf(((ImageView) v.findViewById(row[1])).getDrawable()).getCreatedFromResId();
            for (int i = 0; i < 4; i++) {
                if (icons[i] == icon) {
                    b.append(text(v, row[0])).append("+-×÷".charAt(i)).append(text(v, row[2])).append('=').append(text(v, row[3])).append(' ');
                }
            }
        }
        return b.toString().trim();
    }
}
