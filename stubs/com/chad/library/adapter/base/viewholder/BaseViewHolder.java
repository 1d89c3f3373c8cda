// Stand-in for the list adapter library's BaseViewHolder (not served): finds and fills item views.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * This stub returns null for an id the item lacks, where the library throws.
     */
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** Null when the item has no view with this id. */
    public <T extends View> T findView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
