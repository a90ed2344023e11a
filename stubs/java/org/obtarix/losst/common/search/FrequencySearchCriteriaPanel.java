/*
 * Stand-in for the maker's LOSST program (not to be had):
 * the frequency fields (minimum/maximum or centre/offset, MHz or GHz) of its search.
 */
package org.obtarix.losst.common.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.obtarix.astronomy.math.BigDecimalTools;

public class FrequencySearchCriteriaPanel extends JPanel {
	private static final long serialVersionUID = 4437262312851840197L;

	private JTextField freqMinText = null;
	private JTextField freqMaxText = null;
	private JTextField freqCenterText = null;
	private JTextField freqPlusMinusText = null;
	private JLabel freqCenterLabel = null;
	private JLabel freqPlusMinusLabel = null;
	private JRadioButton mhzBtn = null;
	private JRadioButton ghzBtn = null;
	private ButtonGroup unitButtonGroup = null;

	public FrequencySearchCriteriaPanel() {
		super(new GridBagLayout());
		freqCenterLabel = new JLabel("Center:");
		freqPlusMinusLabel = new JLabel("+/-:");
		addCell(new JLabel("Min:"), 0, 0);
		addCell(getFreqMinText(), 1, 0);
		addCell(new JLabel("Max:"), 2, 0);
		addCell(getFreqMaxText(), 3, 0);
		addCell(getMhzBtn(), 4, 0);
		addCell(freqCenterLabel, 0, 1);
		addCell(getFreqCenterText(), 1, 1);
		addCell(freqPlusMinusLabel, 2, 1);
		addCell(getFreqPlusMinusText(), 3, 1);
		addCell(getGhzBtn(), 4, 1);
	}

	private void addCell(JComponent comp, int gridx, int gridy) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 2);
		add(comp, c);
	}

	public JTextField getFreqMinText() {
		if (freqMinText == null) {
			freqMinText = new JTextField(6);
		}
		return freqMinText;
	}

	public JTextField getFreqMaxText() {
		if (freqMaxText == null) {
			freqMaxText = new JTextField(6);
		}
		return freqMaxText;
	}

	public JTextField getFreqCenterText() {
		if (freqCenterText == null) {
			freqCenterText = new JTextField(6);
		}
		return freqCenterText;
	}

	public JTextField getFreqPlusMinusText() {
		if (freqPlusMinusText == null) {
			freqPlusMinusText = new JTextField(6);
		}
		return freqPlusMinusText;
	}

	ButtonGroup getUnitButtonGroup() {
		if (unitButtonGroup == null) {
			unitButtonGroup = new ButtonGroup();
		}
		return unitButtonGroup;
	}

	public JRadioButton getMhzBtn() {
		if (mhzBtn == null) {
			mhzBtn = new JRadioButton("MHz");
			getUnitButtonGroup().add(mhzBtn);
		}
		return mhzBtn;
	}

	public JRadioButton getGhzBtn() {
		if (ghzBtn == null) {
			ghzBtn = new JRadioButton("GHz");
			getUnitButtonGroup().add(ghzBtn);
		}
		return ghzBtn;
	}

	public void setCenterOffsetVisible(boolean visible) {
		freqCenterLabel.setVisible(visible);
		getFreqCenterText().setVisible(visible);
		freqPlusMinusLabel.setVisible(visible);
		getFreqPlusMinusText().setVisible(visible);
	}

	/**
	 * Fills minimum and maximum; null leaves a field empty.
	 */
	public void setMinAndMax(Double min, Double max) {
		getFreqMinText().setText(min == null ? "" : toText(min.doubleValue()));
		getFreqMaxText().setText(max == null ? "" : toText(max.doubleValue()));
	}

	static String toText(double d) {
		return BigDecimal.valueOf(d).toPlainString();
	}

	/**
	 * @return the minimum in MHz: the minimum field when filled, else centre - offset
	 */
	public double getFreqMin() {
		BigDecimal min;
		if (getFreqMinText().getText().trim().length() > 0) {
			min = BigDecimalTools.getBigDecimal(getFreqMinText().getText());
		} else {
			min = getCenter().subtract(getPlusMinus());
		}
		return toMhz(min);
	}

	/**
	 * @return the maximum in MHz: the maximum field when filled, else centre + offset
	 */
	public double getFreqMax() {
		BigDecimal max;
		if (getFreqMaxText().getText().trim().length() > 0) {
			max = BigDecimalTools.getBigDecimal(getFreqMaxText().getText());
		} else {
			max = getCenter().add(getPlusMinus());
		}
		return toMhz(max);
	}

	private BigDecimal getCenter() {
		return BigDecimalTools.getBigDecimal(getFreqCenterText().getText());
	}

	private BigDecimal getPlusMinus() {
		return BigDecimalTools.getBigDecimal(getFreqPlusMinusText().getText());
	}

	private double toMhz(BigDecimal d) {
		if (getGhzBtn().isSelected()) {
			d = d.multiply(BigDecimal.valueOf(1000));
		}
		return d.doubleValue();
	}
}
