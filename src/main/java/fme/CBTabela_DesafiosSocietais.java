/*
 * Manages the societal-challenge table of the CriteriosSelecao3 page, where each row keeps a
 * challenge and a line of action both as a code and as a description, plus observations. on_update
 * keeps each code/description pair in step and drops a line that does not belong to the row's
 * challenge, while _filter_populate_linhas limits the line combo to lines of that challenge. Row
 * changes pass through altera_detalhe, which copies the row's obs into the page's text area and
 * records that row in detalhe.
 */
package fme;

import javax.swing.JComboBox;

@SuppressWarnings("serial")
class CBTabela_DesafiosSocietais extends CBTabela {
	Frame_CriteriosSelecao3 P; //pagina associada
	//
	JComboBox cbo_linhas; //para filtrar
	//
	public String getPagina() {return("CriteriosSelecao3");}
	//
	//-------------------
	int detalhe = -1;	
	int limite = 200;
	//-------------------	
	CBTabela_DesafiosSocietais() { 
		this.P = (Frame_CriteriosSelecao3)fmeApp.Paginas.getPage("CriteriosSelecao3");
		// Without the page, initialize is skipped and the table stays unset.
		if (this.P == null) return; //not ready
		this.initialize();
	}
	
	void initialize() {
		//
		this.tag = "DesafiosSocietais";
		this.started = true;
		
		this.force_xml = true; //mesmo vazio gera xml
		this.cols = new CHTabColModel[6];
		this.cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		this.cols[1] = new CHTabColModel("desafio", "", true, false, false, null);
		this.cols[2] = new CHTabColModel("desafio_d", "Desafio Societal", false, true, true, null);
		this.cols[3] = new CHTabColModel("linha", "", true, false, false, null);
		this.cols[4] = new CHTabColModel("linha_d", "Principal Linha de Atuação", false, true, true, null);
		this.cols[5] = new CHTabColModel("obs", "Observações", true, false, true, null);
		//
		this.init_dados(7);
		this.init_handler(this.P.jTable_Desafios);
		this.P.jTable_Desafios.addKeyListener(new TableKeyListener(this));
		//
		this.handler.width = this.P.jScrollPane_Desafios.getWidth();
		//
		this.handler.set_col_text(0, 0.05, "C");
		//
		this.handler.set_col_comboS(2, 0.3, null, CTabelas.DesafiosSocietais, 1, 550);
		//
		this.cbo_linhas = this.handler.set_col_comboF(4, 0.3, null, null, 1, 550);
		//
		this.handler.set_col_text(5, 0.345, null);
	}
	//
	//filtrar
	void _filter_populate_linhas(SteppedComboBox cbo_linhas, int row) {
		// With no challenge the combo is emptied; otherwise LinhasAtuacaoF1 is filtered on its
		// column 2 by the challenge code and reloaded into the combo.
		String desafio = this.getColValue("desafio", row);
		String linha = this.getColValue("linha", row);
		//
		if (desafio.length() == 0) { 
			cbo_linhas.removeAllItems();
		} else {
			CTabelas.LinhasAtuacaoF1.set_filter(2, desafio);
			CTabelas.LinhasAtuacaoF1._populateComboBox(cbo_linhas);
		}
		// The combo index is the table index plus one, so table row 0 is combo item 1; a code that
		// is not found leaves the selection as populated.
		if (linha.length() > 0) { //index existente
			int n = CTabelas.LinhasAtuacaoF1.getIndexFromCode(linha);
			if (n >= 0) cbo_linhas.setSelectedIndex(n + 1);
		}
	}
	//
	void on_update(String colname, int nRow, String v) {
		this.numerar(0);
		
		// The first character of the chosen line's code is its challenge code, e.g. line "B2"
		// gives challenge "B"; if that challenge's description differs from the row's, only
		// desafio_d is blanked.
		if (colname.equals("linha_d")) {
			String linha = "";
			String desafio_old = this.getColValue("desafio_d", nRow);
			if (v.length() > 0) {
				linha = CTabelas.LinhasAtuacaoF1.lookup(1, v, 0);
				//
				String desafio_d = CTabelas.DesafiosSocietais.lookup(0, linha.substring(0,1), 1);
				if (!desafio_old.equals(desafio_d)) this.setColValue("desafio_d", nRow, "");
			} 
			this.setColValue("linha", nRow, linha);
		}
		if (colname.equals("linha")) {
			String linha_d = "";
			if (v.length() > 0) {
				linha_d = CTabelas.LinhasAtuacao.lookup(0, v, 1);
			}
			this.setColValue("linha_d", nRow, linha_d);
		}
		//
		//DESAFIOS
		if (colname.equals("desafio_d")) {
			// Clearing the challenge, or choosing one other than the current line's first
			// character, empties the line through the linha_d branch; choosing the same challenge
			// keeps the line.
			String desafio = "";
			String desafio_old = "";
			//
			//correspondencia desafio
			//
			if (this.getColValue("linha", nRow).length() > 0) desafio_old = this.getColValue("linha", nRow).substring(0,1);
			//
			if (v.length() == 0) {
				this.on_update("linha_d", nRow, "");
				this.setColValue("linha_d", nRow, "");
			} else {
				desafio = CTabelas.DesafiosSocietais.lookup(1, v, 0);
				if (!(desafio_old.equals(desafio))) {
					this.on_update("linha_d", nRow, "");
					this.setColValue("linha_d", nRow, "");
				}
			}
			this.setColValue("desafio", nRow, desafio);
		}
		// Reruns the desafio_d branch so that a line from another challenge is dropped here too.
		if (colname.equals("desafio")) {
			String desafio_d = "";
			//
			if (v.length() > 0) {
				desafio_d = CTabelas.DesafiosSocietais.lookup(0, v, 1);
			}
			this.setColValue("desafio_d", nRow, desafio_d);
			this.on_update("desafio_d", nRow, desafio_d);
		}		
		//
		if (!CBData.reading_xml && !CBData.clear_pg)
			this.after_update();
		//		
		this.handler.j.repaint();
	}
	//
	//
	public void set_detalhe() {
		// Sends the selected row's order number to the page, or an empty string when no valid row
		// is selected.
		int nRow = this.P.jTable_Desafios.getSelectedRow();
		//
		if ((nRow >= 0) && (nRow < this.P.jTable_Desafios.getRowCount())) {
			this.P.setDescricao_Desafios(this.getColValue("n_ordem", nRow));	
		} else {
			this.P.setDescricao_Desafios("");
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
		this.on_row(this.P.jTable_Desafios.getSelectedRow());
	}
	//
	void on_row(int nRow) {
		//
		if (nRow != this.detalhe) this.altera_detalhe(nRow);  
		CBData.DadosDesafioSocietal.on_update2();
	}
	//
	void altera_detalhe(int nRow) {
		System.out.println("nrow " + nRow);
		if ((nRow >= 0) && (nRow < this.P.jTable_Desafios.getRowCount())) {
			this.P.getjTextArea_Desafios_Txt().setText(this.getColValue("obs", nRow));	
		} else {
			this.P.getjTextArea_Desafios_Txt().setText("");
		}
		this.detalhe = nRow;
		this.after_update();
	}
	//
	//
	public boolean on_ins_row() {
		// Resetting detalhe to -1 first makes on_current_row reload obs afterwards; after deleting
		// selected row 2, the row now at index 2 is shown instead of stale text.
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
		String s = "";
		if (tag.equals("desafio"))
			s += _lib.xml_encode("desafio_d", this.getColValue("desafio_d", row));
		if (tag.equals("linha"))
			s += _lib.xml_encode("linha_d", this.getColValue("linha_d", row));
		return(s);
	}//fim:on_xml
		
	//
	//-- VALIDAR
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "C2. Desafios Societais");
		//
		for (int j=0; j<this.dados.size(); j++) {
			//incompletos (por linha)
			String mask = "R-R-RR";
			//	
			TabError[] e = this.isIncompletAll(j, mask);
			// The mask has one character per column; R marks n_ordem, desafio_d, linha_d and obs,
			// and each incomplete cell becomes one message.
			for (int ii=0; (e != null) && (ii<e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			//tamanho
			if (this.getColValue("obs", j).length() > this.limite) {
				// More than limite (200) characters fails; the message starts with the obs column
				// header.
				String erro = this.cols[this.getColIndex("obs")].col_name + " - Texto demasiado extenso. Por favor, abrevie até " + this.limite + " caracteres.";
				err_list.add_msg(new CHValid_Msg("texto", erro));
			}
		}
		return(err_list);
	}
	
}//fim:CBTabela
