/*
 * Collects the settings for a synthetic spectrum in a modal dialog: a frequency range from a
 * frequency criteria panel, an LSR velocity, a velocity resolution and a telescope type. Pressing
 * Go runs the error checks and, when they pass, asks the model for the telescope type that matches
 * the chosen radio button and disposes the dialog. Callers open it with setVisible, which blocks,
 * then read getTelescopeArrayType and the value getters; a null type means no choice was
 * committed. The text fields keep their contents after disposal, so the getters still work once
 * the dialog is closed.
 */
package org.obtarix.slise.splatalogue;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.losst.common.search.FrequencySearchCriteriaPanel;
import org.obtarix.slise.model.SliseModel;
import org.obtarix.swing.ui.ThrowableDialog;

public class SyntheticSpectrumDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel contentPanel = null;
	private JPanel radioButtonsPanel = null;
	private ButtonGroup radioButtonGroup = null;
	private JRadioButton arrayRadioButton = null;
	private JRadioButton singleDishRadioButton = null;
	private JButton goButton = null;  

	private SliseModel sliseModel = null;
	/**
	 * Stays null until Go succeeds with a radio button selected; the caller treats null as a
	 * cancel.
	 */
	private TelescopeArrayType telescopeArrayType = null;
	private FrequencySearchCriteriaPanel frequencySearchCriteriaPanel = null;
	private JLabel frequencyLabel = null;
	private JLabel frequencySpacerLabel = null;
	private JLabel velocitySpacerLabel = null;
	private JLabel velocityLabel = null;
	private JTextField velocityText = null;
	private JLabel velocityResSpacerLabel = null;
	private JLabel velocityResLabel = null;
	private JTextField velocityResText = null;
	private JLabel telescopeTypeSpacerLabel = null;
	private JLabel telescopeTypeLabel = null;
	private JPanel buttonPanel = null;  

	private SyntheticSpectrumErrors syntheticSpectrumErrors = null;
	/**
	 * Created once and reused for every Go press, which is why GoAction clears it before each
	 * check.
	 */
	private SyntheticSpectrumErrors getSyntheticSpectrumErrors() {
		if (syntheticSpectrumErrors == null) {
			syntheticSpectrumErrors = new SyntheticSpectrumErrors(this);
		}
		return syntheticSpectrumErrors;
	}

	private SliseModel getSliseModel() {
		return sliseModel;
	}
	private void setSliseModel(SliseModel sliseModel) {
		this.sliseModel = sliseModel;
	}
	public TelescopeArrayType getTelescopeArrayType() {
		return telescopeArrayType;
	}
	private void setTelescopeArrayType(TelescopeArrayType telescopeArrayType) {
		this.telescopeArrayType = telescopeArrayType;
	}
	public SyntheticSpectrumDialog(Frame parent, SliseModel model) {
		// The true flag makes the dialog modal, so the caller's setVisible blocks until the dialog
		// is disposed.
		super(parent, "",true);
		// initialize packs the dialog before setLocationRelativeTo runs, so centring uses the real
		// size; the model is set afterwards because it is read only when Go is pressed.
		initialize();
		setSliseModel(model);	
		// Closing through the window frame disposes the dialog without setting a telescope type,
		// so the caller sees null.
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(parent);
	}
	private void initialize() {
		this.setTitle("Synthetic Spectrum");
		this.setContentPane(getJContentPane());
		this.pack();
	}
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout( new BorderLayout() );
			// NORTH keeps the form at its preferred height at the top if the dialog grows.
			jContentPane.add( getContentPanel(), BorderLayout.NORTH );
		}
		return jContentPane;
	}

	private JPanel getContentPanel() {
		if (contentPanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			// Ten pixels above and below separate the bevelled Go bar from the form, and
			// horizontal fill stretches the bar to the form's width.
			gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			contentPanel = new JPanel();
			contentPanel.setLayout(new GridBagLayout());
			contentPanel.add(getRadioButtonsPanel(), gridBagConstraints);
			contentPanel.add(getButtonPanel(), gridBagConstraints1);
		}
		return contentPanel;
	}

	private JPanel getRadioButtonsPanel() {
		if (radioButtonsPanel == null) {
			// The grid has labels in column 0 and fields in column 1; rows 0, 2, 4 and 6 hold
			// spacer labels, rows 1, 3 and 5 hold frequency, velocity and velocity resolution, and
			// rows 7 and 8 hold the telescope type label with the Array and Single Dish buttons
			// under it.
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.gridy = 7;
			telescopeTypeLabel = new JLabel();
			telescopeTypeLabel.setText("<html><body>Telescope Type<font color=\"red\">*</font> :</body></html>");
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.gridy = 6;
			telescopeTypeSpacerLabel = new JLabel();
			telescopeTypeSpacerLabel.setText("  ");
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			// Both text fields get weightx 1.0 and fill, so they take the spare width of column 1,
			// with 5-pixel side gaps.
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.gridy = 3;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.gridy = 5;
			gridBagConstraints22.weightx = 1.0;
			gridBagConstraints22.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints22.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 3;
			velocityLabel = new JLabel();
			velocityLabel.setText("<html><body>LSR Velocity (km/s)<font color=\"red\">*</font> :</body></html>");
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridy = 5;
			velocityResLabel = new JLabel();
			velocityResLabel.setText("<html><body>Velocity Resolution (km/s)<font color=\"red\">*</font> :</body></html>");
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 2;
			velocitySpacerLabel = new JLabel();
			velocitySpacerLabel.setText("  ");
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridy = 4;
			velocityResSpacerLabel = new JLabel();
			velocityResSpacerLabel.setText("  ");
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 1;
			gridBagConstraints17.gridy = 1;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridy = 0;
			frequencySpacerLabel = new JLabel();
			frequencySpacerLabel.setText("   ");
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.insets = new Insets(0, 0, 0, 5);
			// The frequency label is anchored to the top of its row so it lines up with the top of
			// the criteria panel beside it rather than its centre.
			gridBagConstraints15.anchor = GridBagConstraints.NORTH;
			gridBagConstraints15.gridy = 1;
			frequencyLabel = new JLabel();
			frequencyLabel.setText("<html><body>Frequency<font color=\"red\">*</font> :</body></html>");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 8;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 7;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			radioButtonsPanel = new JPanel();
			radioButtonsPanel.setLayout(new GridBagLayout());
			radioButtonsPanel.add(getArrayRadioButton(), gridBagConstraints);
			radioButtonsPanel.add(getSingleDishRadioButton(), gridBagConstraints2);
			radioButtonsPanel.add(frequencyLabel, gridBagConstraints15);
			radioButtonsPanel.add(frequencySpacerLabel, gridBagConstraints16);
			radioButtonsPanel.add(getFrequencySearchCriteriaPanel(), gridBagConstraints17);
			radioButtonsPanel.add(velocitySpacerLabel, gridBagConstraints19);
			radioButtonsPanel.add(velocityLabel, gridBagConstraints21);
			radioButtonsPanel.add(getVelocityText(), gridBagConstraints23);
			radioButtonsPanel.add(velocityResSpacerLabel, gridBagConstraints18);
			radioButtonsPanel.add(velocityResLabel, gridBagConstraints20);
			radioButtonsPanel.add(getVelocityResText(), gridBagConstraints22);
			radioButtonsPanel.add(telescopeTypeSpacerLabel, gridBagConstraints24);
			radioButtonsPanel.add(telescopeTypeLabel, gridBagConstraints25);
		}
		return radioButtonsPanel;
	}

	public double getFrequencyMultiplier() {
		// Returns 1000 when the panel's GHz button is selected and 1 otherwise; 1000 is the number
		// of MHz in one GHz, so 2 GHz becomes 2000 MHz when a caller multiplies by it.
		if (getFrequencySearchCriteriaPanel().getGhzBtn().isSelected()) {
			return 1000;
		} else {
			return 1;
		}
	}

	public ButtonGroup getRadioButtonGroup() {
		if (radioButtonGroup == null) {
			radioButtonGroup = new ButtonGroup();
		}
		return radioButtonGroup;
	}

	private JRadioButton getArrayRadioButton() {
		if (arrayRadioButton == null) {
			arrayRadioButton = new JRadioButton();
			arrayRadioButton.setText("Array");
			// Sharing one ButtonGroup makes the two buttons mutually exclusive; neither is
			// selected at start.
			getRadioButtonGroup().add(arrayRadioButton);
		}
		return arrayRadioButton;
	}

	private JRadioButton getSingleDishRadioButton() {
		if (singleDishRadioButton == null) {
			singleDishRadioButton = new JRadioButton();
			singleDishRadioButton.setText("Single Dish");
			// Single Dish is disabled, so the user can choose only Array, though GoAction still
			// has a branch for Single Dish.
			singleDishRadioButton.setEnabled(false);
			getRadioButtonGroup().add(singleDishRadioButton);
		}
		return singleDishRadioButton;
	}

	private JButton getGoButton() {
		if (goButton == null) {
			goButton = new JButton();
			goButton.setActionCommand("go");
			goButton.setText("Go");
			goButton.addActionListener(new GoAction());
		}
		return goButton;
	}

	private class GoAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			SyntheticSpectrumErrors errors = getSyntheticSpectrumErrors();
			// Clears the errors from the last press first, since the same instance collects errors
			// each time.
			errors.clear();
			errors.setErrors();
			// Any error keeps the dialog open and shows the messages as HTML; no telescope type is
			// set.
			if (!errors.isEmpty()) {
				errors.displayHtml();
			} else {
				try {
					// With no button selected, neither branch runs, so the dialog stays open and
					// the type stays null.
					if (getArrayRadioButton().isSelected()) {
						setTelescopeArrayType(getSliseModel().getArrayTelescopeType());
						dispose();
					} else if (getSingleDishRadioButton().isSelected()) {
						setTelescopeArrayType(getSliseModel().getSingleDishTelescopeType());
						dispose();
					}
				} catch (Throwable t) {
					new ThrowableDialog(t, true).setVisible(true);
				}
			}

		}
	}
	public FrequencySearchCriteriaPanel getFrequencySearchCriteriaPanel() {
		if (frequencySearchCriteriaPanel == null) {
			frequencySearchCriteriaPanel = new FrequencySearchCriteriaPanel();
		}
		return frequencySearchCriteriaPanel;
	}

	public JTextField getVelocityText() {
		if (velocityText == null) {
			velocityText = new JTextField();
		}
		return velocityText;
	}
	public JTextField getVelocityResText() {
		if (velocityResText == null) {
			velocityResText = new JTextField();
		}
		return velocityResText;
	}

	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.NONE;
			// -1 is GridBagConstraints.RELATIVE, which places the Go button after the previous
			// component, here in the first cell.
			gridBagConstraints3.gridx = -1;
			gridBagConstraints3.gridy = -1;
			gridBagConstraints3.insets = new Insets(5, 0, 5, 0);
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
			buttonPanel.add(getGoButton(), gridBagConstraints3);
		}
		return buttonPanel;
	}

	public JTextField getFreqMinText() {
		return getFrequencySearchCriteriaPanel().getFreqMinText();
	}
	public JTextField getFreqMaxText() {
		return getFrequencySearchCriteriaPanel().getFreqMaxText();
	}
	public JTextField getFreqCenterText() {
		return getFrequencySearchCriteriaPanel().getFreqCenterText();
	}
	public JTextField getFreqPlusMinusText() {
		return getFrequencySearchCriteriaPanel().getFreqPlusMinusText();
	}
	public double[] getFreqMinMax() {
		// Builds a new two-element array, with index 0 the minimum and index 1 the maximum, as the
		// panel reports them at call time.
		return new double[] {getFrequencySearchCriteriaPanel().getFreqMin(), getFrequencySearchCriteriaPanel().getFreqMax()};
	}
	public double getVelocity() {
		// Parses the field text through BigDecimal at call time, so it reflects whatever the field
		// holds when read, normally after Go has passed validation.
		return BigDecimalTools.getBigDecimal(getVelocityText().getText()).doubleValue();
	}
	public double getVelocityRes() {
		return BigDecimalTools.getBigDecimal(getVelocityResText().getText()).doubleValue();
	}

}
