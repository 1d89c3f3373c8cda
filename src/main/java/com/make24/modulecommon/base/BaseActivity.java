/*
 * Template for screens: subclasses supply the layout and the data loading, and override optional
 * hooks that onCreate and onSaveInstanceState call in a fixed order.
 */
package com.make24.modulecommon.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * onCreate runs beforeSetup, setContentView(getLayoutId()), restoreState (only with saved state),
 * setup and initData, in that order. Screens override the hooks they need.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, for example "GameActivity1", not "BaseActivity".
     */
    protected String className = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetup();
        setContentView(getLayoutId());
        // restoreState runs after setContentView, so views exist when saved values are applied. It
        // also runs before setup and initData, which can then use those values.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        setup();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void beforeSetup() {
    }

    protected void setup() {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void saveState(Bundle outState) {
    }

    protected void onViewReady() {
    }
}
