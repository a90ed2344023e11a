/*
 * Builds the main search window, where a source list drives a telescope table and a frequency
 * panel sets the range to search. Choosing sources refills the table with their telescopes, and
 * pressing Search (also the default button) checks the inputs, loads data for each checked source
 * and telescope from the SliseModel and draws them all in one new PlotFrame. The two models are
 * held for the life of the window and passed on to each plot and synthetic spectrum frame it
 * opens. Panels are built lazily by their getters the first time the content pane is asked for.
 */
package org.obtarix.slise.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.losst.common.model.LosstModel;
import org.obtarix.losst.common.search.FrequencySearchCriteriaPanel;
import org.obtarix.slise.about.AboutDialog;
import org.obtarix.slise.data.source.MySourceBean;
import org.obtarix.slise.model.SliseModel;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.source.AddSourceDialog;
import org.obtarix.slise.source.SourceSelectedEvent;
import org.obtarix.slise.source.SourceSelectedListener;
import org.obtarix.slise.splatalogue.SyntheticOrModelFrame;
import org.obtarix.slise.swing.SliseFrame;
import org.obtarix.swing.ui.ThrowableDialog;

/**
 * The main window: pick sources and telescopes, give a frequency range and
 * search; the results are plotted in a PlotFrame.
 */
public class SearchFrame extends SliseFrame {
	private static final long serialVersionUID = -2365436917413593226L;

	/**
	 * Passed unchanged to each PlotFrame and SyntheticOrModelFrame opened from this window.
	 */
	private SliseModel sliseModel;
	private LosstModel losstModel;

	private JPanel contentPanel = null;
	private JPanel sourcesPanel = null;
	private SourcesList sourcesList = null;
	private TelescopesTable telescopesTable = null;
	private FrequencySearchCriteriaPanel frequencySearchCriteriaPanel = null;
	private JPanel buttonPanel = null;
	private JButton searchButton = null;
	private SearchFrameErrors searchFrameErrors = null;
	private SourceSelectedListener sourceSelectedListener = null;

	public SearchFrame(SliseModel sliseModel, LosstModel losstModel) throws AstronomyException {
		super("SLiSE");
		this.sliseModel = sliseModel;
		this.losstModel = losstModel;
		// Built eagerly, before initialize, because getSourcesList is not lazy and
		// getTelescopesTable reads all of its sources the first time it runs.
		sourcesList = new SourcesList(sliseModel.getSourceList());
		initialize();
	}

