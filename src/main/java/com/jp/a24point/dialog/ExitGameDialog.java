/*
 * Confirmation dialog for leaving the game. Cancel only closes it; exit closes it and then ends
 * the whole process with System.exit. Clicks go through ClickThrottle after super.onClick, so
 * rapid repeat taps are dropped.
 */
package com.jp.a24point.dialog;

import android.view.View;

import ads.ClickThrottle;
import ads.RoundedDrawables;

import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;

public class ExitGameDialog extends CenterBaseDialogFragment {

    @Override
    public void initViews() {
        setCancelable(false);
        findView(R.id.ll_layout).setBackground(RoundedDrawables.createRoundedDrawable(R.color.color_3A3B3C, 8.0F));
        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_game;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Checked after super.onClick, so the base class still sees throttled clicks.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.tv_exit) {
            dismissAllowingStateLoss();
            // Ends the process directly, not just the activity, so no further lifecycle callbacks
            // of this app run.
            System.exit(1);
        }
    }
}
