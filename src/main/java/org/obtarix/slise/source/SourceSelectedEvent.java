/*
 * ActionEvent carrying a source data file, a velocity and a frequency multiplier, which
 * AddSourceDialog fills with the LSR velocity and 1 for MHz or 1000 for GHz.
 */
package org.obtarix.slise.source;

import java.awt.event.ActionEvent;
import java.io.File;

public class SourceSelectedEvent extends ActionEvent {
    private static final long serialVersionUID = -7201285427993221369L;
    
	protected Object source;	
	protected File sourceDataFile;	
	protected double velocity;	
	protected int frequencyMultiplier;
	
	public SourceSelectedEvent(Object source, File sourceDataFile, double velocity, int frequencyMultiplier) {
		// Uses a fixed event id and the command string "sourceSelected"; source is passed to the
		// ActionEvent base.
		super(source, 204578, "sourceSelected");
		
		this.sourceDataFile = sourceDataFile;
		this.velocity = velocity;
		this.frequencyMultiplier = frequencyMultiplier;
	}

	
	
	public int getFrequencyMultiplier() {
		return frequencyMultiplier;
	}

	public File getSourceDataFile() {
		return sourceDataFile;
	}

	public double getVelocity() {
		return velocity;
	}
}
