/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * a dialog showing a Throwable's message and stack trace; it shows itself
 * from its constructor.
 */
package org.obtarix.swing.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ThrowableDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private boolean disposed = false;

	public ThrowableDialog(Throwable t, boolean modal) {
		setTitle("Error");
		setModal(modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		String message = t.getMessage() == null ? t.getClass().getName() : t.getMessage();
		JLabel messageLabel = new JLabel(message);
		messageLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		JTextArea traceArea = new JTextArea(trace.toString());
		traceArea.setEditable(false);
		traceArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		traceArea.setCaretPosition(0);

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);

		JPanel content = new JPanel(new BorderLayout());
		content.add(messageLabel, BorderLayout.NORTH);
		content.add(new JScrollPane(traceArea), BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(closeButton);

		setSize(700, 400);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Callers may call setVisible(true) after the constructor: once the
	 * (modal) dialog has been closed, that does not show it again.
	 */
	@Override
	public void setVisible(boolean b) {
		if (b && disposed) {
			return;
		}
		super.setVisible(b);
	}

	@Override
	public void dispose() {
		disposed = true;
		super.dispose();
	}
}
