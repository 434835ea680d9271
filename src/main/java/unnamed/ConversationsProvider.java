/*
 * Wraps a LayerClient as the ConversationsView that the conversations list works with.
 */
package unnamed;

import com.layer.sdk.LayerClient;

/**
 * The messenger's conversations as the Layer client holds them: {@link #connect()} connects the client
 * and hands this provider on once its conversations can be read; the conversations list is
 * initialised with it and reports its clicks from it.
 */
public class ConversationsProvider implements ConversationsView {

    private final LayerClient layerClient;

    public ConversationsProvider(LayerClient layerClient) {
        this.layerClient = layerClient;
    }

    public ObservableSource<ConversationsProvider> connect() {
        // The client's connect() runs when this method is called, not when the returned source is
        // subscribed.
        layerClient.connect();
        // The source is built with just from this same provider, so its value is already fixed
        // when the method returns.
        return ObservableSource.just(this);
    }
}
