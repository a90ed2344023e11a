/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * one line of the Splatalogue catalogue, whose intensity a strategy works out.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.intensity.IntensityStrategy;
import org.obtarix.astronomy.data.molecule.Molecule;

public class Splatalogue {

	private String id;
	private Molecule molecule;
	private BigDecimal frequency;
	private BigDecimal eLower;
	private BigDecimal eUpper;
	private BigDecimal sij;
	private BigDecimal qc;
	private BigDecimal qe;
	private LineList lineList;
	private IntensityStrategy intensityStrategy;

	public Splatalogue(String id, Molecule molecule, BigDecimal frequency, BigDecimal eLower, BigDecimal eUpper,
			BigDecimal sij, BigDecimal qc, BigDecimal qe, LineList lineList)
	{
		this.id = id;
		this.molecule = molecule;
		this.frequency = frequency;
		this.eLower = eLower;
		this.eUpper = eUpper;
		this.sij = sij;
		this.qc = qc;
		this.qe = qe;
		this.lineList = lineList;
	}

	public String getId() {
		return id;
	}

	public Molecule getMolecule() {
		return molecule;
	}

	/** @return the rest frequency in MHz */
	public BigDecimal getFrequency() {
		return frequency;
	}

	/** @return the lower level's energy in K */
	public BigDecimal getELower() {
		return eLower;
	}

	/** @return the upper level's energy in K */
	public BigDecimal getEUpper() {
		return eUpper;
	}

	public BigDecimal getSij() {
		return sij;
	}

	/** @return the partition function's factor: Q(T) = qc * T^qe */
	public BigDecimal getQc() {
		return qc;
	}

	/** @return the partition function's exponent: Q(T) = qc * T^qe */
	public BigDecimal getQe() {
		return qe;
	}

	public LineList getLineList() {
		return lineList;
	}

	public void setIntensityStrategy(IntensityStrategy intensityStrategy) {
		this.intensityStrategy = intensityStrategy;
	}

	/** @return the intensity strategy's value, or null when none is set */
	public BigDecimal getIntensity() {
		return intensityStrategy == null ? null : intensityStrategy.getIntensity();
	}
}
