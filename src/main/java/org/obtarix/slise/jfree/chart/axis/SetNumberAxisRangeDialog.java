/*
 * Shows a modal dialog, owned by a PlotFrame, in which the user types a lower and an upper axis
 * bound. initialize builds the component tree through lazy getters, and each getter creates its
 * widget once and caches it in a field. Pressing OK trims and parses both fields and checks that
 * lower is below upper. If a check fails, the offending fields turn red and every error message is
 * listed in one message box. Otherwise the registered SetNumberAxisRangeListener receives the
 * pair, and the dialog closes through the Cancel button's handler.
 */
package org.obtarix.slise.jfree.chart.axis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.lang.string.StringTools;
import org.obtarix.slise.plot.PlotFrame;

public class SetNumberAxisRangeDialog extends JDialog {

	private static final long serialVersionUID = -4024280399000839432L;

	private JPanel setRangePanel = null;

	private JLabel lowerBoundSpacerLabel = null;

	private JPanel componentPanel = null;

	private JLabel lowerBoundLabel = null;

	private JTextField lowerBoundText = null;

	private JLabel upperBoundSpacerLabel = null;

	private JLabel upperBoundLabel = null;

	private JTextField upperBoundText = null;

	private JPanel buttonPanel = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	/**
	 * Receives accepted ranges; it must be set before the user confirms valid bounds, because
	 * fireNumberAxisRangeEvent calls it directly.
	 */
	private SetNumberAxisRangeListener listener;

	public SetNumberAxisRangeDialog(PlotFrame owner) throws HeadlessException {
		super(owner, true);
		initialize();
	}

	public void setSetNumberAxisRangeListener(SetNumberAxisRangeListener listener) {
		this.listener = listener;
	}

	protected void fireNumberAxisRangeEvent(double lower, double upper) {
		listener.setRange(lower, upper);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(new Dimension(212, 142));
		// Calling getComponentPanel here builds the whole tree, because each panel getter in turn
		// calls the getters of its children.
		this.setContentPane(getComponentPanel());
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// This runs after setSize, so the dialog is centred using its final dimensions.
		this.setLocationRelativeTo(this.getOwner());
	}

