/*
 * Numeric snapshot of a MoleculeSearchCriteria. The constructor converts each string parameter to
 * a BigDecimal once, so later edits to the criteria strings are not seen here, while getMolecule
 * still reads through the stored criteria. Equality and hash codes depend only on the molecule id,
 * so instances for the same molecule with different parameters count as equal, for example in a
 * Set or in List.contains.
 */
package org.obtarix.slise.splatalogue;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.astronomy.math.BigDecimalTools;

public class SelectedMolecule {

	private MoleculeSearchCriteria criteria;
	
	private BigDecimal temperature;
	private BigDecimal columnDensity;
	private BigDecimal lineWidth;
	private BigDecimal b;
	private BigDecimal thetaA;
	private BigDecimal thetaB;
	private BigDecimal backgroundTemperature;
	private BigDecimal etaB;
	
	public BigDecimal getB() { return this.b; }
    
    @Override
    public boolean equals(Object o) {
    	if (o instanceof SelectedMolecule) {
    		SelectedMolecule s = (SelectedMolecule) o;
    		// Both sides need a molecule; if either is missing the result is false.
    		if (criteria.getMolecule() != null && s.criteria.getMolecule() != null) {
    			return criteria.getMolecule().getId().equals(s.criteria.getMolecule().getId());
    		}
    		return false;
    	}
    	return false;
    }
    
    @Override
    public int hashCode() {
    	// Matches equals, since equal ids give equal hashes; a missing molecule hashes to 0.
    	return criteria.getMolecule() == null ? 0 : criteria.getMolecule().getId().hashCode();
    }
    
    
    @Override
    public String toString() {
    	// Reflection lists every field, the criteria object included.
    	return ToStringBuilder.reflectionToString(this);
    }
    
	public SelectedMolecule(MoleculeSearchCriteria criteria) {
		// criteria must be non-null, because its getters are called directly.
		setCriteria(criteria);
		setB(criteria.getB());
		setBackgroundTemperature(criteria.getBackgroundTemperature());
		setColumnDensity(criteria.getColumnDensity());
		setEtaB(criteria.getEtaB());
		setLineWidth(criteria.getLineWidth());
		setTemperature(criteria.getTemperature());
		setThetaA(criteria.getThetaA());
		setThetaB(criteria.getThetaB());
	}

	/**
	 * Turns null or "" into null and passes anything else to BigDecimalTools; for example, "3.5"
	 * becomes 3.5, while " " is not empty and is parsed.
	 */
	private BigDecimal getBigDecimal(String value) {
		if (value != null && value.length() != 0)
			return BigDecimalTools.getBigDecimal(value);
		else
			return null;
	}
	
	private void setB(String value) { this.b = getBigDecimal(value); }
	
	public BigDecimal getBackgroundTemperature() { return this.backgroundTemperature; }
	private void setBackgroundTemperature(String value) { this.backgroundTemperature = getBigDecimal(value); }
	
	public BigDecimal getColumnDensity() { return this.columnDensity; }
	private void setColumnDensity(String value) { this.columnDensity = getBigDecimal(value); }

	public BigDecimal getEtaB() { return this.etaB; }
	private void setEtaB(String value) { this.etaB= getBigDecimal(value); }
	
	public BigDecimal getLineWidth() { return this.lineWidth; }
	private void setLineWidth(String value) { this.lineWidth = getBigDecimal(value); }
	
	public BigDecimal getTemperature() { return this.temperature; }
	private void setTemperature(String value) { this.temperature = getBigDecimal(value); }
	
	public BigDecimal getThetaA() { return this.thetaA; }
	private void setThetaA(String value) { this.thetaA = getBigDecimal(value); }
	
	public BigDecimal getThetaB() { return this.thetaB; }
	private void setThetaB(String value) {this.thetaB = getBigDecimal(value); }
	
	public Molecule getMolecule() { 
		// Reads live from the criteria, unlike the numeric fields captured at construction.
		return (getCriteria()==null ? null : getCriteria().getMolecule());
	}

	private void setCriteria(MoleculeSearchCriteria criteria) {
		this.criteria = criteria;
	}

	public MoleculeSearchCriteria getCriteria() {
		return criteria;
	}
}
