/*
 * Shows a difficulty rating as three icons and marks one to three of them with the selected
 * drawable, according to the level passed to setLevel.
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

public class LevelDifficultyView extends LinearLayout {

    /**
     * The three icons, in order. setLevel sets every one of them on each call, so no icon keeps an
     * image from an earlier level.
     */
    private ImageView difficultyOne;
    private ImageView difficultyTwo;
    private ImageView difficultyThree;


    public LevelDifficultyView(Context context) {
        this(context, null);
    }

    public LevelDifficultyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelDifficultyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_difficulty_level, this, true);
        difficultyOne = view.findViewById(R.id.iv_difficulty_one);
        difficultyTwo = view.findViewById(R.id.iv_difficulty_two);
        difficultyThree = view.findViewById(R.id.iv_difficulty_three);

    }

    /**
     * Level 2 selects two icons and level 3 selects all three. Any other value, including 0,
     * negative numbers or values above 3, falls to the default branch and selects only the first.
     * So at least one icon always shows as selected.
     */
    public void setLevel(int level) {
        switch (level) {
            case 2:
                difficultyOne.setImageResource(R.drawable.difficulty_select);
                difficultyTwo.setImageResource(R.drawable.difficulty_select);
                difficultyThree.setImageResource(R.drawable.difficulty_default);
                break;
            case 3:
                difficultyOne.setImageResource(R.drawable.difficulty_select);
                difficultyTwo.setImageResource(R.drawable.difficulty_select);
                difficultyThree.setImageResource(R.drawable.difficulty_select);
                break;
            default:
                difficultyOne.setImageResource(R.drawable.difficulty_select);
                difficultyTwo.setImageResource(R.drawable.difficulty_default);
                difficultyThree.setImageResource(R.drawable.difficulty_default);
                break;
        }
    }

}
