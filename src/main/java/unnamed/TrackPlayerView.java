/*
 * Binds a track's title, artist and cover image into a mini player view and forwards clicks to a
 * MediaPlayerWrapperListener. The constructor looks up the child views by id and wires the
 * optional close button. showTrack picks the cover through the overridable getArtworkUri and
 * either shows a placeholder drawable or loads the image with Picasso through showCover. onClick
 * maps view ids to listener callbacks and does nothing while no listener is set. The progress,
 * watermark and media status callbacks have empty bodies in this class.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.common.wrapper.MediaWrappers;

public class TrackPlayerView implements View.OnClickListener, MediaWrappers.MusicPlayerWrapper {
	private static final String logTag = Log.tag(TrackPlayerView.class);

	/**
	 * These fields are protected so subclasses can reuse the root view, Picasso and resources.
	 */
	protected final View view;
	protected final Picasso picasso;
	protected final Resources resources;

	/**
	 * May be null after setListener(null); onClick checks for that before every dispatch.
	 */
	private MediaWrappers.MediaPlayerWrapperListener listener;

	protected TextView titleView;
	protected TextView artistView;
	protected ImageView coverView;
	@Nullable
	protected View closeButton;

	public TrackPlayerView(final View v,
	                       final Picasso picasso,
	                       final MediaWrappers.MediaPlayerWrapperListener listener) {
		this.view = v;
		this.picasso = picasso;
		this.resources = v.getResources();
		this.listener = listener;

		titleView = (TextView) v.findViewById(R.id.watermark_name);
		artistView = (TextView) v.findViewById(R.id.watermark_description);
		coverView = (ImageView) v.findViewById(R.id.watermark_art);
		// The close button may be absent from the layout, in which case findViewById returns null
		// and the field stays null.
		closeButton = v.findViewById(R.id.watermark_close_button);

		if (closeButton != null) {
			// Only the close button is registered here. The other ids handled in onClick reach it
			// only if this object is also set as their click listener.
			closeButton.setOnClickListener(TrackPlayerView.this);
		}
	}

	@Override
	public void setListener(@Nullable final MediaWrappers.MediaPlayerWrapperListener listener) {
		this.listener = listener;
	}

	@Override
	public void closeWatermarkVisibility(final boolean visible) {
	}

	@Override
	public void mediaStatusChanged(final boolean isPlaying) {
	}

	@Override
	public void showTrack(final SoundsTrack track) {
		Log.debug(logTag, "Displaying " + SoundsTrack.globalId(track, null));

		Uri artworkUri = getArtworkUri(track);
		// A null artwork URI shows art_empty directly, with no Picasso request.
		if (artworkUri == null) {
			coverView.setImageResource(R.drawable.art_empty);
		} else {
			showCover(artworkUri);
		}

		titleView.setText(track.title);
		artistView.setText(track.getArtistName());
	}

	@Override
	public void setWatermark(final Uri uri) {
	}

	@Override
	public void showCover(final Uri imageUrl) {
		// Both sides use the medium track art size in pixels. resize plus centerCrop scales and
		// crops any image, for example 400x300, to fill that square, and art_empty shows while
		// loading and on error.
		int trackArtSize = view.getContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.track_art_size_medium);
		picasso.load(imageUrl)
				.resize(trackArtSize, trackArtSize)
				.placeholder(R.drawable.art_empty)
				.error(R.drawable.art_empty)
				.centerCrop()
				.into(coverView);
	}

	@Override
	public void updateProgress(final int progress,
	                           final int max) {
	}

	@Override
	public void watermarkVisibility(final boolean isVisible) {
	}

	/**
	 * Subclasses can override this to choose which artwork the cover shows.
	 */
	protected Uri getArtworkUri(final SoundsTrack track) {
		return track.getBigOrDefaultArtwork();
	}

	@Override
	public void onClick(final View view) {
		// With no listener attached, every click is ignored.
		if (listener == null) {
			return;
		}

		int viewId = view.getId();

		switch (viewId) {
			case R.id.watermark_close_button:
				listener.onCloseWatermarkClick();
				break;
			case R.id.watermark_art:
			// Clicks on the art, the watermark and the mini player's play/pause indicator report a media status click.
			case R.id.watermark:
			case R.id.music_player_indicator:
				listener.onMediaStatusClick();
				break;
			default:
				break;
		}
	}
}
