/*
 * Manages the priority-domain table of the CriteriosSelecao3 page: each row keeps a domain and an
 * area of action both as a code and as a description, plus observations. on_update keeps each pair
 * in step and empties the area when it does not belong to the row's domain, and
 * _filter_populate_areas fills the area combo with only that domain's areas. Selection, insert,
 * add and delete go through altera_detalhe, which shows the row's obs in the page text area and
 * remembers the row in detalhe.
 */
package fme;

import javax.swing.JComboBox;

@SuppressWarnings("serial")
class CBTabela_DominiosPrioritarios extends CBTabela {
	Frame_CriteriosSelecao3 P; //pagina associada
	//
	JComboBox cbo_areas;//para filtrar
	//
	public String getPagina() {return("CriteriosSelecao3");}
	//
	//-------------------
	int detalhe = -1;	
	int limite = 200;
	//-------------------
	
	CBTabela_DominiosPrioritarios() { 
		this.P = (Frame_CriteriosSelecao3)fmeApp.Paginas.getPage("CriteriosSelecao3");
		// If the page is not registered yet, initialize is skipped, leaving tag, cols and started
		// unset.
		if (this.P == null) return; //not ready
		this.initialize();
	}
	
	void initialize() {
		//
		this.tag = "DominiosPrioritarios";
		this.started = true;
		
		this.force_xml = true; //mesmo vazio gera xml
		this.cols = new CHTabColModel[6];
		this.cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		//combos
		this.cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
		this.cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
		//
		this.cols[3] = new CHTabColModel("area", "", true, false, false, null);
		this.cols[4] = new CHTabColModel("area_d", "Principal Área de Atuação", false, true, true, null);
		//
		this.cols[5] = new CHTabColModel("obs", "Observações", true, false, true, null);
		//
		this.init_dados(7);
		this.init_handler(this.P.jTable_Dominios);
		this.P.jTable_Dominios.addKeyListener(new TableKeyListener(this));
		//
		this.handler.width = this.P.jScrollPane_Dominios.getWidth();
		//
		this.handler.set_col_text(0, 0.05, "C");
		//
		this.handler.set_col_comboS(2, 0.3, null, CTabelas.ENEIDominio, 1, 550);
		//combos filtrados
		this.cbo_areas = this.handler.set_col_comboF(4, 0.3, null, null, 1, 550);
		//
		this.handler.set_col_text(5, 0.345, null);
	
		// Shows the description for the selected row once the table is wired up.
		this.set_detalhe();
	}
	
