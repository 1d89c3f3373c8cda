/*
 * Binds each Category in the list to one row inflated from item_cagegory_practice_detail, showing
 * the item's content string in that row's tv_number text view.
 */
package com.jp.a24point.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jp.a24point.bean.Category;
import com.math.make24.R;

public class CategoryPracticeDetailAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public CategoryPracticeDetailAdapter() {
        super(R.layout.item_cagegory_practice_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull Category category) {
        // The text is set on every bind, since a recycled row keeps the previous item's number
        // until it is overwritten.
        TextView tvNumber = baseViewHolder.getView(R.id.tv_number);
        tvNumber.setText(category.getContent());
    }
}
