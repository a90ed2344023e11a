/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * one point of a source's spectrum.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.math.BigDecimal;

public class SourceData {

	private String band;
	private BigDecimal frequency;
	private BigDecimal intensity;

	public SourceData(String band, BigDecimal frequency, BigDecimal intensity) {
		this.band = band;
		this.frequency = frequency;
		this.intensity = intensity;
	}

	public String getBand() {
		return band;
	}

	/** @return the frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}

	public BigDecimal getIntensity() {
		return intensity;
	}
}
