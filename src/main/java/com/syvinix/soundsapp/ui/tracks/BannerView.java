/*
 * Shows a promotional banner with an image, a message and a button, hiding it once a dismissible
 * banner has been acted on. After inflation it creates a BannerStore and gets the image loader,
 * binds its views, and applies any banner set earlier. setBanner hides a dismissible banner the
 * store already records as shown; otherwise it fills the text and loads the image. A button click
 * marks dismissible banners as shown, hides the view and opens the banner's link when there is
 * one.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBanner;

import unnamed.BannerStore;
import unnamed.ImageLoader;
import unnamed.Logger;

public class BannerView extends RelativeLayout {

    private static final String TAG = Logger.tag(BannerView.class);

    @InjectView(R.id.img_view)
    ImageView imgView;
    @InjectView(R.id.txt_view)
    TextView txtView;
    @InjectView(R.id.btn_join)
    Button btnView;

    private SoundsBanner banner;
    private BannerStore bannerStore;
    private ImageLoader imageLoader;

    public BannerView(Context context) {
        super(context);
        // This constructor is used from code, not XML, so it calls onFinishInflate itself to set
        // up the store, loader and views.
        onFinishInflate();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The store and app component are skipped in the layout editor, which leaves the views
        // unbound there.
        if (!isInEditMode()) {
            bannerStore = new BannerStore(getContext());
            imageLoader = SoundsApp.getInstance().getAppComponent().imageLoader();

            ButterKnife.inject(this);
            // Reapplies a banner that was set before the views were bound.
            setBanner(banner);
        }
    }

    public void setBanner(SoundsBanner banner) {
        this.banner = banner;
        // Before the views are bound only the banner is stored; onFinishInflate applies it later.
        if (banner != null && txtView != null) {
            if (banner.dismissible && bannerStore.wasShown(banner.id)) {
                Logger.info(TAG, "Ignoring already shown banner " + banner);
                setVisibility(View.GONE);
            } else {
                Logger.info(TAG, "Display " + banner);
                setVisibility(View.VISIBLE);
                txtView.setText(banner.message);
                btnView.setText(banner.buttonMessage);
                // A missing or malformed image URL that throws is logged, and the banner still
                // shows its text.
                try {
                    imageLoader
                            .load(Uri.parse(banner.imageUrl))
                            .placeholder(R.drawable.ic_unknown)
                            .into(imgView);
                } catch (Exception ex) {
                    Logger.error(TAG, "Invalid image url provided for " + banner + ", " + ex, ex);
                }
            }
        }
    }

    @OnClick(R.id.btn_join)
    protected void onClick() {
        // Requires a banner to be set, since its fields are read without a null check.
        Logger.info(TAG, "Selected banner: " + banner);
        if (banner.dismissible) {
            // Recording the id makes later setBanner calls hide this banner for good.
            bannerStore.markShown(banner.id);
        }
        setVisibility(View.GONE);
        // A null link, or one equal to the bare app scheme, only hides the banner.
        if (banner.linkUrl != null && !banner.linkUrl.equals("soundsapp://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.linkUrl));
            try {
                getContext().startActivity(intent);
            } catch (Exception ex) {
                Logger.error(TAG, "Invalid uri provided with " + banner + ", " + ex, ex);
            }
        }
    }
}
