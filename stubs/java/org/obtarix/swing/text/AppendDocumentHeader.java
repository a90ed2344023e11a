/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * the header lines of an AppendDocument.
 */
package org.obtarix.swing.text;

import java.util.Iterator;

public interface AppendDocumentHeader {

	void dispose();

	Iterator<? extends Object> getIterator();

	int getLineCount();
}
