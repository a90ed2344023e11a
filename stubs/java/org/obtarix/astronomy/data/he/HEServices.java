/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds helium recombination lines in a frequency range.
 */
package org.obtarix.astronomy.data.he;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface HEServices {

	/**
	 * @return the lines within [minMHz, maxMHz], ordered by frequency
	 */
	List<HE> findByFrequency(double minMHz, double maxMHz) throws AstronomyException;
}
