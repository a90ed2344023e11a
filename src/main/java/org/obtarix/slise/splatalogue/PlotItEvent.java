/*
 * Value passed to PlotItListener.plotIt that carries the SplatalogueSearchDialog raising it, a
 * frequency range and the molecules to plot. Every field is set only in the constructor.
 */
package org.obtarix.slise.splatalogue;

import java.util.List;

public class PlotItEvent {

	private double freqMin;
	private double freqMax;
	
	private List<SelectedMolecule> selectedMolecules;
	
	private SplatalogueSearchDialog source;

	public double getFreqMax() {
		return freqMax;
	}

	public double getFreqMin() {
		return freqMin;
	}

	public List<SelectedMolecule> getSelectedMolecules() {
		return selectedMolecules;
	}

	public SplatalogueSearchDialog getSource() {
		return source;
	}

	public PlotItEvent(SplatalogueSearchDialog source, double freqMin,
			double freqMax, List<SelectedMolecule> selectedMolecules) {
		this.source = source;
		this.freqMin = freqMin;
		this.freqMax = freqMax;
		this.selectedMolecules = selectedMolecules;
	}
}
