/*
 * Adds spectrum files through the File menu and checks that the new sources appear in the
 * telescope table, plot their points in MHz whichever unit the file uses, and can be shifted in
 * frequency where database sources cannot.
 */
package org.obtarix.slise.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.obtarix.slise.test.Gui.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jfree.data.xy.XYSeries;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.obtarix.slise.plot.InputPanel;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.search.SearchFrame;

public class AddSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		disposeAll();
	}

	/**
	 * Each file sits in its own folder but keeps the name spectrum.txt, so the second one added
	 * gets a numbered name.
	 */
	private File file(String dir, String text) throws Exception {
		File f = new File(folder.newFolder(dir), "spectrum.txt");
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** Adds the file through File > Add Source... as a user does. */
	private void addSource(SearchFrame frame, File file, String unit) {
		clickLater(find(frame, JMenuItem.class, "Add Source..."));
		AddSourceDialog dialog = window(AddSourceDialog.class, "Add Source");
		run(() -> {
			((AddSourceDialog.SourceFileTextField) find(dialog, JTextField.class, null)).setFile(file);
			dialog.getVelocityText().setText("5");
		});
		// The unit button sets the frequency multiplier the file is read with.
		click(find(dialog, JRadioButton.class, unit));
		click(find(dialog, JButton.class, "Add Source"));
		waitClosed(dialog);
	}

	@Test
	public void addedSourcesArePlottedAndShifted() throws Exception {
		SearchFrame frame = searchFrame();
		addSource(frame, file("mhz", "110000 1.0\n110010\t2.5\n110020 0.5\n"), "MHz");
		addSource(frame, file("ghz", "110.000 1.0\n110.010 3.0\n"), "GHz");
		// Row 0 shows the source added last, named "spectrum.txt (2)" because a spectrum.txt was
		// already listed, on the Local File telescope.
		assertEquals("spectrum.txt (2) Local File", onEdt(() -> frame.getTelescopesTable().getValueAt(0, 0) + " " + frame.getTelescopesTable().getValueAt(0, 1)));

		PlotFrame ghz = search(frame, "109990", "110030", "", "");
		XYSeries points = series(ghz, "SourceDataSeries").get(0);
		assertEquals(2, points.getItemCount());
		// The GHz file is scaled to MHz: 110.010 is plotted at 110010 with its intensity 3.0.
		assertEquals(110010, points.getX(1).doubleValue(), 1e-6);
		assertEquals(3.0, points.getY(1).doubleValue(), 1e-6);
		run(() -> ghz.dispose());

		// Index 2 is the first added source, after Orion KL and W51e2.
		run(() -> frame.getSourcesList().setSelectedIndex(2));
		PlotFrame mhz = search(frame, "109990", "110030", "", "");
		assertEquals(3, series(mhz, "SourceDataSeries").get(0).getItemCount());
		InputPanel input = find(mhz, InputPanel.class, null);
		List<JTextField> fields = findAll(input, JTextField.class);
		run(() -> fields.get(2).setText("5"));
		// A shift of 5 in the third field moves every point by 5 MHz, so 110000..110020 becomes
		// 110005..110025.
		click(findAll(input, JButton.class).get(2));
		XYSeries shifted = series(mhz, "SourceDataSeries").get(0);
		assertEquals(110005, shifted.getMinX(), 1e-6);
		assertEquals(110025, shifted.getMaxX(), 1e-6);
		assertTrue(onEdt(() -> mhz.isFrequencyShiftEnabled()));

		// a source of the database: no frequency shift
		run(() -> mhz.dispose());
		run(() -> frame.getSourcesList().setSelectedIndex(0));
		PlotFrame orion = search(frame, "109990", "110030", "", "");
		assertFalse(onEdt(() -> orion.isFrequencyShiftEnabled()));
	}
}
