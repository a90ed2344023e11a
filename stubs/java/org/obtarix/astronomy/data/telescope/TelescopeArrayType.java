/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * whether a telescope is an interferometer array or a single dish.
 */
package org.obtarix.astronomy.data.telescope;

public class TelescopeArrayType {

	private String description;
	private boolean array;

	public TelescopeArrayType(String description, boolean array) {
		this.description = description;
		this.array = array;
	}

	public String getDescription() {
		return description;
	}

	public boolean isArray() {
		return array;
	}

	public boolean isSingleDish() {
		return !array;
	}
}
