/*
 * Stand-in for BRVAH 2.x's BaseViewHolder (com.github.CymChad:BaseRecyclerViewAdapterHelper): a row's holder.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks BRVAH's view helpers such as getView and setText.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
