/*
 * Keeps the external entities grid, two editable columns, and after each change refills the entity
 * combo of the coordination team with a blank item, then every filled nome in row order.
 */
package fme;

/**
 * The external entities, on page EntExt: the names that the entity combo of the coordination
 * team offers.
 */
class CBTabela_EntExt extends CBTabela {
	Frame_EntExt P = (Frame_EntExt) fmeApp.Paginas.getPage("EntExt");

	CBTabela_EntExt() {
		if (P == null) return;
		tag = "EntidadesExternas";
		started = true;
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("nome", "Entidade", true, true, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
		init_dados(3);
		init_handler(P.jTable_EntExt);
		P.jTable_EntExt.addKeyListener(new TableKeyListener(this));
		handler.width = P.jScrollPane_EntExt.getWidth() - 20;
		handler.set_col_text(0, 0.7, null);
		handler.set_col_text(1, 0.3, "C");
	}

	void on_update(String colname, int nRow, String v) {
		SteppedComboBox cbo = CBData.EquipaCoord.cboEntExt;
		cbo.removeAllItems();
		cbo.addItem("");
		// A row with only a NIF adds nothing, and a name typed twice is listed twice.
		for (int i = 0; i < dados.size(); i++)
			if (getColValue("nome", i).length() > 0) cbo.addItem(getColValue("nome", i));
		handler.j.repaint();
	}
}
