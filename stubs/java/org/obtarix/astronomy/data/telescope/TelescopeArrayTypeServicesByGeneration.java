/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * makes the two telescope array types.
 */
package org.obtarix.astronomy.data.telescope;

public class TelescopeArrayTypeServicesByGeneration implements TelescopeArrayTypeServices {

	public TelescopeArrayType getArray() {
		return new TelescopeArrayType("Array", true);
	}

	public TelescopeArrayType getSingleDish() {
		return new TelescopeArrayType("Single Dish", false);
	}
}
