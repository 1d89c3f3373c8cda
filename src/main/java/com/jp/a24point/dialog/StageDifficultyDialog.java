/*
 * Centred dialog that explains the three difficulty levels, pairing StageDifficultyView levels 1,
 * 2 and 3 with the easy, medium and tough labels. A tap anywhere on its content view dismisses it.
 */
package com.jp.a24point.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ads.RoundedDrawables;

import com.jp.a24point.ui.StageDifficultyView;
import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;

public class StageDifficultyDialog extends CenterBaseDialogFragment {

    private void dismissDialog(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void initViews() {

        // The outer content view is made transparent and acts as a tap-to-close area. The visible
        // panel is root_view, which gets a rounded background with radius 8f in color_3A3B3C.
        contentView.setBackgroundColor(Color.TRANSPARENT);
        contentView.setOnClickListener(v -> dismissDialog(v));
        findView(R.id.root_view).setBackground(RoundedDrawables.createRoundedDrawable(R.color.color_3A3B3C, 8f));

        // Each row sets the level first and then its label from a string resource, so the level
        // numbers and labels must stay in matching order.
        StageDifficultyView stageDifficultyViewOne = findView(R.id.stageDifficultyView_one);
        TextView tvDifficultyOne = findView(R.id.tv_difficulty_one);
        stageDifficultyViewOne.setLevel(1);
        tvDifficultyOne.setText(getString(R.string.easy));

        StageDifficultyView stageDifficultyViewTwo = findView(R.id.stageDifficultyView_two);
        TextView tvDifficultyTwo = findView(R.id.tv_difficulty_two);
        stageDifficultyViewTwo.setLevel(2);
        tvDifficultyTwo.setText(getString(R.string.medium));

        StageDifficultyView stageDifficultyViewThree = findView(R.id.stageDifficultyView_there);
        TextView tvDifficultyThree = findView(R.id.tv_difficulty_there);
        stageDifficultyViewThree.setLevel(3);
        tvDifficultyThree.setText(getString(R.string.tough));

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stage_difficulty;
    }
}
