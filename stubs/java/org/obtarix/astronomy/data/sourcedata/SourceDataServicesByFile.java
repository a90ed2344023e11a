/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * reads each source's own data file: frequency then intensity on each line,
 * separated by tabs or spaces; the frequency times the source's frequency
 * multiplier gives MHz. The band is the file's name.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceBean;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;

public class SourceDataServicesByFile implements SourceDataServices {

	public SourceDataList findByFrequency(double minMHz, double maxMHz, Source[] sources)
		throws AstronomyException
	{
		SourceDataList list = new SourceDataList();
		for (Source source : sources) {
			SourceBean bean = (SourceBean)source;
			File file = new File(bean.getDataFile());
			BigDecimal multiplier = BigDecimalTools.getBigDecimal(bean.getFrequencyMultiplier());
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] columns = line.trim().split("\\s+");
					if (columns.length < 2) {
						continue;
					}
					BigDecimal frequency = BigDecimalTools.getBigDecimal(columns[0]).multiply(multiplier);
					if (frequency.doubleValue() >= minMHz && frequency.doubleValue() <= maxMHz) {
						list.add(new SourceData(file.getName(), frequency, BigDecimalTools.getBigDecimal(columns[1])));
					}
				}
			}
			catch (IOException | NumberFormatException e) {
				throw new AstronomyException("Cannot read the data file " + file, e);
			}
		}
		list.sortByFrequency();
		return list;
	}
}
