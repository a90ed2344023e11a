/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * collects input errors of a form, marks the fields in error and shows the
 * messages in one HTML message dialog.
 */
package org.obtarix.swing;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.obtarix.astronomy.math.BigDecimalTools;

public abstract class JComponentErrors {

	private static final Color ERROR_BACKGROUND = Color.PINK;

	private List<String> errors = new ArrayList<String>();
	// the fields in error, with their background before they were marked
	private Map<JComponent, Color> marked = new LinkedHashMap<JComponent, Color>();

	/**
	 * @return the component the error message is shown over
	 */
	public abstract Component getParent();

	/**
	 * Checks the fields; subclasses override it.
	 */
	public void setErrors() {
	}

	public void addError(JComponent component, String message) {
		addError(new JComponent[] { component }, message);
	}

	public void addError(JComponent[] components, String message) {
		errors.add(message);
		for (JComponent c : components) {
			if (!marked.containsKey(c)) {
				marked.put(c, c.getBackground());
				c.setBackground(ERROR_BACKGROUND);
			}
		}
	}

	/**
	 * "label must be numeric." when the field holds text that is not a number.
	 */
	public void addNumericError(JTextField field, String label) {
		if (isBlank(field)) {
			return;
		}
		try {
			BigDecimalTools.getBigDecimal(field.getText());
		}
		catch (NumberFormatException e) {
			addError(field, label.trim() + " must be numeric.");
		}
	}

	/**
	 * "label is required." when the field is empty.
	 */
	public void addRequiredError(JTextField field, String label) {
		if (isBlank(field)) {
			addError(field, label.trim() + " is required.");
		}
	}

	/**
	 * The two fields go together: when only one of them is filled, the other
	 * one is required.
	 */
	public void addRequiredError(JTextField field1, String label1, JTextField field2, String label2) {
		boolean blank1 = isBlank(field1);
		boolean blank2 = isBlank(field2);
		if (blank1 && !blank2) {
			addError(field1, label1.trim() + " is required.");
		}
		else if (!blank1 && blank2) {
			addError(field2, label2.trim() + " is required.");
		}
	}

	/**
	 * "label is required." when all the fields are empty.
	 */
	public void addRequiredError(JTextField[] fields, String label) {
		for (JTextField field : fields) {
			if (!isBlank(field)) {
				return;
			}
		}
		addError(fields, label.trim() + " is required.");
	}

	/**
	 * "label is required." when no button of the group is selected.
	 */
	public void addRequiredError(ButtonGroup group, String label) {
		if (group.getSelection() != null) {
			return;
		}
		List<JComponent> buttons = new ArrayList<JComponent>();
		for (Enumeration<AbstractButton> e = group.getElements(); e.hasMoreElements();) {
			buttons.add(e.nextElement());
		}
		addError(buttons.toArray(new JComponent[buttons.size()]), label.trim() + " is required.");
	}

	/**
	 * "label must be less than the maximum." when both fields are numbers and
	 * min is not below max.
	 */
	public void addMinimumValueError(JTextField min, JTextField max, String label) {
		try {
			if (BigDecimalTools.getBigDecimal(min.getText()).compareTo(BigDecimalTools.getBigDecimal(max.getText())) >= 0) {
				addError(new JComponent[] { min, max }, label.trim() + " must be less than the maximum.");
			}
		}
		catch (NumberFormatException e) {
			// empty or not numeric: told by the other checks
		}
	}

	/**
	 * Forgets all errors and unmarks the fields.
	 */
	public void clear() {
		for (Map.Entry<JComponent, Color> entry : marked.entrySet()) {
			entry.getKey().setBackground(entry.getValue());
		}
		marked.clear();
		errors.clear();
	}

	public boolean isEmpty() {
		return errors.isEmpty();
	}

	/**
	 * Shows all error messages in one error dialog over getParent(). The
	 * messages may hold HTML (e.g. &lt;sup&gt;) and are not escaped.
	 */
	public void displayHtml() {
		StringBuilder sb = new StringBuilder("<html><body>Please correct the following:<ul>");
		for (String error : errors) {
			sb.append("<li>").append(error).append("</li>");
		}
		sb.append("</ul></body></html>");
		JOptionPane.showMessageDialog(getParent(), sb.toString(), "Input Error", JOptionPane.ERROR_MESSAGE);
	}

	private static boolean isBlank(JTextField field) {
		String text = field.getText();
		return text == null || text.trim().length() == 0;
	}
}
