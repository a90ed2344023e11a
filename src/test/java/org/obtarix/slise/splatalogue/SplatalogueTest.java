/*
 * Drives the Splatalogue features end to end through real Swing windows on the test database. It
 * uses the Gui helpers to run code on the EDT, wait for windows by type and title, click buttons
 * and close message dialogs. The first test searches 109700 to 110300 MHz, opens the Splatalogue
 * dialog from the plot, then adds, edits and removes species and checks the plotted lines,
 * Gaussians and overlap text. The second builds a synthetic spectrum and plots species on it. The
 * third starts the dialog's standalone main.
 */
package org.obtarix.slise.splatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.obtarix.slise.test.Gui.*;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jfree.data.xy.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.obtarix.slise.data.splatalogue.MyToStringStrategy;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.plot.SplatalogueResultFrame;
import org.obtarix.slise.search.SearchFrame;
import org.obtarix.slise.splatalogue.test.SplatSearchDialogMain;

public class SplatalogueTest {

	@After
	public void tearDown() {
		// Gui.window returns the first showing window that matches a type and title, so a window
		// left from one test could be found by the next one; disposing all of them makes each test
		// see only its own windows.
		disposeAll();
	}

	/** Selects index i as a mouse click does (the dialog reacts to adjusting selections). */
	private static void pick(JList list, int i) {
		// The three calls run as one EDT task, so the selection listeners first see the index
		// change while adjusting and then the settling event once adjusting is false.
		run(() -> {
			list.setValueIsAdjusting(true);
			list.setSelectedIndex(i);
			list.setValueIsAdjusting(false);
		});
	}

	private static SelectedMolecule selected(SplatalogueSearchDialog splat, int i) {
		// The model is read on the EDT because the dialog changes it there; its entries are cast
		// to SelectedMolecule.
		return onEdt(() -> (SelectedMolecule) ((DefaultListModel) splat.getSelectedMoleculesList().getModel()).get(i));
	}

