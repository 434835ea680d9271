package com.syvinix.ffmpeg;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library logger
 */
public class FFLog {

	/**
	 * Shared by every logger; setTag changes it for all later calls.
	 */
	private static String tag = "soundsapp.ffmpeg";

	public static final Logger DEFAULT_LOGGER = new Logger() {
		@Override
		public void d(String tag, String message) {
			Log.d(tag, message);
		}

		@Override
		public void i(String tag, String message) {
			Log.i(tag, message);
		}

		@Override
		public void w(String tag, String message) {
			Log.w(tag, message);
		}

		@Override
		public void e(String tag, String message, Exception e) {
			Log.e(tag, message, e);
		}
	};

	/**
	 * Starts with the default logger, so messages reach logcat until it is removed. A HashSet
	 * ignores duplicate loggers and gives no call order; it is not thread-safe.
	 */
	private static Set<Logger> loggers =
			new HashSet<>(Collections.singleton(DEFAULT_LOGGER));

	/**
	 * Logs debug message
	 *
	 * @param message to be logged
	 */
	public static void logDebug(String message) {
		for (Logger logger : loggers) {
			logger.d(tag, message);
		}
	}

	/**
	 * Logs info message
	 *
	 * @param message to be logged
	 */
	public static void logInfo(String message) {
		for (Logger logger : loggers) {
			logger.i(tag, message);
		}
	}

	/**
	 * Logs exception
	 *
	 * @param message to be logged
	 * @param e       exception
	 */
	public static void logError(String message, Exception e) {
		for (Logger logger : loggers) {
			logger.e(tag, message, e);
		}
	}

	/**
	 * Specifies log tag
	 *
	 * @param tag to specify
	 */
	public static void setTag(String tag) {
		// Not synchronized; a concurrent log call may still use the old tag.
		FFLog.tag = tag;
	}

	/**
	 * Returns false when the logger is already registered.
	 */
	public static boolean addLogger(Logger logger) {
		return loggers.add(logger);
	}

	public static boolean removeLogger(Logger logger) {
		return loggers.remove(logger);
	}

	public interface Logger {

		/**
		 * Logs debug message
		 *
		 * @param tag log tag
		 * @param message to be logged
		 */
		void d(String tag, String message);

		/**
		 * Logs info message
		 *
		 * @param tag log tag
		 * @param message to be logged
		 */
		void i(String tag, String message);

		/**
		 * Logs warning message
		 *
		 * @param tag log tag
		 * @param message to be logged
		 */
		void w(String tag, String message);

		/**
		 * Logs exception
		 *
		 * @param tag log tag
		 * @param message to be logged
		 * @param e exception to be logged
		 */
		void e(String tag, String message, Exception e);
	}
}
