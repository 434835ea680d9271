/*
 * Shows a list of artists, each paired with a selected flag, as rows of image, name and selection
 * mark, and reports taps as the row position. Rows are inflated with the listener current at that
 * moment; binding fills the views and stores the position in the holder, and the holder's click
 * handler passes that stored position to the listener. setItems replaces the list and redraws
 * every row.
 */
package com.syvinix.soundsapp.ui.soulmates.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import java.util.List;

import unnamed.ImageLoader;
import android.support.v4.util.Pair;
import unnamed.SoulmatesMatch;
import unnamed.ToolbarTitleSetter;

public class SoulmatesArtistsAdapter extends RecyclerView.Adapter<SoulmatesArtistsAdapter.SoulmateArtistViewHolder> {
    @Nullable
    private OnArtistClickListener clickListener;
    /**
     * Each pair holds the artist in first and its selected state in second; it is null until
     * setItems is called, and then the adapter reports zero rows.
     */
    private List<Pair<SoulmatesMatch.Artist, Boolean>> items;


    private final ImageLoader imageLoader = SoundsApp.getInstance().getAppComponent().getImageLoader();
    private final LayoutInflater inflater;

    public SoulmatesArtistsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SoulmateArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder as it is created, so setClickListener only
        // reaches holders created after the call.
        return new SoulmateArtistViewHolder(inflater
                .inflate(R.layout.row_soulmates_artist,
                        parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(SoulmateArtistViewHolder holder, int position) {

        if (items != null) {
            SoulmatesMatch.Artist artist = items.get(position).first;
            if (artist != null) {
                ToolbarTitleSetter
                        .loadImage(imageLoader, artist.imageUrl,
                                holder.artistImg, R.drawable.placeholder_user);
                // second is unboxed, so every pair needs a non-null flag; true shows the mark and
                // false removes it from the layout.
                holder.selectImg.setVisibility(items.get(position).second ? View.VISIBLE : View.GONE);
                holder.name.setText(artist.name);

                // Recorded so that a tap reports this row; for example, binding row 2 makes a
                // later tap call onItemClick(2).
                holder.setPosition(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<Pair<SoulmatesMatch.Artist, Boolean>> getItems() {
        return items;
    }

    public void setItems(List<Pair<SoulmatesMatch.Artist, Boolean>> items) {
        this.items = items;
        // The list is kept by reference, not copied, and every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setClickListener(@Nullable OnArtistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class SoulmateArtistViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays -1 until the holder is first bound to a pair with a non-null artist.
         */
        private int position = -1;

        @InjectView(R.id.artistImg)
        ImageView artistImg;
        @InjectView(R.id.select_img)
        ImageView selectImg;
        @InjectView(R.id.name)
        TextView name;
        @Nullable
        private OnArtistClickListener clickListener;


        public SoulmateArtistViewHolder(View itemView,
                                        OnArtistClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @OnClick({R.id.artistImg, R.id.select_img, R.id.name})
        public void onArtistClick(View view) {
            // Without a listener, taps are ignored.
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        }
    }
    public interface OnArtistClickListener {
        void onItemClick(int position);
    }
}
