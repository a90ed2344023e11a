/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * lists the species of the Splatalogue catalogue.
 */
package org.obtarix.astronomy.data.molecule;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface MoleculeServices {

	List<Molecule> findAll() throws AstronomyException;
}
