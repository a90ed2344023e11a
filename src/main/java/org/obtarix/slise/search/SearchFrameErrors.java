/*
 * Validates the search form by reading its fields through SearchFrame getters and recording errors
 * through the inherited JComponentErrors methods. Checks run in a fixed order. Source selection
 * and telescope selection come first. Next are numeric and pairing checks on the min/max and
 * center/offset frequency fields. Last are two local rules: at least one frequency field must be
 * filled, and one of MHz or GHz must be selected.
 */
package org.obtarix.slise.search;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.obtarix.swing.JComponentErrors;

/**
 * Processes all of the validation required 
 */
public class SearchFrameErrors extends JComponentErrors {
	/**
	 * The form being validated. It is also returned as the parent component by getParent.
	 */
	private SearchFrame input;
	
	public SearchFrameErrors(SearchFrame mainframe) {
		this.input = mainframe; 
	}
	
	public Component getParent() {
		return input;
	}
	
	/**
	 * Adds one error per failed check. Several errors can be recorded for the same field, for
	 * example a non-numeric minimum frequency that also fails the later checks.
	 */
	public void setErrors() {
		JList list = input.getSourcesList();
		if (list.getSelectedIndex() < 0) {
			super.addError(list, "Select a Source");
		}

		TelescopesTable table = input.getTelescopesTable();
		if (table.getSelectedCount() == 0) {
			super.addError(table, "Select a Telescope");
		}
		
		JTextField text = input.getFreqMinText();
		super.addNumericError(text, "Minimum Frequency");
		
		text = input.getFreqMaxText();
		super.addNumericError(text, "Maximum Frequency");
		
		// The min/max pair and the center/offset pair are checked the same way. The fields are
		// passed first, then the label used in messages.
		super.addRequiredError(input.getFreqMinText(), "Minimum Frequency", input.getFreqMaxText(), "Maximum Frequency");
		
		super.addMinimumValueError(input.getFreqMinText(), input.getFreqMaxText(), "Minimum Frequency");

		text = input.getFreqCenterText();
		super.addNumericError(text, "Center Frequency");
		
		text = input.getFreqPlusMinusText();
		super.addNumericError(text, "Frequency Offset");
		
		super.addRequiredError(input.getFreqCenterText(), "Center Frequency", input.getFreqPlusMinusText(), "Center Frequency Offset");
		
		// Passes only when at least one of the four frequency fields holds text, so either way of
		// giving a frequency is accepted.
		setRequiredError(input.getFreqMinText(), input.getFreqMaxText(), input.getFreqCenterText(), input.getFreqPlusMinusText(), "Either Min/Max or Center/Offset Frequency");
		setRequiredError(input.getMhzRadioButton(), input.getGhzRadioButton(), "Either MHz or GHz");
	}
	
	/**
	 * Records a single error naming both radio buttons, and only when neither is selected.
	 */
	private void setRequiredError(JRadioButton mhzRadioButton, JRadioButton ghzRadioButton, String string) {
		if (!ghzRadioButton.isSelected() && !mhzRadioButton.isSelected()) {
			JComponent[] array = new JComponent[] {mhzRadioButton, ghzRadioButton};
			super.addError(array, string + " is required.");
		}
	}

	/**
	 * Text is tested with length() and not trimmed, so a field holding only spaces counts as
	 * filled here.
	 */
	private void setRequiredError(JTextField f1, JTextField f2, JTextField f3, JTextField f4, String name) {
		if (f1.getText().length() == 0 && f2.getText().length() == 0 && f3.getText().length() == 0 && f4.getText().length() == 0) {
			JComponent[] array = new JComponent[] {f1, f2, f3, f4};
			super.addError(array, name + " is required.");
		}
	}	
}
