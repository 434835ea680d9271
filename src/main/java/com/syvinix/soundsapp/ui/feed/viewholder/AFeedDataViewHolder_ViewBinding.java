/*
 * Base binding for data-style feed view holders: it sets the holder's header view field and makes
 * the title, subtitle and avatar views clickable, forwarding each click to the matching handler
 * method on the holder. The mini-track and picture-created holder bindings build on it by calling
 * this constructor first and this unbind last. Compared with the activities base, the title here
 * is only a click target, not a bound field.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.feed.FeedHeaderView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public class AFeedDataViewHolder_ViewBinding implements Unbinder {

    private AFeedDataViewHolder target;

    /**
     * The three View fields exist only for unbind, which needs them to detach their listeners; the
     * holder never receives them.
     */
    private View titleView;

    private View subtitleView;

    private View avatarView;

    @UiThread
    public AFeedDataViewHolder_ViewBinding(final AFeedDataViewHolder target, View source) {
        this.target = target;

        target.feedHeaderView = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_item_header_view, "field 'feedHeaderView'",
                        FeedHeaderView.class);

        // Each lookup is stored before its listener is attached, so unbind reaches the same view
        // instance.
        View findOptionalView = ViewBindingUtils.findOptionalView(source, R.id.feed_title, "method 'onFeedTitleClicked'");
        titleView = findOptionalView;
        // The title forwards to onFeedTitleClicked; the subtitle and avatar below follow the same
        // pattern with their own handlers.
        findOptionalView.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onFeedTitleClicked();
            }
        });

        View findOptionalView0 = ViewBindingUtils.findOptionalView(source, R.id.feed_subtitle, "method 'onFeedSubtitleClicked'");
        subtitleView = findOptionalView0;
        findOptionalView0.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onFeedSubtitleClicked();
            }
        });

        View findOptionalView1 = ViewBindingUtils.findOptionalView(source, R.id.avatar, "method 'onAvatarClicked'");
        avatarView = findOptionalView1;
        findOptionalView1.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onAvatarClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AFeedDataViewHolder target = this.target;

        // Because a subclass checks its own target first, a second unbind on a subclass binding
        // throws there and never reaches this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedHeaderView = null;

        // Each listener is removed before its reference is dropped.
        titleView.setOnClickListener(null);
        titleView = null;

        subtitleView.setOnClickListener(null);
        subtitleView = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