	@Test
	public void splatalogueOnAPlot() {
		// Center and offset are left empty, so only the 109700 to 110300 MHz range drives the
		// search.
		PlotFrame plot = search(searchFrame(), "109700", "110300", "", "");
		// clickLater is used because this click opens the modal telescope type dialog, and a
		// waiting click would time out.
		clickLater(find(plot, JButton.class, "Splatalogue"));
		ArrayOrSingleDishDialog type = window(ArrayOrSingleDishDialog.class, "Telescope Array Type");
		click(find(type, JRadioButton.class, "Single Dish"));
		click(find(type, JButton.class, "Go"));
		SplatalogueSearchDialog splat = window(SplatalogueSearchDialog.class, "Splatalog Search");
		JButton plotIt = find(splat, JButton.class, "Plot It!");
		// With no species selected, Plot It! shows a modal message, so the click must not wait;
		// closeMessage reads that message and disposes it.
		clickLater(plotIt);
		assertTrue(closeMessage().contains("Selected Species is required."));

		JList available = splat.getAvailableMoleculesList();
		JTextField filter = find(splat, JTextField.class, "filter");
		run(() -> {
			filter.setText("o");
			filter.postActionEvent();
		});
		// The wait's text names the four species that the filter "o" is expected to leave, in list
		// order.
		waitUntil("CO, 13CO, C18O, HCO+", () -> available.getModel().getSize() == 4);

		JButton select = find(splat, JButton.class, ">");
		// CO is added with temperature 20, yet C18O, added two clicks later, is expected at 10, so
		// the test relies on the dialog resetting this field after each add.
		run(() -> splat.getTemperatureText().setText("20"));
		// No row is picked before this first add, yet CO, the first filtered entry, is expected at
		// index 0 of the selected list.
		click(select);
		pick(available, 1);
		click(select);
		pick(available, 2);
		click(select);
		assertEquals("CO 20", selected(splat, 0).getMolecule().getName() + " " + selected(splat, 0).getTemperature());
		assertEquals("C18O 10", selected(splat, 2).getMolecule().getName() + " " + selected(splat, 2).getTemperature());

		// update 13CO: pick it, type a new line width, click the update button
		pick(splat.getSelectedMoleculesList(), 1);
		run(() -> {
			splat.getLineWidthText().setText("3");
			// setText fires no key events, so a KEY_TYPED for '3' is handed to each key listener,
			// as real typing would do.
			KeyEvent typed = new KeyEvent(splat.getLineWidthText(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '3');
			for (KeyListener l : splat.getLineWidthText().getKeyListeners()) {
				l.keyTyped(typed);
			}
		});
		// The button labelled with a capital delta applies the edited line width to the picked
		// entry, so 13CO at index 1 reads 3.
		click(find(splat, JButton.class, "\u0394"));
		assertEquals("13CO 3", selected(splat, 1).getMolecule().getName() + " " + selected(splat, 1).getLineWidth());

		// remove CO: the list gets the focus, CO is picked, "<" removes it
		JList chosen = splat.getSelectedMoleculesList();
		pick(chosen, 0);
		// Focus events are sent by hand because a test window need not hold real focus, and
		// removal is expected to follow the list gaining focus.
		run(() -> {
			for (FocusListener l : chosen.getFocusListeners()) {
				l.focusGained(new FocusEvent(chosen, FocusEvent.FOCUS_GAINED));
			}
		});
		click(find(splat, JButton.class, "<"));
		// With CO removed, two entries remain and 13CO moves up to index 0.
		assertEquals(2, (int) onEdt(() -> chosen.getModel().getSize()));
		assertEquals("13CO", selected(splat, 0).getMolecule().getName());
		// the list gets the focus back with no row picked: "<" removes nothing
		run(() -> {
			chosen.clearSelection();
			for (FocusListener l : chosen.getFocusListeners()) {
				l.focusGained(new FocusEvent(chosen, FocusEvent.FOCUS_GAINED));
			}
		});
		click(find(splat, JButton.class, "<"));
		assertEquals(2, (int) onEdt(() -> chosen.getModel().getSize()));

		click(plotIt);
		// a search plot is in MHz: the lines stand at the rest frequencies, the Gaussians within the range
		List<XYSeries> lines = series(plot, "line");
		assertEquals(2, lines.size());
		assertEquals(109782.173, lines.get(0).getX(0).doubleValue(), 1e-6);
		assertEquals(110201.354, lines.get(1).getX(0).doubleValue(), 1e-6);
		List<XYSeries> gaussians = series(plot, "Splatalogue-g");
		assertEquals(2, gaussians.size());
		for (XYSeries gaussian : gaussians) {
			assertTrue(gaussian.getMinX() >= 109700 && gaussian.getMaxX() <= 110300);
		}
		String text = window(SplatalogueResultFrame.class, "Splatalogue Overlap: Orion KL (ARO 12m), Orion KL (IRAM 30m)").getTextArea().getText();
		assertTrue(text, text.startsWith(MyToStringStrategy.getHeader()));
		// (?s) lets .* span lines, so each species row may sit anywhere after a newline, with
		// extra frequency digits and any columns before CDMS.
		assertTrue(text, text.matches("(?s).*\n4 +102 +13CO +110201\\.354\\d* .*CDMS.*"));
		assertTrue(text, text.matches("(?s).*\n6 +103 +C18O +109782\\.173\\d* .*CDMS.*"));
	}

	/** 109700 to 110300 MHz, 9 km/s, 0.5 km/s, Array. */
	private static void fill(SyntheticSpectrumDialog dialog) {
		run(() -> {
			dialog.getFreqMinText().setText("109700");
			dialog.getFreqMaxText().setText("110300");
			dialog.getVelocityText().setText("9");
			dialog.getVelocityResText().setText("0.5");
		});
		// The radio button is clicked rather than set, so its listeners run as they do for a user.
		click(find(dialog, JRadioButton.class, "Array"));
	}

	@Test
	public void syntheticSpectrum() {
		SearchFrame frame = searchFrame();
		click(find(frame, JMenuItem.class, "Synthetic Spectrum..."));
		SyntheticOrModelFrame choice = window(SyntheticOrModelFrame.class, null);
		clickLater(find(choice, JButton.class, "Synthetic Spectrum"));
		SyntheticSpectrumDialog dialog = window(SyntheticSpectrumDialog.class, "Synthetic Spectrum");
		JButton go = find(dialog, JButton.class, "Go");

		// Only the minimum is filled, with "abc", so a single message must list four errors: the
		// non-numeric minimum and three missing required fields.
		run(() -> dialog.getFreqMinText().setText("abc"));
		clickLater(go);
		String message = closeMessage();
		for (String error : new String[] {"Minimum Frequency (MHz) must be numeric.", "Maximum Frequency (MHz) is required.",
				"LSR Velocity (km/s) is required.", "Telescope type is required."}) {
			assertTrue(message, message.contains(error));
		}

		fill(dialog);
		// closed without Go: no plot
		run(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		run(() -> {});
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof PlotFrame && w.isShowing())));

