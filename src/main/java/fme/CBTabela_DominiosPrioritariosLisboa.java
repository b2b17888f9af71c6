/*
 * Backs the Lisboa grid of priority domains on the CriteriosSelecao4 page, in the same way as the
 * Centro grid but with the Lisboa ENEI tables. Each row pairs a domain and a main area of
 * activity, each stored as a code plus a label picked from a combo. on_update maps labels to codes
 * and codes to labels, and drops the area once its two-character prefix no longer matches the
 * domain. on_xml adds the label elements, and validar checks for an empty table and incomplete
 * rows.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_DominiosPrioritariosLisboa extends CBTabela
{
    public String getPagina() {
		return "CriteriosSelecao4";
	}

    /**
     * Looked up during field initialization, ahead of the constructor body; a null page makes the
     * constructor skip initialize entirely.
     */
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4)
                    fmeApp.Paginas.getPage( getPagina());
    JComboBox cbo_areas;

    CBTabela_DominiosPrioritariosLisboa()
    {
    	if (P==null) return;
    	initialize();
    }

    void initialize()
    {
    	tag ="DominiosPrioritariosLisboa";
        started = true;
    	force_xml = true;
    	cols = new CHTabColModel[6];
    	cols[0] = new CHTabColModel("n_ordem","Nº", true, false, true, null);
    	cols[1] = new CHTabColModel("dominio","",	true,	false, false, null );
    	cols[2] = new CHTabColModel("dominio_d","Domínio Prioritário", false,	true, true, null );
    	cols[3] = new CHTabColModel("area","",	true,	false, false, null );
    	cols[4] = new CHTabColModel("area_d","Principal Área de Atuação", false,	true, true, null );
    	cols[5] = new CHTabColModel("obs","Observações", true, true, true, null);

    	init_dados( 7 );
    	init_handler( P.jTable_DominiosLisboa );
        P.jTable_DominiosLisboa.addKeyListener(new TableKeyListener(this));

    	// The widths are fractions of the scroll pane width: 0.05 + 0.30 + 0.30 + 0.32 = 0.97. The
    	// code columns 1 and 3 are given no editor here.
    	handler.width = P.jScrollPane_DominiosLisboa.getWidth();
    	handler.set_col_text(0,0.05,"C");
    	handler.set_col_comboS(2,0.30,null,    CTabelas.ENEIDominioLisboa, 1, 350 );
    	// Created without a source table; area items are loaded by _filter_populate_areas.
    	cbo_areas = handler.set_col_comboF(4,0.30, null,  null, 		   1, 550 );
    	handler.set_col_text(5,0.32,null);
    }

    
    void _filter_populate_areas(SteppedComboBox cbo_areas,int row)
    {
        String dominio = getColValue("dominio",row);
        String area = getColValue("area",row);

      	// An empty domain code leaves the combo with no items.
      	if (dominio.length()==0) // filtrar areas
      	     cbo_areas.removeAllItems();
      	else
      	{
      			// Column 2 of ENEIAreaLisboaF1 is filtered by the domain code before the combo is
      			// refilled, so it lists only that domain's areas.
      			CTabelas.ENEIAreaLisboaF1.set_filter(2, dominio);
      			CTabelas.ENEIAreaLisboaF1._populateComboBox(cbo_areas); // filtrar areas!!
  		}

    	if (area.length()>0)
    	{
    		int n = CTabelas.ENEIAreaLisboaF1.getIndexFromCode(area);
	        // The combo position is the table index plus one; an area code that is not found (n <
	        // 0) selects nothing new.
	        if (n >=  0) cbo_areas.setSelectedIndex(n+1);
    	}
    }

    void on_update(String colname,int nRow,String v)
    {
        // Numbering runs before any column-specific handling, on every update.
        numerar(0);

        /***** select no combobox de [area_d] escreve: [area]; limpa [dominio_d] se nao corresponder *****/
        if (colname.equals("area_d") )
        {
            String area = "";
            String dominio = "";
        	String dominio_old = getColValue("dominio_d",nRow);

            if (v.length() > 0)
            {
                // The area label is mapped back to its code through ENEIAreaLisboaF1, and the
                // first two characters of that code are looked up in ENEIDominioLisboa to get the
                // implied domain label.
                area =       CTabelas.ENEIAreaLisboaF1.lookup(1,v,0);
                dominio =    CTabelas.ENEIDominioLisboa.lookup(0,area.substring(0,2),1);

                // A mismatch blanks the domain label; the area itself is kept.
                if (!dominio_old.equals(dominio) )
                	setColValue("dominio_d",nRow,"");
            }
            setColValue("area", nRow, area );
        }

        if (colname.equals("area") ) // lookup de area
        {
            String area_d = "";

            if (v.length() > 0)
            	area_d =       CTabelas.ENEIAreaLisboa.lookup(0,v,1);

            setColValue("area_d", nRow, area_d); 
        }


        /***** select on combobox do [dominio] escreve: [dominio] *****/
        if (colname.equals("dominio_d")  )  // do combo
        {
            String dominio = "";
            String dominio_old = "";

            // dominio_old holds the domain implied by the area code's prefix, not an earlier
            // domain value.
            if (getColValue("area",nRow).length() > 0)
            	dominio_old = getColValue("area",nRow).substring(0,2);

            // An empty domain clears the area code through the recursive call, then clears the
            // area label.
            if (v.length() == 0) 
            {
                on_update("area_d",nRow,"");
                setColValue("area_d",nRow,"");
            }
            else
            {
                dominio = CTabelas.ENEIDominioLisboa.lookup(1,v,0);

                // Example: an area code starting "03" with a domain code "05" differ, so the area
                // is cleared. With no area, "" differs from any non-empty code, so the clear still
                // runs.
                if (!dominio_old.equals(dominio))
                {
                    on_update("area_d",nRow,"");
                    setColValue("area_d",nRow,"");
                }
            }
            setColValue("dominio",nRow,dominio);
        }

        if (colname.equals("dominio")) // do campo directo
        {
            String dominio_d = "";

            if (v.length() > 0)
                dominio_d = CTabelas.ENEIDominioLisboa.lookup(0,v,1);

            setColValue("dominio_d", nRow, dominio_d );
            // Re-entering with the looked-up label sends a typed code through the same area check
            // and code write-back as a combo selection.
            on_update("dominio_d", nRow, dominio_d);
        }

        handler.j.repaint();
    }

    String on_xml(String tag,int row,String v)
    {
        String s = "";
        // Each code tag gets a sibling element with its label; other tags add nothing.
        if (tag.equals("dominio"))
        {
            s += _lib.xml_encode("dominio_d",
                    getColValue("dominio_d",row));
        }
        if (tag.equals("area"))
        {
            s += _lib.xml_encode("area_d",
                    getColValue("area_d",row));
        }
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list==null)
            err_list =
                    new CHValid_Grp(this, "D. Domínios Prioritários - Lisboa");

        // An empty table is reported only when the lisboa parameter, read as a number, is greater
        // than zero.
        if (isEmpty() && _lib.to_double(CBData.Params.getByName("lisboa").v) > 0)
             err_list.add_msg(new CHValid_Msg("indicador", "%o"));

        for (int j = 0; j < dados.size(); j++)
        {
            // n_ordem and the domain and area labels (columns 0, 2 and 4) are required.
            String mask = "R-R-R-";
            TabError[] e = isIncompletAll(j,mask);
            for (int ii = 0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet",
                    e[ii].msg("Linha %L incompleta: %T - %o")));
        }

        return err_list;
    }
}
