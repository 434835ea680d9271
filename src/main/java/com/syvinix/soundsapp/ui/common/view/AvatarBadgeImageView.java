/*
 * Inflates a fixed layout into itself, binds its avatar image and badge child views, and starts
 * with the badge hidden. Callers pick how the badge looks with setBadgeStyle, which first resets
 * visibility and then applies one numbered style, and can recolor the badge circle with
 * setupBadge. setupBadge changes only images, so the badge appears only after setBadgeStyle has
 * made it visible. The getters hand out the bound child views for callers to change directly.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import unnamed.NavigationIcons;

/**
 * Composite view showing an avatar image with an optional badge.
 */
public class AvatarBadgeImageView extends FrameLayout {

    @InjectView(R.id.sounds_app_avatar_image_view)
    ImageView avatarImageView;
    @InjectView(R.id.badge_view)
    FrameLayout avatarBadgeLayout;
    @InjectView(R.id.badge_background)
    ImageView avatarBadgeBackground;
    @InjectView(R.id.badge_icon)
    ImageView avatarBadge;
    @InjectView(R.id.badge_text)
    TextView avatarBadgeText;
    @InjectView(R.id.badge_text_frame)
    TextView avatarBadgeFrameTxt;

    public AvatarBadgeImageView(Context context) {
        super(context);
        initView(context);
    }

    public AvatarBadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvatarBadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AvatarBadgeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor ends here. inflate attaches the layout to this view and returns this, so
     * the injected fields are found among its children. The badge stays hidden until setBadgeStyle
     * shows it.
     */
    private void initView(Context context) {
        ButterKnife.inject(this, inflate(getContext(), R.layout.widget_user_picture_badge, this));
        avatarBadgeLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the badge icon and tints the circle background with the given color value; visibility
     * is left as it is.
     */
    public void setupBadge(int foregroundColor) {

        avatarBadge.setImageResource(R.drawable.sound_stop);
        avatarBadgeBackground.setImageDrawable(NavigationIcons.tintedDrawable(getContext(),
                        R.drawable.circle,
                        foregroundColor
        ));
    }

    /**
     * Styles are plain ints with no named constants. The three calls before the switch reset the
     * badge to a visible icon, so a value outside 0 to 6 keeps that state with whatever icon tint
     * was set last.
     */
    public void setBadgeStyle(int style) {

        avatarBadgeText.setVisibility(View.GONE);
        avatarBadge.setVisibility(View.VISIBLE);
        avatarBadgeLayout.setVisibility(View.VISIBLE);

        switch (style) {
            case 0: // No badge
                avatarBadgeLayout.setVisibility(GONE);
                break;
            // Styles 1, 4 and 5 differ only in the icon's tint color and draw the circle
            // background the same way.
            case 1:
                avatarBadge.setColorFilter(getContext().getResources().getColor(R.color.range_color_intimate));
                avatarBadgeBackground.setImageDrawable(NavigationIcons.tintedDrawable(getContext(),
                        R.drawable.circle,
                        android.R.color.white
                ));
                break;
            case 2: // Text SMALL
                avatarBadge.setVisibility(GONE);
                // TextView.setTextSize(float) reads the size in scaled pixels, so this is 16sp;
                // style 3 uses 32sp. The text itself is not set here.
                avatarBadgeText.setTextSize(16);
                avatarBadgeText.setVisibility(VISIBLE);
                break;
            case 3: // Text BIG
                avatarBadge.setVisibility(GONE);
                avatarBadgeText.setTextSize(32);
                avatarBadgeText.setVisibility(VISIBLE);
                break;
            case 4:
                avatarBadge.setColorFilter(getContext().getResources().getColor(R.color.range_color_close));
                avatarBadgeBackground.setImageDrawable(NavigationIcons.tintedDrawable(getContext(),
                        R.drawable.circle,
                        android.R.color.white
                ));
                break;
            case 5:
                avatarBadge.setColorFilter(getContext().getResources().getColor(R.color.range_color_neighborhood));
                avatarBadgeBackground.setImageDrawable(NavigationIcons.tintedDrawable(getContext(),
                        R.drawable.circle,
                        android.R.color.white
                ));
                break;
            case 6:
                // Unlike styles 1, 4 and 5, style 6 tints the circle with the same resolved color
                // as the icon.
                avatarBadge.setColorFilter(getContext().getResources().getColor(R.color.parties_city_dark_red));
                avatarBadgeBackground.setImageDrawable(NavigationIcons.tintedDrawable(getContext(),
                        R.drawable.circle,
                        getContext().getResources().getColor(R.color.parties_city_dark_red)
                ));
                break;
        }

    }

    /**
     * @return the avatarImageView
     */
    public ImageView getAvatarImageView() {
        // Returns the bound view, or null after the injector's reset has run.
        return avatarImageView;
    }

    /**
     * @return the avatarBadgeLayout
     */
    public FrameLayout getAvatarBadgeLayout() {
        return avatarBadgeLayout;
    }

    /**
     * @return the avatarBadgeBackground
     */
    public ImageView getAvatarBadgeBackground() {
        return avatarBadgeBackground;
    }

    /**
     * @return the avatarBadge
     */
    public ImageView getAvatarBadge() {
        return avatarBadge;
    }

    /**
     * @return the avatarBadgeText
     */
    public TextView getAvatarBadgeText() {
        return avatarBadgeText;
    }

    /**
     * @return the avatarBadgeFrameTxt
     */
    public TextView getAvatarBadgeFrameText() {
        return avatarBadgeFrameTxt;
    }


}
