/*
 * Stand-in for the maker's org.obtarix.astronomy library (not to be had):
 * how the intensity of a catalogue line is worked out.
 */
package org.obtarix.astronomy.data.intensity;

import java.math.BigDecimal;

public interface IntensityStrategy {

	BigDecimal getIntensity();
}
