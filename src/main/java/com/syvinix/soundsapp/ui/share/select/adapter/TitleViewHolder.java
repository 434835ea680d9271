package com.syvinix.soundsapp.ui.share.select.adapter;

import android.support.annotation.LayoutRes;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import unnamed.BaseViewHolder;

/**
 * View holder for a title item.
 * <p>
 * Requires to provide the view called "title" within a layout.
 */
public class TitleViewHolder extends BaseViewHolder<String> {
    @InjectView(R.id.title)
    TextView title;

    public TitleViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(String text) {
        // A null text throws here. The click listener is removed so the title row is not
        // clickable.
        title.setText(text.toUpperCase());
        itemView.setOnClickListener(null);
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968717;
    }
}
