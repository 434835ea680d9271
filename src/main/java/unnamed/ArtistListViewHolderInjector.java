package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ArtistListViewHolder;

/**
 * Sets the injected field of an ArtistListViewHolder.
 */
public final class ArtistListViewHolderInjector {

  private ArtistListViewHolderInjector() {
  }

  /**
   * Writes the package-visible field directly; call it before the holder loads any images.
   */
  public static void setPicasso(ArtistListViewHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
