/*
 * Validates the synthetic-spectrum dialog's input fields by registering error checks against them.
 * setErrors reads each text field and the telescope radio group through the dialog's getters and
 * hands them to the inherited check helpers in a fixed order: numeric format, required min/max,
 * min/max relation, range width, center frequency, the frequency fields as a group, then velocity
 * and telescope. The dialog given to the constructor is the only state, and getParent returns it.
 */
package org.obtarix.slise.splatalogue;

import java.awt.Component;

import javax.swing.JTextField;

import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.swing.JComponentErrors;

public class SyntheticSpectrumErrors extends JComponentErrors {

    /**
     * Dialog whose fields are checked; getParent also returns it.
     */
    private SyntheticSpectrumDialog parent;

    public SyntheticSpectrumErrors(SyntheticSpectrumDialog parent) {
        this.parent = parent;
    }

    @Override
    public Component getParent() {
        return parent;
    }

    @Override
    public void setErrors() {
        JTextField text = null;

        text = parent.getFreqMinText();
        addNumericError(text, "Minimum Frequency (MHz)");

        text = parent.getFreqMaxText();
        addNumericError(text, "Maximum Frequency (MHz)");

        // Min and max are passed as a pair to one required check.
        addRequiredError(parent.getFreqMinText(), "Minimum Frequency (MHz)",
                parent.getFreqMaxText(), "Maximum Frequency (MHz)");

        addMinimumValueError(parent.getFreqMinText(), parent.getFreqMaxText(), "Minimum Frequency (MHz)");

        addNoMoreThanGigahertzError(parent.getFreqMaxText(), parent.getFreqMinText(), "Minimum Frequency (MHz)");

        text = parent.getFreqCenterText();
        addNumericError(text, "Center Frequency (MHz)");

        // All four frequency fields go into a single check, so either way of giving a frequency
        // can be covered by one error.
        addRequiredError(new JTextField[]{
                    parent.getFreqMinText(),
                    parent.getFreqMaxText(),
                    parent.getFreqCenterText(),
                    parent.getFreqPlusMinusText(),},
                "Either Min/Max or Center/Offset Frequency ");

        text = parent.getVelocityText();
        addNumericError(text, "LSR Velocity (km/s)");
        addRequiredError(text, "LSR Velocity (km/s)");

        addRequiredError(parent.getRadioButtonGroup(), "Telescope type");

    }

    /**
     * Adds an error on the max field when max minus min, in MHz, exceeds 1000; nothing is checked
     * unless both fields hold text. For example, with GHz selected, 100 and 101.5 become 100000
     * and 101500 MHz, a width of 1500, so the error is added.
     */
    public void addNoMoreThanGigahertzError(JTextField freqMaxText, JTextField freqMinText, String label) {

        if (freqMaxText.getText().length() > 0 && freqMinText.getText().length() > 0) {
            //
            // The range is checked in MHz; values entered in GHz are
            // converted to MHz first.
            //
            try {
                double maxFreq = BigDecimalTools.getBigDecimal(freqMaxText.getText()).doubleValue();
                double minFreq = BigDecimalTools.getBigDecimal(freqMinText.getText()).doubleValue();

                if (parent.getFrequencySearchCriteriaPanel().getGhzBtn().isSelected()) {
                    maxFreq *= 1000.0;
                    minFreq *= 1000.0;
                }

                if ((maxFreq - minFreq) > 1000.0) {
                    addError(freqMaxText, "Frequency range must be less or equal to 1000 MHz");
                }

            } catch (NumberFormatException ne) {
                // As NumericError occurs first, ignore the exception.
            }
        }
    }

}
