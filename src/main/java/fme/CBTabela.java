package fme;

import java.util.Arrays;
import java.util.Vector;
import javax.swing.JTable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of every table of the form. Each row of dados is a String[] with one cell for each of
 * cols, "" when empty. handler shows the visible columns in a JTable and passes each edit to
 * on_update; the on_* and validar methods are the hooks that the tables override.
 */
class CBTabela {
	String tag;
	boolean started = false;
	boolean force_xml = false;  // writes its element even with no rows
	CHTabColModel[] cols;
	Vector dados;
	int min_rows;               // deleting never leaves fewer rows than init_dados made
	CHTabHandler handler;
	GroupableTableHeaderUI ui;

	void init_dados(int n) {
		// This count is also the floor that on_del_row keeps.
		min_rows = n;
		dados = new Vector();
		for (int i = 0; i < n; i++) dados.addElement(new_row());
	}

	String[] new_row() {
		String[] r = new String[cols.length];
		// Cells start as "", so the length checks never meet null.
		Arrays.fill(r, "");
		return r;
	}

	void init_handler(JTable j) {
		handler = new CHTabHandler(this, j);
	}

	int getColIndex(String tag) {
		// getColValue and setColValue index with this unchecked, so they need a tag of cols.
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(tag)) return i;
		return -1;
	}

	String getColValue(String tag, int row) {
		return ((String[]) dados.elementAt(row))[getColIndex(tag)];
	}

	// Stores only: on_update is not called.
	void setColValue(String tag, int row, String v) {
		((String[]) dados.elementAt(row))[getColIndex(tag)] = v;
	}

	// Numbers the rows that are not empty 1..n and blanks the empty ones.
	void numerar(int col) {
		int n = 0;
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[col] = isRowEmpty(i) ? "" : Integer.toString(++n);
	}

	// No editable column filled.
	boolean isRowEmpty(int row) {
		String[] r = (String[]) dados.elementAt(row);
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_editable && r[i].length() > 0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	// No value filled twice in the column.
	boolean isUnique(String tag) {
		Vector vs = new Vector();
		for (int i = 0; i < dados.size(); i++) {
			String v = getColValue(tag, i);
			// Blanks never count as duplicates.
			if (v.length() == 0) continue;
			if (vs.contains(v)) return false;
			vs.addElement(v);
		}
		return true;
	}

	double getSum(String tag) {
		double sum = 0;
		// Rounded after each addition, so float error does not build up over the rows.
		for (int i = 0; i < dados.size(); i++) sum = _lib.round(sum + _lib.to_double(getColValue(tag, i)));
		return sum;
	}

	// In a row that is not empty: an error for each 'R' column of the mask left empty and for
	// each 'N' column filled; null when there is none.
	TabError[] isIncompletAll(int row, String mask) {
		if (isRowEmpty(row)) return null;
		String[] r = (String[]) dados.elementAt(row);
		Vector e = new Vector();
		// The mask goes over cols by position and must not be longer; other letters set no rule.
		for (int i = 0; i < mask.length(); i++) {
			char c = mask.charAt(i);
			if ((c == 'R' && r[i].length() == 0) || (c == 'N' && r[i].length() > 0))
				e.addElement(new TabError(row, cols[i].col_name, c));
		}
		return e.isEmpty() ? null : (TabError[]) e.toArray(new TabError[0]);
	}

	/***********************
	      LINHAS
	***********************/

	// Inserts an empty row before the selected one.
	public boolean on_ins_row() {
		// A cell still being edited is committed first, into the row it was typed in, before the
		// rows shift.
		handler.stop_editing();
		int row = handler.j.getSelectedRow();
		if (row < 0) return false;
		dados.insertElementAt(new_row(), row);
		return on_rows_changed(row);
	}

	public boolean on_add_row() {
		handler.stop_editing();
		dados.addElement(new_row());
		return on_rows_changed(dados.size() - 1);
	}

	public boolean on_del_row() {
		handler.stop_editing();
		int row = handler.j.getSelectedRow();
		if (row < 0) return false;
		dados.removeElementAt(row);
		// The refill goes at the end, not where the row was deleted.
		if (dados.size() < min_rows) dados.addElement(new_row());
		// Selects the row that moved into the deleted place, or the new last row.
		return on_rows_changed(Math.min(row, dados.size() - 1));
	}

	// Shows the rows again, selects row and lets the table renumber.
	boolean on_rows_changed(int row) {
		// The view must know the new row count before the selection is set on it.
		handler.model.fireTableDataChanged();
		handler.j.setRowSelectionInterval(row, row);
		on_update("", row, "");
		return true;
	}

	/***********************
	      XML
	***********************/

	// The element of the table: each row that is not empty as <Reg> with its xml columns, each
	// followed by on_xml; "" when there is no row, unless force_xml.
	String xml() {
		// Commits a cell still being edited, so its value is written.
		handler.stop_editing();
		StringBuffer s = new StringBuffer();
		for (int row = 0; row < dados.size(); row++) {
			if (isRowEmpty(row)) continue;
			s.append("<Reg>\n");
			for (int i = 0; i < cols.length; i++) {
				if (!cols[i].col_xml) continue;
				String v = ((String[]) dados.elementAt(row))[i];
				// on_xml may add elements after each column.
				s.append(_lib.xml_encode(cols[i].col_tag, v)).append(on_xml(cols[i].col_tag, row, v));
			}
			s.append("</Reg>\n");
		}
		if (s.length() == 0 && !force_xml) return "";
		return "<" + tag + ">\n" + s + "</" + tag + ">\n";
	}

	// Stores each xml column of each <Reg>, adding rows as needed, and passes it to on_update.
	void ler_xml(Element e) {
		// Finds Reg at any depth, in document order.
		NodeList regs = e.getElementsByTagName("Reg");
		for (int row = 0; row < regs.getLength(); row++) {
			// Rows are added but never removed, so this expects a cleared table, as abrir leaves
			// it.
			if (row >= dados.size()) dados.addElement(new_row());
			for (Node n = regs.item(row).getFirstChild(); n != null; n = n.getNextSibling()) {
				int i = getColIndex(n.getNodeName());
				if (n.getNodeType() != Node.ELEMENT_NODE || i < 0 || !cols[i].col_xml) continue;
				String v = n.getTextContent();
				setColValue(cols[i].col_tag, row, v);
				// on_update runs per cell in file order, so a hook may see a row only partly read.
				on_update(cols[i].col_tag, row, v);
			}
		}
		// The grid hears of the new rows once, after all are stored.
		handler.model.fireTableDataChanged();
	}

	// Back to the rows of init_dados, all empty.
	void limpar() {
		handler.stop_editing();
		init_dados(min_rows);
		handler.model.fireTableDataChanged();
		// One on_update for row 0 lets the hooks refresh what depends on the table.
		on_update("", 0, "");
	}

	/***********************
	      HOOKS
	***********************/

	void on_update(String tag, int row, String v) {}

	String on_xml(String tag, int row, String v) { return ""; }

	// Called when a value of the form outside the table changes (ano_cand).
	public void on_external_update(String tag) {}

	CHValid_Grp validar(CHValid_Grp err_list) {
		// The base adds no message; overrides add to the group given, or to a new one.
		return err_list == null ? new CHValid_Grp(this, tag) : err_list;
	}

	// Called when the selected row changes.
	void on_current_row() {}
}
