/*
 * Modal dialog that embeds a SearchFrame's search-criteria panel to look up slaim data for the
 * owning plot frame. The frame itself is never shown. Its menu bar is removed and its buttons
 * become its own search button plus this dialog's cancel button. Optional range and center arrays
 * prefill the frequency fields. A search with results calls plotSlaim on the owner and then
 * disposes the dialog. An empty result shows a message and leaves the dialog open.
 */
package org.obtarix.slise.search;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.losst.common.model.LosstModel;
import org.obtarix.slise.plot.PlotFrame;

public class SlaimSearchDialog extends JDialog {
	private static final long serialVersionUID = 132732737647440754L;
	/**
	 * Hides and disposes the dialog. It runs through invokeLater so the search call that triggered
	 * it finishes first.
	 */
	class DisposeRunnable implements Runnable {
		public void run() {
	        SlaimSearchDialog.this.setVisible(false);
	        SlaimSearchDialog.this.dispose();
			
		}
	}
	/**
	 * Inner class, so it can reach the dialog's cancel button and its owner.
	 */
	class SlaimSearchFrame extends org.obtarix.losst.common.search.SearchFrame {
		private static final long serialVersionUID = -6709253519963902128L;

		public SlaimSearchFrame(LosstModel model, double[] range, double[] center) {
			super(model, "");
			setJMenuBar(null);
			// getCancelButton is called while the dialog's constructor is still running. It
			// creates the button lazily, so exactly one cancel button exists.
			setButtons(new JButton[] {getSearchButton(), SlaimSearchDialog.this.getCancelButton()});

			// Each array is optional. When given, only its first two elements are read.
			if (range != null) {
				super.setFrequencyRange(range[0], range[1]);
			}
			if (center != null) {
				super.setFrequencyCenter(center[0], center[1]);
			}
		}
		
		/**
		 * Replaces the result window with plotting on the owner.
		 */
		@Override
		protected void showDisplayFrame(CatalogList list, String actionCommand) {
			if (list.getSize() == 0) {
				JOptionPane.showMessageDialog(SlaimSearchDialog.this, "No overlapping slaim data found.");
			}
			else {
				// The owner is always a PlotFrame, because the only constructor takes one.
				PlotFrame plot = (PlotFrame) SlaimSearchDialog.this.getOwner();
				plot.plotSlaim(list);
				SwingUtilities.invokeLater(new DisposeRunnable());
			}
		}
	}

	protected JButton cancelButton;

	public SlaimSearchDialog(PlotFrame owner, LosstModel model, String title, double [] range, double[] center) throws HeadlessException {
		super(owner, title, true);
		
		SlaimSearchFrame frm = new SlaimSearchFrame(model, range, center);
		// The size is derived from the search frame, but the pack() at the end recomputes it from
		// the panel's preferred size.
		this.setSize(frm.getWidth(), frm.getHeight() - 20);
		getContentPane().add(frm.getSearchCriteriaPanel(), BorderLayout.NORTH);
		this.setLocationRelativeTo(this.getOwner());
		// MHz is preselected, so the MHz/GHz requirement is already met when the dialog opens.
		frm.getMhzRadioButton().setSelected(true);
		super.pack();
	}
	
	/**
	 * Lazily creates the cancel button and returns the same instance on every call. Cancel hides
	 * and disposes the dialog without plotting.
	 */
	protected JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			        SlaimSearchDialog.this.setVisible(false);
			        SlaimSearchDialog.this.dispose();
				}
			});
		}
		return cancelButton;
	}

}
