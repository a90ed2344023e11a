/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds a telescope by its name.
 */
package org.obtarix.astronomy.data.telescope;

import org.obtarix.astronomy.lang.AstronomyException;

public interface TelescopeServices {

	Telescope getTelescope(String name) throws AstronomyException;
}
