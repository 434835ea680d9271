/*
 * Fills, once when the class loads, an int table indexed by LogLevel ordinal: DEBUG 1, INFO 2,
 * WARN 3, ERROR 4, NONE 5; any other constant keeps 0.
 */
package unnamed;

public final class LogLevelSwitchMap {
    // Maps each log level's ordinal to its switch case index.
    public static final int[] logLevelIndex = new int[LogLevel.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry and the others are still filled.
        try {
            logLevelIndex[LogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            logLevelIndex[LogLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            logLevelIndex[LogLevel.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            logLevelIndex[LogLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            logLevelIndex[LogLevel.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
