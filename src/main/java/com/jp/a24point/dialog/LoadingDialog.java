/*
 * Non-cancelable centered loading indicator: a loading image on a rounded background, built in
 * initViews, with no click handling. Callers dismiss it themselves.
 */
package com.jp.a24point.dialog;

import android.widget.ImageView;

import ads.RoundedDrawables;

import com.make24.modulecommon.dialog.CenterBaseDialogFragment;
import com.math.make24.R;

public class LoadingDialog extends CenterBaseDialogFragment {

    @Override
    public void initViews() {
        findView(R.id.root_view).setBackground(RoundedDrawables.createRoundedDrawable(R.color.color_803A3B3C, 8.0F));
        ((ImageView) findView(R.id.iv_loading)).setImageResource(R.drawable.loading);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }
}
