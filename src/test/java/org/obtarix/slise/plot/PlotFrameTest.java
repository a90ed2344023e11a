/*
 * Opens a plot through the search window and drives its buttons, popup menus and dialogs as a user
 * would, checking which lines and data series the chart holds afterwards. It covers the line
 * tools, Data Points, Clear Plot, recombination lines, the axis range dialogs, printing and the
 * Slaim search. Every window is disposed after each test so none leaks into the next.
 */
package org.obtarix.slise.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.obtarix.slise.test.Gui.*;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.obtarix.losst.common.result.ResultFrame;
import org.obtarix.slise.jfree.chart.axis.SetNumberAxisRangeDialog;
import org.obtarix.slise.search.SearchFrame;
import org.obtarix.slise.search.SlaimSearchDialog;

public class PlotFrameTest {

	/**
	 * The chart title for the first source with both of its telescopes checked; result and dialog
	 * titles end with it.
	 */
	private static final String ORION = "Orion KL (ARO 12m), Orion KL (IRAM 30m)";

	@After
	public void tearDown() {
		disposeAll();
	}

	/**
	 * Gives the x of the first point of each series the helper finds by "line", one value per
	 * series, in the order they are held.
	 */
	private static List<Double> lines(PlotFrame plot) {
		List<Double> xs = new ArrayList<Double>();
		for (XYSeries s : series(plot, "line")) {
			xs.add(s.getX(0).doubleValue());
		}
		return xs;
	}

	/**
	 * Sets the first texts.length fields in the order found, all within one call to run; an empty
	 * string clears a field.
	 */
	private static void fill(java.awt.Container c, String... texts) {
		List<JTextField> fields = findAll(c, JTextField.class);
		run(() -> {
			for (int i = 0; i < texts.length; i++) {
				fields.get(i).setText(texts[i]);
			}
		});
	}

	@Test
	public void lineAndPointTools() {
		SearchFrame frame = searchFrame();
		// Empty min/max with centre 115271 and offset 300 selects the centre form, which draws the
		// centre line.
		PlotFrame plot = search(frame, "", "", "115271", "300");
		InputPanel input = find(plot, InputPanel.class, null);
		List<JButton> plotButtons = findAll(input, JButton.class);

		// the centre line is drawn once for each telescope
		fill(input, "115000, 115100");
		// The first InputPanel button adds a line at each listed frequency after the centre lines
		// already drawn.
		click(plotButtons.get(0));
		// 115271 appears twice because each telescope draws its own centre line.
		assertEquals(Arrays.asList(115271.0, 115271.0, 115000.0, 115100.0), lines(plot));

		// 0 km/s for both Orion KL telescopes, whose source is at 9 km/s: 115271 (1 - (0 - 9) / 299792.458)
		fill(input, "", "0");
		// Adds one line per telescope, after the four lines already there.
		click(plotButtons.get(1));
		List<Double> lines = lines(plot);
		assertEquals(Arrays.asList(115271.0, 115271.0, 115000.0, 115100.0), lines.subList(0, 4));
		assertEquals(6, lines.size());
		assertEquals(115274.460524, lines.get(4), 1e-6);
		assertEquals(115274.460524, lines.get(5), 1e-6);

		click(find(input, JButton.class, "Data Points"));
		String points = window(SourceDataResultFrame.class, "Data Points: " + ORION).getTextArea().getText();
		// A Data Points row must hold a 115xxx.0 frequency, an intensity and the band name B115.
		assertTrue(points, points.matches("(?s).*\n115[0-9]{3}\\.0 +[-0-9.]+ +B115 *\n.*"));

		click(find(input, JButton.class, "Clear Plot"));
		// Clear Plot removes the added lines and leaves a single centre line.
		assertEquals(Arrays.asList(115271.0), lines(plot));

		click(find(input, JButton.class, "H Recomb"));
		click(find(input, JButton.class, "He Recomb"));
		// Recombination lines are added after the centre line, near 115274 and 115321 MHz as in
		// the model test.
		assertEquals(Arrays.asList(115271.0, 115274.4062, 115321.3768), lines(plot));
		run(() -> plot.dispose());

		// W51e2 at 88.5-89.3 GHz: no recombination line there
		run(() -> frame.getSourcesList().setSelectedIndex(1));
		PlotFrame w51 = search(frame, "88500", "89300", "", "");
		// Queued so the test can go on to read and close the message box the click opens.
		clickLater(find(w51, JButton.class, "H Recomb"));
		assertEquals("No overlapping H data found.", closeMessage());
	}

	@Test
	public void clearPlotKeepsEveryTelescope() {
		PlotFrame plot = search(searchFrame(), "115000", "115200", "", "");
		click(find(plot, JButton.class, "Clear Plot"));
		// Clearing keeps one data series per telescope, two for Orion KL.
		assertEquals(2, series(plot, "SourceDataSeries").size());
	}

