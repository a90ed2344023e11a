/*
 * Receives the lower and upper bounds the range dialog accepted.
 */
package org.obtarix.slise.jfree.chart.axis;

public interface SetNumberAxisRangeListener {

	public void setRange(double lower, double upper);
}
