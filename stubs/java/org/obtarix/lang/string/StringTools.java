/*
 * Stand-in for the maker's org.obtarix.lang library (not to be had):
 * the String helpers SLiSE calls.
 */
package org.obtarix.lang.string;

public class StringTools {

	private StringTools() {
	}

	/**
	 * @return s trimmed, or def when s is null or blank
	 */
	public static String trimToDefault(String s, String def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		return s.trim();
	}
}
