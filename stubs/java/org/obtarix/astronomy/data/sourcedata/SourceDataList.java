/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * a list of spectrum points.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.util.ArrayList;
import java.util.Comparator;

public class SourceDataList extends ArrayList<SourceData> {
	private static final long serialVersionUID = 1L;

	void sortByFrequency() {
		sort(Comparator.comparing(SourceData::getFrequency));
	}
}
