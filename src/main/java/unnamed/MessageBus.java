package unnamed;

/**
 * The event bus as the older track lists and share dialogs hold it; the app's EventBus is it.
 */
public interface MessageBus extends AppBus {
}
