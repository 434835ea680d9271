package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Implemented by the activity that opens the gallery dialog; gets the images picked there (an
 * empty list when the gallery failed to load).
 */
public interface GalleryListener {
    void onImagesSelected(List<Uri> images);
}
