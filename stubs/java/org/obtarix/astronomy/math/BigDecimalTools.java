/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * BigDecimal conversions as SLiSE calls them.
 */
package org.obtarix.astronomy.math;

import java.math.BigDecimal;

public class BigDecimalTools {

	private BigDecimalTools() {
	}

	/**
	 * @throws NumberFormatException when s, trimmed, is not a number (or is null)
	 */
	public static BigDecimal getBigDecimal(String s) {
		if (s == null) {
			throw new NumberFormatException("null");
		}
		return new BigDecimal(s.trim());
	}

	public static BigDecimal getBigDecimal(double d) {
		return BigDecimal.valueOf(d);
	}
}
