/*
 * Offers the level's solution in exchange for watching a rewarded video. initViews starts loading
 * the video and reads the level id, the solution data and the replay flag from the arguments. The
 * watch button shows the video; only if the reward callback fired before the video closes does the
 * dialog open SolutionDialog with the same data and mark the level as helped. A failed video shows
 * an error text and keeps the dialog open so the user can retry; the decline button just
 * dismisses.
 */
package com.jp.a24point.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.ClickThrottle;
import ads.RewardAdManager;
import ads.RoundedDrawables;

import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;

import app.AppContext;

public class NeedHelpDialog extends CenterBaseDialogFragment {

    private TextView failText;
    private int gameLevelId;
    private String solutionData;
    private boolean hideReplay = false;
    /**
     * Set by onRewarded and consumed in onClosed, where it is reset so that a later showing starts
     * unrewarded.
     */
    private boolean adRewarded = false;

    @Override
    public void initViews() {
        // Requested while the dialog is built, before any tap on the watch button.
        RewardAdManager.getInstance().loadRewardVideo();
        // The level id is read under the key "GameLevel.json", so whoever opens this dialog must
        // store it under that same key.
        gameLevelId = getArguments().getInt("GameLevel.json");
        solutionData = getArguments().getString("data");
        hideReplay = getArguments().getBoolean("hide_replay", false);
        findView(R.id.ll_layout).setBackground(RoundedDrawables.createRoundedDrawable(R.color.color_3A3B3C, 8.0F));
        failText = findView(R.id.tv_load_fail);
        failText.setText("");
        findView(R.id.ll_watch_ad).setOnClickListener(this);
        findView(R.id.tv_no_thanks).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_need_help;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (view.getId() == R.id.ll_watch_ad) {
            // Clears an earlier failure message before trying again.
            failText.setText("");
            RewardAdManager.getInstance().showRewardVideo(activity, new RewardAdManager.RewardAdCallback() {
                @Override
                public void onRewarded() {
                    adRewarded = true;
                }

                @Override
                public void onClosed() {
                    // Closing the video without the reward only dismisses; no solution is shown.
                    if (adRewarded) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", solutionData);
                        bundle.putBoolean("hide_replay", hideReplay);
                        BaseDialogFragment.showDialog(activity, SolutionDialog.class, bundle);
                        AppContext.markLevelHelped(gameLevelId);
                    }
                    adRewarded = false;
                    dismissAllowingStateLoss();
                }

                @Override
                public void onFailed() {
                    // getString needs the fragment to be attached, and this callback can arrive
                    // after the dialog is gone.
                    if (isAdded()) {
                        failText.setText(getString(R.string.load_fail));
                    }
                }
            });
        } else if (view.getId() == R.id.tv_no_thanks) {
            dismissAllowingStateLoss();
        }
    }
}
