package org.obtarix.slise.plot.action;

import org.obtarix.slise.plot.PlotFrame;

public class RefreshAction extends PlotFrameAction {
	/**
	 * Redraws the given frame.
	 */
	public void actionPerformed(PlotFrame frame) {
		frame.refresh();
	}
}
