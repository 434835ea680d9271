/*
 * Holds two process-wide singletons, the LayerClient and the MessengerManager, both created on
 * first request from an AppComponent. It also has a builder that yields a PushComponent able to
 * fill a LayerPushReceiver's fields. Both getters are synchronized on the class, so concurrent
 * first calls still create one instance. The manager itself is built on that same LayerClient.
 * build throws unless an AppComponent was set first.
 */
package unnamed;

import android.content.Context;

import com.layer.sdk.LayerClient;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.domain.messenger.MessengerManager;
import com.syvinix.soundsapp.ui.messenger.LayerPushReceiver;

/**
 * Builds, over the AppComponent, the component that fills the messenger push receiver:
 * {@code AppComponentBuilder.builder().appComponent(appComponent).build().inject(receiver)}.
 */
public final class AppComponentBuilder {
  /** The app's one Layer client, made on first use. */
  private static LayerClient layerClient;
  private static MessengerManager messengerManager;

  private AppComponentBuilder() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The app's one messenger manager (the Layer client's sign-in state), made on first use. */
  public static synchronized MessengerManager messengerManager(AppComponent app) {
    // Only the first caller's AppComponent is used. Later calls return the stored manager,
    // whatever component they pass.
    if (messengerManager == null) {
      messengerManager = new MessengerManager(new Analytics(app.statisticsClient()), layerClient(app.context()),
          app.generalPrefs(), app.soundsClient());
    }
    return messengerManager;
  }

  public static synchronized LayerClient layerClient(Context context) {
    if (layerClient == null) {
      // Built from the application context, so keeping it in a static field holds no activity.
      // Later calls ignore the context they pass.
      layerClient = LayerClient.newInstance(context.getApplicationContext(), context.getPackageName());
    }
    return layerClient;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public PushComponent build() {
      // Fails at build time instead of failing later inside inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PushComponent(appComponent);
    }
  }

  /** Sets the push receiver's notifier, Layer client and conversations. */
  public static final class PushComponent {
    private final AppComponent appComponent;

    private PushComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public void inject(LayerPushReceiver receiver) {
      Context context = appComponent.context();
      // Each injection creates a new notifier and conversation provider but reuses the shared
      // LayerClient. conversations is built from the receiver's layerClient, so that field must be
      // set first.
      receiver.notifier = new PushNotifier(context);
      receiver.layerClient = layerClient(context);
      receiver.conversations = new ConversationsProvider(receiver.layerClient);
    }
  }
}
