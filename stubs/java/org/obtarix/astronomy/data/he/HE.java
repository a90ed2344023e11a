/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a helium recombination line.
 */
package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;

public class HE {

	private String name;
	private BigDecimal frequency;

	public HE(String name, BigDecimal frequency) {
		this.name = name;
		this.frequency = frequency;
	}

	/** @return the line's name, e.g. "He38α" */
	public String getName() {
		return name;
	}

	/** @return the frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}
}
