/*
 * Builds a fixed-size, non-resizable About dialog that shows an icon beside a read-only text area
 * with the program name and version, plus a Close button. The constructor runs initialize, which
 * pulls the content pane through a chain of lazy getters. Each getter builds its component once,
 * caches it in a field and returns the cached one afterwards. The dialog is centred on the screen
 * only after its size is set, because centring reads the current bounds.
 */
package org.obtarix.slise.about;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.obtarix.slise.version.Version;

public class AboutDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Component fields stay null until the getter or panel builder that creates them first runs;
     * after that the getters return these same instances.
     */
    private JPanel jContentPane = null;
    private JPanel contentPanel = null;
    private JLabel iconLabel = null;
    private JLabel headerSpacer = null;
    private JTextArea aboutTextArea = null;
    private JScrollPane aboutScrollPane = null;
    private JLabel footerSpacer1 = null;
    private JLabel footerSpacer2 = null;
    private JLabel footerSpacer3 = null;
    private JLabel footerSpacer4 = null;
    private JButton closeButton = null;

    /**
     * Creates the about dialog.
     * 
     * @param frame the owner of the dialog
     */
    public AboutDialog(Frame frame) {
	super(frame);
	initialize();
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
	// Size must be set before centerInScreen, which centres using the current bounds; setting it
	// later would leave the dialog off-centre.
	this.setSize(453, 233);
	this.setTitle("About");
	this.setContentPane(getJContentPane());
	this.setResizable(false);
	this.centerInScreen();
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
	    // NORTH gives the panel its preferred height instead of stretching it over the whole
	    // dialog.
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
	if (contentPanel == null) {
	    // Column 0 holds blank spacer labels in rows 0, 2, 3, 5 and 6 with the icon in row 4,
	    // while the scroll pane spans rows 1 to 6 in column 1 and the Close button spans both
	    // columns in row 7.
	    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
	    gridBagConstraints12.gridx = 0;
	    gridBagConstraints12.gridwidth = 2;
	    gridBagConstraints12.insets = new Insets(10, 0, 0, 0);
	    gridBagConstraints12.gridy = 7;
	    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
	    gridBagConstraints11.gridx = 0;
	    gridBagConstraints11.gridy = 6;
	    footerSpacer4 = new JLabel();
	    footerSpacer4.setText("      ");
	    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
	    gridBagConstraints10.gridx = 0;
	    gridBagConstraints10.gridy = 5;
	    footerSpacer3 = new JLabel();
	    footerSpacer3.setText("      ");
	    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
	    gridBagConstraints9.gridx = 0;
	    gridBagConstraints9.gridy = 3;
	    footerSpacer2 = new JLabel();
	    footerSpacer2.setText("      ");
	    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
	    gridBagConstraints8.gridx = 0;
	    gridBagConstraints8.gridy = 2;
	    footerSpacer1 = new JLabel();
	    footerSpacer1.setText("      ");
	    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	    // Weights of 1.0 with fill BOTH let the scroll pane take all spare space in the grid.
	    gridBagConstraints7.fill = GridBagConstraints.BOTH;
	    gridBagConstraints7.gridy = 1;
	    gridBagConstraints7.weightx = 1.0;
	    gridBagConstraints7.weighty = 1.0;
	    gridBagConstraints7.gridheight = 6;
	    gridBagConstraints7.insets = new Insets(0, 10, 0, 5);
	    gridBagConstraints7.gridx = 1;
	    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	    gridBagConstraints6.gridx = 0;
	    gridBagConstraints6.gridy = 0;
	    headerSpacer = new JLabel();
	    headerSpacer.setText("      ");
	    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	    gridBagConstraints5.gridx = 0;
	    gridBagConstraints5.insets = new Insets(0, 5, 0, 0);
	    gridBagConstraints5.gridy = 4;
	    iconLabel = new JLabel();
	    // The icon is loaded from the root of the classpath, so the image must be packaged
	    // alongside the classes.
	    iconLabel.setText("");
	    iconLabel.setIcon(new ImageIcon(getClass().getResource(
		    "/images/about.gif")));
	    contentPanel = new JPanel();
	    contentPanel.setLayout(new GridBagLayout());
	    contentPanel.add(iconLabel, gridBagConstraints5);
	    contentPanel.add(headerSpacer, gridBagConstraints6);
	    contentPanel.add(getAboutScrollPane(), gridBagConstraints7);
	    contentPanel.add(footerSpacer1, gridBagConstraints8);
	    contentPanel.add(footerSpacer2, gridBagConstraints9);
	    contentPanel.add(footerSpacer3, gridBagConstraints10);
	    contentPanel.add(footerSpacer4, gridBagConstraints11);
	    contentPanel.add(getCloseButton(), gridBagConstraints12);
	}
	return contentPanel;
    }

    /**
     * This method initializes aboutTextArea
     * 
     * @return JTextArea
     */
    private JTextArea getAboutTextArea() {
	if (aboutTextArea == null) {
	    aboutTextArea = new JTextArea();
	    aboutTextArea.setPreferredSize(new Dimension(0, 20));
	    aboutTextArea.setEditable(false);
	    StringBuilder sb = new StringBuilder();
	    sb.append("Spectrum Line Search Engine\n");
	    sb.append("(SLiSE)\n");
	    sb.append("Version ");
	    // The text ends without a newline; the version is whatever Version reports when the dialog
	    // is built.
	    sb.append(new Version().getVersion());

	    aboutTextArea.setText(sb.toString());
	}
	return aboutTextArea;
    }

    /**
     * This method initializes aboutScrollPane
     * 
     * @return JScrollPane
     */
    private JScrollPane getAboutScrollPane() {
	if (aboutScrollPane == null) {
	    aboutScrollPane = new JScrollPane();
	    aboutScrollPane.setPreferredSize(new Dimension(3, 40));
	    aboutScrollPane.setViewportView(getAboutTextArea());
	}
	return aboutScrollPane;
    }

    /**
     * This method initializes closeButton
     * 
     * @return JButton
     */
    private JButton getCloseButton() {
	if (closeButton == null) {
	    closeButton = new JButton();
	    closeButton.setText("Close");
	    closeButton.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
		    // Hiding and then disposing closes the dialog and releases its native window
		    // resources.
		    AboutDialog.this.setVisible(false);
		    AboutDialog.this.dispose();
		}
	    });
	    // Making Close the default button lets Enter dismiss the dialog; the root pane already
	    // exists because the JDialog constructor creates it.
	    getRootPane().setDefaultButton(closeButton);
	}
	return closeButton;
    }

    /**
     * Places the dialog so its current bounds sit in the middle of the screen; for a 1920 by 1080
     * screen and a 453 by 233 dialog the location is (733, 423), integer division dropping the
     * half pixel.
     */
    public void centerInScreen() {
	Toolkit tk = this.getToolkit();
	Dimension screen = tk.getScreenSize();
	Rectangle frame = this.getBounds();
	this.setLocation((screen.width - frame.width) / 2,
		(screen.height - frame.height) / 2);
    }

}
