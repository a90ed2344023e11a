/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * the spectrum points of the PHP web services, here read from the stand-in's sourcedata.tsv.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceBean;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.php.PhpStandIn;

public class SourceDataServicesByPhp implements SourceDataServices {

	public SourceDataList findByFrequency(double minMHz, double maxMHz, Source[] sources)
		throws AstronomyException
	{
		SourceDataList list = new SourceDataList();
		// columns: source id, band, frequency (MHz), intensity (K)
		for (String[] row : PhpStandIn.read("sourcedata.tsv")) {
			BigDecimal frequency = BigDecimalTools.getBigDecimal(row[2]);
			if (frequency.doubleValue() >= minMHz && frequency.doubleValue() <= maxMHz) {
				for (Source source : sources) {
					if (row[0].equals(((SourceBean)source).getId())) {
						list.add(new SourceData(row[1], frequency, BigDecimalTools.getBigDecimal(row[3])));
					}
				}
			}
		}
		list.sortByFrequency();
		return list;
	}
}
