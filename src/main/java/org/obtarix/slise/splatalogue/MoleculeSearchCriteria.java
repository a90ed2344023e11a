/*
 * Mutable holder for a Molecule and eight search parameters kept as strings, with no parsing or
 * checks. SelectedMolecule reads these strings once when it is built and converts them to
 * BigDecimal, turning null or empty strings into null numbers.
 */
package org.obtarix.slise.splatalogue;

import org.obtarix.astronomy.data.molecule.Molecule;

public class MoleculeSearchCriteria {
	/**
	 * SelectedMolecule bases its equality and hash code on this molecule's id.
	 */
	private Molecule molecule;
	
	private String temperature;
	private String columnDensity;
	private String lineWidth;
	private String b;
	private String thetaA;
	private String thetaB;
	private String backgroundTemperature;
	private String etaB;
	
	public String getB() { return this.b; }
	public void setB(String b) { this.b = b; }
	
	public String getBackgroundTemperature() { return this.backgroundTemperature; }
	public void setBackgroundTemperature(String backgroundTemperature) { this.backgroundTemperature = backgroundTemperature; }
	
	public String getColumnDensity() { return this.columnDensity; }
	public void setColumnDensity(String columnDensity) { this.columnDensity = columnDensity; }
	
	public String getEtaB() { return this.etaB; }
	public void setEtaB(String etaB) { this.etaB = etaB; }
	
	public String getLineWidth() { return this.lineWidth; }
	public void setLineWidth(String lineWidth) { this.lineWidth = lineWidth; }
	
	public String getTemperature() { return this.temperature; }
	public void setTemperature(String temperature) { this.temperature = temperature; }

	public String getThetaA() { return this.thetaA; }
	public void setThetaA(String thetaA) { this.thetaA = thetaA; }
	
	public String getThetaB() { return this.thetaB; }
	public void setThetaB(String thetaB) { this.thetaB = thetaB; }

	public Molecule getMolecule() { return this.molecule; }
	public void setMolecule(Molecule molecule) { this.molecule = molecule; }
	
}
