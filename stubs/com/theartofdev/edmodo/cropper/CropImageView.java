// Stand-in for the image-cropper library's CropImageView: only its guideline modes are used by the app.
package com.theartofdev.edmodo.cropper;

/**
 * Not a View, unlike the library's CropImageView.
 */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
