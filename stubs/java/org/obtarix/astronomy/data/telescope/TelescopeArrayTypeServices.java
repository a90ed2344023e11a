/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * gives the two telescope array types.
 */
package org.obtarix.astronomy.data.telescope;

import org.obtarix.astronomy.lang.AstronomyException;

public interface TelescopeArrayTypeServices {

	TelescopeArrayType getArray() throws AstronomyException;

	TelescopeArrayType getSingleDish() throws AstronomyException;
}
