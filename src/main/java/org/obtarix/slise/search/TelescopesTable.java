/*
 * Table listing, for each chosen source name, every source from the full list with that name,
 * typically one per telescope. Each row has an include checkbox. It builds the rows for its
 * TelescopeTableModel and reports the sources whose boxes are checked.
 */
package org.obtarix.slise.search;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTable;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.slise.data.source.MySourceBean;

public class TelescopesTable extends JTable {
	private static final long serialVersionUID = -1805809007860429128L;
	private List allSources;

	public TelescopesTable(List allSources) {
    	this.allSources = allSources;
		this.setModel(new TelescopeTableModel());
        this.setCellSelectionEnabled(false);
        this.setRowSelectionAllowed(false);
    }
	
	private TelescopeTableModel getMyModel() {
		return (TelescopeTableModel) super.getModel();
	}
	
	/**
	 * Expands each given source into all sources with the same name, appending the groups in input
	 * order. A name given twice therefore appears twice.
	 */
	public void setSources(Source[] s) {
		List telescopes = new LinkedList();
		for (int i=0; i<s.length; i++) {
			telescopes.addAll(getDuplicateSources(s[i]));
		}
		getMyModel().setSources(telescopes);
	}
	
	/**
	 * Linear scan of allSources, matching by exact name.
	 */
	private List getDuplicateSources(Source source) {
		List sources = new LinkedList();
		for (Iterator itr = allSources.iterator(); itr.hasNext();) {
			Source item = (Source) itr.next();
			if (item.getName().equals(source.getName())) {
				sources.add(item);
			}
		}
		return sources;
	}

	public int getSelectedCount() {
		return getMyModel().getSelectedSources().size();
	}
	
	/**
	 * The checked sources must be MySourceBean instances. Otherwise System.arraycopy throws
	 * ArrayStoreException.
	 */
	public MySourceBean[] getSelectedSources() {
		List l = getMyModel().getSelectedSources();
		MySourceBean[] array = new MySourceBean[l.size()];
		System.arraycopy(l.toArray(), 0, array, 0, array.length);
		return array;
	}
}
