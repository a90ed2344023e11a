/*
 * Action that parses the comma-separated frequencies in a text field and plots each one on the
 * plot frame.
 */
package org.obtarix.slise.plot.action;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;

import org.obtarix.slise.plot.PlotFrame;

public class PlotFrequencyAction extends PlotFrameAction {
	private JTextField frequencyInput;

	public PlotFrequencyAction(JTextField frequencyInput) {
		this.frequencyInput = frequencyInput;
	}
	
	public void actionPerformed(PlotFrame frame) {
		List list = super.getBigDecimals(frame, frequencyInput);
		if (list.size() > 0) {
			// Each value is plotted in input order, one plotFrequency call per value. For example,
			// "100, 230.5" makes two calls. A bad token yields an empty list, so nothing is
			// plotted.
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				frame.plotFrequency(((BigDecimal) itr.next()).doubleValue());
			}
		}
	}
}
