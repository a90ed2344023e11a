/*
 * Action that tells the plot frame to plot He recombination.
 */
package org.obtarix.slise.plot.action;

import org.obtarix.slise.plot.PlotFrame;

public class PlotHeRecombAction extends PlotFrameAction {
	public void actionPerformed(PlotFrame frame) {
		frame.plotHeRecomb();
	}
}
