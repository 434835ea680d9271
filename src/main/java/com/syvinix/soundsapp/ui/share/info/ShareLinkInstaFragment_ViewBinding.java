/*
 * Binds a ShareLinkInstaFragment's layout by filling eight view fields. It also attaches click
 * handlers for close, share and copy, and a long-click handler on the link container, which call
 * the fragment's onClose$app_release, onShare$app_release, onCopyClick$app_release and
 * onCopyLongClick$app_release. unbind clears the fields, detaches every handler and may run only
 * once.
 */
package com.syvinix.soundsapp.ui.share.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ShareLinkInstaFragment_ViewBinding implements Unbinder {

    private ShareLinkInstaFragment target;

    /**
     * Views carrying listeners, kept so unbind can detach them; close and share are also stored in
     * fragment fields.
     */
    private View closeView;
    private View shareView;
    private View copyView;
    private View copyLongView;

    @UiThread public ShareLinkInstaFragment_ViewBinding(final ShareLinkInstaFragment target, View source) {
        this.target = target;

        target.root = ViewBindingUtils.findRequiredView(source, R.id.root, "field 'root'");
        // The close view is both the close field and the click target, so one lookup serves both
        // and its description names both uses.
        View closeButton = ViewBindingUtils.findRequiredView(source, R.id.close, "field 'close' and method 'onClose$app_release'");
        target.close = closeButton;
        closeView = closeButton; closeView.setOnClickListener(new ClickAction() { @Override public void doClick(View p0) { target.onClose$app_release(); } });
        target.sunburst = ViewBindingUtils.findRequiredView(source, R.id.sunburst, "field 'sunburst'");
        target.coin = ViewBindingUtils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", ImageView.class);
        target.coinShadow = ViewBindingUtils.findRequiredViewAsType(source, R.id.coin_shadow, "field 'coinShadow'", ImageView.class);
        target.link = ViewBindingUtils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
        View shareButton = ViewBindingUtils.findRequiredView(source, R.id.share, "field 'share' and method 'onShare$app_release'");
        // The share view is found untyped for the listener and cast to TextView for the field;
        // castView takes the id and field name alongside the view.
        target.share = ViewBindingUtils.castView(shareButton, R.id.share, "field 'share'", TextView.class);
        shareView = shareButton; shareView.setOnClickListener(new ClickAction() { @Override public void doClick(View p0) { target.onShare$app_release(); } });
        target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
        copyView = ViewBindingUtils.findRequiredView(source, R.id.copy, "method 'onCopyClick$app_release'"); copyView.setOnClickListener(new ClickAction() { @Override public void doClick(View p0) { target.onCopyClick$app_release(); } });
        // The long-click result comes straight from onCopyLongClick$app_release, so the fragment
        // decides whether the long press is consumed.
        copyLongView = ViewBindingUtils.findRequiredView(source, R.id.link_container, "method 'onCopyLongClick$app_release'"); copyLongView.setOnLongClickListener(new View.OnLongClickListener() { @Override public boolean onLongClick(View p0) { return target.onCopyLongClick$app_release(); } });
    }

    @Override public void unbind() {
        ShareLinkInstaFragment target = this.target;
        // A second unbind throws, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.close = null;
        target.sunburst = null;
        target.coin = null;
        target.coinShadow = null;
        target.link = null;
        target.share = null;
        target.progress = null;

        // Handlers are removed before the references are dropped, so these views no longer call
        // into the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        // The link container got a long-click listener, so it is cleared with
        // setOnLongClickListener rather than setOnClickListener.
        copyLongView.setOnLongClickListener(null);
        copyLongView = null;
    }
}
