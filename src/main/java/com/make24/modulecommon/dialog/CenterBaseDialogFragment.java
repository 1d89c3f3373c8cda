/*
 * Returns CENTER, the same as the base default, so onStart centers the full-width window.
 */
package com.make24.modulecommon.dialog;

import android.view.Gravity;

/**
 * A dialog shown at the center of the screen.
 */
public abstract class CenterBaseDialogFragment extends BaseDialogFragment {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
