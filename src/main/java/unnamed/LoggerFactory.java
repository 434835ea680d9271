package unnamed;

/** The Digits SDK's logger, writing to the app's log. */
public final class LoggerFactory {
    /**
     * One shared instance; the logger holds no state.
     */
    private static final DigitsLogger LOGGER = new DigitsLogger();

    private LoggerFactory() {
    }

    public static DigitsLogger getLogger() {
        return LOGGER;
    }

    public static final class DigitsLogger {
        public void d(String tag, String message) {
            // Goes to the device log at the debug level.
            Logger.debug(tag, message);
        }
    }
}
