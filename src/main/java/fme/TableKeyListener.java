package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The row keys of a table: Insert inserts a row before the selected one, Ctrl+Insert adds a row
 * at the end, Ctrl+Delete deletes the selected row.
 */
class TableKeyListener extends KeyAdapter {
	CBTabela t;

	TableKeyListener(CBTabela t) {
		this.t = t;
	}

	public void keyPressed(KeyEvent e) {
		// Ctrl+Insert is tested before plain Insert, which would also match it.
		if (e.getKeyCode() == KeyEvent.VK_INSERT && e.isControlDown()) t.on_add_row();
		else if (e.getKeyCode() == KeyEvent.VK_INSERT) t.on_ins_row();
		else if (e.getKeyCode() == KeyEvent.VK_DELETE && e.isControlDown()) t.on_del_row();
		else return;
		// Only handled keys are consumed; the others still reach the table.
		e.consume();
	}
}
