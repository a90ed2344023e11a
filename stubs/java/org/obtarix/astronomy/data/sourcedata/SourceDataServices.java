/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds the spectrum points of some sources in a frequency range.
 */
package org.obtarix.astronomy.data.sourcedata;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.lang.AstronomyException;

public interface SourceDataServices {

	/**
	 * @return the points of those sources within [minMHz, maxMHz], ordered by frequency
	 */
	SourceDataList findByFrequency(double minMHz, double maxMHz, Source[] sources) throws AstronomyException;
}
