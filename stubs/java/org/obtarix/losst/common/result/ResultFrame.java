/*
 * Stand-in for the maker's LOSST program (not to be had):
 * the list of SLAIM lines found, one line per catalogue entry.
 */
package org.obtarix.losst.common.result;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.swing.text.AppendDocument;
import org.obtarix.swing.text.AppendDocumentBody;
import org.obtarix.swing.text.AppendDocumentHeader;
import org.obtarix.swing.ui.AppendTextFrame;

public class ResultFrame extends AppendTextFrame {
	private static final long serialVersionUID = 6120784437046722915L;

	public ResultFrame(String title, int batchSize) {
		super(new AppendDocument(new Header(), new Body(new ArrayList<String>()), batchSize), title);
	}

	public void display(CatalogList list) {
		List<String> lines = new ArrayList<>();
		Iterator<Catalog> itr = list.getIterator();
		while (itr.hasNext()) {
			Catalog cat = itr.next();
			lines.add(String.format("%-15s %-32s %s",
					BigDecimal.valueOf(cat.getFrequency()).toPlainString(), cat.getSpecies(), cat.getTransition()));
		}
		reset(new Header(), new Body(lines));
	}

	private static class Header implements AppendDocumentHeader {
		private List<String> list = new ArrayList<>(Arrays.asList(
				"# [  1- 15]  Frequency (MHz)",
				"# [ 17- 48]  Species",
				"# [ 50-113]  Transition"));

		public void dispose() {
			list.clear();
		}

		public Iterator<? extends Object> getIterator() {
			return list.iterator();
		}

		public int getLineCount() {
			return list.size();
		}
	}

	private static class Body implements AppendDocumentBody {
		private List<String> list;

		Body(List<String> list) {
			this.list = list;
		}

		public void dispose() {
			list.clear();
		}

		public Iterator<? extends Object> getIterator() {
			return list.iterator();
		}

		public int getLineCount() {
			return list.size();
		}
	}
}
