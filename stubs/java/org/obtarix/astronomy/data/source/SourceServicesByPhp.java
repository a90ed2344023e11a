/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the sources of the PHP web services, here read from the stand-in's sources.tsv.
 */
package org.obtarix.astronomy.data.source;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.php.PhpStandIn;

public class SourceServicesByPhp implements SourceServices {

	public List<Source> findByClient(List<String> clientIds)
		throws AstronomyException
	{
		List<Source> sources = new ArrayList<Source>();
		// columns: id, name, telescope, velocity, client id
		for (String[] row : PhpStandIn.read("sources.tsv")) {
			if (clientIds == null || clientIds.contains(row[4])) {
				sources.add(SourceFactory.getSource(null, row[1], row[0],
					BigDecimalTools.getBigDecimal(row[3]), new Telescope(row[2]), 1D));
			}
		}
		sources.sort(Comparator.comparing(Source::getName).thenComparing(s -> s.getTelescope().getName()));
		return sources;
	}
}
