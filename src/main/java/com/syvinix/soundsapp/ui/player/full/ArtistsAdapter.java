/*
 * Feeds a RecyclerView with one row per track of a TrackList, showing title, artist and artwork.
 * onCreateViewHolder inflates a row and its holder binds the row's views, and onBindViewHolder
 * fills them from the track at that position. setData swaps the list and triggers a full rebind,
 * while getItemCount treats a missing list as empty.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Track;

import unnamed.ImageLoader;
import unnamed.MusicProvider;
import unnamed.TrackList;

public class ArtistsAdapter extends RecyclerView.Adapter<ArtistsAdapter.ArtistViewHolder> {
    private final ImageLoader imageLoader;
    private final LayoutInflater inflater;
    private final MusicProvider resolver;

    /**
     * Null until setData is called; getItemCount then returns 0, so onBindViewHolder is not
     * reached with no list.
     */
    private TrackList data;

    public ArtistsAdapter(Context context, MusicProvider resolver) {
        this.resolver = resolver;
        this.imageLoader = SoundsApp.getInstance().getAppComponent().imageLoader();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(inflater.inflate(2130903153, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        final Track track = data.getTracks().get(position);

        holder.title.setText(track.getTitle());
        holder.subtitle.setText(track.getArtist());

        // Loads the artwork scaled to fit the image view when the provider has a URI; otherwise a
        // fixed drawable is set, which also replaces any image left in a recycled row.
        final Uri uri = resolver.getArtworkUri(track);
        if (uri != null)
            imageLoader.load(uri).fit().into(holder.img);
        else
            holder.img.setImageResource(2130837781);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.getTracks().size();
    }


    public TrackList getData() {
        return data;
    }

    public void setData(TrackList data) {
        this.data = data;
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }


    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.subtitle)
        TextView subtitle;

        public ArtistViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
