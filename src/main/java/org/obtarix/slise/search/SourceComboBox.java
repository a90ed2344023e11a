/*
 * Combo box of sources that shows each source name once while keeping the full source list. The
 * constructor copies the given list and drops later entries whose name matches an earlier one.
 * Only those unique entries become items. Sources added later go into both the full list and the
 * items, with no check for duplicates.
 */
package org.obtarix.slise.search;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;

import org.obtarix.astronomy.data.source.Source;

public class SourceComboBox extends JComboBox {
	private static final long serialVersionUID = 4828713682683096260L;
	/**
	 * Every source passed in or added, duplicates by name included.
	 */
	private List completeList;



	/**
	 * The first source for each name, in input order. For example, [A/t1, B/t1, A/t2] gives [A/t1,
	 * B/t1].
	 */
	private List noDuplicatesList;



	/**
	 * Returns the internal list itself, so changes the caller makes show up here.
	 */
	public List getAllSources() {
		return completeList;
	}

	
	public SourceComboBox(List sourceList, ActionListener myActions) {
        this.setPreferredSize(new Dimension(31, 20));
        this.setActionCommand("sourceComboBoxChanged");
        this.setRenderer(new SourcesListCellRenderer());
        completeList = new ArrayList(sourceList.size());
        completeList.addAll(sourceList);
    	noDuplicatesList = new LinkedList();
    	// Quadratic scan. Each source is compared by name with every unique entry kept so far, and
    	// added only if no match is found.
    	for (Iterator itr = completeList.iterator(); itr.hasNext();) {
			Source item = (Source)itr.next();
			boolean found = false;
	    	for (Iterator itrx = noDuplicatesList.iterator(); itrx.hasNext();) {
				Source itemx = (Source)itrx.next();
				if (itemx.getName().equals(item.getName())) {
					found = true;
					break;
				}
			}
	    	if (!found) {
				noDuplicatesList.add(item);
	    	}
		}
    	for (Iterator itr = noDuplicatesList.iterator(); itr.hasNext();) {
			this.addItem(itr.next());
		}
        // The listener is attached after the items are added. That way the selection event fired
        // when the first item is added does not reach it.
        this.addActionListener(myActions);
	}
	public Source getSelectedSource() {
		return (Source) this.getSelectedItem();
	}
	/**
	 * Counts items whose name starts with the given text. For example, items "W51", "W51e" and
	 * "Orion" with "W51" give 2.
	 */
	public int getInstances(String name) {
		int instances = 0;
		for (int i=0; i<getItemCount(); i++) {
			Source s = (Source) getItemAt(i);
			if (s.getName().startsWith(name)) {
				instances++;
			}
		}
		return instances;
	}
	/**
	 * Appends to both the full list and the items, and selects the new source. Selecting it fires
	 * the combo box's action event to the listener.
	 */
	public void addSource(Source source) {
		this.completeList.add(source);
		this.addItem(source);
		this.setSelectedItem(source);
		
	}
}
