/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the helium recombination lines of the PHP web services, here read from the stand-in's he.tsv.
 */
package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.php.PhpStandIn;

public class HEServicesByPhp implements HEServices {

	public List<HE> findByFrequency(double minMHz, double maxMHz)
		throws AstronomyException
	{
		List<HE> lines = new ArrayList<HE>();
		// columns: name, frequency (MHz)
		for (String[] row : PhpStandIn.read("he.tsv")) {
			BigDecimal frequency = BigDecimalTools.getBigDecimal(row[1]);
			if (frequency.doubleValue() >= minMHz && frequency.doubleValue() <= maxMHz) {
				lines.add(new HE(frequency));
			}
		}
		lines.sort(Comparator.comparing(HE::getFrequency));
		return lines;
	}
}
