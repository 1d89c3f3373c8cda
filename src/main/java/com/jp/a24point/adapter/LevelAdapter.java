/*
 * Binds each GameLevelEntity to a level tile. The level number gets smaller text and a lower
 * position as it gains digits, and a difficulty view shows the entity's difficulty. The background
 * and lock icon depend on how the level compares to the furthest level reached, which only the
 * constructor sets.
 */
package com.jp.a24point.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jp.a24point.ui.LevelDifficultyView;
import com.jp.a24point.ui.StrokeTextView;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import util.DensityUtils;

public class LevelAdapter extends BaseQuickAdapter<GameLevelEntity, BaseViewHolder> {
    private int currentLevel = 0;   //达到的最大关卡

    public LevelAdapter(int currentLevel) {
        super(R.layout.item_level);
        this.currentLevel = currentLevel;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull GameLevelEntity levelEntity) {
        StrokeTextView tvLevel = baseViewHolder.getView(R.id.tv_level);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvLevel.getLayoutParams();

        int gameId = levelEntity.getGameId();
        baseViewHolder.setText(R.id.tv_level, String.valueOf(gameId));
        // The bands go by digit count. For example, level 57 falls in the second band and gets
        // 34sp text with a 16dp top margin.
        if (gameId < 10) {
            tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 39);
            params.topMargin = DensityUtils.dpToPx(13);
        } else if (gameId < 100) {
            tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            params.topMargin = DensityUtils.dpToPx(16);
        } else if (gameId < 1000) {
            tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            params.topMargin = DensityUtils.dpToPx(19);
        } else {
            tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            params.topMargin = DensityUtils.dpToPx(22);
        }
        // The margin was changed on the existing params object, so setting it back is what makes
        // the view lay out again.
        tvLevel.setLayoutParams(params);

        LevelDifficultyView levelView = baseViewHolder.findView(R.id.level_difficulty);
        levelView.setLevel(levelEntity.getDifficulty());

        // Every branch sets both the background and the lock visibility, so a recycled tile never
        // keeps another level's state. With currentLevel 5, level 4 shows the passed background,
        // level 5 the in-progress one, and level 6 the lock.
        ImageView ivBg = baseViewHolder.getView(R.id.iv_bg);
        ImageView ivLock = baseViewHolder.getView(R.id.iv_lock);
        //通过设置达到的最大关卡，判断是否显示锁
        if (gameId < currentLevel) {
            ivBg.setImageResource(R.drawable.passed_level_bg);
            ivLock.setVisibility(View.INVISIBLE);
        } else if (gameId == currentLevel) {
            ivBg.setImageResource(R.drawable.passing_level_bg);
            ivLock.setVisibility(View.INVISIBLE);
        } else {
            ivBg.setImageResource(R.drawable.unpass_level_bg);
            ivLock.setVisibility(View.VISIBLE);
        }

    }
}
