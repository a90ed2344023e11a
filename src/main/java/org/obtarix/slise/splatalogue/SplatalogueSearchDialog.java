/*
 * Builds a Swing window in which the user sets a frequency range, moves species from a filterable
 * available list into a selected list with per-species parameters, and then sends the choice to
 * registered PlotItListeners as a PlotItEvent. Selecting an entry in either list copies its
 * criteria into the shared parameter fields and sets the select button's action command, which
 * decides whether that button adds a new SelectedMolecule or replaces the matching one. Entries
 * removed from the selected list are remembered, so picking the same molecule again from the
 * available list restores its earlier parameters instead of the defaults. Each component is built
 * lazily by its getter on first call, so the constructor must store the frequency bounds, molecule
 * list and telescope type before initialize runs, because building reads them. The telescope type
 * also decides which parameter fields are shown and which defaults fill them.
 */
package org.obtarix.slise.splatalogue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.astronomy.data.telescope.TelescopeArrayType;
import org.obtarix.losst.common.search.FrequencySearchCriteriaPanel;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.swing.SliseFrame;
import org.obtarix.swing.InvokeAndWait;
import org.obtarix.swing.event.DisableAllAndExecuteActionListener;

/**
 * Frame whose whole component tree hangs off lazily created fields; a getter creates its component
 * on first call and returns the same instance afterwards, so calling getters in a different order
 * changes only when a component is built, except where a getter also creates a sibling label that
 * another method adds.
 */
