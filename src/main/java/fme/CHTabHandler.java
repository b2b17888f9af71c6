package fme;

import java.awt.Component;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows the visible columns of a CBTabela in its JTable. An edit is checked by the column's
 * validator (refused input beeps and leaves the cell as it was), stored, passed to on_update and
 * the table repaints. The set_col_* methods give a column its width (frac * width), alignment
 * ("C", "R" or null for left) and editor.
 */
class CHTabHandler {
	CBTabela t;
	JTable j;
	int width;
	int[] vis;  // model column -> index in t.cols
	AbstractTableModel model;

	CHTabHandler(CBTabela tabela, JTable table) {
		t = tabela;
		j = table;
		int n = 0;
		for (int i = 0; i < t.cols.length; i++) if (t.cols[i].col_visible) n++;
		vis = new int[n];
		n = 0;
		// With three columns and the middle one hidden, vis is {0, 2}.
		for (int i = 0; i < t.cols.length; i++) if (t.cols[i].col_visible) vis[n++] = i;

		model = new AbstractTableModel() {
			public int getRowCount() { return t.dados.size(); }
			public int getColumnCount() { return vis.length; }
			// HTML lets a title break into lines and be centred.
			public String getColumnName(int c) { return "<html><center>" + t.cols[vis[c]].col_name + "</center></html>"; }
			public Object getValueAt(int r, int c) { return ((String[]) t.dados.elementAt(r))[vis[c]]; }
			public boolean isCellEditable(int r, int c) { return t.cols[vis[c]].col_editable; }
			// A null from the editor is stored as "", keeping cells non-null.
			public void setValueAt(Object o, int r, int c) { editar(r, vis[c], o == null ? "" : o.toString()); }
		};
		j.setModel(model);
		// The header is as high as the tallest title, not the first.
		for (int c = 0; c < vis.length; c++) j.getColumnModel().getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
		// Widths come from set_col_*; auto resize would change them.
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// column() finds a column by view index, which reordering would move.
		j.getTableHeader().setReorderingAllowed(false);
		j.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Once per settled change, not while a drag is still adjusting.
		j.getSelectionModel().addListSelectionListener(e -> { if (!e.getValueIsAdjusting()) t.on_current_row(); });
	}

	void editar(int row, int col, String v) {
		CHTabColModel c = t.cols[col];
		// The validator may change the value: "1,5" is stored as "1.5".
		if (c.col_vld != null) v = c.col_vld.validar(v);
		if (v == null) {
			Toolkit.getDefaultToolkit().beep();
			// Refused input stores nothing and calls no hook.
			return;
		}
		((String[]) t.dados.elementAt(row))[col] = v;
		t.on_update(c.col_tag, row, v);
		j.repaint();
	}

	TableColumn column(int col, double frac, String align) {
		int c = 0;
		while (vis[c] != col) c++;
		TableColumn tc = j.getColumnModel().getColumn(c);
		// A frac of 0.7 of a width of 940 gives 658 pixels.
		tc.setPreferredWidth((int) (frac * width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		// Any align other than "C" or "R" is left-aligned.
		r.setHorizontalAlignment("C".equals(align) ? SwingConstants.CENTER : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT);
		tc.setCellRenderer(r);
		return tc;
	}

	void set_col_text(int col, double frac, String align) {
		column(col, frac, align);
	}

	// A combo of the names of t (its column showCol, the one _populateComboBox lists).
	SteppedComboBox set_col_comboS(int col, double frac, String align, CTabela t, int showCol, int popupWidth) {
		SteppedComboBox cbo = combo(col, frac, align, popupWidth, null);
		t._populateComboBox(cbo);
		return cbo;
	}

	// A combo filled at each edit by the table's _filter_populate_... method, for the row edited;
	// with no such method it is filled from outside.
	SteppedComboBox set_col_comboF(int col, double frac, String align, CTabela t, int showCol, int popupWidth) {
		Method filtro = null;
		// Only the table's own declared methods are searched; with several matches the order of
		// getDeclaredMethods decides which wins.
		for (Method m : this.t.getClass().getDeclaredMethods())
			if (m.getName().startsWith("_filter_populate_")) filtro = m;
		return combo(col, frac, align, popupWidth, filtro);
	}

	SteppedComboBox set_col_comboL(int col, double frac, String align, String[] items, int showCol, int popupWidth) {
		SteppedComboBox cbo = combo(col, frac, align, popupWidth, null);
		for (int i = 0; i < items.length; i++) cbo.addItem(items[i]);
		return cbo;
	}

	SteppedComboBox combo(int col, double frac, String align, int popupWidth, final Method filtro) {
		final SteppedComboBox cbo = new SteppedComboBox();
		cbo.popupWidth = popupWidth;
		column(col, frac, align).setCellEditor(new DefaultCellEditor(cbo) {
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				try {
					// Refilled just before each edit starts, for the row edited; the method must
					// take the combo and the row index.
					if (filtro != null) filtro.invoke(t, cbo, row);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				return super.getTableCellEditorComponent(table, value, isSelected, row, column);
			}
		});
		return cbo;
	}

	// Ends a cell edit, keeping its value.
	void stop_editing() {
		// stopCellEditing stores through setValueAt, so the value is validated and reaches
		// on_update.
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
