/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a list of SLAIM catalogue lines.
 */
package org.obtarix.astronomy.data.catalog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CatalogList {
	private List<Catalog> list = new ArrayList<>();

	public void add(Catalog catalog) {
		list.add(catalog);
	}

	public int getSize() {
		return list.size();
	}

	public Iterator<Catalog> getIterator() {
		return list.iterator();
	}
}
