/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * the body lines of an AppendDocument, one per item.
 */
package org.obtarix.swing.text;

import java.util.Iterator;

public interface AppendDocumentBody {

	void dispose();

	Iterator<? extends Object> getIterator();

	int getLineCount();
}