		// The choice frame still shows after the first dialog closed, so its button can open a
		// second dialog.
		clickLater(find(choice, JButton.class, "Synthetic Spectrum"));
		SyntheticSpectrumDialog again = window(SyntheticSpectrumDialog.class, "Synthetic Spectrum");
		fill(again);
		click(find(again, JButton.class, "Go"));
		PlotFrame plot = window(PlotFrame.class, "Search Results");

		click(find(plot, JButton.class, "Splatalogue"));
		SplatalogueSearchDialog splat = window(SplatalogueSearchDialog.class, "Splatalog Search");
		pick(splat.getAvailableMoleculesList(), 1);
		click(find(splat, JButton.class, ">"));
		pick(splat.getAvailableMoleculesList(), 2);
		run(() -> splat.getTemperatureText().setText("20"));
		click(find(splat, JButton.class, ">"));
		click(find(splat, JButton.class, "Plot It!"));
		// 13CO listed twice before C18O: each line keeps its own molecule's intensity
		double c18o = series(plot, "line").get(0).getY(1).doubleValue();
		SelectedMolecule co13 = selected(splat, 0);
		// Listing 13CO twice ahead of C18O checks that each line's intensity follows its molecule,
		// not its position in the list.
		run(() -> plot.plotSplatalogue(109700, 110300, Arrays.asList(co13, co13, selected(splat, 1))));
		assertEquals(c18o, series(plot, "line").get(0).getY(1).doubleValue(), 1e-9);
		XYSeries spectrum = series(plot, "Splatalogue-g").get(0);
		assertTrue(spectrum.getItemCount() > 1000);
		// The X step of the synthetic spectrum equals the 0.5 resolution entered in fill.
		assertEquals(0.5, spectrum.getX(1).doubleValue() - spectrum.getX(0).doubleValue(), 1e-9);
		assertTrue(spectrum.getMaxY() > 0);
		assertTrue(window(SplatalogueResultFrame.class, "Splatalogue Overlap: Synthetic Spectrum").getTextArea().getText().contains("13CO"));
	}

	@Test
	public void splatSearchDialogMain() throws Exception {
		// main opens the dialog on its own; its available list must hold six species, and the
		// first one's text contains "28503".
		SplatSearchDialogMain.main(new String[0]);
		JList available = window(SplatalogueSearchDialog.class, "Splatalog Search").getAvailableMoleculesList();
		assertEquals(6, (int) onEdt(() -> available.getModel().getSize()));
		assertTrue(onEdt(() -> available.getModel().getElementAt(0).toString().contains("28503")));
	}
}
