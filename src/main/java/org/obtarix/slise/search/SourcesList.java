/*
 * List of sources that shows each name once, backed by a SourcesListModel over the de-duplicated
 * entries, while keeping every source passed in. Lookups, counting by name prefix, and adding a
 * new source all go through that model's list.
 */
package org.obtarix.slise.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;

import org.obtarix.astronomy.data.source.Source;

public class SourcesList extends JList {
	private static final long serialVersionUID = -7508239213704633909L;
	/**
	 * Every source passed in or added, including ones with duplicate names.
	 */
	private List completeList;

	public SourcesList(List sourceList) {
		super.setLayoutOrientation(JList.VERTICAL);
        super.setVisibleRowCount(8);
        this.setCellRenderer(new SourcesListCellRenderer());
        completeList = new ArrayList(sourceList.size());
        completeList.addAll(sourceList);
    	// Keeps the first source for each name in input order, the same way SourceComboBox does.
    	// The model then wraps this same list, not a copy.
    	List noDuplicatesList = new LinkedList();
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
		this.setModel(new SourcesListModel(noDuplicatesList));
		// Starts with the first row selected.
		setSelectedIndex(0);
	}

	/**
	 * Copies the selected values into a Source array. Every element of the model is a Source, so
	 * the array copy does not fail.
	 */
	public Source[] getSelectedSources() {
		Object[] objs = this.getSelectedValues();
		Source[] sources = new Source[objs.length];
		System.arraycopy(objs, 0, sources, 0, objs.length);
		return sources;
	}

	public Source getSelectedSource() {
		return (Source) this.getSelectedValue();
	}

	public List getAllSources() {
		return completeList;
	}

	public SourcesListModel getMyModel() {
		return (SourcesListModel) getModel();
	}

	/**
	 * Counts entries in the model whose name starts with the given text. For example, "W51"
	 * matches both "W51" and "W51e".
	 */
	public int getInstances(String name) {
		int instances = 0;
		for (Iterator itr = getMyModel().getList().iterator(); itr.hasNext();) {
			Source s = (Source) itr.next();
			if (s.getName().startsWith(name)) {
				instances++;
			}
		}
		return instances;
	}

	/**
	 * Adds the source to the full list and to the model with no name check, then selects the new
	 * row and scrolls to it.
	 */
	public void addSource(Source source) {
		this.completeList.add(source);
		getMyModel().addSource(source);
		setSelectedValue(source, true);
	}

}
