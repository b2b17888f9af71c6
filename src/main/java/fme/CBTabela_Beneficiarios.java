/*
 * Keeps the beneficiaries grid of the project page, three columns with a read-only Nº, and after
 * each change rebuilds CTabelas.Empresas from its filled rows, so the company combo of the
 * technicians table offers them by number and name.
 */
package fme;

/**
 * The beneficiaries, on the project page. They are the Empresas of the Tecnicos combo: id (their
 * number) and name.
 */
class CBTabela_Beneficiarios extends CBTabela {
	Frame_Projecto P = (Frame_Projecto) fmeApp.Paginas.getPage("Projecto");

	CBTabela_Beneficiarios() {
		if (P == null) return;
		tag = "Beneficiarios";
		started = true;
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome", "Nome", true, true, true, null);
		init_dados(3);
		init_handler(P.jTable_Beneficiarios);
		P.jTable_Beneficiarios.addKeyListener(new TableKeyListener(this));
		handler.width = P.jScrollPane_Beneficiarios.getWidth() - 20;
		handler.set_col_text(0, 0.1, "C");
		handler.set_col_text(1, 0.2, null);
		handler.set_col_text(2, 0.7, null);
	}

	/**
	 * Numbering runs first so Empresas gets current ids: rows filled, empty, filled get 1, "", 2.
	 * Nº is not editable, so its number never makes a row count as filled.
	 */
	void on_update(String colname, int nRow, String v) {
		numerar(0);
		CTabelas.Empresas.rows.removeAllElements();
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) CTabelas.Empresas.rows.addElement(new String[] { getColValue("n_ordem", i), getColValue("nome", i) });
		CTabelas.Empresas._populateComboBox(CBData.Tecnicos.cboEmpresas);
		handler.j.repaint();
	}
}
