/*
 * Shows ranked match rows. For each MatchItem it draws the user's avatar badge labelled with the
 * rank, the user's name, a formatted follower count and a circular percentage indicator. Items and
 * percentages are two separate lists that are read at the same position. The caller therefore
 * supplies both, calling setPercentages first and then setItems, whose refresh redraws the rows
 * with both values.
 */
package com.syvinix.soundsapp.ui.soulmates.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.common.mfont.CustomTypeFaceSpan;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MatchItem;
import unnamed.NumberFormatter;
import unnamed.ToolbarTitleSetter;

public class SoulmatesMatchingAdapter extends RecyclerView.Adapter<SoulmatesMatchingAdapter.SoulmateMatchViewHolder> {
    private static final String TAG = Logger.getTag(SoulmatesMatchingAdapter.class);
    private Context context;

    @Nullable
    private OnMatchClickListener clickListener;
    private List<MatchItem> items;
    /**
     * This list runs parallel to items: entry i is the match percentage of item i. It needs at
     * least as many entries as items, or binding the extra rows fails with an index error.
     */
    private List<Integer> percentages = new ArrayList<>();


    private final ImageLoader imageLoader = SoundsApp.getInstance().getAppComponent().getImageLoader();
    private final LayoutInflater inflater;

    public SoulmatesMatchingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public SoulmateMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoulmateMatchViewHolder(inflater
                .inflate(R.layout.row_soulmates_match,
                        parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(SoulmateMatchViewHolder holder, int position) {

        if (items != null && holder != null) {
            MatchItem item = items.get(position);
            if (item != null) {
                ToolbarTitleSetter.loadBadge(imageLoader, item.user, holder.matchBadge,
                        android.R.color.transparent, 6, String.valueOf(position + 1));
                // The frame text and the badge style are set again directly on the view after
                // loadBadge.
                holder.matchBadge.getAvatarBadgeFrameText().setText(String.valueOf(position + 1));
                holder.matchBadge.setBadgeStyle(6);


                holder.name.setText(item.user.getName());
                // The count passes through NumberFormatter, and then a space and the localized
                // followers string are appended.
                holder.followers.setText(NumberFormatter.format(item.followers) + " " + context.getResources().getString(R.string.followers));
                // The value at the same index drives both the label text and the donut fill; a
                // value of 73 shows "73" and sets the progress to 73.
                String text = String.valueOf(percentages.get(position));
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new CustomTypeFaceSpan("roboto", Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.percentage.setText(builder.toString());
                holder.percentage.setProgress(percentages.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<MatchItem> getItems() {
        return items;
    }

    public void setItems(List<MatchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPercentages(List<Integer> percentages) {
        // This does not notify the list, so rows pick up new values only on their next bind, such
        // as the refresh that setItems triggers.
        this.percentages = percentages;
    }

    public static class SoulmateMatchViewHolder extends RecyclerView.ViewHolder {
        int position = 0;

        @InjectView(R.id.matchBadge)
        AvatarBadgeImageView matchBadge;
        @InjectView(2131821114)
        TextView name;
        @InjectView(R.id.followers_count)
        TextView followers;
        @InjectView(R.id.percentage)
        DonutProgress percentage;
        @Nullable
        private OnMatchClickListener clickListener;


        public SoulmateMatchViewHolder(View itemView,
                                       OnMatchClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
        }
    }

    public interface OnMatchClickListener {
    }
}
