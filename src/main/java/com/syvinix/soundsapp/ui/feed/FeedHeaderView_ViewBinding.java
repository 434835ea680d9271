/*
 * Binds a FeedHeaderView's avatar, title, subtitle and option icon to child views of the given
 * source view, and routes clicks on the option icon to onFeedOptionClick$app_release. Unlike the
 * feed holder bindings, it implements Unbinder directly with no parent binding, so unbind clears
 * everything itself and may be called only once.
 */
package com.syvinix.soundsapp.ui.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class FeedHeaderView_ViewBinding implements Unbinder {

    private FeedHeaderView target;

    /**
     * Kept as a plain View so unbind can detach the click listener without relying on the header's
     * own feedOption field.
     */
    private View feedOption;

    @UiThread
    public FeedHeaderView_ViewBinding(final FeedHeaderView target, View source) {
        this.target = target;

        target.avatar = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.title = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_title, "field 'title'", TextView.class);
        target.subtitle = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_subtitle, "field 'subtitle'", TextView.class);
        // A single lookup feeds both the typed field and the click wiring.
        View findViewById = ViewBindingUtils.findOptionalView(source, R.id.feed_option, "field 'feedOption' and method 'onFeedOptionClick$app_release'");
        target.feedOption = ViewBindingUtils.castView(findViewById, R.id.feed_option, "field 'feedOption'",
                ImageView.class);
        feedOption = findViewById;

        findViewById.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onFeedOptionClick$app_release();
            }
        });
    }

    @Override
    public void unbind() {
        FeedHeaderView target = this.target;

        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.title = null;
        target.subtitle = null;
        target.feedOption = null;

        // Removing the listener releases the header reference captured by the anonymous
        // ClickAction.
        feedOption.setOnClickListener(null);
        feedOption = null;
    }
}
