/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a hydrogen recombination line.
 */
package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;

public class H {

	private String name;
	private BigDecimal frequency;

	public H(String name, BigDecimal frequency) {
		this.name = name;
		this.frequency = frequency;
	}

	/** @return the line's name, e.g. "H38α" */
	public String getName() {
		return name;
	}

	/** @return the frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}
}
