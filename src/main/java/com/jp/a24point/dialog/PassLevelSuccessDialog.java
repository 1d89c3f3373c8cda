/*
 * Level-complete dialog shown at the top of the screen. initViews reads the solution data and game
 * id, schedules CheerRunnable 200 ms later on the win image, relabels the next button on level
 * 1362, and reports a pass_level analytics event with the channel. The solutions button opens
 * SolutionDialog, whose replay callback closes this dialog and calls onReplay; the next button
 * closes it and calls onNextStage. Dismissing cancels a cheer that has not run yet and pauses the
 * audio player.
 */
package com.jp.a24point.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AnalyticsHelper;
import ads.ChannelResolver;
import ads.PreferenceHelper;

import com.jp.a24point.core.AudioPlayer;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.modulecommon.dialog.TopBaseDialogFragment;
import com.math.make24.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 过关弹窗
 */
public class PassLevelSuccessDialog extends TopBaseDialogFragment {

    private ImageView winImage;
    private TextView nextStageText;
    private int gameId;
    private CheerRunnable cheerTask;//执行拍手声方法
    private String solutionData;
    /**
     * Optional; when it is null, both buttons only dismiss the dialog.
     */
    private StageListener listener;

    /**
     * 设置过关文案事件
     */
    private void bindListeners() {
        findView(R.id.tv_solutions).setOnClickListener(this);
        nextStageText.setOnClickListener(this);
    }

    /**
     * SolutionDialog's replay callback: closes this dialog first, then tells the listener to
     * replay.
     */
    private void dismissAndNotify() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onReplay();
        }
    }

    @Override
    public void initViews() {
        setDialogHeight(0);
        winImage = findView(R.id.iv_win);
        solutionData = getArguments().getString("data");
        gameId = getArguments().getInt("game_id");
        cheerTask = new CheerRunnable();
        // Posted on a view so that dismissAllowingStateLoss can cancel it with removeCallbacks if
        // the dialog closes within 200 ms.
        winImage.postDelayed(cheerTask, 200L);
        nextStageText = findView(R.id.tv_next_stage);
        //1362关的提示
        if (gameId == 1362) {
            // Only the label changes here; tapping this button still calls onNextStage.
            nextStageText.setText(getString(R.string.replay));
        }
        bindListeners();

        Map<String, String> params = new HashMap<>();
        // The channel is sent under the key pass_level, the same name as the event itself.
        params.put("pass_level", ChannelResolver.getChannel(getContext()));
        AnalyticsHelper.reportEvent(getContext(), "pass_level", params);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // cheerTask is set to null once it has run, so only a task still pending is removed.
        if (cheerTask != null) {
            winImage.removeCallbacks(cheerTask);
        }
        // Pauses the shared AudioPlayer that played the cheer sound.
        AudioPlayer.getInstance().pause();
        nextStageText.clearAnimation();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pass_level_success;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_solutions) {
            Bundle bundle = new Bundle();
            bundle.putString("data", solutionData);
            SolutionDialog solutionDialog = BaseDialogFragment.showDialog(activity, SolutionDialog.class, bundle);
            // The replay listener is attached after showDialog returns the SolutionDialog
            // instance.
            solutionDialog.setReplayListener(() -> dismissAndNotify());
        } else if (view.getId() == R.id.tv_next_stage) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onNextStage();
            }
        }
    }

    public void setListener(StageListener listener) {
        this.listener = listener;
    }

    public interface StageListener {

        void onReplay();

        void onNextStage();
    }

    /**
     * Runs once, 200 ms after initViews: it may show the rating prompt and then plays the cheer
     * sound.
     */
    private class CheerRunnable implements Runnable {

        @Override
        public void run() {
            //第100、200、400、800关，弹窗一次给好评
            if (gameId == 100 || gameId == 200 || gameId == 400 || gameId == 800) {
                BaseDialogFragment.show(activity, EncourageDialog.class);
            }
            //通过最后一关之后，弹窗一次给好评
            if (gameId == 1362) {
                // The no_show preference is set right after this check, so the prompt for level
                // 1362 appears at most once while that preference is kept.
                boolean alreadyPrompted = PreferenceHelper.getBooleanPref(activity, "no_show");
                if (!alreadyPrompted) {
                    BaseDialogFragment.show(activity, EncourageDialog.class);
                }
                PreferenceHelper.putBooleanPref(activity, "no_show", true);
            }
            AudioPlayer.getInstance().playAssetLooped(activity, "music_solved_cheer.mp3", false);
            // Cleared so that dismissal does not try to remove a task that has already run.
            cheerTask = null;
        }
    }

}
