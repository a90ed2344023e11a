/*
 * Modal dialog that collects a source data file, an LSR velocity and a MHz/GHz unit choice, and
 * hands them to a SourceSelectedListener as a SourceSelectedEvent. The constructor runs four steps
 * in order: dialog properties, widget creation with listeners, grouping into panels, and grid
 * layout, which shows the dialog last. The Browse action fills a file field whose text always
 * mirrors the chosen File, and it remembers the last directory in user Preferences. Submit checks
 * each field in turn and stops at the first problem with an error message; only when every check
 * passes does it notify the listener and dispose the dialog.
 */
package org.obtarix.slise.source;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.slise.filechooser.ChooseSourceFile;
import org.obtarix.swing.event.DisableAllAndExecuteActionListener;

public class AddSourceDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * User preference node for this class's package; the last browsed directory is kept under the
	 * key lastDataFileDir.
	 */
	private Preferences prefs;
	private ButtonGroup mhzGhzGroup;
	private JPanel mhzGhzPanel;
	private JPanel panel;
	private JPanel btnPanel;
	private JLabel sourceFileLbl;
	private SourceFileTextField sourceFileTxt;
	private JButton sourceFileBtn;
	private JLabel velocityLbl;
	private JTextField velocityTxt;
	private JLabel mhzGhzLbl;
	private JRadioButton mhzRadioBtn;
	private JRadioButton ghzRadioBtn;
	
	private JButton cancelBtn;
	private JButton submitBtn;
			  			  	
	/**
	 * Called only from a submit that passed every check; Cancel and closing the window never reach
	 * it.
	 */
	private SourceSelectedListener sourceSelectedListener;
	
	/**
	 * Shows the dialog at once, and because the dialog is modal this constructor returns only
	 * after the dialog is hidden.
	 */
	public AddSourceDialog(Frame parent, SourceSelectedListener sourceSelectedListener) throws HeadlessException {
		this(parent, sourceSelectedListener, true);
	}
	
	/**
	 * Passing false builds the dialog without showing it, so the caller must call setVisible
	 * itself.
	 */
	public AddSourceDialog(Frame parent, SourceSelectedListener sourceSelectedListener, boolean setVisible) throws HeadlessException {
		super(parent, "Add Source");
				
		// Widgets must exist before groupVisualObjects and the layout methods add them to panels,
		// so these calls must stay in this order.
		setProperties(sourceSelectedListener);
		createVisualObjects();
		groupVisualObjects();
		layoutVisualObjects(setVisible);
	}

	private void layoutVisualObjects(boolean setVisible) {
		layoutFileSelected();
		layoutVelocity();
		layoutMhzGhz();
		layoutButtons();
		
		// NORTH keeps the rows at their preferred height at the top of the fixed-size dialog.
		getContentPane().add(panel, BorderLayout.NORTH);
		
		// Called last so the form is fully built before a modal setVisible(true) blocks.
		setVisible(setVisible);
	}
	
	private void layoutButtons() {
		GridBagConstraints gbc = new GridBagConstraints();
		// Row 3 sits below the three input rows, spans every column and stretches so the
		// FlowLayout can centre the buttons.
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		
		panel.add(btnPanel, gbc);
		
	}

	private void layoutMhzGhz() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		// These 3-pixel side insets stay on the reused gbc, so the radio-button panel gets the
		// same padding as the label.
		gbc.insets = new Insets(0, 3, 0, 3);
		panel.add(mhzGhzLbl, gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER lets the radio panel span both the field column and the Browse column.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		
		panel.add(mhzGhzPanel, gbc);
		
	}

	private void layoutVelocity() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 3, 0, 3);
		panel.add(velocityLbl, gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 1;
		// The velocity field takes the extra width in column 1, and column 2 stays empty in this
		// row.
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;		
		panel.add(velocityTxt, gbc);
		
	}

	private void layoutFileSelected() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 3, 0, 3);
		panel.add(sourceFileLbl, gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		// The file field absorbs the spare width so the Browse button in column 2 keeps its
		// natural size.
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(sourceFileTxt, gbc);
		
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		panel.add(sourceFileBtn, gbc);
		
	}

	private void groupVisualObjects() {
		// The group makes MHz and GHz mutually exclusive; neither starts selected, which is why
		// Submit checks for a selection.
		mhzGhzGroup = new ButtonGroup();
		mhzGhzGroup.add(mhzRadioBtn);
		mhzGhzGroup.add(ghzRadioBtn);
		
		// By now the panel already exists because createVisualObjects called getPanel for
		// SubmitAction; this returns that same instance.
		panel = getPanel();
		
		mhzGhzPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mhzGhzPanel.add(mhzRadioBtn);
		mhzGhzPanel.add(ghzRadioBtn);
		
		btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		btnPanel.add(submitBtn);
		btnPanel.add(cancelBtn);
		
	}

	/**
	 * Lazy creation guarantees that every caller shares one GridBagLayout panel.
	 */
	private JPanel getPanel() {
		if (panel == null)
			panel = new JPanel(new GridBagLayout());
		
		return panel;
	}

	private void createVisualObjects() {
		sourceFileLbl = new JLabel("Source File: ");		
		sourceFileTxt = new SourceFileTextField();		
		sourceFileBtn = new JButton("Browse");		
		sourceFileBtn.addActionListener(new SourceFileAction());

		velocityLbl = new JLabel("LSR Velocity (km/s): ");		
		// The getters create each widget on first use and return the same instance afterwards.
		velocityTxt = getVelocityText();
		
		mhzGhzLbl = new JLabel("Frequency: ");
		mhzRadioBtn = getMhzRadioButton();
		ghzRadioBtn = getGhzRadioButton();
		
		cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new CancelAction());

		submitBtn = new JButton("Add Source");
		// Both constructor arguments are the shared form panel.
		submitBtn.addActionListener(new SubmitAction(getPanel(), getPanel()));

	}

	 
	public JRadioButton getMhzRadioButton() {
		if (mhzRadioBtn == null)
			mhzRadioBtn = new JRadioButton("MHz");
		return mhzRadioBtn;
	}

	public JRadioButton getGhzRadioButton() {
		if (ghzRadioBtn == null)
			ghzRadioBtn = new JRadioButton("GHz");
		return ghzRadioBtn;
	}

	public JTextField getVelocityText() {
		if (velocityTxt == null) {
			// Ten columns sets only the preferred width; the layout stretches the field
			// horizontally.
			velocityTxt = new JTextField(10);
		}
		return velocityTxt;
	}

	private void setProperties(SourceSelectedListener sourceSelectedListener)  {
		this.sourceSelectedListener = sourceSelectedListener;
		
		// The node is keyed by package, so every instance shares the stored directory.
		this.prefs = Preferences.userNodeForPackage(this.getClass());
		
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The size is set before setLocationRelativeTo so centring uses the final 500 by 150 size.
		this.setSize(500, 150);
		this.setResizable(false);
		// A modal dialog blocks input to its owner until it is hidden.
		this.setModal(true);
		this.setLocationRelativeTo(getOwner());
		
		this.getContentPane().setLayout(new BorderLayout());
		
	}
	
	private void setSourceFile(File file)  {
		sourceFileTxt.setFile(file);
	}
	
	private String getSourceFileText()  {
		// getText returns an empty string until a file is chosen, and trimToNull turns that into
		// null, which Submit treats as no file.
		return StringUtils.trimToNull(sourceFileTxt.getText());
	}

	private File getSourceFile()  {
		return sourceFileTxt.getFile();
	}

	private void setSourceFileFocus() {
		// Focus goes to Browse rather than the field, because the file is set only through the
		// chooser.
		sourceFileBtn.requestFocusInWindow();
	}

	private String getVelocity()  {
		return StringUtils.trimToNull(velocityTxt.getText());
	}

	private void setVelocityFocus() {
		// Selecting all existing text lets the user type over a bad value; for example, "abc"
		// selects characters 0 to 3.
		velocityTxt.requestFocusInWindow();
		int len = velocityTxt.getText().length();
		if (len > 0) {
			velocityTxt.setSelectionStart(0);
			velocityTxt.setSelectionEnd(len);
		}
	}

	private Object getMhzGhz() {
		// Returns the selected ButtonModel, or null while neither button is chosen.
		return mhzGhzGroup.getSelection();
	}
	
	/**
	 * Gives 1 for MHz and 1000 otherwise, so GHz yields 1000; Submit checks that a selection
	 * exists before calling this.
	 */
	private int getFrequencyMultiplier() {
		if (mhzRadioBtn.getModel().equals(mhzGhzGroup.getSelection())) {
			return 1;
		}
		else {
			return 1000;
		}
	}

	/**
	 * Text field tied to a File, so its text always comes from the chosen file.
	 */
	class SourceFileTextField extends JTextField {
		private static final long serialVersionUID = 19792798670986L;
		
		private File file;
		
		public void setFile(File f) {
			this.file = f;
			// f must be non-null, because toString is called on it.
			this.setText(f.toString());
		}
		
		public File getFile() {
			return this.file;
		}
		
		@Override
		public String getText() { 
			if (this.file != null)
				return this.file.toString();
			else
				return "";
		}
		
	}
	
	class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent e)  {
			// Closes without any listener call.
			AddSourceDialog.this.setVisible(false);
			AddSourceDialog.this.dispose();
		}
		
	}
	
	class SourceFileAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The chooser opens in the last-used directory, or in the user's home directory the
			// first time.
			ChooseSourceFile choose = new ChooseSourceFile(new File(prefs.get("lastDataFileDir", System.getProperty("user.home"))));
			
			if (!choose.isCanceled() && choose.getSelectedFile() != null) {
				setSourceFile(choose.getSelectedFile());

				// Saving the parent directory makes the next Browse open there.
				prefs.put("lastDataFileDir", getSourceFile().getParent());
				// A failed flush is ignored, and the file selection still stands.
				try { prefs.flush(); } catch (Throwable t) {;}
			}
			
		}
		
	}
	
	
	class SubmitAction extends DisableAllAndExecuteActionListener {
		
		public SubmitAction(Container container, JComponent component) {
			super(container, component);
		}
		
		/**
		 * Checks run as file, velocity present, velocity numeric, then frequency; the first
		 * failure shows a message and returns, leaving the dialog open.
		 */
		public void execute(ActionEvent e)  {
			if (getSourceFileText()==null) {
				JOptionPane.showMessageDialog(AddSourceDialog.this, "Source File is required.", "Input Error", JOptionPane.ERROR_MESSAGE);
				setSourceFileFocus();
				return;
			}

			if (getVelocity() == null) {
				JOptionPane.showMessageDialog(AddSourceDialog.this, "Velocity is required.", "Input Error", JOptionPane.ERROR_MESSAGE);
				setVelocityFocus();
				return;
			}
			else if (!isDouble(getVelocity())) {
				JOptionPane.showMessageDialog(AddSourceDialog.this, "Velocity must be numeric.", "Input Error", JOptionPane.ERROR_MESSAGE);
				setVelocityFocus();
				return;
			}
			
			// Unlike the earlier checks, this one moves no focus.
			if (getMhzGhz() == null) {
				JOptionPane.showMessageDialog(AddSourceDialog.this, "Frequency must be selected.", "Input Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// The velocity is parsed again and converted to double; for example, " -12.5 " trims
			// to "-12.5" and gives -12.5, and the multiplier is 1 or 1000.
			sourceSelectedListener.addSource(new SourceSelectedEvent(AddSourceDialog.this, getSourceFile(), BigDecimalTools.getBigDecimal(getVelocity()).doubleValue(), getFrequencyMultiplier()));
	
			AddSourceDialog.this.setVisible(false);
			AddSourceDialog.this.dispose();
			
		}

		/**
		 * Returns true when BigDecimalTools parses the string without a NumberFormatException.
		 */
		private boolean isDouble(String s) {
			boolean ret = true;
			
			try {
				BigDecimalTools.getBigDecimal(s);
			} catch (NumberFormatException e) {
				ret = false;
			}
			
			return ret;
		}

	}
	
}
