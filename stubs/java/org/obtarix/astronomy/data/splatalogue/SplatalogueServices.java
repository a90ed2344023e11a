/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds the Splatalogue lines of some species in a frequency range.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface SplatalogueServices {

	/**
	 * @param speciesIds ids of molecules (Molecule.getId())
	 * @return the lines of those species within [minMHz, maxMHz], ordered by frequency
	 */
	List<Splatalogue> findByFrequency(double minMHz, double maxMHz, List<String> speciesIds) throws AstronomyException;
}
