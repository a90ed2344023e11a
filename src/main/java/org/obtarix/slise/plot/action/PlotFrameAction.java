/*
 * Base class for plot actions that run against a PlotFrame. A Swing event reaches
 * actionPerformed(ActionEvent), which finds the frame and hands it to the subclass's
 * actionPerformed(PlotFrame). Subclasses built with the no-argument constructor find their frame
 * from the event source's top-level ancestor. Subclasses also share a helper that parses
 * comma-separated numbers from a text field.
 */
package org.obtarix.slise.plot.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.swing.ui.ThrowableDialog;

public abstract class PlotFrameAction implements ActionListener {
	/**
	 * Frame the action works on. It is either given to the constructor or filled in from the first
	 * event, then reused for all later events.
	 */
	private PlotFrame frame;

	public PlotFrameAction() {
		// public empty constructor
	}

	public PlotFrameAction(PlotFrame frame) {
		this();
		this.frame = frame;
	}

	public abstract void actionPerformed(PlotFrame frame);

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The frame is looked up only once. After the first event, clicks on any other component
		// still act on the frame that was cached.
		if (frame == null) {
			frame = getPlotFrame(e);
		}
		actionPerformed(frame);
	}


	/**
	 * Goes from the event source, to its JComponent, to that component's top-level ancestor, which
	 * is expected to be a PlotFrame. Each step reports an unexpected value in a ThrowableDialog
	 * before the cast.
	 */
	private PlotFrame getPlotFrame(ActionEvent e) {
		Container cont = getContainer(getJComponent(getSource(e)));

		if (!(cont instanceof PlotFrame))
			new ThrowableDialog(new Exception("getTopLevelAncester() is not the right class: \"" + cont.getClass().getName() + "\""), true);

		return (PlotFrame)cont;
	}

	private Container getContainer(JComponent comp) {
		Container c = comp.getTopLevelAncestor();
		if (c == null)
			new ThrowableDialog(new Exception("getTopLevelAncester() is null"), true);
		return c;
	}

	private JComponent getJComponent(Object o) {
		if (!(o instanceof JComponent)) {
			new ThrowableDialog(new Exception("Not a JComponent: \"" + o.getClass().getName() + "\""), true);
		}
		return (JComponent)o;
	}

	private Object getSource(ActionEvent e) {
		Object o = e.getSource();
		if (o == null)
			new ThrowableDialog(new Exception("ActionEvent.getSource() is null"), true);
		return o;
	}

	/**
	 * Splits the field on commas and parses each non-blank token. For example, " 1.5, ,2 " gives
	 * [1.5, 2]. The first bad token, as in "1.5,abc", shows "abc is not numeric." and returns an
	 * empty list, dropping any values already parsed. Callers treat an empty list as "do nothing".
	 */
	protected List getBigDecimals(Component parent, JTextField txtField) {
		LinkedList bdList = new LinkedList();
		// The field's text is trimmed and written back, so the user sees the cleaned input. A
		// field holding only spaces therefore counts as empty.
		txtField.setText(txtField.getText().trim());
		if (txtField.getText().length() > 0) {
			StringTokenizer tokens = new StringTokenizer(txtField.getText(), ",");
			while (tokens.hasMoreTokens()) {
				String token = tokens.nextToken().trim();
				// Tokens that are empty after trimming are skipped, so a trailing or doubled comma
				// is ignored.
				if (token.length() > 0) {
					try {
						bdList.add(BigDecimalTools.getBigDecimal(token));
					}
					catch (Exception e) {//it's not numeric
						JOptionPane.showMessageDialog(parent, token + " is not numeric.", "Input error", JOptionPane.OK_OPTION);
						bdList.clear();
						return bdList;
					}
				}
			}
		}
		return bdList;
	}
}