	private void initialize() {
		// Closing the window disposes it rather than ending the JVM; the Exit item does the same
		// through dispose.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setJMenuBar(createMenuBar());
		setContentPane(getContentPanel());
		// Fills the table once for the source selected at start, since the listener below only
		// reacts to later selection changes.
		getTelescopesTable().setSources(getSourcesList().getSelectedSources());
		getSourcesList().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				getTelescopesTable().setSources(getSourcesList().getSelectedSources());
			}
		});
		// pack must come first so the frame has its final size when the null argument centres it
		// on the screen.
		pack();
		setLocationRelativeTo(null);
	}

	private JMenuBar createMenuBar() {
		JMenuItem addSource = new JMenuItem("Add Source...");
		addSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog reports the chosen file to the listener from
				// getSourceSelectedListener, which adds it to the sources list.
				new AddSourceDialog(SearchFrame.this, getSourceSelectedListener());
			}
		});
		JMenuItem synthetic = new JMenuItem("Synthetic Spectrum...");
		synthetic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new frame each time the item is chosen, working on the same two models.
				SyntheticOrModelFrame frame = new SyntheticOrModelFrame(sliseModel, losstModel);
				frame.setLocationRelativeTo(SearchFrame.this);
				frame.setVisible(true);
			}
		});
		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JMenu file = new JMenu("File");
		file.add(addSource);
		file.add(synthetic);
		file.addSeparator();
		file.add(exit);

		JMenuItem about = new JMenuItem("About");
		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new AboutDialog(SearchFrame.this).setVisible(true);
			}
		});
		JMenu help = new JMenu("Help");
		help.add(about);

		JMenuBar bar = new JMenuBar();
		bar.add(file);
		bar.add(help);
		return bar;
	}

	private JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel(new BorderLayout());
			contentPanel.add(getSourcesPanel(), BorderLayout.CENTER);
			JPanel south = new JPanel(new BorderLayout());
			south.add(getFrequencySearchCriteriaPanel(), BorderLayout.CENTER);
			south.add(getButtonPanel(), BorderLayout.SOUTH);
			contentPanel.add(south, BorderLayout.SOUTH);
		}
		return contentPanel;
	}

	private JPanel getSourcesPanel() {
		if (sourcesPanel == null) {
			// Two equal columns: the sources on the left and the telescopes of the selected
			// sources on the right.
			sourcesPanel = new JPanel(new GridLayout(1, 2));
			sourcesPanel.add(new JScrollPane(getSourcesList()));
			JScrollPane tableScrollPane = new JScrollPane(getTelescopesTable());
			// Gives the table's scroll pane the list's viewport size, so pack sizes the table half
			// from the list rather than from the table's own default.
			tableScrollPane.setPreferredSize(getSourcesList().getPreferredScrollableViewportSize());
			sourcesPanel.add(tableScrollPane);
		}
		return sourcesPanel;
	}

	public SourcesList getSourcesList() {
		return sourcesList;
	}

	public TelescopesTable getTelescopesTable() {
		if (telescopesTable == null) {
			// Built with every source so it can show the telescopes of whichever sources are
			// selected later.
			telescopesTable = new TelescopesTable(getSourcesList().getAllSources());
		}
		return telescopesTable;
	}

	private FrequencySearchCriteriaPanel getFrequencySearchCriteriaPanel() {
		if (frequencySearchCriteriaPanel == null) {
			frequencySearchCriteriaPanel = new FrequencySearchCriteriaPanel();
			// MHz stays the unit until the user picks another.
			frequencySearchCriteriaPanel.getMhzBtn().setSelected(true);
		}
		return frequencySearchCriteriaPanel;
	}

	public JTextField getFreqMinText() {
		return getFrequencySearchCriteriaPanel().getFreqMinText();
	}

	public JTextField getFreqMaxText() {
		return getFrequencySearchCriteriaPanel().getFreqMaxText();
	}

	public JTextField getFreqCenterText() {
		return getFrequencySearchCriteriaPanel().getFreqCenterText();
	}

	public JTextField getFreqPlusMinusText() {
		return getFrequencySearchCriteriaPanel().getFreqPlusMinusText();
	}

	public JRadioButton getMhzRadioButton() {
		return getFrequencySearchCriteriaPanel().getMhzBtn();
	}

	public JRadioButton getGhzRadioButton() {
		return getFrequencySearchCriteriaPanel().getGhzBtn();
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel(new FlowLayout());
			buttonPanel.add(getSearchButton());
		}
		return buttonPanel;
	}

	private JButton getSearchButton() {
		if (searchButton == null) {
			searchButton = new JButton("Search");
			searchButton.addActionListener(new SearchAction());
			// Makes Enter anywhere in the window run the search.
			getRootPane().setDefaultButton(searchButton);
		}
		return searchButton;
	}

	private SearchFrameErrors getSearchFrameErrors() {
		if (searchFrameErrors == null) {
			// Created once and reused; SearchAction clears it before each check.
			searchFrameErrors = new SearchFrameErrors(this);
		}
		return searchFrameErrors;
	}

	/**
	 * @return the listener the Add Source dialog gives the chosen file to
	 */
	public SourceSelectedListener getSourceSelectedListener() {
		// One listener is created and returned on every later call, so each Add Source dialog
		// feeds the same list.
		if (sourceSelectedListener == null) {
			sourceSelectedListener = new SourceSelectedListener() {
				public void addSource(SourceSelectedEvent e) {
					try {
						String name = e.getSourceDataFile().getName();
						// Counts sources already listed under this file name. Example: adding a
						// second spectrum.txt gives instances 1, so it is listed as "spectrum.txt
						// (2)".
						int instances = getSourcesList().getInstances(name);
						if (instances > 0) {
							name = name + " (" + (instances + 1) + ")";
						}
						// The velocity and frequency multiplier chosen in the dialog go to the
						// model, which builds the source from the file.
						getSourcesList().addSource(sliseModel.getUserSource(e.getSourceDataFile(), name, e.getVelocity(), e.getFrequencyMultiplier()));
					}
					catch (Exception ex) {
						// A failure to read or add the file is shown in a dialog, and nothing is
						// added when building the source fails.
						new ThrowableDialog(ex, true);
					}
				}
			};
		}
		return sourceSelectedListener;
	}

	/**
	 * Runs on each Search click: validate, pick the range or centre form, then load and plot each
	 * selected source.
	 */
	private class SearchAction implements ActionListener {
		public void actionPerformed(ActionEvent evnt) {
			SearchFrameErrors errors = getSearchFrameErrors();
			// Cleared first so errors from an earlier click do not carry over into this check.
			errors.clear();
			errors.setErrors();
			// Any error stops the search before a PlotFrame is created, and all errors are shown
			// together in one HTML message.
			if (!errors.isEmpty()) {
				errors.displayHtml();
				return;
			}
			try {
				double min = getFrequencySearchCriteriaPanel().getFreqMin();
				double max = getFrequencySearchCriteriaPanel().getFreqMax();
				double[] range = null;
				double[] center = null;
				// The min text decides the form: when filled the plot gets a min/max range,
				// otherwise a centre/offset pair, while data is loaded with the same min and max
				// in both. Example: centre 110.2 GHz with offset 0.05 gives min 110150 and max
				// 110250, so center becomes {110200, 50}.
				if (getFreqMinText().getText().trim().length() > 0) {
					range = new double[] {min, max};
				}
				else {
					// the panel gives centre - offset and centre + offset in MHz
					center = new double[] {(min + max) / 2D, (max - min) / 2D};
				}
				// One frame collects every selected source, and it is shown only after all of them
				// have been plotted.
				PlotFrame plot = new PlotFrame(sliseModel, losstModel);
				for (MySourceBean source : getTelescopesTable().getSelectedSources()) {
					Map<String,SourceDataList> map;
					// Sources added from a file are read through the user-data call, database
					// sources through getSourceDataMap, both limited to min..max.
					if (source.isUserDataSet()) {
						map = sliseModel.getUserSourceDataMap(min, max, source);
					}
					else {
						map = sliseModel.getSourceDataMap(min, max, source);
					}
					plot.plot(range, center, map, source);
				}
				plot.setVisible(true);
			}
			catch (Exception e) {
				// An exception for any source ends the loop, so the plot frame is never shown and
				// the error appears in a dialog instead.
				new ThrowableDialog(e, true);
			}
		}
	}
}
