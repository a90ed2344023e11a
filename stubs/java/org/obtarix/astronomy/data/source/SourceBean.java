/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a source with its LSR velocity and where its spectrum is kept.
 */
package org.obtarix.astronomy.data.source;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.telescope.Telescope;

public class SourceBean implements Source {

	/** Speed of light in km/s. */
	public static final double C = 299792.458D;

	private String id;
	private String name;
	private Telescope telescope;
	private BigDecimal velocity;
	private String dataFile;
	private double frequencyMultiplier = 1D;

	/**
	 * @return the frequency (MHz) at which a line of rest frequency centerMHz
	 *         stands for gas at velocityKmSec, relative to this source's velocity
	 */
	public BigDecimal getCalculatedVelocity(double velocityKmSec, double centerMHz) {
		double shift = (velocityKmSec - velocity.doubleValue()) / C;
		return BigDecimal.valueOf(centerMHz * (1D - shift));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Telescope getTelescope() {
		return telescope;
	}

	public void setTelescope(Telescope telescope) {
		this.telescope = telescope;
	}

	public void setVelocity(BigDecimal velocity) {
		this.velocity = velocity;
	}

	public String getDataFile() {
		return dataFile;
	}

	public void setDataFile(String dataFile) {
		this.dataFile = dataFile;
	}

	public double getFrequencyMultiplier() {
		return frequencyMultiplier;
	}

	public void setFrequencyMultiplier(double frequencyMultiplier) {
		this.frequencyMultiplier = frequencyMultiplier;
	}
}
