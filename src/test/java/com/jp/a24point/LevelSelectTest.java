/*
 * Tests the level list opened from the game screen: which page opens for a pass record, how the
 * page buttons move and hide at either end, which grid items start a level, and that
 * StrokeTextView's outline layer follows new text. open starts LevelActivity with a passedLevel
 * extra, page reads the n/total label, and shownGrid finds the RecyclerView inside the page
 * fragment ViewPager2 is currently showing.
 */
package com.jp.a24point;

import static com.jp.a24point.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.activity.LevelActivity;
import com.jp.a24point.adapter.LevelAdapter;
import com.jp.a24point.ui.StrokeTextView;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// 600 dp wide: (600 - 166) / 112 = 3 columns of 3 rows, 9 levels a page, 152 pages.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h900dp")
public class LevelSelectTest {

    private static LevelActivity open(int passedLevel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("passedLevel", passedLevel);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        TestSupport.settle();
        return level;
    }

    private static String page(LevelActivity level) {
        return ((TextView) level.findViewById(R.id.tv_total_page)).getText().toString();
    }

    private static RecyclerView shownGrid(LevelActivity level) {
        int item = ((ViewPager2) level.findViewById(R.id.vp_level)).getCurrentItem();
        // ViewPager2's fragment adapter tags each page fragment with f followed by its position.
        return level.getSupportFragmentManager().findFragmentByTag("f" + item).getView().findViewById(R.id.rv_level);
    }

    private static int visibility(LevelActivity level, int id) {
        return level.findViewById(id).getVisibility();
    }

    @Test
    public void selectLevelOpensPageOfNextLevelAndPlaysPassedOrCurrentLevel() throws Exception {
        TestSupport.firstRun();
        TestSupport.storePass(20);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        TestSupport.settle();
        tap(game.get().findViewById(R.id.ll_select_level));
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        // With pass 20 stored, the list is asked to open at level 21, which lies on page 3 (levels
        // 19 to 27).
        assertEquals(21, intent.getIntExtra("passedLevel", 0));
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals("3/152", page(level));
        // Next, then previous twice, then first: page 3 goes to 4, then 2, then 1.
        tap(level.findViewById(R.id.iv_go_next_page));
        assertEquals("4/152", page(level));
        tap(level.findViewById(R.id.iv_go_last_page));
        tap(level.findViewById(R.id.iv_go_last_page));
        assertEquals("2/152", page(level));
        tap(level.findViewById(R.id.iv_skip_first_page));
        assertEquals("1/152", page(level));
        // On page 1 the first and previous buttons are hidden; on page 152 the next and end
        // buttons are.
        assertEquals(View.INVISIBLE, visibility(level, R.id.iv_skip_first_page));
        assertEquals(View.INVISIBLE, visibility(level, R.id.iv_go_last_page));
        assertEquals(View.VISIBLE, visibility(level, R.id.iv_go_next_page));
        tap(level.findViewById(R.id.iv_go_end_page));
        assertEquals("152/152", page(level));
        assertEquals(View.INVISIBLE, visibility(level, R.id.iv_go_next_page));
        assertEquals(View.INVISIBLE, visibility(level, R.id.iv_go_end_page));
        assertEquals(View.VISIBLE, visibility(level, R.id.iv_go_last_page));
        tap(level.findViewById(R.id.iv_skip_first_page));
        tap(level.findViewById(R.id.iv_go_next_page));
        tap(level.findViewById(R.id.iv_go_next_page));
        assertEquals("3/152", page(level));
        RecyclerView grid = shownGrid(level);
        // Position 3 on page 3 is level 22, past level 21, so the tap starts nothing and the list
        // stays open.
        tap(grid.findViewHolderForAdapterPosition(3).itemView);
        assertNull(shadowOf(level).getNextStartedActivity());
        assertFalse(level.isFinishing());
        // Position 0 is level 19, already passed, and starts a level carrying it as data.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(19, ((GameLevelEntity) shadowOf(level).getNextStartedActivity().getSerializableExtra("data")).getGameId());
        // Position 2 is level 21, the next to play; its GameActivity intent closes the list, and
        // handing it to the game screen shows level 21.
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent chosen = shadowOf(level).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), chosen.getComponent().getClassName());
        assertTrue(level.isFinishing());
        game.newIntent(chosen);
        TestSupport.settle();
        assertEquals(game.get().getString(R.string.level_des, 21), ((TextView) game.get().findViewById(R.id.tv_level)).getText().toString());
    }

    @Test
    public void levelsSplitIntoPagesOfNineWithPartialLastPageOpenedAtPassedLevel() throws Exception {
        TestSupport.firstRun();
        // With 1362 levels at 9 a page, 151 full pages end at 1359, so page 152 holds only 1360 to
        // 1362.
        LevelActivity last = open(1362);
        assertEquals("152/152", page(last));
        assertEquals(View.INVISIBLE, visibility(last, R.id.iv_go_end_page));
        LevelAdapter lastPage = (LevelAdapter) shownGrid(last).getAdapter();
        assertEquals(3, lastPage.getItemCount());
        assertEquals(1360, lastPage.getItem(0).getGameId());
        assertEquals(1362, lastPage.getItem(2).getGameId());
        // Pass 0 and pass 9 both open page 1, while pass 10 opens page 2, which starts at level
        // 10.
        LevelActivity first = open(0);
        assertEquals("1/152", page(first));
        assertEquals(View.INVISIBLE, visibility(first, R.id.iv_skip_first_page));
        LevelAdapter firstPage = (LevelAdapter) shownGrid(first).getAdapter();
        assertEquals(9, firstPage.getItemCount());
        assertEquals(9, firstPage.getItem(8).getGameId());
        assertEquals("1/152", page(open(9)));
        LevelActivity second = open(10);
        assertEquals("2/152", page(second));
        assertEquals(10, ((LevelAdapter) shownGrid(second).getAdapter()).getItem(0).getGameId());
    }

    @Test
    public void levelLabelOutlineFollowsANewTextThatKeepsItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StrokeTextView label = new StrokeTextView(activity);
        label.setText("第1关");
        activity.setContentView(label, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The new text has the same length, so the label keeps its size; the outline layer must
        // still take the new text.
        label.setText("第2关");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // strokeLayer is a private field, so it is read by reflection.
        assertEquals("第2关", ReflectionHelpers.<TextView>getField(label, "strokeLayer").getText().toString());
    }
}
