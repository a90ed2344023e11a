/*
 * Callback that receives each PlotItEvent from the Splatalogue search.
 */
package org.obtarix.slise.splatalogue;

public interface PlotItListener {
	
	public void plotIt(PlotItEvent e);
}
