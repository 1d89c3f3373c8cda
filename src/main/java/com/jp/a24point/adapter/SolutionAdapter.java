/*
 * Shows each solution string in a row's tv_value with every space removed, so "(3 + 5) * 3"
 * displays as "(3+5)*3".
 */
package com.jp.a24point.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.math.make24.R;

public class SolutionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SolutionAdapter() {
        super(R.layout.item_solution);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull String answer) {
        TextView tv = baseViewHolder.getView(R.id.tv_value);
        tv.setText(answer.replace(" ", ""));
    }
}
