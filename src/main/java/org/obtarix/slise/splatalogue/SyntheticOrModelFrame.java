/*
 * Shows a small frame with two buttons that each gather plot settings through dialogs and then
 * open a plot window. The synthetic path opens the modal synthetic spectrum dialog, builds an
 * empty source from the model and plots it with an empty data map. The model-my-data path reuses
 * that same collection step and then asks for a user source, whose data map replaces the empty
 * one. Both actions keep the gathered values in fields, so collectData must run before plot, and
 * each click overwrites the previous click's values.
 */
package org.obtarix.slise.splatalogue;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.losst.common.model.LosstModel;
import org.obtarix.slise.data.source.MySourceBean;
import org.obtarix.slise.model.SliseModel;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.source.AddSourceDialog;
import org.obtarix.slise.source.SourceSelectedEvent;
import org.obtarix.slise.source.SourceSelectedListener;
import org.obtarix.slise.swing.SliseFrame;
import org.obtarix.swing.ui.ThrowableDialog;

public class SyntheticOrModelFrame extends SliseFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel contentPanel = null;
	private JPanel buttonPanel = null;
	private JButton syntheticSpectrumButton = null;
	private JButton modelMyDataButton = null;

	private SliseModel sliseModel;
	private LosstModel losstModel;
	
	private SliseModel getSliseModel() {
		return sliseModel;
	}

	private LosstModel getLosstModel() {
		return losstModel;
	}

	public SyntheticOrModelFrame(SliseModel sliseModel, LosstModel losstModel) {
		this.sliseModel = sliseModel;
		this.losstModel = losstModel;
		initialize();
	}

	private void initialize() {
		setSize(183, 99);
		setContentPane(getJContentPane());
		setTitle("JFrame");
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getContentPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes contentPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel();
			contentPanel.setLayout(new GridBagLayout());
			// Default constraints put the button panel alone in the middle of the grid, centring
			// it when the frame is larger.
			contentPanel.add(getButtonPanel(), new GridBagConstraints());
		}
		return contentPanel;
	}
	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			// Horizontal fill stretches the lower button to the column width, which the wider of
			// the two buttons sets, so both show the same width.
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.gridy = 0;
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.add(getSyntheticSpectrumButton(), gridBagConstraints);
			buttonPanel.add(getModelMyDataButton(), gridBagConstraints1);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes syntheticSpectrumButton	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getSyntheticSpectrumButton() {
		if (syntheticSpectrumButton == null) {
			syntheticSpectrumButton = new JButton();
			syntheticSpectrumButton.setActionCommand("syntheticSpectrum");
			syntheticSpectrumButton.setText("Synthetic Spectrum");
			syntheticSpectrumButton.addActionListener(new SyntheticSpectrumAction());
		}
		return syntheticSpectrumButton;
	}
    private class SyntheticSpectrumAction implements ActionListener {
		/**
		 * State from the latest collectData call, read by plot; type stays null when the dialog
		 * was closed without a choice, and the multiplier is fixed at 1 on this path.
		 */
		protected Map<String, SourceDataList> map;
		protected double[] freqMinMax;
		protected String velocityStr;
		protected double velocity;
		protected String velocityResStr;
		protected double velocityRes;
		protected double frequencyMultiplier;
		protected TelescopeArrayType type;
		protected MySourceBean source;

		public void actionPerformed(ActionEvent e) {
			collectData();
			// Both must be set: a null type means the dialog was left without a successful Go, and
			// a null source means building the empty source failed.
			if (type != null && source != null) {
				plot();
			}
		}
		protected void collectData() {
			SyntheticSpectrumDialog dialog = new SyntheticSpectrumDialog(null, getSliseModel());
			// The dialog is modal, so this call blocks until the dialog is disposed, and its
			// values can then be read.
			dialog.setVisible(true);

			type = dialog.getTelescopeArrayType();
			if (type == null) {
				return;
			}
			freqMinMax = dialog.getFreqMinMax();
			frequencyMultiplier = 1;

			velocityStr = dialog.getVelocityText().getText();
			velocity = dialog.getVelocity();
			velocityResStr = dialog.getVelocityResText().getText();
			velocityRes = dialog.getVelocityRes();

			try {
				source = (MySourceBean) getSliseModel().getEmptySource("Synthetic Spectrum", velocity, frequencyMultiplier);
			} catch (Throwable e) {
				// Clearing source keeps actionPerformed from plotting after a failure.
				source = null;
				new ThrowableDialog(e, true);
			}
			    
			// No line data is loaded for a synthetic spectrum, so plot gets an empty map.
			map = new HashMap<String, SourceDataList>();
		}
		protected void plot() {
			PlotFrame plot = new PlotFrame(getSliseModel(), getLosstModel(), type);
			try {
				plot.plot(map, freqMinMax, velocity, velocityRes, source);
				plot.setVisible(true);
			} catch (Throwable t) {
				new ThrowableDialog(t, true).setVisible(true);
			}
		}
    }
    private class ModelMyDataAction extends SyntheticSpectrumAction implements SourceSelectedListener {
		boolean sourceAdded;
		@Override
		public void actionPerformed(ActionEvent e) {
			collectData();
			// Plots only if addSource succeeded before collectData returned; if addSource was not
			// called, or failed, this stays false.
			if (sourceAdded) {
				plot();
			}
		}
		protected void collectData() {
			super.collectData();
			// Reset on every click so that a success from an earlier click cannot trigger a plot.
			sourceAdded = false;
			if (type == null) {
				return;
			}
			AddSourceDialog dialog =
				new AddSourceDialog(null, this, false);
			// The velocity typed in the first dialog is carried over as text; MHz is forced and
			// the GHz choice is hidden.
			dialog.getVelocityText().setText(velocityStr);
			dialog.setTitle("Select Source");
			dialog.getMhzRadioButton().setSelected(true);
			dialog.getGhzRadioButton().setVisible(false);
			dialog.setVisible(true);
		}
		public void addSource(SourceSelectedEvent evnt) {
			// The event's multiplier and velocity replace the values from the first dialog, while
			// the frequency range in freqMinMax is kept and bounds the data map, with index 0 as
			// the minimum and index 1 as the maximum.
			frequencyMultiplier = evnt.getFrequencyMultiplier();
			velocity = evnt.getVelocity();
			try {
				source = (MySourceBean) 
				getSliseModel().getUserSource(evnt.getSourceDataFile(), evnt.getSourceDataFile().getName(), velocity, frequencyMultiplier);
			    map = sliseModel.getUserSourceDataMap(freqMinMax[0], freqMinMax[1], source);
				// Set last, so it is true only when both the source and its map were built.
				sourceAdded = true;
			} catch (Throwable e) {
				new ThrowableDialog(e, false);
			}

		}
    }

	/**
	 * This method initializes modelMyDataButton	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getModelMyDataButton() {
		if (modelMyDataButton == null) {
			modelMyDataButton = new JButton();
			modelMyDataButton.setActionCommand("modelMyData");
			modelMyDataButton.setText("Model My Data");
			// The button starts disabled, and nothing in this class enables it.
			modelMyDataButton.setEnabled(false);
			modelMyDataButton.addActionListener(new ModelMyDataAction());
		}
		return modelMyDataButton;
	}

}
