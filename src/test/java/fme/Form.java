package fme;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JComponent;

/**
 * Builds the program headless once, as fmeApp does, and edits its tables through their grids.
 */
class Form {
	static void novo() {
		// iniciar is not repeatable, so only the first call builds; later calls only reset the
		// data.
		if (CBData.Tecnicos == null) fmeApp.iniciar();
		CBData.novo();
	}

	// The view column of tag.
	static int col(CBTabela t, String tag) {
		int c = 0;
		while (t.handler.vis[c] != t.getColIndex(tag)) c++;
		return c;
	}

	// Types v in a cell, or picks it in the cell's combo, as the user does.
	static void editar(CBTabela t, String tag, int row, String v) {
		// Set through the JTable, so the table's own checks and derived columns run as they do on
		// user input.
		t.handler.j.setValueAt(v, row, col(t, tag));
	}

	// A key pressed or released on c, passed to its key listeners as AWT does.
	static void tecla(JComponent c, int type, int modifiers, int key) {
		KeyEvent e = new KeyEvent(c, type, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED);
		KeyListener[] ls = c.getKeyListeners();
		// Called directly, with no focus or event queue; any type other than KEY_PRESSED goes to
		// keyReleased.
		for (int i = 0; i < ls.length; i++)
			if (type == KeyEvent.KEY_PRESSED) ls[i].keyPressed(e);
			else ls[i].keyReleased(e);
	}

	// A technician with every column that Validar requires, and no months.
	static void tecnico(int row, String nif, String nome) {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		editar(t, "nif", row, nif);
		editar(t, "nome", row, nome);
		editar(t, "coprom_d", row, "Alfa Lda");
		editar(t, "area_d", row, "Produção");
		editar(t, "funcao", row, "Engenheiro");
		editar(t, "nivel_d", row, "Nível 6 - Licenciatura");
		editar(t, "venc_mes", row, "1000");
		editar(t, "taxa_segs", row, "23,75");
	}
}
