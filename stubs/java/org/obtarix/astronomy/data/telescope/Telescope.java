/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the telescope a source was observed with.
 */
package org.obtarix.astronomy.data.telescope;

public class Telescope {

	private String name;

	public Telescope(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
