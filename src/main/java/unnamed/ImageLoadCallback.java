package unnamed;

/**
 * Told when an image request of the image loader ends: Picasso's callback under the name the
 * slide show row uses.
 */
public interface ImageLoadCallback extends com.squareup.picasso.Callback {
}