public class SplatalogueSearchDialog extends SliseFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel contentPanel = null;
	private FrequencySearchCriteriaPanel frequencySearchCriteriaPanel = null;
	private JLabel frequencySpacer = null;
	private JLabel frequencyLabel = null;
	private JLabel asteriskLabel = null;
	private JPanel selectedMoleculesPanel = null;
	private JLabel selectedMoleculesLabel = null;
	private JList selectedMoleculesList = null;
	private JPanel moleculesPanel = null;
	private JButton selectMoleculeButton = null;
	private JButton unselectMoleculeButton = null;
	private JPanel selectMoleculeButtonsPanel = null;
	private JPanel availableMoleculesPanel = null;
	private JLabel availableMoleculesLabel = null;
	private JTextField availableMoleculesFilterText = null;
	private JList availableMoleculesList = null;
	private JLabel moleculesSpacer = null;
	private JPanel moleculeSearchCriteraPanel = null;
	private JLabel temperatureLabel = null;
	private JTextField temperatureText = null;
	private JLabel columnDensityLabel = null;
	private JTextField columnDensityText = null;
	private JLabel thetaALabel = null;
	private JTextField thetaAText = null;
	private JLabel thetaBLabel = null;
	private JTextField thetaBText = null;
	private JLabel fillingFactorLabel = null;
	private JTextField bText = null;
	private JTextField backgroundTemperatureText = null;
	private JLabel etaBLabel = null;
	private JTextField etaBText = null;
	private JLabel speciesSearchCriteriaSpacerLabel = null;
	private JPanel buttonPanel = null;
	private JButton searchButton = null;
	private JButton cancelButton = null;
	private JLabel lineWidthLabel = null;
	private JTextField lineWidthText = null;
	private JScrollPane availableMoleculesScrollPane = null;
	private JScrollPane selectedMoleculesScrollPane = null;
	private JLabel availableMoleculesListPositionLabel = null;
	/**
	 * Read by the criteria panel and the default criteria; isArray and isSingleDish are called on
	 * it, so a null value makes building the window throw a NullPointerException.
	 */
	private TelescopeArrayType telescopeArrayType = null;
	/**
	 * Bounds handed to the frequency panel's setMinAndMax once, when that panel is first built;
	 * changing them later has no effect on the panel.
	 */
	private Double frequencyMin = null;
	private Double frequencyMax = null;
	/**
	 * Raw list of Molecule objects; the available list model keeps this exact reference as its
	 * unfiltered source and never modifies it.
	 */
	private List moleculeList = null;
	/**
	 * One shared validator, cleared before every validation and on every list selection event, so
	 * messages from an earlier check never carry over.
	 */
	private SplatalogueSearchErrors inputErrors;
	private SelectedMoleculesListModel selectedMoleculesListModel;
	private AvailableMoleculesListModel availableMoleculesListModel;
	private JLabel selectedMoleculesListPositionLabel = null;
	/**
	 * Kept in a HashSet, so adding the same listener twice registers it once, and the order in
	 * which listeners are told about a plot is not defined.
	 */
	private Set<PlotItListener> plotItListeners;
	/**
	 * A single instance is shared by all eight criteria text fields.
	 */
	private EnableUpdateButtonListener enableUpdateButtonListener;
	

	
	/**
	 * Re-enables the select button when a key is typed into a criteria field, but only while the
	 * button is in update mode ("selected"). In add mode the button's enabled state is left to
	 * DisableAddMoleculeButtonListener, so typing cannot re-enable adding a molecule that is
	 * already selected.
	 */
	private class EnableUpdateButtonListener implements KeyListener {

		@Override
		public void keyPressed(KeyEvent e) {}

		@Override
		public void keyReleased(KeyEvent e) {}

		@Override
		public void keyTyped(KeyEvent e) {
			// The action command is the mode flag set by setMoleculeSearchCriteria; it is compared
			// here, not the button text.
			String action = getSelectMoleculeButton().getActionCommand();
			if ((action != null) && (action.equals("selected"))){
				getSelectMoleculeButton().setEnabled(true);
			}
		}
		
	}
	/**
	 * Kept as fields so the criteria panel can hide all three label parts when the telescope is an
	 * array; they exist only after getBackgroundTemperatureLabelPanel has run.
	 */
	private JPanel backgroundTemperatureLabelPanel = null;
	private JLabel backgroundTemperatureLabel1 = null;
	private JLabel backgroundTemperatureLabel2 = null;
	private JLabel backgroundTemperatureLabel3 = null;

	/**
	 * Creates the listener set on first use, so add, remove, dispose and PlotItAction never see
	 * null.
	 */
	private Set<PlotItListener> getPlotItListeners() {
		if (this.plotItListeners == null) {
			this.plotItListeners = new HashSet<PlotItListener>();
		}
		return this.plotItListeners;
	}

	/**
	 * Listeners added here are called by PlotItAction after a plot request passes validation, and
	 * are all dropped by dispose.
	 */
	public void addPlotItListener(PlotItListener listener) {
		getPlotItListeners().add(listener);
	}

	public void removePlotItListener(PlotItListener listener) {
		getPlotItListeners().remove(listener);
	}

	private EnableUpdateButtonListener getEnableUpdateButtonListener() {
		if (this.enableUpdateButtonListener == null) {
			this.enableUpdateButtonListener = new EnableUpdateButtonListener();
		}
		return this.enableUpdateButtonListener;
	}

	/**
	 * Built with this window as its argument the first time it is needed and reused after that.
	 */
	private SplatalogueSearchErrors getInputErrors() {
		if (inputErrors == null) {
			inputErrors = new SplatalogueSearchErrors(this);
		}
		return inputErrors;
	}

	private Double getFrequencyMax() {
		return frequencyMax;
	}

	private void setFrequencyMax(Double frequencyMax) {
		this.frequencyMax = frequencyMax;
	}

	private Double getFrequencyMin() {
		return frequencyMin;
	}

	private void setFrequencyMin(Double frequencyMin) {
		this.frequencyMin = frequencyMin;
	}

	private List getMoleculeList() {
		return moleculeList;
	}

	private void setMoleculeList(List moleculeList) {
		this.moleculeList = moleculeList;
	}

	private TelescopeArrayType getTelescopeArrayType() {
		return telescopeArrayType;
	}

	private void setTelescopeArrayType(TelescopeArrayType telescopeArrayType) {
		this.telescopeArrayType = telescopeArrayType;
	}

	/**
	 * Stores the inputs before initialize because building the frequency panel, the available list
	 * model and the criteria panel reads them; swapping the order would build those parts from
	 * null values.
	 */
	public SplatalogueSearchDialog(PlotFrame owner, List moleculeList,
			Double frequencyMin, Double frequencyMax,
			TelescopeArrayType telescopeArrayType) {
		super("Splatalog Search");
		this.setMoleculeList(moleculeList);
		this.setFrequencyMin(frequencyMin);
		this.setFrequencyMax(frequencyMax);
		this.setTelescopeArrayType(telescopeArrayType);
		initialize();
		// With DISPOSE_ON_CLOSE, closing the window runs the overridden dispose, which also clears
		// the plot listeners.
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		// Positioning happens after initialize so it uses the size set there.
		this.setLocationRelativeTo(owner);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Fixed starting size; the content is laid out inside it rather than packed to its
		// preferred size.
		this.setSize(429, 546);
		// The first call to getJContentPane builds the entire component tree through the chained
		// getters.
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Placed in NORTH so the form keeps its preferred height and any extra window height
			// stays empty below it.
			jContentPane.add(getContentPanel(), BorderLayout.NORTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getContentPanel() {
		// Lays the form out on a grid: the frequency label and panel share row 1, the species
		// lists fill row 3, the parameter fields take row 6 and the button bar spans all three
		// columns in row 8; rows 0, 2 and 5 hold blank spacer labels.
		if (contentPanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(15, 0, 0, 0);
			gridBagConstraints3.gridy = 8;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.gridy = 5;
			speciesSearchCriteriaSpacerLabel = new JLabel();
			speciesSearchCriteriaSpacerLabel.setText("   ");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.gridy = 6;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 2;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridy = 3;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(0, 5, 0, 10);
			gridBagConstraints4.gridy = 1;
			frequencyLabel = new JLabel();
			frequencyLabel.setText("Frequency (MHz) :");
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 2;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 0;
			contentPanel = new JPanel();
			contentPanel.setLayout(new GridBagLayout());
            // The frequency panel must be fetched before frequencySpacer is added, because its
            // getter is what creates that spacer label; adding a still-null label would throw.
            contentPanel.add(getFrequencySearchCriteriaPanel(), gridBagConstraints);
			contentPanel.add(frequencySpacer, gridBagConstraints10);
			contentPanel.add(frequencyLabel, gridBagConstraints4);
			// Likewise getMoleculesPanel creates moleculesSpacer, so it has to run before the
			// spacer is added on the next line.
			contentPanel.add(getMoleculesPanel(), gridBagConstraints11);
			contentPanel.add(moleculesSpacer, gridBagConstraints12);
			// Building the criteria panel also loads the default criteria and puts the select
			// button into its initial "" mode, disabled.
			contentPanel.add(getMoleculeSearchCriteraPanel(), gridBagConstraints1);
			contentPanel.add(speciesSearchCriteriaSpacerLabel, gridBagConstraints2);
			contentPanel.add(getButtonPanel(), gridBagConstraints3);
		}
		return contentPanel;
	}

	/**
	 * This method initializes frequencySearchCriteriaPanel
	 * 
	 * @return FrequencySearchCriteriaPanel
	 */
	private FrequencySearchCriteriaPanel getFrequencySearchCriteriaPanel() {
		// Also creates frequencySpacer as a side effect, which getContentPanel relies on.
		if (frequencySearchCriteriaPanel == null) {
			frequencySpacer = new JLabel();
            this.frequencySpacer.setText("   ");
			frequencySearchCriteriaPanel = new FrequencySearchCriteriaPanel();
            // Only the minimum and maximum fields are used; the center/offset entry is hidden.
            this.frequencySearchCriteriaPanel.setCenterOffsetVisible(false);
            this.frequencySearchCriteriaPanel.setMinAndMax(getFrequencyMin(), getFrequencyMax());
            // The MHz and GHz toggles are hidden, so the panel stays in the unit given by the
            // "Frequency (MHz)" label.
            this.frequencySearchCriteriaPanel.getMhzBtn().setVisible(false);
            this.frequencySearchCriteriaPanel.getGhzBtn().setVisible(false);
		}
		return frequencySearchCriteriaPanel;
	}

	/**
	 * This method initializes selectedMoleculesPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSelectedMoleculesPanel() {
		// Stacks the heading in row 0, the scrolling list in row 2 (the only cell that grows) and
		// the position label in row 3; the preferred size matches the available species panel so
		// both lists come out the same size.
		if (selectedMoleculesPanel == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridy = 3;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridy = 2;
			gridBagConstraints18.weightx = 1.0;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridy = 0;
			selectedMoleculesLabel = new JLabel();
			selectedMoleculesLabel.setText("Selected Species");
			selectedMoleculesPanel = new JPanel();
			selectedMoleculesPanel.setLayout(new GridBagLayout());
			selectedMoleculesPanel
					.setPreferredSize(new java.awt.Dimension(167, 210));
			selectedMoleculesPanel.add(selectedMoleculesLabel,
					gridBagConstraints13);
			selectedMoleculesPanel.add(getSelectedMoleculesScrollPane(),
					gridBagConstraints18);
			selectedMoleculesPanel.add(getSelectedMoleculesListPositionLabel(), gridBagConstraints21);
		}
		return selectedMoleculesPanel;
	}

	/**
	 * This method initializes selectedMoleculesList	
	 * 	
	 * @return javax.swing.JList	
	 */
	public JList getSelectedMoleculesList() {
		// Wires the selected list so that selecting an entry loads its criteria into the fields,
		// and focus changes enable or disable the two arrow buttons and clear the selection when
		// focus leaves for anything but the unselect button or a criteria field.
		if (selectedMoleculesList == null) {
			selectedMoleculesList = new JList();
			selectedMoleculesList.setModel(getSelectedMoleculesListModel());
			selectedMoleculesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			selectedMoleculesList.addListSelectionListener(new MoleculesListPositionListener(getSelectedMoleculesListPositionLabel()));
			selectedMoleculesList.addListSelectionListener(new SelectedMoleculesListChangeSearchCriteraListener());
			selectedMoleculesList.addFocusListener(new ToggleUnselectMoleculeButtonListener());
			selectedMoleculesList.addFocusListener(new DisableSelectMoleculeButtonListener());
			selectedMoleculesList.addFocusListener(new SelectedMoleculeClearSelectionListener());
			// Selecting index 0 on the still-empty list fires one non-adjusting event, which
			// replaces the "JLabel" placeholder with "Position: 0 - 0" and clears the input errors
			// without loading any criteria.
			selectedMoleculesList.getSelectionModel().setSelectionInterval(0, 0);
		}
		return selectedMoleculesList;
	}

	/**
	 * On focus, enables the "<" button only when the selected list has entries and disables the
	 * ">" button, so the two arrows reflect which list the user is working in.
	 */
	private class ToggleUnselectMoleculeButtonListener implements FocusListener {

		public void focusGained(FocusEvent e) {
			if (!getSelectedMoleculesListModel().isEmpty()) {
				getUnselectMoleculeButton().setEnabled(true);
			} else {
				getUnselectMoleculeButton().setEnabled(false);
			}
			getSelectMoleculeButton().setEnabled(false);
		}

		public void focusLost(FocusEvent e) {
			// A null opposite component means focus went outside this window; the button state is
			// then left alone.
			if ((e == null) || (e.getOppositeComponent() == null)) {
				return;
			}
			// Focus moving onto the unselect button itself keeps it enabled, otherwise the click
			// that removes an entry would land on a disabled button.
			if (!e.getOppositeComponent().equals(getUnselectMoleculeButton())) {
				getUnselectMoleculeButton().setEnabled(false);
			}
		}		
		
	}
	
	/**
	 * Disables the select button whenever the selected list gains focus.
	 */
	private class DisableSelectMoleculeButtonListener implements FocusListener {

		public void focusGained(FocusEvent e) {
			getSelectMoleculeButton().setEnabled(false);
		}

		public void focusLost(FocusEvent e) {}		
		
	}
	
	/**
	 * Keeps the selected entry highlighted while focus moves to the unselect button or any
	 * criteria field, so the user can edit that entry's parameters and press update, or remove it;
	 * moving focus anywhere else clears the selection.
	 */
	private class SelectedMoleculeClearSelectionListener implements FocusListener {

		public void focusGained(FocusEvent e) {}

		public void focusLost(FocusEvent e) {
			// Focus leaving the window gives a null opposite component; the selection is kept in
			// that case.
			if (e.getOppositeComponent() == null) {
				return;
			}
			boolean b = e.getOppositeComponent().equals(getUnselectMoleculeButton())
			|| e.getOppositeComponent().equals(getTemperatureText())
			|| e.getOppositeComponent().equals(getColumnDensityText())			
			|| e.getOppositeComponent().equals(getLineWidthText())
			|| e.getOppositeComponent().equals(getThetaAText())
			|| e.getOppositeComponent().equals(getThetaBText())
			|| e.getOppositeComponent().equals(getBText())
			|| e.getOppositeComponent().equals(getBackgroundTemperatureText())
			|| e.getOppositeComponent().equals(getEtaBText());
			if (!b) {
				getSelectedMoleculesList().clearSelection();
			}
		}		
		
	}
	/**
	 * Clears old error messages on every selection change, but loads the chosen entry's criteria
	 * only for events flagged as adjusting, then switches the select button to update mode so the
	 * next click replaces that entry.
	 */
	private class SelectedMoleculesListChangeSearchCriteraListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			getInputErrors().clear();
			if (e.getValueIsAdjusting()) {
				int si = getSelectedMoleculesList().getSelectedIndex();
				SelectedMolecule sm = getSelectedMoleculesListModel().getSelectedMoleculeAt(si);
				setMoleculeSearchCriteria(sm.getCriteria(), "selected");
			}
		}

	}
	
	/**
	 * Created on first use and shared by the selected list, the unselect action and
	 * getSelectedMolecules.
	 */
	private SelectedMoleculesListModel getSelectedMoleculesListModel() {
		if (this.selectedMoleculesListModel == null) {
			this.selectedMoleculesListModel = new SelectedMoleculesListModel();
		}
		return this.selectedMoleculesListModel;
	}

	/**
	 * Stores SelectedMolecule objects but hands the JList an HTML display string from
	 * getElementAt; code that needs the stored object uses getSelectedMoleculeAt, which reads
	 * through super. Entries taken out by remove(int) are kept in a set so their criteria can be
	 * restored if the same molecule is chosen again.
	 */
	private class SelectedMoleculesListModel extends DefaultListModel {
		private static final long serialVersionUID = 3609047861299498118L;
		private Set removed = null;
		private Set getRemoved() {
			if (removed == null) {
				removed = new HashSet();
			}
			return removed;
		}
		/**
		 * Scans the removed entries and stops at the first whose molecule equals o; returns null
		 * when none matches or nothing has been removed yet.
		 */
		public SelectedMolecule getRemovedSelectedMoleculeFor(Molecule o) {
			SelectedMolecule sm = null;
			for (Iterator itr = getRemoved().iterator(); itr.hasNext() && (sm == null);) {
				sm = (SelectedMolecule) itr.next();
				if (!o.equals(sm.getMolecule())) {
					sm = null;
				}
			}
			return sm;
		}
		/**
		 * Shows the splat id, two non-breaking spaces and the description, wrapped in HTML so the
		 * list renders the spacing; this string is for display only.
		 */
		public Object getElementAt(int index) {
			Molecule m = getSelectedMoleculeAt(index).getMolecule();
			return "<html><body>" + m.getSplatId() + "&nbsp;" + "&nbsp;" + m.getDescription() + "</body></html>";
		}
		/**
		 * Compares o with the molecule inside each stored entry rather than with the entries
		 * themselves; a caller passing a Molecule-typed argument gets this overload, not
		 * DefaultListModel.contains(Object).
		 */
		public boolean contains(Molecule o) {
			boolean found = false;
			for (Enumeration enu = super.elements(); !found && enu.hasMoreElements();) {
				found = o.equals(((SelectedMolecule)enu.nextElement()).getMolecule());
			}
			return found;
 		}
		/**
		 * Goes through super.getElementAt to get the stored object instead of the display string
		 * from the override above.
		 */
		public SelectedMolecule getSelectedMoleculeAt(int index) {
			return (SelectedMolecule) super.getElementAt(index);
		}
		public Molecule getMoleculeAt(int index) {
			return getSelectedMoleculeAt(index).getMolecule();
		}
		/**
		 * Records each removed entry so getRemovedSelectedMoleculeFor can find it later.
		 */
		public Object remove(int index) {
			Object o = super.remove(index);
			if (o != null) {
				getRemoved().add(o);
			}
			return o;
		}
		/**
		 * Adding an entry first drops any equal entry from the removed set, so an entry counts as
		 * removed only while it is out of the list.
		 */
		public void addElement(Object obj) {
			getRemoved().remove(obj);
			super.addElement(obj);
		}
		/**
		 * Finds the first stored entry equal to sm under SelectedMolecule's equality and writes sm
		 * into that slot, so the entry keeps its place in the list while its criteria change.
		 */
		public void replaceElement(SelectedMolecule sm) {
			int index = -1;
			for (index = 0; index < this.size(); index++) {
				SelectedMolecule toReplace = getSelectedMoleculeAt(index);
				if (toReplace.equals(sm)) {
					break;
				}			
			}
			super.setElementAt(sm, index);
		}
	}
	/**
	 * This method initializes moleculesPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMoleculesPanel() {
		// Places the available panel in column 0, the arrow buttons in column 1 and the selected
		// panel in column 2 spanning two rows; it also creates moleculesSpacer, which
		// getContentPanel adds next to this panel.
		if (moleculesPanel == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			moleculesSpacer = new JLabel();
			moleculesSpacer.setText("   ");
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints6.gridy = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 2;
			gridBagConstraints9.gridheight = 2;
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.gridx = 0;
			moleculesPanel = new JPanel();
			moleculesPanel.setLayout(new GridBagLayout());
			moleculesPanel.add(getSelectedMoleculesPanel(), gridBagConstraints9);
			moleculesPanel.add(getSelectMoleculeButtonsPanel(),
					gridBagConstraints6);
			moleculesPanel.add(getAvailableMoleculesPanel(), gridBagConstraints7);
		}
		return moleculesPanel;
	}

	/**
	 * This method initializes selectMoleculeButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSelectMoleculeButton() {
		if (selectMoleculeButton == null) {
			// Anonymous subclass so that setting the action command also switches the face:
			// "selected" shows the delta label with an update tooltip, and any other command shows
			// ">" with a move tooltip.
			selectMoleculeButton = new JButton() {
				
				private static final long serialVersionUID = 1934934276L;

				public void setActionCommand(String c) {
					super.setActionCommand(c);
					if (c.equals("selected")) {
						setText(getDeltaText());
						getSelectMoleculeButton().setToolTipText("update selected species");
					} else {
						setText(getGreaterThanText());
						selectMoleculeButton.setToolTipText("Move to selected species");
					}
				}
			};
			// The initial ">" is set directly, since no action command has been set yet.
			selectMoleculeButton.setText(getGreaterThanText());
			// Both actions are attached to the same button; each checks the action command, so
			// only one of them acts per click.
			selectMoleculeButton.addActionListener(new SelectMoleculeAction());
			selectMoleculeButton.addActionListener(new UpdateMoleculeAction());
		}
		return selectMoleculeButton;
	}

	/**
	 * Label for add mode.
	 */
	private String getGreaterThanText() {
		return ">";
	}

	/**
	 * Label for update mode, the Greek capital delta character.
	 */
	private String getDeltaText() {
		return "\u0394";
	}

	/**
	 * Snapshots the current text of all criteria fields into a new object. The molecule comes from
	 * the selected list in update mode and from the available list otherwise, so the action
	 * command must already be set; the criteria panel sets it to "" while it is built.
	 */
	private MoleculeSearchCriteria getMoleculeSearchCriteria() {
		MoleculeSearchCriteria criteria = new MoleculeSearchCriteria();
		criteria.setB(getBText().getText());
		criteria.setBackgroundTemperature(getBackgroundTemperatureText().getText());
		criteria.setColumnDensity(getColumnDensityText().getText());
		criteria.setEtaB(getEtaBText().getText());
		criteria.setLineWidth(getLineWidthText().getText());
		criteria.setMolecule(getSelectMoleculeButton().getActionCommand().equals("selected") 
						   ? getSelectedMoleculesListModel().getMoleculeAt(getSelectedMoleculesList().getSelectedIndex())
						   : getAvailableMoleculesListModel().getMoleculeAt(getAvailableMoleculesList().getSelectedIndex())
		);
		criteria.setTemperature(getTemperatureText().getText());
		criteria.setThetaA(getThetaAText().getText());
		criteria.setThetaB(getThetaBText().getText());
		return criteria;
	}

	/**
	 * Handles the add case: it runs for "available" and for "" (the state before any list entry
	 * has been picked) and ignores "selected".
	 */
	private class SelectMoleculeAction implements ActionListener {

		public void actionPerformed(ActionEvent evnt) {
			String actionCommand = getSelectMoleculeButton().getActionCommand();
			if (actionCommand == null) {
				return;
			}
			if ("available".equals(actionCommand)) {
				select(evnt);
			} 
			if ("".equals(actionCommand)) {
				select(evnt);
			}
		}
		
		/**
		 * Validates the add case and stops after showing the messages if any are found; on success
		 * it appends a snapshot of the fields and disables the button so the same molecule is not
		 * added twice before another selection.
		 */
		private void select(ActionEvent evnt) {
			SplatalogueSearchErrors errors = getInputErrors();
			errors.clear();
			errors.setSelectMoleculeErrors();
			if (!errors.isEmpty()) {
				errors.displayHtml();
				return;
			}
			// Make a copy of the search criteria, in case they are changed later.
			SelectedMolecule sm = new SelectedMolecule(getMoleculeSearchCriteria());
			getSelectedMoleculesListModel().addElement(sm);
			((JButton)evnt.getSource()).setEnabled(false);
		}

	}

	/**
	 * Handles the update case, active only while the button's command is "selected".
	 */
	private class UpdateMoleculeAction implements ActionListener {

		public void actionPerformed(ActionEvent evnt) {
			String actionCommand = getSelectMoleculeButton().getActionCommand();
			if (actionCommand == null) {
				return;
			}
			if ("selected".equals(actionCommand)) {
				update(evnt);
			} 
		}
		
		/**
		 * Validates with the update rules, then replaces the matching selected entry with a
		 * snapshot of the fields and disables the button until another key is typed or another
		 * entry is picked.
		 */
		private void update(ActionEvent evnt) {
			SplatalogueSearchErrors errors = getInputErrors();
			errors.clear();
			errors.setUpdateMoleculeErrors();
			if (!errors.isEmpty()) {
				errors.displayHtml();
				return;
			}
			// Make a copy of the search criteria, in case they are changed later.
			SelectedMolecule sm = new SelectedMolecule(getMoleculeSearchCriteria());
			getSelectedMoleculesListModel().replaceElement(sm);
			((JButton)evnt.getSource()).setEnabled(false);
		}

	}

	
	/**
	 * Writes all eight criteria fields at once, disables the select button and sets its mode; the
	 * overridden setActionCommand relabels the button in the same step.
	 */
	private void setMoleculeSearchCriteria(MoleculeSearchCriteria criteria, String actionCommand) {
		getBText().setText(criteria.getB());
		getBackgroundTemperatureText().setText(criteria.getBackgroundTemperature());
		getColumnDensityText().setText(criteria.getColumnDensity());
		getEtaBText().setText(criteria.getEtaB());
		getLineWidthText().setText(criteria.getLineWidth());
		getTemperatureText().setText(criteria.getTemperature());
		getThetaAText().setText(criteria.getThetaA());
		getThetaBText().setText(criteria.getThetaB());
		getSelectMoleculeButton().setEnabled(false);
		getSelectMoleculeButton().setActionCommand(actionCommand);
	}
	
	
	
	/**
	 * This method initializes unselectMoleculeButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getUnselectMoleculeButton() {
		// Starts disabled; only focus on a non-empty selected list enables it.
		if (unselectMoleculeButton == null) {
			unselectMoleculeButton = new JButton();
			unselectMoleculeButton.setText("<");
			unselectMoleculeButton.setToolTipText("Delete selected species");
			unselectMoleculeButton.setEnabled(false);
			unselectMoleculeButton
					.setPreferredSize(new java.awt.Dimension(43, 26));
			unselectMoleculeButton.addActionListener(new UnSelectMoleculeAction());
			
		}
		return unselectMoleculeButton;
	}

	/**
	 * Removes the highlighted entry if there is one; the model records it for later restoring. The
	 * selection is still valid on click because SelectedMoleculeClearSelectionListener keeps it
	 * when focus moves to this button.
	 */
	private class UnSelectMoleculeAction implements ActionListener {

		public void actionPerformed(ActionEvent evnt) {
			int si = getSelectedMoleculesList().getSelectedIndex();
			if (si >= 0) {
				getSelectedMoleculesListModel().remove(si);
			}
			// Disabled after every click, whether or not an entry was removed, so a further
			// removal needs focus back on the list.
			getUnselectMoleculeButton().setEnabled(false);
		}
		
	}
	
	/**
	 * This method initializes selectMoleculeButtonsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSelectMoleculeButtonsPanel() {
		// Stacks the select button in row 1, anchored to the top, and the unselect button in row
		// 2, anchored to the bottom.
		if (selectMoleculeButtonsPanel == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints15.gridy = 1;
			gridBagConstraints15.anchor = GridBagConstraints.NORTH;
			gridBagConstraints15.gridx = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints14.gridy = 2;
			gridBagConstraints14.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints14.gridx = 0;
			selectMoleculeButtonsPanel = new JPanel();
			selectMoleculeButtonsPanel.setLayout(new GridBagLayout());
			selectMoleculeButtonsPanel.add(getUnselectMoleculeButton(),
					gridBagConstraints14);
			selectMoleculeButtonsPanel.add(getSelectMoleculeButton(),
					gridBagConstraints15);
		}
		return selectMoleculeButtonsPanel;
	}

	/**
	 * This method initializes availableMoleculesPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAvailableMoleculesPanel() {
		// Stacks the heading in row 0, the filter field in row 1, the scrolling list in row 3 (the
		// cell that grows) and the position label in row 4.
		if (availableMoleculesPanel == null) {
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.gridy = 4;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridy = 3;
			gridBagConstraints17.weightx = 1.0;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridy = 1;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.gridx = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.gridy = 3;
			availableMoleculesLabel = new JLabel();
			availableMoleculesLabel.setText("Available Species");
			availableMoleculesPanel = new JPanel();
			availableMoleculesPanel.setLayout(new GridBagLayout());
			availableMoleculesPanel
					.setPreferredSize(new java.awt.Dimension(167, 210));
			availableMoleculesPanel.add(availableMoleculesLabel,
					gridBagConstraints20);
			availableMoleculesPanel.add(getAvailableMoleculesFilterText(),
					gridBagConstraints16);
			availableMoleculesPanel.add(getAvailableMoleculesScrollPane(),
					gridBagConstraints17);
			availableMoleculesPanel.add(getAvailableMoleculesListPositionLabel(), gridBagConstraints25);
		}
		return availableMoleculesPanel;
	}

	/**
	 * This method initializes availableMoleculesFilterText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAvailableMoleculesFilterText() {
		// Starts with the word "filter" in gray as a hint; pressing Enter runs the filter, and
		// focusing the field selects the hint so typing replaces it.
		if (availableMoleculesFilterText == null) {
			availableMoleculesFilterText = new JTextField();
			availableMoleculesFilterText.setText("filter");
			availableMoleculesFilterText.setToolTipText("Type in filter string then hit \"Enter\" to filter, clear filter to get entire list.");
			availableMoleculesFilterText.setForeground(Color.gray);
			availableMoleculesFilterText.addActionListener(new FilterAvailableMoleculesAction());
			availableMoleculesFilterText.addFocusListener(new SelectDefaultTextOnFocus(availableMoleculesFilterText));
		}
		return availableMoleculesFilterText;
	}

	/**
	 * Selects the whole text on a permanent focus gain so typing replaces the value; temporary
	 * focus changes are ignored so the selection does not reset when focus briefly leaves and
	 * comes back.
	 */
	private class SelectTextOnFocus implements FocusListener {

		private JTextField filter = null;
		private SelectTextOnFocus(JTextField filter) {
			this.filter = filter;
		}
		public void focusGained(FocusEvent e) {
			if (!e.isTemporary()) {
				filter.setSelectionStart(0);
				filter.setSelectionEnd(filter.getText().length());
			}
		}

		public void focusLost(FocusEvent e) {}
		
	}
	
	/**
	 * Like SelectTextOnFocus but only when the text is exactly the "filter" hint, so a real filter
	 * string the user typed is not selected on return.
	 */
	private class SelectDefaultTextOnFocus implements FocusListener {

		private JTextField filter = null;
		private SelectDefaultTextOnFocus(JTextField filter) {
			this.filter = filter;
		}
		
		public void focusGained(FocusEvent e) {
			if (!e.isTemporary() && filter.getText().equals("filter")) {
				filter.setSelectionStart(0);
				filter.setSelectionEnd("filter".length());
			}			
		}

		public void focusLost(FocusEvent e) {}
		
	}
	/**
	 * Starts a new thread that passes the filtering to InvokeAndWait.run, so the Enter handler
	 * returns immediately; after filtering it re-selects index 0 so the position label and select
	 * button reflect the new list.
	 */
	private class FilterAvailableMoleculesAction implements ActionListener {

		public void actionPerformed(ActionEvent evnt) {
			Thread t = new Thread() {
				public void run() {
					Runnable r = new Runnable() {
						public void run() {
							getAvailableMoleculesListModel().filter(getAvailableMoleculesFilterText().getText());
							// The custom selection model fires even when index 0 was already
							// selected; with an empty result the events run
							// DisableAddMoleculeButtonListener, which disables the button, and the
							// label shows "Position: 0 - 0".
							getAvailableMoleculesList().getSelectionModel().setSelectionInterval(0, 0);
						}
					};
					InvokeAndWait.run(r);
				}
			};
			t.start();
		}
		
	}
	
	/**
	 * Uses a selection model that always fires on setSelectionInterval and registers listeners for
	 * the position label, the select button's state and loading the picked molecule's criteria.
	 */
	public JList getAvailableMoleculesList() {
		if (availableMoleculesList == null) {
			AvailableMoleculesListModel listModel = getAvailableMoleculesListModel();
			AvailableMoleculesListSelectionModel selectionModel = new AvailableMoleculesListSelectionModel();
			
			availableMoleculesList = new JList(listModel);
			availableMoleculesList.setModel(listModel);
			availableMoleculesList.setSelectionModel(selectionModel);
			availableMoleculesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			availableMoleculesList.addListSelectionListener(new MoleculesListPositionListener(getAvailableMoleculesListPositionLabel()));
			availableMoleculesList.addListSelectionListener(new DisableAddMoleculeButtonListener());
			availableMoleculesList.addListSelectionListener(new AvailableMoleculesListChangeSearchCriteraListener());
			// This first selection can enable the select button, but the criteria panel, built
			// afterwards, calls setMoleculeSearchCriteria, which disables it again until the user
			// picks an entry.
			availableMoleculesList.getSelectionModel().setSelectionInterval(0, 0);
		}
		return availableMoleculesList;
	}

	/**
	 * On adjusting events, loads criteria for the picked molecule: a previously removed entry's
	 * criteria if the molecule was selected once before, otherwise the defaults; the button is put
	 * into add mode.
	 */
	private class AvailableMoleculesListChangeSearchCriteraListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			getInputErrors().clear();
			if (e.getValueIsAdjusting()) {
				int si = getAvailableMoleculesList().getSelectedIndex();
				Molecule m = getAvailableMoleculesListModel().getMoleculeAt(si);
				SelectedMolecule sm = getSelectedMoleculesListModel().getRemovedSelectedMoleculeFor(m);
				if (sm == null) {
					sm = new SelectedMolecule(getDefaultMoleculeSearchCriteria(m));
				}
				setMoleculeSearchCriteria(sm.getCriteria(), "available");
			}
		}

	}

	/**
	 * Builds the defaults for m (which may be null). Line width, temperature, column density and
	 * filling factor are common; an array gets 10 for both thetas and blanks the single-dish
	 * fields, a single dish gets its eta b and background values and blanks the thetas. For a type
	 * that is neither, those four fields are not set here.
	 */
	private MoleculeSearchCriteria getDefaultMoleculeSearchCriteria(Molecule m) {
		MoleculeSearchCriteria criteria = new MoleculeSearchCriteria();
		criteria.setMolecule(m);
		criteria.setB("0.5");
		criteria.setColumnDensity("1e14");
		criteria.setLineWidth("5");
		criteria.setTemperature("10");
		if (getTelescopeArrayType().isArray()) {
			criteria.setEtaB("");
			criteria.setBackgroundTemperature("");
			criteria.setThetaA("10");
			criteria.setThetaB("10");
		} else if (getTelescopeArrayType().isSingleDish()) {
			criteria.setEtaB("1");
			criteria.setBackgroundTemperature("2.78");
			criteria.setThetaA("");
			criteria.setThetaB("");
		}
		return criteria;
	}
	/**
	 * Created on first use over the constructor's molecule list.
	 */
	private AvailableMoleculesListModel getAvailableMoleculesListModel() {
		if (availableMoleculesListModel == null) {
			availableMoleculesListModel = new AvailableMoleculesListModel(getMoleculeList());
		}
		return availableMoleculesListModel;
	}
	
	/**
	 * DefaultListSelectionModel fires nothing when the selection does not change, so re-selecting
	 * index 0 after a filter would leave the label and button stale; this override always fires.
	 */
	private class AvailableMoleculesListSelectionModel extends DefaultListSelectionModel{

		private static final long serialVersionUID = -6840555185598458418L;

		public void setSelectionInterval(int index0, int index1) {
			super.setSelectionInterval(index0, index1);
			// This is to get the list to fire its index update even though the selection has not changed.
			this.fireValueChanged(index0, index1, this.getValueIsAdjusting());
		}
		
	}
	
	/**
	 * Enables the select button only when the available list has entries and the molecule at the
	 * current index is not already in the selected list. Example: picking a molecule already moved
	 * across gives false from contains, so the button is disabled and shows the update tooltip.
	 */
	private class DisableAddMoleculeButtonListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			boolean enabled = ((JList)e.getSource()).getModel().getSize() > 0;
			if (enabled) {
				// Uses the Molecule overload of contains, which compares the molecule inside each
				// selected entry.
				Molecule m = getAvailableMoleculesListModel().getMoleculeAt(((JList)e.getSource()).getSelectedIndex());
				enabled = !getSelectedMoleculesListModel().contains(m);
			}
			if (enabled) {
				getSelectMoleculeButton().setToolTipText("Move to selected species");
			} else {
				getSelectMoleculeButton().setToolTipText("update selected species");
			}
			getSelectMoleculeButton().setEnabled(enabled);
		}
		
	}

	/**
	 * Writes "Position: index+1 - size" for the list that fired. Example: index 2 in a list of 15
	 * gives "Position: 3 - 15"; an empty list gives "Position: 0 - 0", and no selection (-1) in a
	 * list of 5 gives "Position: 0 - 5".
	 */
	private class MoleculesListPositionListener implements ListSelectionListener {
		private JLabel label;
		private MoleculesListPositionListener(JLabel label) {
			this.label = label;
		}
		private JLabel getLabel() {
			return this.label;
		}
		public void valueChanged(ListSelectionEvent e) {
			// Index and size are read now, on the event, and handed over as finals, so the label
			// shows the state at the moment of the event.
			updateSize(((JList)e.getSource()).getSelectedIndex(), ((JList)e.getSource()).getModel().getSize());
		}
		private void updateSize(final int newPosition, final int newSize) {
			// The label update is passed to InvokeAndWait.run from a new thread, so the selection
			// event does not wait for it.
			Thread th = new Thread() {
				public void run() {
					Runnable r = new Runnable() {
						public void run() {
							getLabel().setText("Position: " + (newSize == 0 ? 0 : newPosition + 1) + " - " + newSize);
						}
					};
	        		InvokeAndWait.run(r);
				}
			};
			th.start();
		}
	}

	/**
	 * List model over the available molecules, filterable by name or splat id.
	 */
	private class AvailableMoleculesListModel extends
			javax.swing.AbstractListModel {

		private static final long serialVersionUID = -5037599220039809788L;
		private java.util.List data;
		private java.util.List originalList;

		public AvailableMoleculesListModel(List moleculeList) {
			super();
			this.originalList = moleculeList;
			setData(this.originalList);
		}

		/**
		 * Swaps the backing list and fires a contents-changed event over the new list's index
		 * range so the JList redraws.
		 */
		private void setData(java.util.List data) {
			this.data = data;
			fireContentsChanged(this, 0, data.size() - 1);
		}

		/**
		 * Same HTML display format as the selected list.
		 */
		public Object getElementAt(int index) {
			Molecule m = getMoleculeAt(index);
			return "<html><body>" + m.getSplatId() + "&nbsp;" + "&nbsp;" + m.getDescription() + "</body></html>";
		}

		public Molecule getMoleculeAt(int index) {
			return (Molecule) data.get(index);			
		}
		public int getSize() {
			return data.size();
		}

		/**
		 * Trims the text; empty text restores the full list. Otherwise it keeps, in original
		 * order, each molecule whose upper-cased name or splat id contains the upper-cased text.
		 * Example: " co " becomes "CO" and keeps every molecule with "CO" anywhere in either
		 * field; the description that the list displays is not searched.
		 */
		public void filter(String filter) {
			filter = filter.trim();
			if (filter.length() == 0) {
				setData(originalList);
				return;
			}
			filter = filter.toUpperCase();
			java.util.LinkedList matches = new java.util.LinkedList();
			for (Iterator itr = originalList.iterator(); itr.hasNext();) {
				Molecule m = (Molecule) itr.next();
				String name = m.getName().toUpperCase();
				String splatId = m.getSplatId().toUpperCase();
				if (splatId.contains(filter) || name.contains(filter)) {
					matches.add(m);
				}
			}
			setData(matches);
		}
	}
	
	/**
	 * This method initializes moleculeSearchCriteraPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMoleculeSearchCriteraPanel() {
		// Lays out the parameter rows: temperature, column density, line width, theta A, theta B,
		// filling factor, background temperature, eta b, then the required-fields note. Fields
		// that do not apply to the telescope type are blanked and hidden, and the defaults are
		// loaded last.
		if (moleculeSearchCriteraPanel == null) {
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 0;
			gridBagConstraints26.anchor = GridBagConstraints.EAST;
			gridBagConstraints26.insets = new Insets(0, 0, 0, 5);
			gridBagConstraints26.gridy = 6;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.gridy = 2;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints22.gridy = 2;
			lineWidthLabel = new JLabel();
			// The red asterisk marks this field as required, matching the note added below.
			lineWidthLabel.setText("<html><body>Line Width (km/s)<font color=\"red\">*</font> :</body></html>");
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 7;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints19.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 7;
			etaBLabel = new JLabel();
			etaBLabel.setText("<html><body>&#951;<sub>b</sub> :</html>");
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints27.gridy = 6;
			gridBagConstraints27.weightx = 1.0;
			gridBagConstraints27.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints27.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 5;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.EAST;
			gridBagConstraints28.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints28.gridy = 5;
			fillingFactorLabel = new JLabel();
			fillingFactorLabel.setText("<html><body>Filling Factor :</html>");
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.anchor = GridBagConstraints.EAST;
			gridBagConstraints29.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints29.gridy = 8;
			asteriskLabel = new JLabel();
			asteriskLabel.setText("<html><body><font color=\"red\">* Required Fields</font></html>");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 4;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints1.gridy = 4;
			thetaBLabel = new JLabel();
			thetaBLabel.setText("<html><body>Theta B :</html>");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
			gridBagConstraints0.gridx = 0;
			gridBagConstraints0.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints0.anchor = GridBagConstraints.EAST;
			gridBagConstraints0.gridy = 3;
			thetaALabel = new JLabel();
			thetaALabel.setText("<html><body>Theta A :</html>");
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.fill = GridBagConstraints.BOTH;
			gridBagConstraints30.gridy = 1;
			gridBagConstraints30.weightx = 1.0;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints30.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints6.gridy = 1;
			columnDensityLabel = new JLabel();
			columnDensityLabel.setText("<html><body>Column Density (cm<sup>-2</sup>)<font color=\"red\">*</font> :</html>");
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 0;
			temperatureLabel = new JLabel();
			temperatureLabel.setText("<html><body>Temperature (K)<font color=\"red\">*</font> :</html>");
			moleculeSearchCriteraPanel = new JPanel();
			moleculeSearchCriteraPanel.setLayout(new GridBagLayout());
			moleculeSearchCriteraPanel.add(temperatureLabel, gridBagConstraints5);
			moleculeSearchCriteraPanel.add(getTemperatureText(), gridBagConstraints4);
			moleculeSearchCriteraPanel.add(columnDensityLabel, gridBagConstraints6);
			moleculeSearchCriteraPanel.add(getColumnDensityText(), gridBagConstraints30);
			moleculeSearchCriteraPanel.add(thetaALabel, gridBagConstraints0);
			moleculeSearchCriteraPanel.add(getThetaAText(), gridBagConstraints11);
			moleculeSearchCriteraPanel.add(thetaBLabel, gridBagConstraints1);
			moleculeSearchCriteraPanel.add(getThetaBText(), gridBagConstraints2);
			moleculeSearchCriteraPanel.add(fillingFactorLabel, gridBagConstraints28);
			moleculeSearchCriteraPanel.add(getBText(), gridBagConstraints3);
			moleculeSearchCriteraPanel.add(getBackgroundTemperatureText(), gridBagConstraints27);
			moleculeSearchCriteraPanel.add(etaBLabel, gridBagConstraints);
			moleculeSearchCriteraPanel.add(getEtaBText(), gridBagConstraints19);
			moleculeSearchCriteraPanel.add(lineWidthLabel, gridBagConstraints22);
			moleculeSearchCriteraPanel.add(getLineWidthText(), gridBagConstraints23);
			// Building the label panel here also assigns backgroundTemperatureLabel1 to 3, which
			// the array branch below hides; it has to come before that branch.
			moleculeSearchCriteraPanel.add(getBackgroundTemperatureLabelPanel(), gridBagConstraints26);
			moleculeSearchCriteraPanel.add(asteriskLabel, gridBagConstraints29);
			
			// Arrays hide eta b and background temperature; single dishes hide both thetas. Each
			// hidden field is also blanked.
			if (getTelescopeArrayType().isArray()) {
				getEtaBText().setText("");
				getEtaBText().setVisible(false);
				etaBLabel.setVisible(false);
				getBackgroundTemperatureText().setText("");
				getBackgroundTemperatureText().setVisible(false);
				backgroundTemperatureLabel1.setVisible(false);
				backgroundTemperatureLabel2.setVisible(false);
				backgroundTemperatureLabel3.setVisible(false);
			} else if (getTelescopeArrayType().isSingleDish()) {
				getThetaAText().setText("");
				getThetaAText().setVisible(false);
				thetaALabel.setVisible(false);
				getThetaBText().setText("");
				getThetaBText().setVisible(false);
				thetaBLabel.setVisible(false);
			}
			
			// Loads the defaults with no molecule and the "" command, which overwrites the fields'
			// initial text, shows ">" and leaves the select button disabled until a list entry is
			// picked.
			setMoleculeSearchCriteria(getDefaultMoleculeSearchCriteria(null), "");
		}
		return moleculeSearchCriteraPanel;
	}

	/**
	 * This method initializes temperatureText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTemperatureText() {
		// Each criteria field selects its whole text on focus and shares the key listener, so
		// typing while editing a selected entry re-enables the update button; this initial text is
		// overwritten by the defaults when the panel is built.
		if (temperatureText == null) {
			temperatureText = new JTextField();
			temperatureText.setText("10");
			temperatureText.setPreferredSize(new java.awt.Dimension(80, 20));
			temperatureText.addFocusListener(new SelectTextOnFocus(temperatureText));
			temperatureText.addKeyListener(getEnableUpdateButtonListener());
		}
		return temperatureText;
	}

	/**
	 * This method initializes columnDensityText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getColumnDensityText() {
		// Same pattern as temperature; the text shown after building comes from the defaults, not
		// from here.
		if (columnDensityText == null) {
			columnDensityText = new JTextField();
			columnDensityText.setPreferredSize(new java.awt.Dimension(80, 20));
			columnDensityText.setText("1e14");
			columnDensityText.addFocusListener(new SelectTextOnFocus(columnDensityText));
			columnDensityText.addKeyListener(getEnableUpdateButtonListener());
		}
		return columnDensityText;
	}

	/**
	 * This method initializes thetaAText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getThetaAText() {
		if (thetaAText == null) {
			thetaAText = new JTextField();
			thetaAText.setPreferredSize(new java.awt.Dimension(80, 20));
			thetaAText.setText("10");
			thetaAText.addFocusListener(new SelectTextOnFocus(thetaAText));
			thetaAText.addKeyListener(getEnableUpdateButtonListener());
		}
		return thetaAText;
	}

	/**
	 * This method initializes thetaBText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getThetaBText() {
		if (thetaBText == null) {
			thetaBText = new JTextField();
			thetaBText.setPreferredSize(new java.awt.Dimension(80, 20));
			thetaBText.setText("10");
			thetaBText.addFocusListener(new SelectTextOnFocus(thetaBText));
			thetaBText.addKeyListener(getEnableUpdateButtonListener());
		}
		return thetaBText;
	}

	/**
	 * This method initializes bText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getBText() {
		// Backs the "Filling Factor" row; its text goes into the criteria's B value.
		if (bText == null) {
			bText = new JTextField();
			bText.setPreferredSize(new java.awt.Dimension(80, 20));
			bText.setText("0.5");
			bText.addFocusListener(new SelectTextOnFocus(bText));
			bText.addKeyListener(getEnableUpdateButtonListener());
		}
		return bText;
	}

	/**
	 * This method initializes backgroundTemperatureText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getBackgroundTemperatureText() {
		// Hidden and blanked for arrays.
		if (backgroundTemperatureText == null) {
			backgroundTemperatureText = new JTextField();
			backgroundTemperatureText
					.setPreferredSize(new java.awt.Dimension(80, 20));
			backgroundTemperatureText.setText("2.78");
			backgroundTemperatureText.addFocusListener(new SelectTextOnFocus(backgroundTemperatureText));
			backgroundTemperatureText.addKeyListener(getEnableUpdateButtonListener());
		}
		return backgroundTemperatureText;
	}

	/**
	 * This method initializes etaBText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getEtaBText() {
		// Hidden and blanked for arrays.
		if (etaBText == null) {
			etaBText = new JTextField();
			etaBText.setPreferredSize(new java.awt.Dimension(80, 20));
			etaBText.setText("1");
			etaBText.addFocusListener(new SelectTextOnFocus(etaBText));
			etaBText.addKeyListener(getEnableUpdateButtonListener());
		}
		return etaBText;
	}

	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtonPanel() {
		// Centers the two buttons in a raised bevel with 10 pixels of vertical gap.
		if (buttonPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(10);
			buttonPanel = new JPanel();
			buttonPanel.setBorder(new javax.swing.border.SoftBevelBorder(
					javax.swing.border.SoftBevelBorder.RAISED));
			buttonPanel.setLayout(flowLayout);
			buttonPanel.add(getSearchButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes searchButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSearchButton() {
		// The content pane is passed as both constructor arguments of the action's base class.
		if (searchButton == null) {
			searchButton = new JButton();
			searchButton.setActionCommand("search");
			searchButton.setText("Plot It!");
			searchButton.addActionListener(new PlotItAction(this.getJContentPane(), this.getJContentPane()));
		}
		return searchButton;
	}

	private class PlotItAction extends DisableAllAndExecuteActionListener {

		public PlotItAction(Container container, JComponent component) {
			super(container, component);
		}

		/**
		 * Validates the plot request; if anything is wrong the messages are shown and no listener
		 * is called. Otherwise one event carrying the frequency range and a copy of the selected
		 * entries goes to every registered listener.
		 */
		public void execute(ActionEvent evnt) {
			SplatalogueSearchErrors errors = getInputErrors();
			errors.clear();
			errors.setPlotItErrors();
			if (!errors.isEmpty()) {
				errors.displayHtml();
				return;
			}

			// getSelectedMolecules builds a new ArrayList, so later edits to the selected list do
			// not change an event already sent, though the entry objects themselves are shared.
			PlotItEvent piEvnt = new PlotItEvent(SplatalogueSearchDialog.this, getFreqMin(), getFreqMax(), getSelectedMolecules());
			for (PlotItListener listener: getPlotItListeners()) {
				listener.plotIt(piEvnt);
			}
		}
		
	}
	
	/**
	 * Clears the plot listeners before disposing, so a closed window no longer holds or notifies
	 * them.
	 */
	public void dispose() {
		System.out.println("Dispose()");
		getPlotItListeners().clear();
		super.dispose();
	}
	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setActionCommand("cancel");
			cancelButton.setText("Close");
			// Disposes first, which clears the listeners, then hides the window.
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("Close click");
					dispose();
					setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes lineWidthText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getLineWidthText() {
		// Unlike the other criteria fields it has no preferred size and relies on the grid fill
		// for its width.
		if (lineWidthText == null) {
			lineWidthText = new JTextField();
			lineWidthText.setText("5");
			lineWidthText.addFocusListener(new SelectTextOnFocus(lineWidthText));
			lineWidthText.addKeyListener(getEnableUpdateButtonListener());
		}
		return lineWidthText;
	}

	/**
	 * This method initializes availableMoleculesScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getAvailableMoleculesScrollPane() {
		if (availableMoleculesScrollPane == null) {
			availableMoleculesScrollPane = new JScrollPane();
			// The list is built inside this call, after the filter field, since the available
			// panel adds the filter before the scroll pane.
			availableMoleculesScrollPane.setViewportView(getAvailableMoleculesList());
		}
		return availableMoleculesScrollPane;
	}

	/**
	 * This method initializes selectedMoleculesScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getSelectedMoleculesScrollPane() {
		if (selectedMoleculesScrollPane == null) {
			selectedMoleculesScrollPane = new JScrollPane();
			selectedMoleculesScrollPane.setViewportView(getSelectedMoleculesList());
		}
		return selectedMoleculesScrollPane;
	}

	/**
	 * This method initializes availableMoleculesListPositionLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAvailableMoleculesListPositionLabel() {
		if (availableMoleculesListPositionLabel == null) {
			availableMoleculesListPositionLabel = new JLabel();
			// Placeholder text; the list's first selection event replaces it with a position
			// string.
			availableMoleculesListPositionLabel.setText("JLabel");
		}
		return availableMoleculesListPositionLabel;
	}

	
	/**
	 * Expose the frequency panel's text fields to outside code.
	 */
	public JTextField getFreqMinText() {
		return getFrequencySearchCriteriaPanel().getFreqMinText();
	}

	public JTextField getFreqMaxText() {
		return getFrequencySearchCriteriaPanel().getFreqMaxText();
	}

	/**
	 * Delegate to the frequency panel; PlotItAction reads them only after validation has passed.
	 */
	private double getFreqMin() {
		return getFrequencySearchCriteriaPanel().getFreqMin();
	}

	private double getFreqMax() {
		return getFrequencySearchCriteriaPanel().getFreqMax();
	}

	/**
	 * Copies the stored entries, not their display strings, in list order into a list sized up
	 * front.
	 */
	private List<SelectedMolecule> getSelectedMolecules() {
		SelectedMoleculesListModel m = getSelectedMoleculesListModel();
		ArrayList<SelectedMolecule> ms = new ArrayList<SelectedMolecule>(m.size());
		for (int i = 0, ilen = m.size(); i < ilen; i++) {
			ms.add(m.getSelectedMoleculeAt(i));
		}
		return ms;
	}

	/**
	 * This method initializes selectedMoleculesListPositionLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSelectedMoleculesListPositionLabel() {
		if (selectedMoleculesListPositionLabel == null) {
			selectedMoleculesListPositionLabel = new JLabel();
			// Placeholder text; the empty selected list's first event replaces it with "Position:
			// 0 - 0".
			selectedMoleculesListPositionLabel.setText("JLabel");
		}
		return selectedMoleculesListPositionLabel;
	}

	/**
	 * This method initializes backgroundTemperatureLabelPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getBackgroundTemperatureLabelPanel() {
		// Builds a two-line label, "Background" over "Temperature (K)", with one colon in column 1
		// spanning both rows so it lines up with the single-line labels above.
		if (backgroundTemperatureLabelPanel == null) {
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 1;
			gridBagConstraints33.gridheight = 2;
			gridBagConstraints33.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints33.anchor = GridBagConstraints.CENTER;
			gridBagConstraints33.gridy = 0;
			backgroundTemperatureLabel3 = new JLabel();
			backgroundTemperatureLabel3.setText(":");
			// Uses default grid positions, so the first label lands in the first cell.
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.anchor = GridBagConstraints.EAST;
			gridBagConstraints32.gridy = 1;
			backgroundTemperatureLabel2 = new JLabel();
			backgroundTemperatureLabel2.setText("Temperature (K) ");
			backgroundTemperatureLabel1 = new JLabel();
			backgroundTemperatureLabel1.setText("Background ");
			backgroundTemperatureLabel1.setVisible(true);
			backgroundTemperatureLabelPanel = new JPanel();
			backgroundTemperatureLabelPanel.setLayout(new GridBagLayout());
			backgroundTemperatureLabelPanel.add(backgroundTemperatureLabel1,
					gridBagConstraints31);
			backgroundTemperatureLabelPanel.add(backgroundTemperatureLabel2,
					gridBagConstraints32);
			backgroundTemperatureLabelPanel.add(backgroundTemperatureLabel3,
					gridBagConstraints33);
		}
		return backgroundTemperatureLabelPanel;
	}

}
