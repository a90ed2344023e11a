/*
 * Formats a Splatalogue line as one row of fixed-width columns and builds a matching header of
 * column ranges. A static initializer walks the column widths once to fill the shared header list,
 * and getHeader joins those lines. toString pads each field to its width plus one separating
 * space, so the ranges in the header line up with the row. A single shared instance is handed out
 * through getInstance.
 */
package org.obtarix.slise.data.splatalogue;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.obtarix.astronomy.data.splatalogue.Splatalogue;
import org.obtarix.lang.string.ToStringStrategy;

/**
 * <p>
 * Formats a <code>Splatalogue</code> line as a row of fixed-width columns,
 * matching the column ranges listed by {@link #getHeader()}.
 * </p>
 */
public class MyToStringStrategy implements ToStringStrategy<Splatalogue> {

    private static final long serialVersionUID = 3390609634074675089L;
    private static final String NL = "\n";
    private static final int[] columnLengths = new int[] { 15, 15, 30, 15, 15,
	    15, 30, 30 };

    private static final String[] columnDescriptions = new String[] {
	    "Line ID", "Species ID", "Species", "Frequecy", "ELower",
	    "EUpper", "Sij", "Line List" };
    /**
     * The list must be initialised here, before the static block, which runs after all preceding
     * field initialisers and fills it.
     */
    private static final List<String> header = new LinkedList<String>();
    private static final ToStringStrategy<Splatalogue> instance = new MyToStringStrategy();

    static {
	int stop = -1;
	for (int i = 0; i < columnLengths.length; i++) {
	    int length = columnLengths[i];
	    // Ranges are 1-based with one gap column between them: the first width of 15 gives start 1
	    // and stop 15, the next gives start 17 and stop 31.
	    int start = stop + 1 + 1;
	    stop = start + (length - 1);
	    StringBuilder sb = new StringBuilder();
	    sb.append("# [");
	    // Pads "1 " to "  1 " so numbers of up to three digits line up in the header.
	    sb.append(StringUtils.leftPad(start + " ", 4, ' '));
	    sb.append("-");
	    sb.append(StringUtils.leftPad(stop + " ", 4, ' '));
	    sb.append("]  ");
	    sb.append(columnDescriptions[i]);
	    header.add(sb.toString());
	}
    }

    public static final String getHeader() {
	StringBuilder sp = new StringBuilder();
	int i = 0;
	for (String line : header) {
	    if (i > 0) {
		sp.append(NL);
	    }
	    i++;
	    sp.append(line);
	}

	return sp.toString();
    }

    public static final List<String> getHeaderLines() {
	// Returns the shared list itself, so a caller that changes it changes every later getHeader
	// result.
	return header;
    }

    /**
     * Get the singleton instance of this ToStringStrategy.
     * 
     * @return the singleton instance of this ToStringStrategy.
     */
    public static final ToStringStrategy<Splatalogue> getInstance() {
	return instance;
    }

    /**
     * No initiation of this object allowed. Get the singleton instance via the
     * {@link #getInstance()} method.
     */
    private MyToStringStrategy() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(Splatalogue s) {
	StringBuffer sp = new StringBuffer();

	int idx = 0;
	// Each field gets its width plus one space, matching the gap column in the header; rightPad
	// does not truncate, so a longer value shifts every later column.
	int length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getId(), length, ' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getMolecule().getId(), length, ' '));

	length = columnLengths[idx++] + 1;
	sp
		.append(StringUtils.rightPad(s.getMolecule().getName(), length,
			' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getFrequency().toPlainString(),
		length, ' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getELower().toPlainString(), length,
		' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getEUpper().toPlainString(), length,
		' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getSij().toPlainString(), length, ' '));

	length = columnLengths[idx++] + 1;
	sp.append(StringUtils.rightPad(s.getLineList().getName(), length, ' '));

	return sp.toString();
    }

}
