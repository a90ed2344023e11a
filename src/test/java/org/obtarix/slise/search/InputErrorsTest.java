/*
 * Checks the input rules of the search window and the synthetic spectrum dialog through their
 * error classes, reading each message as the user would see it.
 */
package org.obtarix.slise.search;

import static org.junit.Assert.assertEquals;
import static org.obtarix.slise.test.Gui.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.obtarix.losst.common.model.LosstModelByDerby;
import org.obtarix.slise.model.SliseModelByDerby;
import org.obtarix.slise.splatalogue.SyntheticSpectrumDialog;
import org.obtarix.slise.splatalogue.SyntheticSpectrumErrors;
import org.obtarix.slise.test.TestDatabase;
import org.obtarix.swing.JComponentErrors;

/**
 * The rules of the input checks, through SLiSE's own error classes and the
 * message they show.
 */
public class InputErrorsTest {

	@After
	public void tearDown() {
		disposeAll();
	}

	/** Fills min, max, center, offset, checks them as the program does and gives the errors shown. */
	private static List<String> errors(JComponentErrors errors, JTextField[] fields, String... texts) {
		// Setting the texts and running the check in one call keeps the check on the values just
		// set; clear comes first so errors of an earlier call do not stay.
		boolean found = onEdt(() -> {
			for (int i = 0; i < fields.length; i++) {
				fields[i].setText(texts[i]);
			}
			errors.clear();
			errors.setErrors();
			return !errors.isEmpty();
		});
		List<String> shown = new ArrayList<String>();
		if (found) {
			// Posted rather than called so the helper can read the HTML of the message box and
			// close it; each <li> item becomes one entry, in order.
			SwingUtilities.invokeLater(errors::displayHtml);
			for (Matcher m = Pattern.compile("<li>(.*?)</li>").matcher(closeMessage()); m.find();) {
				shown.add(m.group(1));
			}
		}
		return shown;
	}

	@Test
	public void searchFrameErrors() {
		SearchFrame frame = onEdt(() -> {
			File dir = TestDatabase.getDirectory();
			return new SearchFrame(new SliseModelByDerby(dir), new LosstModelByDerby(dir));
		});
		SearchFrameErrors errors = new SearchFrameErrors(frame);
		JTextField[] fields = {frame.getFreqMinText(), frame.getFreqMaxText(), frame.getFreqCenterText(), frame.getFreqPlusMinusText()};

		// Either pair alone is enough; half a pair, or min equal to max, is an error.
		assertEquals(Collections.emptyList(), errors(errors, fields, "1", "2", "", ""));
		assertEquals(Collections.emptyList(), errors(errors, fields, "", "", "300", "1"));
		assertEquals(Arrays.asList("Maximum Frequency is required."), errors(errors, fields, "1", "", "", ""));
		assertEquals(Arrays.asList("Center Frequency is required."), errors(errors, fields, "", "", "", "1"));
		assertEquals(Arrays.asList("Minimum Frequency must be less than the maximum."), errors(errors, fields, "5", "5", "", ""));
	}

	@Test
	public void syntheticSpectrumRangeOf1000MHz() {
		SyntheticSpectrumDialog dialog = onEdt(() -> new SyntheticSpectrumDialog(null, null));
		SyntheticSpectrumErrors errors = new SyntheticSpectrumErrors(dialog);
		run(() -> {
			dialog.getVelocityText().setText("9");
			// Velocity and the Array choice are filled so the range is the only rule these cases
			// can break.
			find(dialog, JRadioButton.class, "Array").setSelected(true);
		});
		JTextField[] fields = {dialog.getFreqMinText(), dialog.getFreqMaxText()};
		List<String> tooWide = Arrays.asList("Frequency range must be less or equal to 1000 MHz");

		// The limit is inclusive: 110000..111000 is exactly 1000 MHz and passes, while 0.5 MHz
		// more fails.
		assertEquals(Collections.emptyList(), errors(errors, fields, "110000", "111000"));
		assertEquals(tooWide, errors(errors, fields, "110000", "111000.5"));
		run(() -> dialog.getFrequencySearchCriteriaPanel().getGhzBtn().setSelected(true));
		// Units are converted before the check: 110..111 GHz is 1000 MHz and passes, while
		// 111.0005 GHz makes 1000.5 MHz and fails.
		assertEquals(Collections.emptyList(), errors(errors, fields, "110", "111"));
		assertEquals(tooWide, errors(errors, fields, "110", "111.0005"));
	}
}
