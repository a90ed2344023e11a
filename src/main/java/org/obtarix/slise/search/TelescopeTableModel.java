/*
 * Table model of three columns: source name, telescope name, and an editable include flag. The
 * sources list and the checked array run in parallel, one flag per row. setSources replaces both
 * and marks every row included. getSelectedSources returns the sources whose flag is true.
 */
package org.obtarix.slise.search;

import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.obtarix.astronomy.data.source.Source;

class TelescopeTableModel extends AbstractTableModel {
	private static final long serialVersionUID = -7805202953434576553L;
	//This has to be implemented if you extend AbstractTableModel
	//Also handles some View functionality since it extends AbstractTableModel
	private List sources;
    private String[] columnNames = {"Source", "Telescope", "Include In Search"};
    /**
     * Include flags indexed by row. The length must equal sources.size(), and both start at zero.
     */
    private Boolean[] checked;

    public TelescopeTableModel() {
    	sources = new LinkedList();
    	checked = new Boolean[0];
    }
    
    /**
     * Collects the sources whose flag is true. For example, with three rows and row 1 unchecked,
     * it returns sources 0 and 2. Every flag must be non-null.
     */
    public LinkedList getSelectedSources() {
    	LinkedList selected = new LinkedList();
    	for (int i=0; i<checked.length; i++) {
    		Boolean element = checked[i];
			if (element.booleanValue()) {
				selected.add(sources.get(i));
			}
		}
		return selected;
	}
    
	/**
	 * Replaces the rows, builds a fresh flag array of the new size with every entry set to TRUE,
	 * and then tells the table all data changed.
	 */
	public void setSources(List list) {
		sources = list;
		for (int i=0; i<checked.length; i++) {
			checked[i] = null;
		}
		checked = null;
		checked = new Boolean[list.size()];
		for (int i=0; i<checked.length; i++) {
			checked[i] = Boolean.TRUE;
		}
		fireTableDataChanged();
	}
    
    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return sources.size();
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    /**
     * Column 0 is the source name and column 1 its telescope's name. Any other column index
     * returns the row's include flag.
     */
    public Object getValueAt(int row, int col) {
        Object retval = null;
        switch (col) {
        case 0:
        	retval = ((Source) sources.get(row)).getName();
        	break;
        case 1:
        	retval = ((Source) sources.get(row)).getTelescope().getName();
        	break;
        default:
        	retval = checked[row];
        	break;
        }
        return retval;
    }

    public Class getColumnClass(int col) {
     	switch (col) {
        case 2:
        	return Boolean.class;
        default:
        	return String.class;
        }
    }

    public boolean isCellEditable(int row, int col) {
    	if (col == 2) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }

    /**
     * Only column 2 stores the value. The cell-updated event is fired for every column.
     */
    public void setValueAt(Object value, int row, int col) {
    	if (col == 2) {
    		checked[row] = (Boolean) value;
    	}
        fireTableCellUpdated(row, col);
    }
}
