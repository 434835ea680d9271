/*
 * Extends the data base binding for picture-created feed items with the layout group, the picture
 * and an optional send-message view. The base runs first in the constructor and last in unbind.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class FeedPictureCreatedViewHolder_ViewBinding extends AFeedDataViewHolder_ViewBinding {

    private FeedPictureCreatedViewHolder target;

    @UiThread
    public FeedPictureCreatedViewHolder_ViewBinding(FeedPictureCreatedViewHolder target,
            View source) {
        super(target, source);
        this.target = target;

        target.feedLayout = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_layout, "field 'feedLayout'",
                        ViewGroup.class);
        target.picture = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.picture, "field 'picture'",
                        ImageView.class);
        // Send-message is the only optional lookup here and stays an uncast View.
        target.sendMessage = ViewBindingUtils
                .findOptionalView(source, R.id.send_message, "field 'sendMessage'");
    }

    @Override
    public void unbind() {
        FeedPictureCreatedViewHolder target = this.target;

        // Guards against a repeated unbind at this level before the base is reached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedLayout = null;
        target.picture = null;
        target.sendMessage = null;

        // Hands off to the base so its header field and click listeners are cleared as well.
        super.unbind();
    }
}
