package org.obtarix.slise.search;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.obtarix.astronomy.data.source.Source;

/**
 * Shows a Source by its name, in a JList or a JComboBox.
 */
public class SourcesListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 6212850360937510913L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof Source) {
			// Only the name is passed on, so the label reads "Orion KL" rather than the object's
			// toString; any other value goes to the default renderer unchanged.
			value = ((Source) value).getName();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
