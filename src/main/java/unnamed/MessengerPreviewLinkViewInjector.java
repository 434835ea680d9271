package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.MessengerPreviewLinkView;

/**
 * Sets the injected fields of a MessengerPreviewLinkView, one static setter a field.
 */
public final class MessengerPreviewLinkViewInjector {

  /**
   * No instances; each field has its own static setter.
   */
  private MessengerPreviewLinkViewInjector() {
  }

  /**
   * Writes the field directly, so the field must stay visible from this package.
   */
  public static void setPicasso(MessengerPreviewLinkView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setRichLinkManager(MessengerPreviewLinkView instance,
      RichLinkRepository richLinkManager) {
    instance.richLinkManager = richLinkManager;
  }
}
