/*
 * Backs the Alentejo priority-domain table on the CriteriosSelecao4 page: the domain is chosen
 * from ENEIDominioAlentejo and stored as a code plus a description, while area and obs are free
 * text. on_update only keeps the domain pair in step, and validar flags incomplete rows and an
 * empty table when the alentejo parameter is positive.
 */
package fme;

@SuppressWarnings("serial")
class CBTabela_DominiosPrioritariosAlentejo extends CBTabela {
	/**
	 * Resolved when the instance is created; the constructor skips initialize while it is null.
	 */
	Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4)fmeApp.Paginas.getPage("CriteriosSelecao4"); //pagina associada
	//
	public String getPagina() {return("CriteriosSelecao4");}
	//-------------------	
	CBTabela_DominiosPrioritariosAlentejo() { 
		if (this.P == null) return; //not ready
		this.initialize();
	}
	
	void initialize() {
		//
		this.tag = "DominiosPrioritariosAlentejo";
		this.started = true;
		
		this.force_xml = true; //mesmo vazio gera xml
		this.cols = new CHTabColModel[5];
		this.cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		this.cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
		this.cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);		
		// Unlike the other domain tables, the area here is a plain text column with no code or
		// filtering.
		this.cols[3] = new CHTabColModel("area", "Principal Área de Atuação<br>(preencher se aplicável)", true, true, true, null);
		//
		this.cols[4] = new CHTabColModel("obs", "Observações", true, true, true, null);
		//
		this.init_dados(7);
		this.init_handler(this.P.jTable_DominiosAlentejo);
		this.P.jTable_DominiosAlentejo.addKeyListener(new TableKeyListener(this));
		//
		this.handler.width = this.P.jScrollPane_DominiosAlentejo.getWidth();
		//
		this.handler.set_col_text(0, 0.05, "C");
		//
		this.handler.set_col_comboS(2, 0.3, null, CTabelas.ENEIDominioAlentejo, 1, 350);
		this.handler.set_col_text(3, 0.3, null);
		this.handler.set_col_text(4, 0.32, null);
	}
	//
	//
	void on_update(String colname, int nRow, String v) {
		this.numerar(0);
		// DOMINIOS
		if (colname.equals("dominio_d")) {
			String dominio = "";
			if (v.length() > 0) {
				dominio = CTabelas.ENEIDominioAlentejo.lookup(1, v, 0);
			}
			this.setColValue("dominio", nRow, dominio);
		}	
		if (colname.equals("dominio")) {
			String dominio_d = "";
			if (v.length() > 0) {
				dominio_d = CTabelas.ENEIDominioAlentejo.lookup(0, v, 1);
			}
			this.setColValue("dominio_d", nRow, dominio_d);
		}
		//
		this.handler.j.repaint();
	}
	
	//descritivo
	//
	//
	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("dominio"))
			s += _lib.xml_encode("dominio_d", this.getColValue("dominio_d", row));
		return(s);
	}//fim:on_xml
		
	//
	//-- VALIDAR
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "D. Domínios Prioritários - Alentejo");
		//
		if (this.isEmpty()) {  
			// If the alentejo parameter converts to a value above zero, an empty table is an
			// error.
			if (_lib.to_double(CBData.Params.getByName("alentejo").v) > 0) err_list.add_msg(new CHValid_Msg("indicador", "%o"));		
		}
		for (int j=0; j<this.dados.size(); j++) {
			//incompletos (por linha)
			String mask = "R-R--"; 
			//
			TabError[] e = this.isIncompletAll(j, mask);
			// Mask R-R-- checks only n_ordem and dominio_d, so area and obs may stay blank.
			for (int ii=0; (e != null) && (ii<e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));		
		}		
		return(err_list);
	}
	
}//fim:CBTabela
