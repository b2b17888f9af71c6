/*
 * Backs the Norte grid of priority domains on the CriteriosSelecao4 page. Each row holds a domain,
 * stored as a code and as a label picked from ENEIDominioNorte, plus an area and observations
 * typed as free text. on_update maps the domain label and code in both directions, and on_xml
 * writes the label beside the code. validar flags an empty table when the norte parameter is
 * positive, and flags rows missing the number or the domain label.
 */
package fme;

class CBTabela_DominiosPrioritariosNorte extends CBTabela
{
    public String getPagina() {
		return "CriteriosSelecao4";
	}

    /**
     * Set during field initialization, before the constructor body; a null page leaves the table
     * uninitialized.
     */
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4)
                    fmeApp.Paginas.getPage( getPagina());

    CBTabela_DominiosPrioritariosNorte(){
    	if (P==null) return;
    	initialize();
    }
  

    void initialize()
    {
    	tag ="DominiosPrioritariosNorte";
        started = true;
    	force_xml = true;
      	// Unlike the Centro and Lisboa grids there are five columns, and area is a plain editable
      	// text column with no code or lookup behind it.
      	cols = new CHTabColModel[5];
    	cols[0] = new CHTabColModel("n_ordem","Nº", true, false, true, null);
    	cols[1] = new CHTabColModel("dominio","",	true,	false, false, null );
    	cols[2] = new CHTabColModel("dominio_d","Domínio Prioritário", false,	true, true, null );
    	cols[3] = new CHTabColModel("area","Principal Área de Atuação<br>(preencher se aplicável)",	true,	true, true, null );
    	cols[4] = new CHTabColModel("obs","Observações", true, true, true, null);

    	init_dados( 7 );
    	init_handler( P.jTable_DominiosNorte );
        P.jTable_DominiosNorte.addKeyListener(new TableKeyListener(this));

    	// The fractions 0.05, 0.3, 0.3 and 0.32 split the scroll pane width; column 1 gets no
    	// set_col call.
    	handler.width = P.jScrollPane_DominiosNorte.getWidth();
    	handler.set_col_text(0,0.05,"C");
    	handler.set_col_comboS(2,0.3, null, CTabelas.ENEIDominioNorte, 1, 350 );
    	handler.set_col_text(3,0.3,null);
    	handler.set_col_text(4,0.32,null);
    }

    void on_update(String colname,int nRow,String v)
    {
        // Runs on every update, before the branch for the changed column.
        numerar(0);

        if (colname.equals("dominio_d")  )
        {
            String dominio = "";

            // The label is mapped to its code (column 1 to column 0); an empty label clears the
            // code.
            if (v.length() > 0)
                dominio = CTabelas.ENEIDominioNorte.lookup(1,v,0);
            setColValue("dominio",nRow,dominio);
        }

        if (colname.equals("dominio"))
        {
            String dominio_d = "";

            // A typed code is mapped to its label (column 0 to column 1). Only the label is set,
            // since no area depends on it.
            if (v.length() > 0)
                dominio_d = CTabelas.ENEIDominioNorte.lookup(0,v,1);

            setColValue("dominio_d", nRow, dominio_d );
        }

        handler.j.repaint();
    }

    String on_xml(String tag,int row,String v)
    {
        String s = "";
        // Only the dominio tag gets an extra dominio_d element carrying the label.
        if (tag.equals("dominio"))
        {
            s += _lib.xml_encode("dominio_d",
                    getColValue("dominio_d",row));
        }
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list==null)
            err_list =
                    new CHValid_Grp(this, "D. Domínios Prioritários - Norte");

        if (isEmpty() && _lib.to_double(CBData.Params.getByName("norte").v) > 0)
             err_list.add_msg(new CHValid_Msg("indicador", "%o"));

        for (int j = 0; j < dados.size(); j++)
        {
            // Number and domain label are required; area and obs are optional, matching the
            // "preencher se aplicável" header.
            String mask = "R-R--";
            TabError[] e = isIncompletAll(j,mask);
            for (int ii = 0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet",
                    e[ii].msg("Linha %L incompleta: %T - %o")));
        }

        return err_list;
    }
}
