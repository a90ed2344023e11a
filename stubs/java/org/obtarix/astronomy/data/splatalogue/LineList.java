/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the line list (e.g. "CDMS", "JPL") a Splatalogue line comes from.
 */
package org.obtarix.astronomy.data.splatalogue;

public class LineList {

	private String name;

	public LineList(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
