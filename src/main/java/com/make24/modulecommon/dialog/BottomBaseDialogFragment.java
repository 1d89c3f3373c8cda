/*
 * Overrides the gravity that BaseDialogFragment.onStart applies, so the full-width window sits at
 * the bottom edge.
 */
package com.make24.modulecommon.dialog;

import android.view.Gravity;

/**
 * A dialog shown at the bottom of the screen.
 */
public abstract class BottomBaseDialogFragment extends BaseDialogFragment {

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
