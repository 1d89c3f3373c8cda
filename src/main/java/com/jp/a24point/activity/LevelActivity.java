/*
 * Shows every level in pages of a ViewPager2, one LevelFragment per page, starting on the page
 * that holds the passedLevel extra. The page size comes from the screen width and the level list
 * from GameViewModel. A loading dialog stays up until the list arrives. The page counter and the
 * four arrow buttons follow the page-change callback, which also keeps currentPosition for the
 * arrows to step from.
 */
package com.jp.a24point.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ads.ClickThrottle;

import com.jp.a24point.data.GameViewModel;
import com.jp.a24point.dialog.LoadingDialog;
import com.jp.a24point.fragment.LevelFragment;
import com.make24.modulecommon.base.BaseActivity;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager2 vpLevel;
    private GameViewModel viewModel;
    /**
     * Level number from the launching intent, or 0 when absent. It picks the start page and is
     * handed to every page's fragment.
     */
    private int passLevel;
    private LoadingDialog loadingDialog;
    /**
     * Index of the shown page, kept in step by the page callback; the previous and next arrows
     * step from it.
     */
    private int currentPosition = 0;
    private TextView tvTotalLevel;
    private List<List<GameLevelEntity>> levelPages;

    @Override
    protected void beforeSetup() {

    }

    @Override
    protected void setup() {
        initView();
        onViewReady();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        findViewById(R.id.iv_close).setOnClickListener(
                v -> {
                    if (ClickThrottle.isThrottled()) {
                        return;
                    }
                    finish();
                });
        findViewById(R.id.iv_skip_first_page).setOnClickListener(this);
        findViewById(R.id.iv_go_last_page).setOnClickListener(this);
        findViewById(R.id.iv_go_next_page).setOnClickListener(this);
        findViewById(R.id.iv_go_end_page).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);
        passLevel = getIntent().getIntExtra("passedLevel", 0);
        setContentView(R.layout.activity_level);

        vpLevel = findViewById(R.id.vp_level);
        // Dismissed in showLevelList once the level list arrives.
        loadingDialog = (LoadingDialog) BaseDialogFragment.show(this, LoadingDialog.class);
        tvTotalLevel = findViewById(R.id.tv_total_page);
    }

    @Override
    protected void initData() {
        // Columns per page are the screen width minus 166 dp divided by the 112 dp item width, in
        // 3 rows. Example: 600 dp gives 434 / 112 = 3 columns, so 9 per page. The width must leave
        // at least 112 dp, or pageSize is 0.
        int itemWidth = DensityUtils.dpToPx(112);
        int totalWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(166);
        int spanCount = 3;
        int columnCount = totalWidth / itemWidth;
        int pageSize = columnCount * spanCount;
        // Integer division picks the page holding passLevel. With 9 per page, level 10 gives 9 / 9
        // = 1, the second page; level 0 gives -1 / 9, which Java truncates to 0.
        currentPosition = (passLevel - 1) / pageSize;
        viewModel.getGameLevels().observe(this, gameLevelEntities -> {
            // A null list is treated as empty, which yields zero pages.
            showLevelList(pageSize, gameLevelEntities == null ? new ArrayList<>() : gameLevelEntities);
        });
    }

    private void showLevelList(int pageSize, List<GameLevelEntity> gameLevelEntities) {
        loadingDialog.dismissAllowingStateLoss();
        levelPages = splitPages(gameLevelEntities, pageSize);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < levelPages.size(); i++) {
            // Every page gets the same passLevel along with its own slice of levels.
            fragments.add(LevelFragment.newInstance(passLevel, levelPages.get(i)));
        }
        // All fragments are built up front and handed out by position.
        vpLevel.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Shows page 1 until the callback reports the actual page.
        tvTotalLevel.setText("1/" + levelPages.size());
        vpLevel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvTotalLevel.setText((position + 1) + "/" + levelPages.size());
                // The back arrows are hidden on the first page, and the forward arrows on the
                // last.
                findViewById(R.id.iv_skip_first_page).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                findViewById(R.id.iv_go_last_page).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                findViewById(R.id.iv_go_next_page).setVisibility(position == levelPages.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                findViewById(R.id.iv_go_end_page).setVisibility(position == levelPages.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Jumps to the page worked out in initData; the callback then updates the counter and
        // arrows.
        vpLevel.setCurrentItem(currentPosition);
    }

    private List<List<GameLevelEntity>> splitPages(List<GameLevelEntity> items, int pageSize) {
        int total = items.size();
        // Ceiling division: 20 levels in pages of 9 give 3 pages of 9, 9 and 2 levels, while 0
        // levels give no pages.
        int pageCount = (total + pageSize - 1) / pageSize;
        List<List<GameLevelEntity>> pages = new ArrayList<>(pageCount);

        for (int i = 0; i < pageCount; i++) {
            int from = i * pageSize;
            int to = Math.min(from + pageSize, total);
            // subList returns a view over items, so the pages read from the caller's list instead
            // of copies.
            pages.add(items.subList(from, to));
        }
        return pages;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isThrottled()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_skip_first_page) {
            vpLevel.setCurrentItem(0);
        } else if (id == R.id.iv_go_last_page) {
            // Steps back one page, never below the first.
            vpLevel.setCurrentItem(Math.max(currentPosition - 1, 0));
        } else if (id == R.id.iv_go_next_page) {
            vpLevel.setCurrentItem(Math.min(currentPosition + 1, 1361));
        } else if (id == R.id.iv_go_end_page) {
            vpLevel.setCurrentItem(levelPages.size() - 1);
        }
    }

    /**
     * The level number travels as the passedLevel extra that initView reads.
     */
    public static void launch(Activity activity, int passLevel) {
        Intent intent = new Intent(activity, LevelActivity.class);
        intent.putExtra("passedLevel", passLevel);
        activity.startActivity(intent);
    }
}
