/*
 * Non-cancelable centered dialog that asks the user to rate the app. The praise button tries to
 * open the app's store page through MarketLauncher and shows a toast if that fails; both buttons
 * then dismiss the dialog.
 */
package com.jp.a24point.dialog;

import android.view.View;

import ads.MarketLauncher;
import ads.ToastHelper;

import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;

public class EncourageDialog extends CenterBaseDialogFragment {

    @Override
    public void initViews() {
        findView(R.id.tv_praise).setOnClickListener(this);
        findView(R.id.tv_later).setOnClickListener(this);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_encourage;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_praise) {
            // The app's package name is passed explicitly; the returned boolean decides whether
            // the fallback toast is shown.
            boolean opened = MarketLauncher.getInstance().rateApp(activity, "com.math.make24");
            if (!opened) {
                ToastHelper.showToast("跳转应用市场失败，可以去应用市场搜索巧算24点评价");
            }
        }
        // Runs for both buttons, after any rating attempt.
        dismissAllowingStateLoss();
    }
}
