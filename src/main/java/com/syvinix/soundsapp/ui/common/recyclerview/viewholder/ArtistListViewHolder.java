/*
 * List-row holder showing a horizontal strip of artists, each with a round avatar and a name. The
 * constructor injects the shared Picasso and adds spacing to the nested RecyclerView. bind builds
 * an ArtistListAdapter over the ArtistListData's artists. The adapter is an inner class, so it
 * reads the outer holder's context4 and picasso. It hands the row's click listener to every
 * ArtistViewHolder, which reports the tapped artist.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action;
import rx.functions.Action1;

import unnamed.BaseViewHolder;
import unnamed.CircleTransformation;
import unnamed.SpacingItemDecoration;
import unnamed.UiComponentImpl;

public class ArtistListViewHolder extends BaseViewHolder<ArtistListViewHolder.ArtistListData> {

    //region NESTED CLASSES
    public static class ArtistListData {

        /**
         * Read directly by the outer holder's bind; null gives an empty strip.
         */
        private List<SoundsProfileInfoArtist> artists;

        public ArtistListData(final List<SoundsProfileInfoArtist> artists) {
            this.artists = artists;
        }

    }

    class ArtistListAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

        private List<SoundsProfileInfoArtist> artists;
        private LayoutInflater inflater;
        private @Nullable
        Action1 clickListener;

        ArtistListAdapter(final List<SoundsProfileInfoArtist> artists,
                          final @Nullable Action1 clickListener) {
            this.artists = artists;
            // Uses the outer holder's context4, which the constructor sets before any bind creates
            // an adapter.
            this.inflater = LayoutInflater.from(context4);
            this.clickListener = clickListener;
        }

        @Override
        public ArtistViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createArtistViewHolder(parent, viewType);
        }

        public ArtistViewHolder createArtistViewHolder(final ViewGroup parent, final int viewType) {
            // Every item shares the outer holder's injected Picasso, so injection must run before
            // the first bind.
            return new ArtistViewHolder(
                    this.inflater.inflate(ArtistViewHolder.getLayoutId(), parent, false),
                    ArtistListViewHolder.this.picasso, clickListener);
        }

        @Override
        public void onBindViewHolder(final ArtistViewHolder holder, final int position) {
            bindArtistViewHolder(holder, position);
        }

        public void bindArtistViewHolder(final ArtistViewHolder holder, final int position) {
            // A null list or a position past the end returns without binding, leaving any earlier
            // artist on screen.
            if (this.artists == null || this.artists.size() <= position) return;
            SoundsProfileInfoArtist artist = this.artists.get(position);

            holder.bind(artist);
        }

        public int getItemCount() {
            return this.artists != null ? this.artists.size() : 0;
        }

    }

    public static class ArtistViewHolder extends BaseViewHolder<SoundsProfileInfoArtist> {

        private Picasso picasso;
        private @Nullable
        SoundsProfileInfoArtist artist;

        @LayoutRes
        public static int getLayoutId() {
            return R.layout.item_artist_list;
        }

        @BindView(R.id.artistAvatar)
        ImageView artistAvatar;

        @BindView(R.id.artist_name)
        TextView artistName;

        ArtistViewHolder(final View itemView, final Picasso picassoInstance,
                         final @Nullable Action1 clickListener) {
            super(itemView);
            this.picasso = picassoInstance;
            // The whole item is clickable. The handler reads the artist field at tap time, so it
            // reports the most recently bound artist and does nothing before the first bind.
            itemView.setOnClickListener(view -> {
                if (clickListener != null && this.artist != null) {
                    clickListener.call(this.artist);
                }
            });
        }

        @Override
        public void bind(final SoundsProfileInfoArtist data) {
            this.artist = data;
            // Loads the picture into the avatar, scaled to fit, center-cropped and cut to a
            // circle. The same drawable shows while loading and on failure.
            this.picasso
                    .load(data.getPicture())
                    .fit().centerCrop()
                    .transform(new CircleTransformation())
                    .placeholder(R.drawable.ic_play_all_track)
                    .error(R.drawable.ic_play_all_track)
                    .into(this.artistAvatar);
            this.artistName.setText(data.getName());
        }

    }
    //endregion

    //region FIELDS

    @Inject
    public Picasso picasso;

    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView;

    private Context context4;
    private @Nullable
    Action1 clickListener;

    //endregion
    //region INIT
    public ArtistListViewHolder(final View itemView, final Context context,
                                final @Nullable Action clickListener) {
        super(itemView);

        this.context4 = context;
        // A null listener passes the cast and disables clicks; a non-null one must be an Action1,
        // or the cast throws ClassCastException.
        this.clickListener = (Action1) clickListener;

        // Fills the @Inject picasso field from the application component. Adapters created later
        // in bind depend on that field.
        UiComponentImpl.builder().setComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this);
        this.recyclerView.addItemDecoration(
                new SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1));
        // Turns off nested scrolling for the inner strip so scroll gestures are handled by the
        // outer list.
        this.recyclerView.setNestedScrollingEnabled(false);

    }

    @LayoutRes
    public static int getLayoutId() {
        return R.layout.fragment_section_featured;
    }

    //endregion

    //region LIFECYCLE
    @Override
    public void bind(final ArtistListData data) {
        // Every bind sets a new adapter and a horizontal, non-reversed LinearLayoutManager, so
        // nothing carries over from the previous row.
        ArtistListAdapter adapter = new ArtistListAdapter(data.artists, this.clickListener);
        int orientation = LinearLayoutManager.HORIZONTAL;
        this.recyclerView.setLayoutManager(
                new LinearLayoutManager(this.context4, orientation, false));
        this.recyclerView.setAdapter(adapter);
    }
    //endregion
}
