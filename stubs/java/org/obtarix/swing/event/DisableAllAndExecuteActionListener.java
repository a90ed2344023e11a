/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * an ActionListener that disables a container's components and shows the
 * wait cursor while it executes, then restores them.
 */
package org.obtarix.swing.event;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

public abstract class DisableAllAndExecuteActionListener implements ActionListener {

	private Container container;
	private JComponent component;

	public DisableAllAndExecuteActionListener(Container container, JComponent component) {
		this.container = container;
		this.component = component;
	}

	public abstract void execute(ActionEvent e);

	public void actionPerformed(ActionEvent e) {
		Map<Component, Boolean> enabled = new LinkedHashMap<Component, Boolean>();
		disableAll(container, enabled);
		Cursor cursor = component.isCursorSet() ? component.getCursor() : null;
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			execute(e);
		}
		finally {
			for (Map.Entry<Component, Boolean> entry : enabled.entrySet()) {
				entry.getKey().setEnabled(entry.getValue());
			}
			component.setCursor(cursor);
		}
	}

	private static void disableAll(Container container, Map<Component, Boolean> enabled) {
		for (Component c : container.getComponents()) {
			enabled.put(c, c.isEnabled());
			c.setEnabled(false);
			if (c instanceof Container) {
				disableAll((Container) c, enabled);
			}
		}
	}
}
