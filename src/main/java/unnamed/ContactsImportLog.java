package unnamed;

/**
 * Stand-in for the Digits SDK's singleton (phone sign-in is not available here): the theme of its
 * screens, its session client and its event log.
 */
public final class ContactsImportLog {
    /**
     * One instance for the process. Its session client and event controller are created once with
     * it and shared.
     */
    private static final ContactsImportLog INSTANCE = new ContactsImportLog();

    private final SessionClient sessionClient = new SessionClient();
    private final EventController eventController = new EventController();

    public static ContactsImportLog getInstance() {
        return INSTANCE;
    }

    public int getTheme() {
        // Always the default Digits style.
        return R.style.Digits_default;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public EventController getEventController() {
        return eventController;
    }
}
