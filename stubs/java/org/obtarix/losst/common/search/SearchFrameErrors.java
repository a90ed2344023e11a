/*
 * Stand-in for the maker's LOSST program (not to be had):
 * the checks of its search fields before a search.
 */
package org.obtarix.losst.common.search;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.obtarix.swing.JComponentErrors;

class SearchFrameErrors extends JComponentErrors {
	private SearchFrame frame;

	SearchFrameErrors(SearchFrame frame) {
		this.frame = frame;
	}

	/**
	 * @return the window that now holds the search criteria panel (it may have been moved out of the frame)
	 */
	public Component getParent() {
		return SwingUtilities.getWindowAncestor(frame.getSearchCriteriaPanel());
	}

	public void setErrors() {
		FrequencySearchCriteriaPanel panel = frame.getFrequencySearchCriteriaPanel();
		JTextField min = panel.getFreqMinText();
		JTextField max = panel.getFreqMaxText();
		JTextField center = panel.getFreqCenterText();
		JTextField offset = panel.getFreqPlusMinusText();

		addNumericError(min, "Minimum Frequency");
		addNumericError(max, "Maximum Frequency");
		addNumericError(center, "Center Frequency");
		addNumericError(offset, "Frequency Offset");
		addRequiredError(min, "Minimum Frequency", max, "Maximum Frequency");
		addRequiredError(center, "Center Frequency", offset, "Frequency Offset");
		addMinimumValueError(min, max, "Minimum Frequency");
		addRequiredError(new JTextField[] {min, max, center, offset}, "Either Min/Max or Center/Offset Frequency");
		addRequiredError(panel.getUnitButtonGroup(), "Either MHz or GHz");
	}
}
