/*
 * Small modal dialog that asks whether the telescope is an array or a single dish. Widgets are
 * built lazily by getters, and both radio buttons share one ButtonGroup. Pressing Go asks the
 * SliseModel for the matching TelescopeArrayType, stores it and disposes the dialog. Callers read
 * the choice through getTelescopeArrayType, which stays null if the dialog closes without a
 * successful Go. Go does nothing while neither button is selected, and any Throwable from the
 * model lookup is shown in a ThrowableDialog.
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.slise.model.SliseModel;
import org.obtarix.swing.ui.ThrowableDialog;

public class ArrayOrSingleDishDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel contentPanel = null;
	private JPanel radioButtonsPanel = null;
	private ButtonGroup radioButtonGroup = null;
	private JRadioButton arrayRadioButton = null;
	private JRadioButton singleDishRadioButton = null;
	private JButton goButton = null;
	
	private SliseModel sliseModel = null;
	private SliseModel getSliseModel() {
		return sliseModel;
	}

	private void setSliseModel(SliseModel sliseModel) {
		this.sliseModel = sliseModel;
	}

	/**
	 * The dialog's result; it is null until Go succeeds with a selection.
	 */
	private TelescopeArrayType telescopeArrayType = null;
	public TelescopeArrayType getTelescopeArrayType() {
		return telescopeArrayType;
	}

	private void setTelescopeArrayType(TelescopeArrayType telescopeArrayType) {
		this.telescopeArrayType = telescopeArrayType;
	}

		
	public ArrayOrSingleDishDialog(Frame parent, SliseModel model) {
		// The third argument makes the dialog modal; initialize then replaces the empty title.
		super(parent, "", true);
		initialize();
		// The model is first needed when Go is pressed, so setting it after initialize is enough.
		this.setSliseModel(model);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Called after initialize sets the 216 by 111 size, so centring uses that size.
		this.setLocationRelativeTo(parent);
	}
	
	private void initialize() {
		this.setSize(216, 111);
		this.setTitle("Telescope Array Type");
		this.setContentPane(getJContentPane());
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getContentPanel(), BorderLayout.NORTH);
		}
		return jContentPane;
	}

	private JPanel getContentPanel() {
		if (contentPanel == null) {
			GridBagConstraints buttonConstraints = new GridBagConstraints();
			// Go sits in row 1 below the radio panel, at its natural size with 5 pixels of
			// vertical padding.
			buttonConstraints.fill = GridBagConstraints.NONE;
			buttonConstraints.gridx = 0;
			buttonConstraints.gridy = 1;
			buttonConstraints.insets = new Insets(5, 0, 5, 0);
			
			GridBagConstraints panelConstraints = new GridBagConstraints();
			panelConstraints.gridx = 0;
			panelConstraints.gridy = 0;
			
			contentPanel = new JPanel();
			contentPanel.setLayout(new GridBagLayout());
			
			contentPanel.add(getRadioButtonsPanel(), panelConstraints);
			contentPanel.add(getGoButton(), buttonConstraints);
			
		}	
		return contentPanel;
	}

	
	private JPanel getRadioButtonsPanel() {
		if (radioButtonsPanel == null) {
			GridBagConstraints singleDishConstraints = new GridBagConstraints();
			// Both buttons are anchored west in one column so their labels line up: Array in row 0
			// and Single Dish in row 1.
			singleDishConstraints.anchor = GridBagConstraints.WEST;
			singleDishConstraints.gridx = 0;
			singleDishConstraints.gridy = 1;
			singleDishConstraints.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints arrayConstraints = new GridBagConstraints();
			arrayConstraints.anchor = GridBagConstraints.WEST;
			arrayConstraints.gridx = 0;
			arrayConstraints.gridy = 0;
			arrayConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			radioButtonsPanel = new JPanel();
			radioButtonsPanel.setLayout(new GridBagLayout());
			
			radioButtonsPanel.add(getArrayRadioButton(), arrayConstraints);
			radioButtonsPanel.add(getSingleDishRadioButton(), singleDishConstraints);
		}
		return radioButtonsPanel;
	}

	
	private ButtonGroup getRadioButtonGroup() {
		if (radioButtonGroup == null) {
			radioButtonGroup = new ButtonGroup();
		}
		return radioButtonGroup;
	}

	private JRadioButton getArrayRadioButton() {
		if (arrayRadioButton == null) {
			arrayRadioButton = new JRadioButton();
			arrayRadioButton.setText("Array");
			// Joining the group inside the getter happens once, because the button is created only
			// once.
			getRadioButtonGroup().add(arrayRadioButton);
		}
		return arrayRadioButton;
	}

	private JRadioButton getSingleDishRadioButton() {
		if (singleDishRadioButton == null) {
			singleDishRadioButton = new JRadioButton();
			singleDishRadioButton.setText("Single Dish");
			getRadioButtonGroup().add(singleDishRadioButton);
		}
		return singleDishRadioButton;
	}

	private JButton getGoButton() {
		if (goButton == null) {
			goButton = new JButton();
			// The action command "go" is set, but GoAction decides only by which radio button is
			// selected.
			goButton.setActionCommand("go");
			goButton.setText("Go");
			goButton.addActionListener(new GoAction());
		}
		return goButton;
	}

	
	private class GoAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				// Array is tested first; if neither button is selected, no branch runs and the
				// dialog stays open.
				if (getArrayRadioButton().isSelected()) {
					setTelescopeArrayType(getSliseModel().getArrayTelescopeType());
					
					ArrayOrSingleDishDialog.this.dispose();				
				}
				else if (getSingleDishRadioButton().isSelected()) {
					setTelescopeArrayType(getSliseModel().getSingleDishTelescopeType());
					
					ArrayOrSingleDishDialog.this.dispose();				
				}
			} catch (Throwable t) {
				new ThrowableDialog(t, true).setVisible(true);
			}
		}
		
	}
}
