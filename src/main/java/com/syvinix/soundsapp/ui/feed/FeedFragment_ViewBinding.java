/*
 * Binds a FeedFragment's progress background, empty-state view and floating action button to views
 * found in its root view, on top of the parent recycler-view fragment binding, and routes the
 * button's clicks to onAddFriendsClick. The constructor fills the fragment's fields and installs
 * the listener. unbind may run once afterward: it clears this class's references, then hands off
 * to the parent's unbind.
 */
package com.syvinix.soundsapp.ui.feed;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class FeedFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {

    /**
     * Held so unbind can reach the fragment; it is set to null on the first unbind, which is how a
     * second call is detected.
     */
    private FeedFragment target;

    /**
     * Raw reference to the button view, kept apart from target.fab so the click listener can still
     * be removed after the fragment's field is cleared.
     */
    private View fab;

    @UiThread
    public FeedFragment_ViewBinding(final FeedFragment target, View source) {
        // The parent binding runs first, so its fields are already set before this class adds its
        // own.
        super(target, source);
        this.target = target;

        target.progressBackground = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.progress_background,
                        "field 'progressBackground'", ImageView.class);
        target.emptyData = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.empty_data,
                        "field 'emptyData'", EmptyData.class);
        // One lookup serves both the fab field and the click handler: the view is cast to
        // FloatingActionButton for the field, while the uncast View is stored for unbinding.
        View findViewById = ViewBindingUtils.findOptionalView(source, R.id.fab, "field 'fab' and method 'onAddFriendsClick'");
        target.fab = ViewBindingUtils.castView(findViewById, R.id.fab, "field 'fab'",
                FloatingActionButton.class);
        fab = findViewById;

        // The anonymous listener captures the constructor's final target parameter rather than
        // reading this.target.
        findViewById.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onAddFriendsClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the exception above.
        this.target = null;

        target.progressBackground = null;
        target.emptyData = null;
        target.fab = null;

        // Detaching the listener drops its captured reference to the fragment.
        fab.setOnClickListener(null);
        fab = null;

        // Parent fields are cleared last, after this class's own.
        super.unbind();
    }
}