	@Test
	public void axesAndPrint() {
		PlotFrame plot = search(searchFrame(), "", "", "115271", "300");
		ChartPanel chart = find(plot, ChartPanel.class, null);
		ValueAxis x = chart.getChart().getXYPlot().getDomainAxis();
		Range before = x.getRange();

		JMenu xMenu = find(chart.getPopupMenu(), JMenu.class, "X Axis");
		clickLater(find(xMenu, JMenuItem.class, "Change"));
		SetNumberAxisRangeDialog dialog = window(SetNumberAxisRangeDialog.class, "Set X Axis");
		JButton ok = find(dialog, JButton.class, "OK");
		fill(dialog, "a", "115300");
		clickLater(ok);
		// A non-numeric lower bound is rejected before the upper bound is considered.
		assertEquals("Lower bound is not numeric", closeMessage());
		// A lower bound above the upper one and an equal one are both refused with the same
		// message.
		for (String lower : new String[] {"115300", "115100"}) {
			fill(dialog, lower, "115100");
			clickLater(ok);
			assertEquals("Lower bound must be less than upper bound", closeMessage());
		}
		fill(dialog, "115100", "115300");
		click(ok);
		waitClosed(dialog);
		// The accepted range is applied exactly; Reset then restores the range shown before the
		// change.
		assertEquals(new Range(115100, 115300), x.getRange());
		click(find(xMenu, JMenuItem.class, "Reset"));
		assertEquals(before, x.getRange());

		ValueAxis y = chart.getChart().getXYPlot().getRangeAxis();
		before = y.getRange();
		JMenu yMenu = find(chart.getPopupMenu(), JMenu.class, "Y Axis");
		clickLater(find(yMenu, JMenuItem.class, "Change"));
		dialog = window(SetNumberAxisRangeDialog.class, "Set Y Axis");
		// Negative lower bounds are accepted on the Y axis.
		fill(dialog, "-1", "5");
		click(find(dialog, JButton.class, "OK"));
		assertEquals(new Range(-1, 5), y.getRange());
		click(find(yMenu, JMenuItem.class, "Reset"));
		assertEquals(before, y.getRange());

		// Print goes to the printing dialogs (here: whatever the machine has)
		clickLater(find(plot, JButton.class, "Print"));
		Dialog print = window(Dialog.class, null);
		run(() -> print.dispose());
	}

	@Test
	public void slaimSearch() {
		SearchFrame frame = searchFrame();
		PlotFrame plot = search(frame, "109700", "110300", "", "");
		JButton slaim = find(plot, JButton.class, "Slaim");

		clickLater(slaim);
		SlaimSearchDialog dialog = window(SlaimSearchDialog.class, "Slaim Search: " + ORION);
		List<JTextField> fields = findAll(dialog, JTextField.class);
		// The dialog opens filled with the plot's min and max.
		assertEquals(109700, Double.parseDouble(fields.get(0).getText()), 0);
		assertEquals(110300, Double.parseDouble(fields.get(1).getText()), 0);
		fill(dialog, "100000", "100500");
		clickLater(find(dialog, JButton.class, "Search"));
		// A range with no Slaim data gives a message and draws nothing; Cancel then closes the
		// dialog with the plot unchanged.
		assertEquals("No overlapping slaim data found.", closeMessage());
		click(find(dialog, JButton.class, "Cancel"));
		waitClosed(dialog);
		assertEquals(0, lines(plot).size());

		clickLater(slaim);
		SlaimSearchDialog again = window(SlaimSearchDialog.class, "Slaim Search: ");
		click(find(again, JButton.class, "Search"));
		waitClosed(again);
		// Searching with the prefilled range draws lines at 109782.173 and 110201.354, and the
		// overlap window names C18O and 13CO.
		assertEquals(Arrays.asList(109782.173, 110201.354), lines(plot));
		String text = window(ResultFrame.class, "Slaim Overlap: " + ORION).getTextArea().getText();
		assertTrue(text, text.contains("C18O") && text.contains("13CO"));
		run(() -> plot.dispose());

		PlotFrame center = search(frame, "", "", "115271", "300");
		clickLater(find(center, JButton.class, "Slaim"));
		SlaimSearchDialog fromCenter = window(SlaimSearchDialog.class, "Slaim Search: ");
		fields = findAll(fromCenter, JTextField.class);
		// From a centre-form plot the dialog leaves min empty and carries over the centre and
		// offset; its result line follows the two centre lines.
		assertEquals("", fields.get(0).getText());
		assertEquals(115271, Double.parseDouble(fields.get(2).getText()), 0);
		assertEquals(300, Double.parseDouble(fields.get(3).getText()), 0);
		click(find(fromCenter, JButton.class, "Search"));
		waitClosed(fromCenter);
		assertEquals(Arrays.asList(115271.0, 115271.0, 115271.2018), lines(center));
	}
}
