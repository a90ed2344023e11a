/*
 * Pins the exact header text, lines joined by newlines with none after the last, so a change to
 * any column width or description fails here.
 */
package org.obtarix.slise.data.splatalogue.junit;

import junit.framework.TestCase;

import org.obtarix.slise.data.splatalogue.MyToStringStrategy;

/**
 * <p>
 * Unit tests for the <code>MyToStringStrategy</code> class.
 * </p>
 */
public class MyToStringStrategyTest extends TestCase {

    public void testGetHeader() {
	final char c = '\n';
	StringBuilder sp = new StringBuilder();
	sp.append("# [  1 - 15 ]  Line ID");
	sp.append(c);
	sp.append("# [ 17 - 31 ]  Species ID");
	sp.append(c);
	sp.append("# [ 33 - 62 ]  Species");
	sp.append(c);
	sp.append("# [ 64 - 78 ]  Frequecy");
	sp.append(c);
	sp.append("# [ 80 - 94 ]  ELower");
	sp.append(c);
	// A three-digit stop fills its four-character pad, leaving no space before 110.
	sp.append("# [ 96 -110 ]  EUpper");
	sp.append(c);
	sp.append("# [112 -141 ]  Sij");
	sp.append(c);
	sp.append("# [143 -172 ]  Line List");
	final String sb = sp.toString();

	assertEquals(sb, MyToStringStrategy.getHeader());
    }

}
