/*
 * Action that reads a frequency shift from a text field and applies it to the plot frame. It does
 * this only while the frame has frequency shift enabled.
 */
package org.obtarix.slise.plot.action;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JTextField;

import org.obtarix.slise.plot.PlotFrame;

public class FrequencyShiftAction extends PlotFrameAction {
	private JTextField frequencyShiftInput;

	public FrequencyShiftAction(JTextField frequencyShiftInput) {
		this.frequencyShiftInput = frequencyShiftInput;
	}
	
	public void actionPerformed(PlotFrame frame) {
		if (frame.isFrequencyShiftEnabled()) {
			List list = super.getBigDecimals(frame, frequencyShiftInput);
			// An empty list means the field was blank or held a non-numeric token, so nothing is
			// applied. When several comma-separated values are entered, only the first one is
			// used.
			if (list.size() > 0) {
				frame.setFrequencyShift(((BigDecimal) list.get(0)).doubleValue());
			}
		}
	}
}
