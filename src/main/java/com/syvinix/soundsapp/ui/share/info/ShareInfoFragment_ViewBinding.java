/*
 * Fills a ShareInfoFragment's five view fields from its layout and routes clicks on the close view
 * to onClose; unbind clears both.
 */
package com.syvinix.soundsapp.ui.share.info;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ShareInfoFragment_ViewBinding implements Unbinder {

    private ShareInfoFragment target;

    private View closeView;

    /**
     * Each required lookup takes the view id and a text naming the member it fills, and all six
     * views must exist in source.
     */
    @UiThread public ShareInfoFragment_ViewBinding(ShareInfoFragment target, View source) {
        this.target = target;

        target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
        target.link = ViewBindingUtils.findRequiredViewAsType(source, R.id.link, "field 'link'", MFontTextView.class);
        target.shareBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MFontTextView.class);
        target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", MFontTextView.class);
        target.username = ViewBindingUtils.findRequiredViewAsType(source, R.id.username, "field 'username'", MFontTextView.class);
        // Only the close view is kept, since unbind has to detach its click handler.
        closeView = ViewBindingUtils.findRequiredView(source, R.id.close, "method 'onClose'"); closeView.setOnClickListener(new ClickAction() { @Override public void doClick(View p0) { target.onClose(); } });
    }

    @Override public void unbind() {
        ShareInfoFragment target = this.target;
        // unbind may run only once; a second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.link = null;
        target.shareBtn = null;
        target.name = null;
        target.username = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
