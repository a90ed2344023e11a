/*
 * List model whose contents come from a wrapped List rather than from DefaultListModel's own
 * storage. Element lookups and the size both read that list. Sources added here change the list
 * passed to the constructor, because it is held by reference.
 */
package org.obtarix.slise.search;

import java.util.List;

import javax.swing.DefaultListModel;

import org.obtarix.astronomy.data.source.Source;

class SourcesListModel extends DefaultListModel {
	private static final long serialVersionUID = -2976649977098758628L;
	private List list;
	private final void setList(List list) {
		this.list = list;
	}
	public final List getList() {
		return list;
	}
	
	public SourcesListModel(List list) {
		setList(list);
	}

	/**
	 * Appends to the wrapped list and fires contentsChanged from 0 to the new size, so the list
	 * view repaints every row.
	 */
	public void addSource(Source source) {
		list.add(source);
		this.fireContentsChanged(this, 0, list.size());
	}
	
	public Object getElementAt(int index) {
		return getList().get(index);
	}

	public int getSize() {
		return getList().size();
	}
}
