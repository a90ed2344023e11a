/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * makes the telescope of the name asked for (e.g. "Local File" for a user's file).
 */
package org.obtarix.astronomy.data.telescope;

public class TelescopeServicesByGeneration implements TelescopeServices {

	public Telescope getTelescope(String name) {
		return new Telescope(name);
	}
}
