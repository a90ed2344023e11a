/*
 * Callback that receives each source accepted by AddSourceDialog.
 */
package org.obtarix.slise.source;

public interface SourceSelectedListener {
	public void addSource(SourceSelectedEvent e);

}
