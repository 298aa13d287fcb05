package com.norvivia.utils.log;

/**
 * Logging entry points; all output is disabled, so every method does nothing.
 */
public class CustomLog {

	/**
	 * Exceptions passed here are dropped, with no record and no rethrow to the caller.
	 */
	public static void log_exception(Exception e){
	}
	

	public static void log_e(String key, String value) {
	}

	public static void log_v(String key, String value) {
	}

	public static void log_i(String key, String value) {
	}

	public static void log_d(String key, String value) {
	}

}
