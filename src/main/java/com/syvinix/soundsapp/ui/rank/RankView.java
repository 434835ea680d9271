package com.syvinix.soundsapp.ui.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v8.renderscript.RenderScript;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsRank;

import unnamed.ImageLoader;
import com.squareup.picasso.RequestCreator;
import unnamed.Logger;
import unnamed.CoverUris;
import unnamed.BlurTransform;
import unnamed.CircleTransform;

/**
 * A view that represent a user with its rank and its music cover
 */
public class RankView extends FrameLayout {

    private static final String TAG = Logger.tag(RankView.class);

    /**
     * Cached for every instance after the first check; null means not yet tested.
     */
    private static Boolean blurSupported = null;

    @InjectView(R.id.background) ImageView background;
    @InjectView(R.id.user_rank) TextView rankView;
    @InjectView(R.id.user_picture) ImageView photoView;
    @InjectView(R.id.user_name) TextView nameView;

    /**
     * Subclasses' init runs during construction, before their own field initializers and before
     * inflation.
     */
    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        injectViews();
    }

    /**
     * Shows the passed {@link SoundsRank}
     *
     * @param rank The {@link SoundsRank} to show
     * @param imageLoader An {@link ImageLoader} to load images
     * @param placeholder A {@link Drawable} to use in case no user image
     * @param backgroundPlaceholder A {@link Drawable} to use in case no background image
     */
    public void bind(SoundsRank rank,
                     ImageLoader imageLoader,
                     Drawable placeholder,
                     Drawable backgroundPlaceholder) {

        // The photo URL is built from facebookId; a null id is formatted as the text "null".
        Uri photoUri = Uri.parse(String.format("https://graph.facebook.com/%s/picture?type=large", rank.facebookId));
        Uri background = CoverUris.toUri(rank.cover);

        nameView.setText(rank.name);
        // Ranks of zero or below are shown as "?".
        rankView.setText(String.valueOf(rank.rank > 0 ? rank.rank : "?"));

        // Load picture
        imageLoader.load(photoUri)
                .placeholder(placeholder)
                .transform(new CircleTransform())
                .fit()
                .centerInside()
                .into(photoView);

        // Load background (music-cover)
        if (background == null) {
            this.background.setImageDrawable(backgroundPlaceholder);
        } else {
            RequestCreator request = imageLoader.load(background)

                    .placeholder(backgroundPlaceholder);
            // Tested once with RenderScript.create; a throw turns blur off for every later bind.
            if (blurSupported == null) {
                // Check that RS is supported by this device
                try {
                    // If this call throws it means that RS is not supported
                    RenderScript.create(this.getContext());
                    blurSupported = true;
                } catch (Exception error) {
                    Logger.error(TAG, "Not supporting blur: " + error);
                    blurSupported = false;
                }
            }

            // Boolean.TRUE.equals keeps a null value from being unboxed.
            if (Boolean.TRUE.equals(blurSupported)) {
                request.transform(new BlurTransform(this.background.getContext()));
            }

            request.fit()
                    .centerCrop()
                    .into(this.background);
        }
    }

    /**
     * Initialises this view
     */
    protected void init() {
        // do nothing
    }

    /**
     * Injects child views
     */
    protected void injectViews() {
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
    }

    protected View inflateLayout(@LayoutRes int layoutId) {
        // Inflates with this as the parent, so the layout is added as a child of this view.
        return inflate(getContext(), layoutId, this);
    }
}
