package org.obtarix.slise.data.splatalogue;

import java.util.Iterator;

import org.obtarix.astronomy.data.splatalogue.Splatalogue;

/**
 * Iterates over Splatalogue lines, giving each one as the row that
 * MyToStringStrategy formats.
 */
public class MyIteratorDecorator implements Iterator<String> {
	private Iterator iterator;

	public MyIteratorDecorator(Iterator iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public String next() {
		// Every element must be a Splatalogue; any other element type fails here with a
		// ClassCastException.
		return MyToStringStrategy.getInstance().toString((Splatalogue) iterator.next());
	}
}