	//filtrar
	void _filter_populate_areas(SteppedComboBox cbo_areas, int row) {
		String dominio = this.getColValue("dominio", row);
		String area = this.getColValue("area", row);
		//
		if (dominio.length() == 0) { 
			cbo_areas.removeAllItems();
		} else {
			// ENEIAreaF1 is filtered on its column 2 by the domain code before being loaded into
			// the combo.
			CTabelas.ENEIAreaF1.set_filter(2, dominio);
			CTabelas.ENEIAreaF1._populateComboBox(cbo_areas);
		}
		if (area.length() > 0) { //index existente
			int n = CTabelas.ENEIAreaF1.getIndexFromCode(area);
			// The index is shifted by one, so table row n is combo item n+1.
			if (n >= 0) cbo_areas.setSelectedIndex(n + 1);
		}
	}
	//
	void on_update(String colname, int nRow, String v) {
		this.numerar(0);
		
		if (colname.equals("area_d")) {
			String area = "";
			String dominio_old = this.getColValue("dominio_d", nRow);
			if (v.length() > 0) {
				// The area code comes from the description, looked up from column 1 to column 0;
				// its first two characters are the domain code, e.g. area "AB3" belongs to domain
				// "AB". A mismatching domain description is blanked without touching the dominio
				// code.
				area = CTabelas.ENEIAreaF1.lookup(1, v, 0);
				//
				String dominio_d = CTabelas.ENEIDominio.lookup(0, area.substring(0,2), 1);
				if (!dominio_old.equals(dominio_d)) this.setColValue("dominio_d", nRow, "");
			} 
			this.setColValue("area", nRow, area);
		}
		if (colname.equals("area")) {
			String area_d = "";
			if (v.length() > 0) {
				// Uses ENEIArea rather than the filtered ENEIAreaF1.
				area_d = CTabelas.ENEIArea.lookup(0, v, 1);
			}
			this.setColValue("area_d", nRow, area_d);
		}
		//
		//DOMINIOS
		if (colname.equals("dominio_d")) {
			// On a domain change, the area's two-character prefix is compared with the new domain
			// code. Clearing the domain or picking a different one empties area and area_d;
			// picking the same one keeps them.
			String dominio = "";
			String dominio_old = "";
			//
			//correspondencia dominio
			//
			if (this.getColValue("area", nRow).length() > 0) dominio_old = this.getColValue("area", nRow).substring(0,2);
			//
			if (v.length() == 0) {
				this.on_update("area_d", nRow, "");
				this.setColValue("area_d", nRow, "");
			} else {
				dominio = CTabelas.ENEIDominio.lookup(1, v, 0);
				if (!(dominio_old.equals(dominio))) {
					this.on_update("area_d", nRow, "");
					this.setColValue("area_d", nRow, "");
				}
			}
			this.setColValue("dominio", nRow, dominio);
		}
		if (colname.equals("dominio")) {
			String dominio_d = "";
			//
			if (v.length() > 0) {
				dominio_d = CTabelas.ENEIDominio.lookup(0, v, 1);
			}
			this.setColValue("dominio_d", nRow, dominio_d);
			// Rerunning the dominio_d branch lets a code that is set directly also discard an area
			// from another domain.
			this.on_update("dominio_d", nRow, dominio_d);
		}
		//
		this.handler.j.repaint();	
		//		
		if (!CBData.reading_xml && !CBData.clear_pg)
			this.after_update();
		//
	}
	//
	//
	public void set_detalhe() {
		int nRow = this.P.jTable_Dominios.getSelectedRow();
		//
		if ((nRow >= 0) && (nRow < this.P.jTable_Dominios.getRowCount())) {
			this.P.setDescricao_Dominios(this.getColValue("n_ordem", nRow));	
		} else {
			this.P.setDescricao_Dominios("");
		}
	}
	//
	public void after_update() {
		this.set_detalhe();
		this.handler.j.repaint();
	}
	//
	//--
	void on_current_row() {
		this.on_row(this.P.jTable_Dominios.getSelectedRow());
	}
	//
	void on_row(int nRow) {
		//
		if (nRow != this.detalhe) this.altera_detalhe(nRow);  
		// DadosDominioPrioritario.on_update2 runs on every row event, even when the shown row is
		// unchanged.
		CBData.DadosDominioPrioritario.on_update2();
	}
	//
	void altera_detalhe(int nRow) {
		// Any out-of-range row, including -1, clears the text area; detalhe still takes nRow.
		if ((nRow >= 0) && (nRow < this.P.jTable_Dominios.getRowCount())) {
			this.P.getjTextArea_Dominios_Txt().setText(this.getColValue("obs", nRow));	
		} else {
			this.P.getjTextArea_Dominios_Txt().setText("");
		}
		this.detalhe = nRow;
		this.after_update();
	}
	//
	//
	public boolean on_ins_row() {
		// Forcing detalhe to -1 means a valid selection after the change differs from it, so that
		// row's obs is reloaded.
		this.altera_detalhe(-1);
		if (super.on_ins_row()) {
			this.on_current_row();
			return(true);
		}
		return(false);
	}
	//
	public boolean on_add_row() {
		this.altera_detalhe(-1);
		if (super.on_add_row()) {
			this.on_current_row();
			return(true); }
		return(false);
	}	
	//
	public boolean on_del_row() {
		this.altera_detalhe(-1);
		if (super.on_del_row()) {
			this.on_current_row();
			return(true);
		}
		return(false);
	}
	
	//descritivo
	//
	//
	String on_xml(String tag, int row, String v) {
		// Writes the description element right after the code for the dominio and area tags; any
		// other tag yields an empty string.
		String s = "";
		if (tag.equals("dominio"))
			s += _lib.xml_encode("dominio_d", this.getColValue("dominio_d", row));
		if (tag.equals("area"))
			s += _lib.xml_encode("area_d", this.getColValue("area_d", row));
		return(s);
	}//fim:on_xml
		
	//
	//-- VALIDAR
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "C2. Domínios Prioritários");
		//
		for (int j=0; j<this.dados.size(); j++) {
			//incompletos (por linha)
			String mask = "R-R-RR";
			//	
			TabError[] e = this.isIncompletAll(j, mask);
			// Mask R-R-RR checks n_ordem, dominio_d, area_d and obs in row j; every incomplete
			// cell adds one message.
			for (int ii=0; (e != null) && (ii<e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));		
			//tamanho
			if (this.getColValue("obs", j).length() > this.limite) {
				String erro = this.cols[this.getColIndex("obs")].col_name + " - Texto demasiado extenso. Por favor, abrevie até " + this.limite + " caracteres.";
				err_list.add_msg(new CHValid_Msg("texto", erro));
			}
		}
		return(err_list);
	}
	
}//fim:CBTabela
