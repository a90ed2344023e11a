/*
 * Validates the search dialog's inputs by checking its list selections and text fields, recording
 * an error for each problem through the inherited add...Error methods. The public set...Errors
 * methods add to whatever errors are already held and do not clear them here, so a caller that
 * reuses one instance must clear it between runs. Both molecule checks share one set of
 * physical-parameter checks, while the plot check looks only at the frequency range and the
 * selected-species list.
 */
package org.obtarix.slise.splatalogue;

import java.awt.Component;

import org.obtarix.swing.JComponentErrors;

public class SplatalogueSearchErrors extends JComponentErrors {

	private SplatalogueSearchDialog input = null;
	public SplatalogueSearchErrors(SplatalogueSearchDialog dialog) {
		input = dialog;
	}
	@Override
	public Component getParent() {
		return input;
	}
	public void setSelectMoleculeErrors() {
		// A JList selected index of -1 means nothing is chosen; the parameter checks below still
		// run, so every problem is reported together.
		if (input.getAvailableMoleculesList().getSelectedIndex() < 0) {
			addError(input.getAvailableMoleculesList(), "Click on a specie from the list available.");
		}		
		setDataInputErrors();
	}
	public void setUpdateMoleculeErrors() {
		if (input.getSelectedMoleculesList().getSelectedIndex() < 0) {
			addError(input.getSelectedMoleculesList(), "Click on a selected " +
					"species to update its search criteria.");
		}		
		setDataInputErrors();
	}
	private void setDataInputErrors() {
		addRequiredError(input.getTemperatureText(), "Temperature (K)");     		
		addNumericError(input.getTemperatureText(), "Temperature (K)");
		
		addRequiredError(input.getColumnDensityText(), "Column Density (cm <sup>-2</sup>)");     		
		addNumericError(input.getColumnDensityText(), "Column Density (cm <sup>-2</sup>)");
		
		addRequiredError(input.getLineWidthText(), "Line Width (km/s)");     		
		addNumericError(input.getLineWidthText(), "Line Width (km/s)");

		// These five fields get only the numeric check, with no required check.
		addNumericError(input.getBText(), "Filling Factor");
		addNumericError(input.getThetaAText(), "Theta A");
		addNumericError(input.getThetaBText(), "Theta B");
		addNumericError(input.getBackgroundTemperatureText(), "Background Temperature (K)");
		addNumericError(input.getEtaBText(), "&eta;<sub>b</sub>");
	}
	public void setPlotItErrors() {
		addNumericError(input.getFreqMinText(), "Minimum Frequency (MHz)");
		addNumericError(input.getFreqMaxText(), "Maximum Frequency (MHz)");

		addRequiredError(
				input.getFreqMinText(), "Minimum Frequency (MHz)", 
				input.getFreqMaxText(), "Maximum Frequency (MHz)");
		
		addMinimumValueError(
				input.getFreqMinText(), 
				input.getFreqMaxText(), 
				"Minimum Frequency (MHz)");
		

		// Checks the list model's size rather than its selection: the species only need to be in
		// the list, not clicked.
		if (input.getSelectedMoleculesList().getModel().getSize() == 0) {
			addError(input.getSelectedMoleculesList(), "Selected Species is required.");
		}
	}
	
}
