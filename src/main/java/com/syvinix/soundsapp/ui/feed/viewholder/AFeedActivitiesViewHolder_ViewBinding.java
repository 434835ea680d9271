/*
 * Shared base binding for activity-style feed view holders: it sets the header view and title
 * fields, and it routes clicks on the subtitle and avatar views to the holder's
 * onFeedSubtitleClicked and onAvatarClicked. Subclass bindings call this constructor first and
 * then bind their own views. In unbind they clear their own fields before calling this unbind,
 * which the @CallSuper annotation requires of overrides. Each level keeps its own private target
 * reference, so each level checks for a repeated unbind separately.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.feed.FeedHeaderView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public class AFeedActivitiesViewHolder_ViewBinding implements Unbinder {

    /**
     * Typed as the base holder; subclasses keep a separately typed copy of the same holder.
     */
    private AFeedActivitiesViewHolder target;

    /**
     * Only the clickable views are stored here, because the holder has no fields for them and
     * unbind still needs them to remove listeners.
     */
    private View subtitleView;
    private View avatarView;

    @UiThread
    public AFeedActivitiesViewHolder_ViewBinding(final AFeedActivitiesViewHolder target,
            View source) {
        this.target = target;

        target.feedHeaderView = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_item_header_view, "field 'feedHeaderView'",
                        FeedHeaderView.class);
        target.feedTitle = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'",
                        MFontTextView.class);

        // The subtitle and avatar are looked up only to attach click handlers; no holder field
        // receives them.
        View findOptionalView = ViewBindingUtils.findOptionalView(source, R.id.feed_subtitle, "method 'onFeedSubtitleClicked'");
        subtitleView = findOptionalView;
        // Each listener calls into the holder captured as the constructor's final parameter.
        findOptionalView.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onFeedSubtitleClicked();
            }
        });

        View findOptionalView0 = ViewBindingUtils.findOptionalView(source, R.id.avatar, "method 'onAvatarClicked'");
        avatarView = findOptionalView0;
        findOptionalView0.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onAvatarClicked();
            }
        });
    }

    /**
     * Runs last in a subclass's unbind, after the subclass has nulled its own fields.
     */
    @CallSuper
    @Override
    public void unbind() {
        AFeedActivitiesViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedHeaderView = null;
        target.feedTitle = null;

        // Listeners are removed so the detached views no longer reference the holder.
        subtitleView.setOnClickListener(null);
        subtitleView = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
