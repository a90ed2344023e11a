/*
 * File chooser base that shows a subclass's instructions in a read-only, word-wrapped accessory
 * panel beside the file list and records whether the user cancelled. The accept-all file filter
 * stays available.
 */
package org.obtarix.slise.filechooser;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class AbstractJFileChooser extends JFileChooser {

    private boolean canceled = false;

    /**
     * Default Constructor
     */
    public AbstractJFileChooser() {
	super();

	setAcceptAllFileFilterUsed(true);
	// This calls the abstract getInstructions before any subclass constructor body runs, so
	// implementations must not depend on subclass fields.
	setAccessory(getAccessoryPanel());
    }

    public JPanel getAccessoryPanel() {
	JPanel panel = new JPanel(new GridBagLayout());
	panel.add(getAccessoryTextArea(), new GridBagConstraints(0, 0, 1, 1,
		0.5, 0.5, GridBagConstraints.EAST,
		GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 2, 2));
	return panel;
    }

    public JTextArea getAccessoryTextArea() {
	JTextArea txt = new JTextArea(getInstructions());
	txt.setPreferredSize(new Dimension(200, 200));
	txt.setBackground(this.getBackground());
	txt.setLineWrap(true);
	txt.setWrapStyleWord(true);
	txt.setEditable(false);
	return txt;
    }

    public abstract String getInstructions();
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JFileChooser#cancelSelection()
     */
    @Override
    public void cancelSelection() {
	// The flag is set before the superclass closes the dialog, so isCanceled already reports true
	// when the dialog returns.
	canceled = true;
	super.cancelSelection();
    }

    public boolean isCanceled() {
	return canceled;
    }
}
