/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the checked exception of its data services.
 */
package org.obtarix.astronomy.lang;

public class AstronomyException extends Exception {
	private static final long serialVersionUID = 1L;

	public AstronomyException(String message, Throwable cause) {
		super(message, cause);
	}
}
