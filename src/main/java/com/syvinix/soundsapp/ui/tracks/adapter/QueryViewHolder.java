/*
 * Shows one query row. bind draws the item's icon, tinted when the item has a color, sets the
 * title, and installs a row click that passes the title to the callback given to the constructor.
 * The image and textView fields are ButterKnife-injected and must be set before bind, which uses
 * them directly. getLayoutId names the row layout to inflate for this holder.
 */
package com.syvinix.soundsapp.ui.tracks.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import unnamed.BaseViewHolder;
import unnamed.NavigationIcons;
import unnamed.ItemAction;

public class QueryViewHolder extends BaseViewHolder<QueryViewHolder.QueryItem> {

    @InjectView(R.id.img_icon)
    ImageView image;

    @InjectView(R.id.txt_title)
    TextView textView;

    private Context context;

    private ItemAction<String> callback;

    public QueryViewHolder(final View view, final Context context
            , final ItemAction<String> callback) {
        super(view);

        this.context = context;
        this.callback = callback;
    }

    @Override
    public void bind(final QueryItem item) {

        // -1 is the untinted marker. An item built with the two-argument constructor keeps it and
        // gets the plain drawable. Any other color resource is passed with the icon to
        // NavigationIcons.getTintedIcon.
        if (item.colorRes != -1) {
            image.setImageDrawable(
                    NavigationIcons.getTintedIcon(context, item.iconRes, item.colorRes));
        } else {
            image.setImageResource(
                    item.iconRes);
        }

        textView.setText(item.title);

        // The listener is replaced on every bind, so a recycled row reports the title of the item
        // it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onItemClicked(item, v);
            }
        });
    }

    private void onItemClicked(final QueryItem item, final View view) {
        // Only the title reaches the callback, so two items with the same title produce the same
        // call.
        callback.call(item.title);
    }

    @LayoutRes
    public static int getLayoutId() {
        return R.layout.list_item_query;
    }

    /**
     * A plain value holder for one row. Its fields are public and can still be changed after
     * construction.
     */
    public static class QueryItem {

        public String title;

        @DrawableRes
        public int iconRes;

        // -1 means the icon is shown without a tint
        @ColorRes
        public int colorRes = -1;

        /**
         * Leaves colorRes at -1, so bind shows the icon untinted.
         */
        public QueryItem(final String title, @DrawableRes final int iconRes) {

            this.title = title;
            this.iconRes = iconRes;
        }

        public QueryItem(final String title
                , @DrawableRes final int iconRes, @ColorRes final int colorRes) {

            this.title = title;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
        }
    }
}
