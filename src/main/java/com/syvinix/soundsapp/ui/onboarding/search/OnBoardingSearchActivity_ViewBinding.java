/*
 * Looks up five views of the onboarding search screen inside a given root view and stores them
 * into the activity's fields, then clears those fields again on unbind. The constructor binds
 * everything at once, so the fields can be used as soon as it returns. unbind may be called only
 * once; after it, the activity no longer holds these views.
 */
package com.syvinix.soundsapp.ui.onboarding.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class OnBoardingSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private OnBoardingSearchActivity target;

    @UiThread
    public OnBoardingSearchActivity_ViewBinding(OnBoardingSearchActivity target, View source) {
        this.target = target;

        // Each lookup searches source by id and asks for the class the field is declared with; the
        // search bar, for example, is requested as an MFontEditText.
        target.searchBar =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", MFontEditText.class);
        target.favoriteArtist =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.favorite_artist, "field 'favoriteArtist'", MFontTextView.class);
        target.shareHelp =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.share_help, "field 'shareHelp'", MFontTextView.class);
        target.searchImg =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        target.suggestedList =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.suggested_list, "field 'suggestedList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OnBoardingSearchActivity target = this.target;
        // A second unbind finds the reference already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.favoriteArtist = null;
        target.shareHelp = null;
        target.searchImg = null;
        target.suggestedList = null;
    }
}
