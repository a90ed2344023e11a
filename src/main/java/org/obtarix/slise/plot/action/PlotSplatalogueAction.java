/*
 * Action that opens a Splatalogue search dialog for a plot frame and plots the search results.
 * First it settles the telescope array type, taken from the frame or asked for in a dialog. Then
 * it opens a search dialog seeded with the frame's molecules and search frequency range. That
 * dialog's plot events go back to the frame through an inner listener. Any exception is printed
 * and shown in a ThrowableDialog.
 */
package org.obtarix.slise.plot.action;

import java.awt.event.ActionEvent;

import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.splatalogue.ArrayOrSingleDishDialog;
import org.obtarix.slise.splatalogue.PlotItEvent;
import org.obtarix.slise.splatalogue.PlotItListener;
import org.obtarix.slise.splatalogue.SplatalogueSearchDialog;
import org.obtarix.swing.event.DisableAllAndExecuteActionListener;
import org.obtarix.swing.ui.ThrowableDialog;

public class PlotSplatalogueAction extends DisableAllAndExecuteActionListener {
	private PlotFrame frame;
	
	/**
	 * Forwards each plot request from the search dialog to the frame, passing the frequency bounds
	 * and the selected molecules.
	 */
	private class MyPlotItListener implements PlotItListener {
		private PlotFrame frame;
		private MyPlotItListener(PlotFrame frame) {
			this.frame = frame;
		}
		public void plotIt(PlotItEvent event) {
			frame.plotSplatalogue(event.getFreqMin(), event.getFreqMax(), event.getSelectedMolecules());
		}
	}

	public PlotSplatalogueAction(PlotFrame frame) {
		// The frame's content panel is passed twice to the DisableAllAndExecuteActionListener
		// constructor, which then calls execute with the event.
		super(frame.getContentPanel(), frame.getContentPanel());
		this.frame = frame;
	}

	public void execute(ActionEvent evnt) {
		try {
			TelescopeArrayType myType = null;
			// If the frame has no telescope array type, the user is asked for one. The frame's own
			// type is used when it is set.
			if (frame.getTelescopeArrayType() == null) {
				ArrayOrSingleDishDialog dialog = new ArrayOrSingleDishDialog(frame, frame.getSliseModel());
				dialog.setVisible(true);
				myType = dialog.getTelescopeArrayType();
			}
			else {
				myType = frame.getTelescopeArrayType();
			}
			
			// A null type, which is what comes back when the choice dialog gives none, ends the
			// action without opening the search.
			if (myType  == null) {
				return;
			}
			
			System.out.println("Got telescope array type: " + myType.getDescription());
			
			SplatalogueSearchDialog dialog = new SplatalogueSearchDialog(frame, frame.getSliseModel().getMoleculesAvailable(), frame.getSearchFrequencyMin(), frame.getSearchFrequencyMax(), myType);
			// The listener must be added before setVisible. Otherwise plot events from the dialog
			// would have nobody to receive them.
			dialog.addPlotItListener(new MyPlotItListener(frame));
			dialog.setVisible(true);
		}
		catch (Exception e) {
			e.printStackTrace();
			new ThrowableDialog(e, false);
		}
	}
}
