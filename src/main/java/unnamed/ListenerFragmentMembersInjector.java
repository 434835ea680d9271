package unnamed;

import com.syvinix.soundsapp.ui.listener.ListenerFragment;
import com.syvinix.soundsapp.ui.listener.adapter.ListenerAdapter;

/**
 * Sets the injected fields of a ListenerFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class ListenerFragmentMembersInjector {

  private ListenerFragmentMembersInjector() {
  }

  /**
   * Plain field writes with no checks; they must run before the fragment uses the fields.
   */
  public static void injectSoundsClient(ListenerFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectListenerAdapter(ListenerFragment instance, ListenerAdapter listenerAdapter) {
    // The fragment's field is named adapter.
    instance.adapter = listenerAdapter;
  }
}
