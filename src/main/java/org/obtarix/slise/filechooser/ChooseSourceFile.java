/*
 * Source-file chooser whose construction itself shows a modal open dialog for single files, with
 * column-format instructions in the accessory panel.
 */
package org.obtarix.slise.filechooser;

import java.io.File;

public class ChooseSourceFile extends AbstractJFileChooser {

    private static final long serialVersionUID = 1937365475698L;

    /**
     * Default Constructor
     */
    public ChooseSourceFile() {
	super();
	init();
    }

    public ChooseSourceFile(File currentDirectory) {
	super();
	// The directory is set before init so the dialog opens there; once construction returns, the
	// caller reads the selection or isCanceled.
	this.setCurrentDirectory(currentDirectory);
	init();
    }

    /**
     * Configures the chooser for single files and shows the open dialog.
     */
    private void init() {
	this.setDialogTitle("Select source file");
	this.setFileSelectionMode(FILES_ONLY);
	this.showOpenDialog(null);
    }

    @Override
    public String getInstructions() {
	return "File must contain columns for Frequency then Intensity and be deliminated by either a [TAB] or Whitespace.";
    }
}
