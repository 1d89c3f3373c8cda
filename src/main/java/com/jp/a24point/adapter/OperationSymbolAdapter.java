/*
 * Draws each OperationBean as one operator button. Its type picks the symbol, and its selected
 * flag picks both the highlighted or plain background and the selected or normal icon. Each symbol
 * gets its own size before Glide loads the icon into the image view.
 */
package com.jp.a24point.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jp.a24point.OperationBean;
import com.math.make24.R;

import util.DensityUtils;

public class OperationSymbolAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

    public OperationSymbolAdapter() {
        super(R.layout.item_operation_symbol);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull OperationBean operationBean) {
        FrameLayout rootView = baseViewHolder.getView(R.id.root_view);
        rootView.setBackground(ContextCompat.getDrawable(rootView.getContext(), operationBean.isSelected() ? R.drawable.icon_operator_bg : R.drawable.shape_operation));

        ImageView ivOperation = baseViewHolder.getView(R.id.iv_operation);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivOperation.getLayoutParams();

        int resId = -1;
        // Type 0 is addition, 1 is subtraction, 2 is multiplication, and every other value,
        // negatives included, falls to division. Sizes are given in dp and converted to pixels;
        // for example, the subtraction bar is 40 by 10 dp.
        switch (operationBean.getType()) {
            case 0:
                resId = operationBean.isSelected() ? R.drawable.icon_operator_addition_selected : R.drawable.icon_operator_addition_nomal;
                params.width = DensityUtils.dpToPx(40);
                params.height = DensityUtils.dpToPx(42);
                break;
            case 1:
                resId = operationBean.isSelected() ? R.drawable.icon_operator_subtraction_selected : R.drawable.icon_operator_subtraction_normal;
                params.width = DensityUtils.dpToPx(40);
                params.height = DensityUtils.dpToPx(10);
                break;
            case 2:
                resId = operationBean.isSelected() ? R.drawable.icon_operator_multiplication_selected : R.drawable.icon_operator_multiplication_normal;
                params.width = DensityUtils.dpToPx(32);
                params.height = DensityUtils.dpToPx(34);
                break;
            default:
                resId = operationBean.isSelected() ? R.drawable.icon_operator_division_selected : R.drawable.icon_operator_division_normal;
                params.width = DensityUtils.dpToPx(40);
                params.height = DensityUtils.dpToPx(39);
                break;
        }
        // Width and height were changed on the existing params object, so they must be set back
        // for the new size to apply before the image loads.
        ivOperation.setLayoutParams(params);

        // The resource id comes from the switch, which assigns it on every path.
        Glide.with(ivOperation.getContext()).load(resId).into(ivOperation);
    }
}
