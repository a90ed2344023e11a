/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the species of the PHP web services, here read from the stand-in's molecules.tsv.
 */
package org.obtarix.astronomy.data.molecule;

import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.php.PhpStandIn;

public class MoleculeServicesByPhp implements MoleculeServices {

	public List<Molecule> findAll()
		throws AstronomyException
	{
		List<Molecule> molecules = new ArrayList<Molecule>();
		// columns: id, splat id, name, description
		for (String[] row : PhpStandIn.read("molecules.tsv")) {
			molecules.add(new Molecule(row[0], row[1], row[2], row[3]));
		}
		return molecules;
	}
}
