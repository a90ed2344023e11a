/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * one SLAIM catalogue line, as LOSST and SLiSE's PlotFrame use it.
 */
package org.obtarix.astronomy.data.catalog;

public class Catalog {
	private String species;
	private String transition;
	private double frequency;

	public Catalog(String species, String transition, double frequency) {
		this.species = species;
		this.transition = transition;
		this.frequency = frequency;
	}

	public String getSpecies() {
		return species;
	}

	public String getTransition() {
		return transition;
	}

	/**
	 * @return the frequency in MHz
	 */
	public double getFrequency() {
		return frequency;
	}
}
