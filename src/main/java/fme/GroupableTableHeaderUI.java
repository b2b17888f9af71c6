package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * A table header of several rows, painted as the cells given with add_col: each starts at a view
 * column and header row and spans colspan columns and rowspan rows.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	int rows = 1;
	JTable j;
	Vector cells = new Vector();  // Object[] { int[] {col, row, colspan, rowspan}, html }

	/**
	 * Must be called before painting or sizing, since paint and getPreferredSize dereference j.
	 */
	void setH(int rows, JTable j) {
		this.rows = rows;
		this.j = j;
	}

	void add_col(int col, int row, int colspan, int rowspan, String html) {
		cells.addElement(new Object[] { new int[] { col, row, colspan, rowspan }, html });
	}

	Component renderer(Object[] cell) {
		int col = ((int[]) cell[0])[0];
		return j.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(j, cell[1], false, false, -1, col);
	}

	// The height of one header row: enough for each cell's text over the rows it spans.
	int row_height() {
		int h = 0;
		for (int i = 0; i < cells.size(); i++) {
			Object[] cell = (Object[]) cells.elementAt(i);
			int rowspan = ((int[]) cell[0])[3];
			// Rounds up so the spanned rows hold the text: 35 over rowspan 2 gives 18. rowspan
			// must be at least 1. With no cells the height is 0.
			h = Math.max(h, (renderer(cell).getPreferredSize().height + rowspan - 1) / rowspan);
		}
		return h;
	}

	public void paint(Graphics g, JComponent c) {
		TableColumnModel cm = j.getColumnModel();
		int h = row_height();
		for (int i = 0; i < cells.size(); i++) {
			Object[] cell = (Object[]) cells.elementAt(i);
			int[] p = (int[]) cell[0];
			int x = 0, w = 0;
			// x sums the widths before col, and w those of the spanned columns; a span past the
			// last column is cut there.
			for (int k = 0; k < p[0] + p[2] && k < cm.getColumnCount(); k++) {
				if (k < p[0]) x += cm.getColumn(k).getWidth();
				else w += cm.getColumn(k).getWidth();
			}
			// Every header row is h high, so a cell starts at row * h.
			rendererPane.paintComponent(g, renderer(cell), header, x, p[1] * h, w, p[3] * h, true);
		}
	}

	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(j.getColumnModel().getTotalColumnWidth(), rows * row_height());
	}
}
