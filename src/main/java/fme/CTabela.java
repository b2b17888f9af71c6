package fme;

import java.util.Vector;
import javax.swing.JComboBox;

/**
 * A code table: rows of String[] (code, name and, for areas and linhas, the parent code). A filter
 * set with set_filter keeps only the rows whose column equals a value; the combo and
 * getIndexFromCode see only those rows.
 */
class CTabela {
	Vector rows;
	int filter_col = -1;
	String filter_v;

	CTabela(Vector rows) {
		this.rows = rows;
	}

	void set_filter(int col, String v) {
		filter_col = col;
		filter_v = v;
	}

	// The rows that pass the filter.
	Vector filtered() {
		Vector r = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			// filter_col must exist in every row, or a short row throws.
			if (filter_col < 0 || row[filter_col].equals(filter_v)) r.addElement(row);
		}
		return r;
	}

	// Column colTo of the first row, filtered or not, whose column colFrom is v; "" when none.
	String lookup(int colFrom, String v, int colTo) {
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.elementAt(i);
			// Ignores the filter, so it finds codes that the combo hides.
			if (row[colFrom].equals(v)) return row[colTo];
		}
		return "";
	}

	// "" first, then the names: a row's combo index is its index here plus 1.
	void _populateComboBox(JComboBox cbo) {
		cbo.removeAllItems();
		cbo.addItem("");
		Vector r = filtered();
		// Column 1 holds the name, column 0 the code.
		for (int i = 0; i < r.size(); i++) cbo.addItem(((String[]) r.elementAt(i))[1]);
	}

	int getIndexFromCode(String code) {
		Vector r = filtered();
		for (int i = 0; i < r.size(); i++)
			if (((String[]) r.elementAt(i))[0].equals(code)) return i;
		return -1;
	}
}
