package unnamed;

import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

/**
 * Avatar loading under the name the invite row calls it: the same as ToolbarTitleSetter.loadAvatar.
 */
public final class ImageUtils {
    private ImageUtils() { }

    public static void loadAvatar(ImageLoader imageLoader, String picture, AvatarImageView avatar) {
        // All arguments pass through unchanged, so avatar loading changes belong in
        // ToolbarTitleSetter.
        ToolbarTitleSetter.loadAvatar(imageLoader, picture, avatar);
    }
}
