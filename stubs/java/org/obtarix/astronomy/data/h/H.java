/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a hydrogen recombination line.
 */
package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;

public class H {

	private BigDecimal frequency;

	public H(BigDecimal frequency) {
		this.frequency = frequency;
	}

	/** @return the frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}
}
