package org.obtarix.slise.plot.action;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;

import org.obtarix.slise.plot.PlotFrame;

public class PlotVelocityAction extends PlotFrameAction {
	private JTextField velocityInput;

	public PlotVelocityAction(JTextField velocityInput) {
		this.velocityInput = velocityInput;
	}
	
	public void actionPerformed(PlotFrame frame) {
		// While velocity is disabled nothing is parsed or reported. Otherwise each value is
		// plotted in entry order.
		if (frame.isVelocityEnabled()) {
			List list = super.getBigDecimals(frame, velocityInput);
			if (list.size() > 0) {
				for (Iterator itr = list.iterator(); itr.hasNext();) {
					frame.plotVelocity(((BigDecimal) itr.next()).doubleValue());
				}
			}
		}
	}
}
