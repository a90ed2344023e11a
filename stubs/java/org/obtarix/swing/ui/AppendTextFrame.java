/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * a frame showing an AppendDocument in a read-only text area.
 */
package org.obtarix.swing.ui;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.obtarix.swing.text.AppendDocument;
import org.obtarix.swing.text.AppendDocumentBody;
import org.obtarix.swing.text.AppendDocumentHeader;

public class AppendTextFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private AppendDocument document;
	private JScrollPane scrollPane = null;
	private JTextArea textArea = null;

	public AppendTextFrame(AppendDocument document, String title) {
		super(title);
		this.document = document;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setContentPane(getScrollPane());
		setSize(800, 500);
		setLocationByPlatform(true);
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane(getTextArea());
		}
		return scrollPane;
	}

	public JTextArea getTextArea() {
		if (textArea == null) {
			textArea = new JTextArea(document);
			textArea.setEditable(false);
			textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		}
		return textArea;
	}

	public void reset(AppendDocumentHeader header, AppendDocumentBody body) {
		document.reset(header, body);
		getTextArea().setCaretPosition(0);
	}
}
