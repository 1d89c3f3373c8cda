/*
 * Template for fragments: subclasses give the layout and the initView and initData steps, and may
 * save and restore state through the hooks.
 */
package com.make24.modulecommon.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(); once the view exists, restoreState (only with saved state) and then
 * onViewCreate run, whose base body calls initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; passing
        // container still gives the root the right layout params.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        onViewCreate(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState runs after super, so its entries go into the same bundle that restoreState
        // later receives.
        saveState(outState);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * A subclass that overrides this without calling super skips initView and initData.
     */
    public void onViewCreate(View view) {
        initView();
        initData();
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public void saveState(Bundle outState) {
    }
}
