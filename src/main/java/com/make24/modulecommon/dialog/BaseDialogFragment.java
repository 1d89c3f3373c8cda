/*
 * Template for full-width dialogs. showDialog builds and shows a subclass by its class, and
 * onCreateView inflates its layout into contentView and calls initViews. onStart sizes and places
 * the window each time the dialog starts. Subclasses choose the edge through getGravity and the
 * height through setDialogHeight.
 */
package com.make24.modulecommon.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog whose content is getLayoutId(), set up in initViews. The window is as wide as the
 * screen, has a transparent background and sits at getGravity().
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    protected FragmentActivity activity;

    protected View contentView;

    /**
     * Stays WRAP_CONTENT until setDialogHeight changes it. onStart reads it, so a change shows on
     * the next start.
     */
    private int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

    public static BaseDialogFragment show(FragmentActivity activity, Class<? extends BaseDialogFragment> clazz) {
        return showDialog(activity, clazz, null);
    }

    /**
     * Makes a new dialog of the given class with the bundle as its arguments and shows it, tagged
     * with the class's simple name.
     */
    public static <T extends BaseDialogFragment> T showDialog(FragmentActivity activity, Class<T> clazz, Bundle bundle) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Going through the FragmentFactory builds the dialog the same way the manager does when
        // it recreates it. cast throws ClassCastException if the factory returns another type.
        T dialog = clazz.cast(manager.getFragmentFactory().instantiate(activity.getClassLoader(), clazz.getName()));
        dialog.setArguments(bundle);
        // The tag is the simple class name, so findFragmentByTag(SomeDialog.class.getSimpleName())
        // finds the dialog, as the tests do.
        dialog.show(manager, clazz.getSimpleName());
        return dialog;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // This must come before the dialog is created in onCreateDialog, which is why it is set
        // here.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is assigned before initViews so that findView works inside it. findView
        // called before this point throws NullPointerException.
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        // Dialogs that override isCancelable() to return false ignore the back key and outside taps.
        setCancelable(isCancelable());
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has been created, so sizing happens here rather
        // than in onCreateView.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
    }

    protected <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Height of the window in px; 0 makes it as high as the screen.
     */
    protected void setDialogHeight(int height) {
        dialogHeight = height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }
}
