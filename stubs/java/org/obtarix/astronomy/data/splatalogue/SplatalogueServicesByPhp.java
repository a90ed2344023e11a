/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the Splatalogue lines of the PHP web services, here read from the stand-in's
 * splatalogue.tsv (the species from molecules.tsv).
 */
package org.obtarix.astronomy.data.splatalogue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.astronomy.data.molecule.MoleculeServicesByPhp;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.php.PhpStandIn;

public class SplatalogueServicesByPhp implements SplatalogueServices {

	public List<Splatalogue> findByFrequency(double minMHz, double maxMHz, List<String> speciesIds)
		throws AstronomyException
	{
		List<Molecule> molecules = new MoleculeServicesByPhp().findAll();
		List<Splatalogue> lines = new ArrayList<Splatalogue>();
		// columns: id, species id, frequency (MHz), ELower (K), EUpper (K), Sij, Qc, Qe, line list
		for (String[] row : PhpStandIn.read("splatalogue.tsv")) {
			BigDecimal frequency = BigDecimalTools.getBigDecimal(row[2]);
			if (speciesIds.contains(row[1]) && frequency.doubleValue() >= minMHz && frequency.doubleValue() <= maxMHz) {
				Molecule molecule = molecules.get(molecules.indexOf(new Molecule(row[1], null, null, null)));
				lines.add(new Splatalogue(row[0], molecule, frequency,
					BigDecimalTools.getBigDecimal(row[3]), BigDecimalTools.getBigDecimal(row[4]),
					BigDecimalTools.getBigDecimal(row[5]), BigDecimalTools.getBigDecimal(row[6]),
					BigDecimalTools.getBigDecimal(row[7]), new LineList(row[8])));
			}
		}
		lines.sort(Comparator.comparing(Splatalogue::getFrequency));
		return lines;
	}
}
