/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds hydrogen recombination lines in a frequency range.
 */
package org.obtarix.astronomy.data.h;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface HServices {

	/**
	 * @return the lines within [minMHz, maxMHz], ordered by frequency
	 */
	List<H> findByFrequency(double minMHz, double maxMHz) throws AstronomyException;
}
