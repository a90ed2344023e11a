/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * an observed source as seen through one telescope.
 */
package org.obtarix.astronomy.data.source;

import org.obtarix.astronomy.data.telescope.Telescope;

public interface Source {

	String getName();

	Telescope getTelescope();
}
