/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * a text document of a header's lines followed by one line per body item,
 * appended batchSize lines at a time.
 */
package org.obtarix.swing.text;

import java.util.Iterator;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AppendDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private AppendDocumentHeader header;
	private AppendDocumentBody body;
	private int batchSize;

	public AppendDocument(AppendDocumentHeader header, AppendDocumentBody body, int batchSize) {
		this.header = header;
		this.body = body;
		this.batchSize = batchSize;
		append();
	}

	/**
	 * Replaces the content with the new header and body; disposes the old ones.
	 */
	public void reset(AppendDocumentHeader header, AppendDocumentBody body) {
		try {
			remove(0, getLength());
		}
		catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
		this.header.dispose();
		this.body.dispose();
		this.header = header;
		this.body = body;
		append();
	}

	private void append() {
		StringBuilder batch = new StringBuilder();
		int lines = 0;
		Iterator<?>[] iterators = { header.getIterator(), body.getIterator() };
		for (Iterator<?> it : iterators) {
			while (it.hasNext()) {
				batch.append(it.next()).append('\n');
				lines++;
				if (lines == batchSize) {
					insert(batch);
					lines = 0;
				}
			}
		}
		insert(batch);
	}

	private void insert(StringBuilder batch) {
		if (batch.length() == 0) {
			return;
		}
		try {
			insertString(getLength(), batch.toString(), null);
		}
		catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
		batch.setLength(0);
	}
}