	/**
	 * This method initializes setRangePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSetRangePanel() {
		// The grid has column 0 for labels and column 1 for fields. Row 0 and row 2 hold blank
		// spacer labels, row 1 holds the lower bound and row 3 the upper bound, and row 4 holds
		// the button panel spanning both columns.
		if (setRangePanel == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridwidth = 2;
			gridBagConstraints6.insets = new Insets(9, 0, 0, 0);
			gridBagConstraints6.gridy = 4;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridy = 3;
			upperBoundLabel = new JLabel();
			upperBoundLabel.setText("Upper Bound :");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			upperBoundSpacerLabel = new JLabel();
			upperBoundSpacerLabel.setText("       ");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.gridy = 1;
			lowerBoundLabel = new JLabel();
			lowerBoundLabel.setText("Lower Bound :");
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			lowerBoundSpacerLabel = new JLabel();
			lowerBoundSpacerLabel.setText("       ");
			setRangePanel = new JPanel();
			setRangePanel.setLayout(new GridBagLayout());
			setRangePanel.add(lowerBoundSpacerLabel, gridBagConstraints);
			setRangePanel.add(lowerBoundLabel, gridBagConstraints1);
			setRangePanel.add(getLowerBoundText(), gridBagConstraints2);
			setRangePanel.add(upperBoundSpacerLabel, gridBagConstraints3);
			setRangePanel.add(upperBoundLabel, gridBagConstraints4);
			setRangePanel.add(getUpperBoundText(), gridBagConstraints5);
			setRangePanel.add(getButtonPanel(), gridBagConstraints6);
		}
		return setRangePanel;
	}

	/**
	 * This method initializes componentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getComponentPanel() {
		if (componentPanel == null) {
			componentPanel = new JPanel();
			componentPanel.setLayout(new BorderLayout());
			componentPanel.add(getSetRangePanel(), BorderLayout.NORTH);
		}
		return componentPanel;
	}

	/**
	 * This method initializes lowerBoundText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getLowerBoundText() {
		if (lowerBoundText == null) {
			lowerBoundText = new JTextField();
			lowerBoundText.setPreferredSize(new Dimension(100, 20));
		}
		return lowerBoundText;
	}

	/**
	 * This method initializes upperBoundText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getUpperBoundText() {
		if (upperBoundText == null) {
			upperBoundText = new JTextField();
			upperBoundText.setPreferredSize(new Dimension(100, 20));
		}
		return upperBoundText;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints7.gridy = 0;
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.add(getOkButton(), gridBagConstraints7);
			buttonPanel.add(getCancelButton(), gridBagConstraints8);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText("OK");
			okButton.setPreferredSize(new Dimension(75, 26));
			// Makes Enter in either text field trigger this button's validation.
			this.getRootPane().setDefaultButton(okButton);
			okButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evnt) {
					// Holds whichever field is being parsed, so each catch block colours the field
					// that failed.
					JTextField field = null;
					LinkedList<String> errors = new LinkedList<String>();
					double lower = 0.0D;
					try {
						field = getLowerBoundText();
						// Resets the colour on every attempt, so a field marked red by an earlier
						// failure is cleared once it parses.
						field.setBackground(Color.WHITE);
						// The trimmed text is written back into the field, so the user sees
						// exactly what was parsed.
						field.setText(StringTools.trimToDefault(field.getText(), ""));
						lower = BigDecimalTools.getBigDecimal(field.getText()).doubleValue();
					}
					catch (NumberFormatException e) {
						errors.add("Lower bound is not numeric");
						field.setBackground(Color.RED);
					}
					double upper = 0.0d;
					try {
						field = getUpperBoundText();
						field.setBackground(Color.WHITE);
						field.setText(StringTools.trimToDefault(field.getText(), ""));
						upper = BigDecimalTools.getBigDecimal(field.getText()).doubleValue();
					}
					catch (NumberFormatException e) {
						errors.add("Upper bound is not numeric");
						field.setBackground(Color.RED);
					}
					// The ordering check runs only when both values parsed, because otherwise one
					// of them would still hold its 0.0 default.
					if (errors.size() == 0) {
						// Equal bounds are rejected as well: lower 5 and upper 5 gives 5 >= 5,
						// which marks both fields red.
						if (lower >= upper) {
							errors.add("Lower bound must be less than upper bound");
							getLowerBoundText().setBackground(Color.RED);
							getUpperBoundText().setBackground(Color.RED);
						}
					}
					if (errors.size() > 0) {
						StringBuffer message = new StringBuffer();
						// Joins the messages with newlines but adds none after the last; two
						// failures give "Lower bound is not numeric\nUpper bound is not numeric".
						for (Iterator<String> itr = errors.iterator(); itr.hasNext();) {
							message.append(itr.next());
							if (itr.hasNext()) {
								message.append("\n");
							}
						}
						JOptionPane.showMessageDialog(SetNumberAxisRangeDialog.this, message.toString(), "Input Error",
								JOptionPane.ERROR_MESSAGE);
					}
					else {
						fireNumberAxisRangeEvent(lower, upper);
						// Closes through Cancel's handler, so hiding and disposing happen in one
						// place.
						getCancelButton().doClick();
					}
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.setPreferredSize(new Dimension(75, 26));
			cancelButton.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					SetNumberAxisRangeDialog.this.setVisible(false);
					// Because DISPOSE_ON_CLOSE is set, the window-close button also disposes the
					// dialog, in the same way as this button.
					SetNumberAxisRangeDialog.this.dispose();
				}
			});
		}
		return cancelButton;
	}
}
