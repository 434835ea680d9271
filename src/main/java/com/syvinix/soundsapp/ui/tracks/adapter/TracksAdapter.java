/*
 * Shows either a list of tracks or a list of social feed entries in a RecyclerView, one mode at a
 * time. setTracks and setFeeds each store one source, clear the other and ask for a full rebind.
 * onBindViewHolder then sends each row to bindTrack or bindFeed, and both call bindInfo first for
 * the shared title, artist and cover fields. The view holder reads its images, icons, resolver and
 * listener straight from its owning adapter, so a click reports the row's itemView and position.
 */
package com.syvinix.soundsapp.ui.tracks.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.sounds.keep.SoundsFeed;
import com.syvinix.soundsapp.domain.profile.ProfileClient;

import java.util.List;
import java.util.Map;

import unnamed.ArtworkResolver;
import unnamed.CircleTransform;
import unnamed.ImageLoader;
import unnamed.OnTrackClickListener;
import unnamed.UriUtils;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.TrackViewHolder> {

	/**
	 * Each holder keeps a reference to its adapter and reaches the adapter's package-private
	 * fields through it.
	 */
	static class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@InjectView(R.id.list_item_track_cover)
		ImageView cover;
		@InjectView(R.id.list_item_track_top_textview)
		TextView topTextView;
		@InjectView(R.id.list_item_track_top_left)
		ImageView topLeft;
		@InjectView(R.id.list_item_track_top_right)
		ImageView topRight;
		@InjectView(R.id.list_item_track_title)
		TextView title;
		@InjectView(R.id.list_item_track_subtitle)
		TextView subtitle;

		final TracksAdapter adapter;
		/**
		 * Set on every bind, so a click on a recycled view reports the row it is showing now.
		 */
		private int position;

		TrackViewHolder(final TracksAdapter adapter, final View view) {
			super(view);
			this.adapter = adapter;
			ButterKnife.inject(this, view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(final View v) {
			this.adapter.listener.onItemClick(this.itemView, this.position);
		}

		/**
		 * bindInfo runs first and hides both corner icons, so the top-right icon only appears for
		 * SHARED or UNKNOWN states.
		 */
		public void bindTrack(final Track track, final int position) {
			this.position = position;
			this.bindInfo(
					track.getTitle(),
					track.getArtist(),
					this.adapter.artworkResolver.getArtworkUri(track));

			// A null map means no state icons at all; the map is null whenever rows come from
			// feeds.
			if (this.adapter.trackStates != null) {

				final Drawable stateIcon;
				switch (this.adapter.trackStates.get(track)) {
					case SHARED:
						stateIcon = this.adapter.sharedIcon;
						break;
					case UNKNOWN:
						stateIcon = this.adapter.unknownIcon;
						break;
					// Any other state returns early and leaves topRight hidden, as bindInfo left
					// it.
					default:
						return;
				}

				this.topRight.setVisibility(View.VISIBLE);
				this.topRight.setImageDrawable(stateIcon);
			}
		}

		public void bindFeed(final SoundsFeed feed, final int position) {
			this.position = position;
			this.bindInfo(
					feed.track.title,
					feed.track.getArtist().name,
					UriUtils.parse(feed.track.artworkURL));

			// Made visible only after bindInfo hid it, so the order of these calls matters.
			this.topLeft.setVisibility(View.VISIBLE);
			// The avatar URL is built from the user's facebookId and loaded cropped into a circle.
			this.adapter.imageLoader
					.load(String.format("https://graph.facebook.com/%s/picture?type=large", feed.user.facebookId))
					.fit()
					.centerCrop()
					.transform(new CircleTransform())
					.noFade()
					.error(2130837751)
					.into(this.topLeft);

			this.topRight.setVisibility(View.VISIBLE);
			// Picks one of two resource icons depending on whether the action string equals
			// "like".
			this.topRight.setImageResource(feed.action.equals("like") ? 2130837754 : 2130837755);

			this.topTextView.setText(feed.user.firstName);
		}

		/**
		 * Sets the fields common to both row kinds and resets per-row decorations so a recycled
		 * view shows no leftovers.
		 */
		private void bindInfo(final String title, final String artist, final Uri artwork) {
			this.title.setText(title);
			this.subtitle.setText(artist);

			// With no artwork URI the default cover is set at once; otherwise the image loader
			// shows the placeholder while loading and the default cover on error.
			if (artwork == null) {
				this.cover.setImageDrawable(this.adapter.defaultCover);
			} else {
				this.adapter.imageLoader
						.load(artwork)
						.fit()
						.centerCrop()
						.placeholder(this.adapter.placeholder)
						.error(this.adapter.defaultCover)
						.into(this.cover);
			}

			// Resets the corner views on every bind; callers make them visible again only when
			// needed.
			this.topLeft.setVisibility(View.GONE);
			this.topRight.setVisibility(View.GONE);

			this.topTextView.setText("");
		}
	}

	private final Context context;

	private List<? extends Track> tracks;

	Map<Track, ProfileClient.TrackState> trackStates;

	private List<SoundsFeed> feeds;

	/**
	 * Created on first use in onCreateViewHolder, not in the constructor.
	 */
	private LayoutInflater inflater;

	final ImageLoader imageLoader;

	Drawable defaultCover;

	Drawable placeholder;

	Drawable unknownIcon;

	Drawable sharedIcon;

	final ArtworkResolver artworkResolver;

	OnTrackClickListener listener;

	/**
	 * Constructor.
	 *
	 * @param context
	 * 		The context used for resources and layout inflation.
	 * @param imageLoader
	 * 		The image loading utility.
	 * @param artworkResolver
	 * 		Resolves the artwork URI of a track.
	 */
	public TracksAdapter(final Context context, final ImageLoader imageLoader,
						 final ArtworkResolver artworkResolver) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.artworkResolver = artworkResolver;

		// The four drawables are loaded once here and shared by every row.
		final Resources resources = context.getResources();
		this.placeholder = resources.getDrawable(2130837782);
		this.defaultCover = resources.getDrawable(2130837781);
		this.unknownIcon = resources.getDrawable(2130837777);
		this.sharedIcon = resources.getDrawable(2130837772);
	}

	/**
	 * Sets the listener to be notified of item click events when a
	 * list item is clicked.
	 *
	 * @param listener
	 * 		The listener.
	 */
	public void setListener(final OnTrackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public TrackViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {

		if (this.inflater == null) {
			this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		return new TrackViewHolder(this, this.inflater.inflate(
				2130903160, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(final TrackViewHolder trackViewHolder, final int i) {
		// Tracks take priority; setTracks and setFeeds each null the other source, so normally
		// only one is set.
		if (this.tracks != null) {
			trackViewHolder.bindTrack(this.tracks.get(i), i);
		} else {
			trackViewHolder.bindFeed(this.feeds.get(i), i);
		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 when neither source has been set, so no row is bound before data arrives.
		return this.tracks != null ? this.tracks.size() : this.feeds != null ? this.feeds.size() : 0;
	}

	/**
	 * Sets the list of tracks to be shown by the adapter.
	 *
	 * @param tracks
	 * 		The track list.
	 * @param trackStates
	 * 		The map containing the state for each track in the tracks
	 * 		list.
	 */
	public void setTracks(final List<? extends Track> tracks, final Map<Track, ProfileClient.TrackState> trackStates) {
		this.tracks = tracks;
		this.trackStates = trackStates;
		// Clearing feeds keeps the adapter in track mode.
		this.feeds = null;
		this.notifyDataSetChanged();
	}

	/**
	 * Sets the list of Sounds social feeds to be shown by the adapter.
	 *
	 * @param feeds
	 * 		The feed list.
	 */
	public void setFeeds(final List<SoundsFeed> feeds) {
		// Clearing trackStates as well makes bindTrack's state check skip if tracks are ever bound
		// again without new states.
		this.tracks = null;
		this.trackStates = null;
		this.feeds = feeds;
		this.notifyDataSetChanged();
	}
}
