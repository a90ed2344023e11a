/*
 * Stand-in for the maker's LOSST program (not to be had):
 * its SLAIM search window (frequency fields and a row of buttons).
 */
package org.obtarix.losst.common.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.losst.common.model.LosstModel;
import org.obtarix.losst.common.result.ResultFrame;
import org.obtarix.swing.ui.ThrowableDialog;

public class SearchFrame extends JFrame {
	private static final long serialVersionUID = -2871609185467935203L;

	private LosstModel model;
	private JPanel searchCriteriaPanel = null;
	private FrequencySearchCriteriaPanel frequencySearchCriteriaPanel = null;
	private JPanel buttonPanel = null;
	private JButton searchButton = null;
	private SearchFrameErrors searchFrameErrors = null;

	public SearchFrame(LosstModel model, String title) {
		super(title);
		this.model = model;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().add(getSearchCriteriaPanel(), BorderLayout.NORTH);
		setSize(getPreferredSize());
	}

	/**
	 * @return the panel with the frequency fields and the row of buttons
	 */
	public JPanel getSearchCriteriaPanel() {
		if (searchCriteriaPanel == null) {
			searchCriteriaPanel = new JPanel(new BorderLayout());
			searchCriteriaPanel.add(getFrequencySearchCriteriaPanel(), BorderLayout.CENTER);
			searchCriteriaPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		}
		return searchCriteriaPanel;
	}

	protected FrequencySearchCriteriaPanel getFrequencySearchCriteriaPanel() {
		if (frequencySearchCriteriaPanel == null) {
			frequencySearchCriteriaPanel = new FrequencySearchCriteriaPanel();
		}
		return frequencySearchCriteriaPanel;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel(new FlowLayout());
			buttonPanel.add(getSearchButton());
		}
		return buttonPanel;
	}

	public JButton getSearchButton() {
		if (searchButton == null) {
			searchButton = new JButton("Search");
			searchButton.setActionCommand("search");
			searchButton.addActionListener(new SearchAction());
		}
		return searchButton;
	}

	private SearchFrameErrors getSearchFrameErrors() {
		if (searchFrameErrors == null) {
			searchFrameErrors = new SearchFrameErrors(this);
		}
		return searchFrameErrors;
	}

	public void setButtons(JButton[] buttons) {
		getButtonPanel().removeAll();
		for (JButton button : buttons) {
			getButtonPanel().add(button);
		}
		getButtonPanel().revalidate();
	}

	public void setFrequencyRange(double min, double max) {
		getFrequencySearchCriteriaPanel().setMinAndMax(min, max);
	}

	public void setFrequencyCenter(double center, double offset) {
		getFrequencySearchCriteriaPanel().getFreqCenterText().setText(FrequencySearchCriteriaPanel.toText(center));
		getFrequencySearchCriteriaPanel().getFreqPlusMinusText().setText(FrequencySearchCriteriaPanel.toText(offset));
	}

	public JRadioButton getMhzRadioButton() {
		return getFrequencySearchCriteriaPanel().getMhzBtn();
	}

	/**
	 * Shows the lines found; here in a ResultFrame.
	 */
	protected void showDisplayFrame(CatalogList list, String actionCommand) {
		ResultFrame frame = new ResultFrame(getTitle(), 3000);
		frame.display(list);
		frame.setVisible(true);
	}

	private class SearchAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			SearchFrameErrors errors = getSearchFrameErrors();
			errors.clear();
			errors.setErrors();
			if (!errors.isEmpty()) {
				errors.displayHtml();
				return;
			}
			FrequencySearchCriteriaPanel panel = getFrequencySearchCriteriaPanel();
			try {
				CatalogList list = model.findByFrequency(panel.getFreqMin(), panel.getFreqMax());
				showDisplayFrame(list, e.getActionCommand());
			} catch (AstronomyException ex) {
				new ThrowableDialog(ex, true);
			}
		}
	}
}
