/*
 * Shows each string in the list as one row inflated from item_number, placing the text unchanged
 * into that row's tv_content view.
 */
package com.jp.a24point.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.math.make24.R;

public class NumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NumberAdapter() {
        super(R.layout.item_number);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull String text) {
        baseViewHolder.setText(R.id.tv_content, text);
    }
}
