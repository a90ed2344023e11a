/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * finds the sources of some clients.
 */
package org.obtarix.astronomy.data.source;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface SourceServices {

	/**
	 * @param clientIds null for all sources
	 * @return the sources ordered by name then telescope
	 */
	List<Source> findByClient(List<String> clientIds) throws AstronomyException;
}
