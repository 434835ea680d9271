/*
 * Binds the five views of a feed banner item (layout, icon, title, description and button) to
 * fields on a FeedBannerViewHolder. It attaches no listeners, so the only state it keeps is the
 * holder reference used by unbind. The holder's fields stay set from construction until unbind,
 * which nulls them all and can run only once.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class FeedBannerViewHolder_ViewBinding implements Unbinder {

    private FeedBannerViewHolder target;

    @UiThread
    public FeedBannerViewHolder_ViewBinding(FeedBannerViewHolder target, View source) {
        this.target = target;

        // The container is cast to ConstraintLayout, and the title, description and button are all
        // cast to MFontTextView rather than plain TextView, so the layout must declare those types
        // for each id.
        target.bannerLayout = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'",
                        ConstraintLayout.class);
        target.bannerIcon = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.bannerIcon, "field 'bannerIcon'",
                        ImageView.class);
        target.bannerTitle = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.bannerTitle, "field 'bannerTitle'",
                        MFontTextView.class);
        target.bannerDesc = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.bannerDesc, "field 'bannerDesc'",
                        MFontTextView.class);
        target.bannerBtn = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.bannerBtn, "field 'bannerBtn'",
                        MFontTextView.class);
    }

    @Override
    public void unbind() {
        FeedBannerViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what makes any later call to unbind fail at the check
        // above.
        this.target = null;

        // Fields are cleared so the holder no longer keeps the banner views reachable after
        // unbinding.
        target.bannerLayout = null;
        target.bannerIcon = null;
        target.bannerTitle = null;
        target.bannerDesc = null;
        target.bannerBtn = null;
    }
}
