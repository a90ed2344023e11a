/*
 * Stand-in for the maker's LOSST program (not to be had):
 * what LOSST's search frame searches through.
 */
package org.obtarix.losst.common.model;

import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.lang.AstronomyException;

public interface LosstModel {

	/**
	 * @return the SLAIM lines from minMHz to maxMHz (both included), by frequency
	 */
	CatalogList findByFrequency(double minMHz, double maxMHz) throws AstronomyException;
}
