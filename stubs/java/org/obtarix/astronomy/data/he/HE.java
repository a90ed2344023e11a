/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a helium recombination line.
 */
package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;

public class HE {

	private BigDecimal frequency;

	public HE(BigDecimal frequency) {
		this.frequency = frequency;
	}

	/** @return the frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}
}
