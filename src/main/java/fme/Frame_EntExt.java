/*
 * Lays out the Equipa Coordenadora page with the external entities table above the coordination
 * team table, each kept with the scroll pane that add_tabela returns.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Page EntExt: the external entities and the coordination team.
 */
class Frame_EntExt extends CBPagina {
	JTable jTable_EntExt = new JTable();
	JScrollPane jScrollPane_EntExt;
	JTable jTable_EquipaCoord = new JTable();
	JScrollPane jScrollPane_EquipaCoord;

	Frame_EntExt() {
		super("Equipa Coordenadora");
		jScrollPane_EntExt = add_tabela("Entidades externas", jTable_EntExt, 10, 120);
		jScrollPane_EquipaCoord = add_tabela("Equipa Coordenadora", jTable_EquipaCoord, 160, 200);
	}

	/**
	 * Only the team table and its scroll pane have getters.
	 */
	JTable getJTable_EquipaCoord() { return jTable_EquipaCoord; }
	JScrollPane getJScrollPane_EquipaCoord() { return jScrollPane_EquipaCoord; }
}
