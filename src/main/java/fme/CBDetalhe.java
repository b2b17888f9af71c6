package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTextArea;

/**
 * The detail text area of a table's obs column: what the user types is stored in obs of the row
 * shown (detalhe). Only typing stores it, so the text that altera_detalhe sets when the row
 * changes never lands in the row shown before.
 */
abstract class CBDetalhe extends KeyAdapter {
	CBTabela t;
	JTextArea txt;

	CBDetalhe(CBTabela t, JTextArea txt) {
		this.t = t;
		this.txt = txt;
		txt.addKeyListener(this);
		// Sets the initial state, so the table behind detalhe() must already exist.
		on_update2();
	}

	// The row shown, -1 for none.
	abstract int detalhe();

	public void keyReleased(KeyEvent e) {
		// With no row shown, typing stores nothing.
		if (detalhe() < 0) return;
		t.setColValue("obs", detalhe(), txt.getText());
		// Repaints so the new obs shows in the grid at once.
		t.handler.j.repaint();
	}

	// The text area is enabled only while a row is shown.
	void on_update2() {
		txt.setEnabled(detalhe() >= 0);
	}
}
