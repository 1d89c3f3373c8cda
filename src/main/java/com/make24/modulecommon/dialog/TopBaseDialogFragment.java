/*
 * Overrides the gravity that BaseDialogFragment.onStart applies, so the full-width window sits at
 * the top edge.
 */
package com.make24.modulecommon.dialog;

import android.view.Gravity;

/**
 * A dialog shown at the top of the screen.
 */
public abstract class TopBaseDialogFragment extends BaseDialogFragment {

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
}
