/*
 * Binds a playlist card in the feed on top of the activities base binding: the card container,
 * title, owner avatar and username, like count and button, and an image strip made of one fallback
 * image plus four artwork slots. It also makes the like area clickable, forwarding clicks to
 * onLikeLayoutClick$app_release. The holder gets every view except the like area, which this
 * binding keeps only to remove its listener. Unbind clears the twelve fields, detaches that
 * listener and then delegates to the base.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class FeedPlaylistViewHolder_ViewBinding extends AFeedActivitiesViewHolder_ViewBinding {

    private FeedPlaylistViewHolder target;

    /**
     * Not a holder field; kept only so unbind can detach the click listener attached in the
     * constructor.
     */
    private View likeLayout;

    @UiThread
    public FeedPlaylistViewHolder_ViewBinding(final FeedPlaylistViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.card = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_item_card, "field 'card'",
                        ViewGroup.class);
        // The holder's title field is separate from the base's feedTitle and is bound from
        // item_track_title rather than feed_title.
        target.title = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.item_track_title, "field 'title'",
                        MFontTextView.class);
        // The avatar is cast to UserImageView, while the base still routes clicks on its own
        // avatar id to onAvatarClicked.
        target.avatar = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_avatar, "field 'avatar'",
                        UserImageView.class);
        target.username = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_username, "field 'username'",
                        MFontTextView.class);
        target.likeCount = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_like_count, "field 'likeCount'",
                        MFontTextView.class);
        target.likeButton = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_like_button, "field 'likeButton'",
                        LikeButton.class);
        // imgLayout holds the strip. img0 maps to the no-image id and img1 through img4 map to the
        // numbered slots, so index 0 is the fallback and 1 to 4 are artwork positions.
        target.imgLayout = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_img_layout, "field 'imgLayout'",
                        LinearLayout.class);
        target.img0 = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_no_img, "field 'img0'",
                        ImageView.class);
        target.img1 = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_img1, "field 'img1'",
                        ImageView.class);
        target.img2 = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_img2, "field 'img2'",
                        ImageView.class);
        target.img3 = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_img3, "field 'img3'",
                        ImageView.class);
        target.img4 = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_track_playlist_img4, "field 'img4'",
                        ImageView.class);

        // The like area is looked up without a holder field, only to receive the click handler.
        View findOptionalView = ViewBindingUtils.findOptionalView(source, R.id.feed_track_like_layout, "method 'onLikeLayoutClick$app_release'");
        likeLayout = findOptionalView;
        // Clicks anywhere on the like area go to the holder, separately from the LikeButton bound
        // above.
        findOptionalView.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onLikeLayoutClick$app_release();
            }
        });
    }

    @Override
    public void unbind() {
        FeedPlaylistViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.card = null;
        target.title = null;
        target.avatar = null;
        target.username = null;
        target.likeCount = null;
        target.likeButton = null;
        target.imgLayout = null;
        target.img0 = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;

        // Detached after the fields are nulled and before the base's own listeners are removed.
        likeLayout.setOnClickListener(null);
        likeLayout = null;

        // The base clears feedHeaderView and feedTitle and detaches the subtitle and avatar
        // listeners.
        super.unbind();
    }
}
