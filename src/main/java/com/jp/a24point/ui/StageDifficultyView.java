/*
 * Shows the same three-icon difficulty rating as LevelDifficultyView, but inflated from the stage
 * layout with stage drawables. setLevel marks one to three icons as selected.
 */
package com.jp.a24point.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.math.make24.R;

public class StageDifficultyView extends LinearLayout {

    private ImageView difficultyOne;
    private ImageView difficultyTwo;
    private ImageView difficultyThree;


    public StageDifficultyView(Context context) {
        this(context, null);
    }

    public StageDifficultyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StageDifficultyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The stage layout is looked up with the same three icon ids that LevelDifficultyView uses
        // for its own layout.
        View view = layoutInflater.inflate(R.layout.layout_stage_difficulty_level, this, true);
        difficultyOne = view.findViewById(R.id.iv_difficulty_one);
        difficultyTwo = view.findViewById(R.id.iv_difficulty_two);
        difficultyThree = view.findViewById(R.id.iv_difficulty_three);

    }

    /**
     * Each call sets all three images, so the result depends only on the latest level. Level 2
     * marks two icons and level 3 marks three. Every other value, such as 0 or 5, marks only the
     * first.
     */
    public void setLevel(int level) {
        switch (level) {
            case 2:
                difficultyOne.setImageResource(R.drawable.icon_stage_difficulty_level);
                difficultyTwo.setImageResource(R.drawable.icon_stage_difficulty_level);
                difficultyThree.setImageResource(R.drawable.icon_stage_difficulty_level_default);
                break;
            case 3:
                difficultyOne.setImageResource(R.drawable.icon_stage_difficulty_level);
                difficultyTwo.setImageResource(R.drawable.icon_stage_difficulty_level);
                difficultyThree.setImageResource(R.drawable.icon_stage_difficulty_level);
                break;
            default:
                difficultyOne.setImageResource(R.drawable.icon_stage_difficulty_level);
                difficultyTwo.setImageResource(R.drawable.icon_stage_difficulty_level_default);
                difficultyThree.setImageResource(R.drawable.icon_stage_difficulty_level_default);
                break;
        }
    }

}
