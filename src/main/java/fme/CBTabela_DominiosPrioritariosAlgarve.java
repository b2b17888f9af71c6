/*
 * Backs the Algarve priority-domain table on CriteriosSelecao4: each row stores a domain from
 * ENEIDominioAlgarve and an area from ENEIAreaAlgarve, each as a code and a description, plus
 * observations. on_update keeps both pairs consistent and clears an area whose code does not start
 * with the row's domain code, while _filter_populate_areas shows only the current domain's areas
 * in the combo. validar checks each row and reports an empty table when the algarve parameter is
 * positive.
 */
package fme;

import javax.swing.JComboBox;

@SuppressWarnings("serial")
class CBTabela_DominiosPrioritariosAlgarve extends CBTabela {
	Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4)fmeApp.Paginas.getPage("CriteriosSelecao4"); //pagina associada
	//
	JComboBox cbo_areas; //para filtrar
	//
	public String getPagina() {return("CriteriosSelecao4");}
	//-------------------	
	CBTabela_DominiosPrioritariosAlgarve() { 
		// P is looked up at field initialization; with no page yet, the table is left
		// uninitialized.
		if (this.P == null) return; //not ready
		this.initialize();
	}
	
	void initialize() {
		//
		this.tag = "DominiosPrioritariosAlgarve";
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
		this.cols[5] = new CHTabColModel("obs", "Observações", true, true, true, null);
		//
		this.init_dados(7);
		this.init_handler(this.P.jTable_DominiosAlgarve);
		this.P.jTable_DominiosAlgarve.addKeyListener(new TableKeyListener(this));
		//
		this.handler.width = this.P.jScrollPane_DominiosAlgarve.getWidth();
		//
		this.handler.set_col_text(0, 0.05, "C");
		//
		this.handler.set_col_comboS(2, 0.3, null, CTabelas.ENEIDominioAlgarve, 1, 350);
		//combos filtrados
		this.cbo_areas = this.handler.set_col_comboF(4, 0.3, null, null, 1, 550);
		//
		this.handler.set_col_text(5, 0.32, null);
	}
	
	//filtrar
	void _filter_populate_areas(SteppedComboBox cbo_areas, int row) {
		// An empty domain empties the area combo; otherwise ENEIAreaAlgarveF1 is filtered on its
		// column 2 by the domain code. The stored area is then reselected at its table index plus
		// one.
		String dominio = this.getColValue("dominio", row);
		String area = this.getColValue("area", row);
		//
		if (dominio.length() == 0) { 
			cbo_areas.removeAllItems();
		} else {
			CTabelas.ENEIAreaAlgarveF1.set_filter(2, dominio); 
			CTabelas.ENEIAreaAlgarveF1._populateComboBox(cbo_areas);
		}
		if (area.length() > 0) { //index existente
			int n = CTabelas.ENEIAreaAlgarveF1.getIndexFromCode(area);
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
				// The domain of an area is the first two characters of its code, e.g. "CD4" falls
				// under "CD"; if the current domain description differs, it is blanked.
				area = CTabelas.ENEIAreaAlgarveF1.lookup(1, v, 0);
				//
				String dominio_d = CTabelas.ENEIDominioAlgarve.lookup(0, area.substring(0,2), 1);
				if (!dominio_old.equals(dominio_d)) this.setColValue("dominio_d", nRow, "");
			} 
			this.setColValue("area", nRow, area);
		}
		if (colname.equals("area")) {
			String area_d = "";
			if (v.length() > 0) {
				area_d = CTabelas.ENEIAreaAlgarve.lookup(0, v, 1);
			}
			this.setColValue("area_d", nRow, area_d);
		}
		//
		//DOMINIOS
		if (colname.equals("dominio_d")) {
			// Clearing the domain, or choosing one other than the area's prefix, empties area and
			// area_d by calling the area_d branch with an empty value.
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
				dominio = CTabelas.ENEIDominioAlgarve.lookup(1, v, 0);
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
				dominio_d = CTabelas.ENEIDominioAlgarve.lookup(0, v, 1);
			}
			this.setColValue("dominio_d", nRow, dominio_d);
			// The dominio_d branch runs again so that a directly set code also drops an area from
			// another domain.
			this.on_update("dominio_d", nRow, dominio_d);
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
		if (tag.equals("area"))
			s += _lib.xml_encode("area_d", this.getColValue("area_d", row));
		return(s);
	}//fim:on_xml
		
	//
	//-- VALIDAR
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "D. Domínios Prioritários - Algarve");
		//
		if (this.isEmpty()) {  
			// An empty table counts as an error only when the algarve parameter converts to more
			// than zero.
			if (_lib.to_double(CBData.Params.getByName("algarve").v) > 0) err_list.add_msg(new CHValid_Msg("indicador", "%o"));		
		}
		for (int j=0; j<this.dados.size(); j++) {
			//incompletos (por linha)
			String mask = "R-R-R-";
			//	
			TabError[] e = this.isIncompletAll(j, mask);
			// Mask R-R-R- checks n_ordem, dominio_d and area_d; obs is not checked, and this table
			// sets no length limit for it.
			for (int ii=0; (e != null) && (ii<e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));		
		}		
		return(err_list);
	}
	
}//fim:CBTabela
