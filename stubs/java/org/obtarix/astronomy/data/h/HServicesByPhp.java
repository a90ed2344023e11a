/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the hydrogen recombination lines of the PHP web services, here read from the stand-in's h.tsv.
 */
package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.php.PhpStandIn;

public class HServicesByPhp implements HServices {

	public List<H> findByFrequency(double minMHz, double maxMHz)
		throws AstronomyException
	{
		List<H> lines = new ArrayList<H>();
		// columns: name, frequency (MHz)
		for (String[] row : PhpStandIn.read("h.tsv")) {
			BigDecimal frequency = BigDecimalTools.getBigDecimal(row[1]);
			if (frequency.doubleValue() >= minMHz && frequency.doubleValue() <= maxMHz) {
				lines.add(new H(frequency));
			}
		}
		lines.sort(Comparator.comparing(H::getFrequency));
		return lines;
	}
}
