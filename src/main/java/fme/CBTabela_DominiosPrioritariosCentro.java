/*
 * Backs the Centro grid of priority domains on the CriteriosSelecao4 page. Each row holds a domain
 * and a main area of activity, each stored as a code column and as a label column chosen from a
 * combo. on_update keeps each code in step with its label through the ENEI lookup tables. It also
 * clears the area once the area code's first two characters no longer match the chosen domain.
 * on_xml writes the labels next to the codes, and validar reports an empty table or incomplete
 * rows.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_DominiosPrioritariosCentro extends CBTabela
{
    public String getPagina() {
		return "CriteriosSelecao4";
	}

    /**
     * Resolved while fields are initialized, before the constructor body runs; when the page is
     * null the constructor returns before initialize, so none of the table setup happens.
     */
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4)
                    fmeApp.Paginas.getPage( getPagina());
    JComboBox cbo_areas;

    CBTabela_DominiosPrioritariosCentro()
    {
    	if (P==null) return;
    	initialize();
    }

    void initialize()
    {
    	tag ="DominiosPrioritariosCentro";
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
    	init_handler( P.jTable_DominiosCentro );
        P.jTable_DominiosCentro.addKeyListener(new TableKeyListener(this));

    	// The column fractions 0.05, 0.30, 0.30 and 0.32 add up to 0.97 of this width. The code
    	// columns 1 and 3 get no set_col call.
    	handler.width = P.jScrollPane_DominiosCentro.getWidth();
    	handler.set_col_text(0,0.05,"C");
    	handler.set_col_comboS(2,0.30, null,  CTabelas.ENEIDominioCentro, 1, 350 );
    	// The area combo starts with no source table; _filter_populate_areas is what loads area
    	// items into such a combo.
    	cbo_areas = handler.set_col_comboF(4,0.30, null,  null, 	  		   1, 550 );
    	handler.set_col_text(5,0.32,null);
    }

 
    
    void _filter_populate_areas(SteppedComboBox cbo_areas,int row)
    {
        String dominio = getColValue("dominio",row);
        String area = getColValue("area",row);

      	// With no domain code the combo is emptied, so no area can be offered before a domain is
      	// set.
      	if (dominio.length()==0) // filtrar areas
      	     cbo_areas.removeAllItems();
      	else      
      	{
      			// Filters ENEIAreaCentroF1 on its column 2 by the row's domain code, so only that
      			// domain's areas are loaded.
      			CTabelas.ENEIAreaCentroF1.set_filter(2, dominio);
      			CTabelas.ENEIAreaCentroF1._populateComboBox(cbo_areas); // filtrar areas!!
  		}

    	if (area.length()>0)
    	{    		
    		// n is the area's index in the filtered table, and the combo position is one further
    		// on (n+1). A negative n, meaning the code was not found, leaves the selection as it
    		// is.
    		int n = CTabelas.ENEIAreaCentroF1.getIndexFromCode(area);
	        if (n >=  0) cbo_areas.setSelectedIndex(n+1);
    	}
    }

   
    void on_update(String colname,int nRow,String v)
    {
        // Runs on every update, before the branch for the changed column.
        numerar(0);

        /***** select no combobox de [area_d] escreve: [area]; limpa [dominio_d] se nao corresponder *****/
        if (colname.equals("area_d") )
        {
            String area = "";
            String dominio = "";
        	String dominio_old = getColValue("dominio_d",nRow);

            // An empty label leaves area as "", so the code is cleared too. Otherwise the label
            // maps back to its code in ENEIAreaCentroF1 (column 1 to column 0), and the code's
            // first two characters name its domain.
            if (v.length() > 0)
            {
                area =       CTabelas.ENEIAreaCentroF1.lookup(1,v,0);
                dominio =    CTabelas.ENEIDominioCentro.lookup(0,area.substring(0,2),1);

                // A domain label that differs from the one the area implies is blanked, not
                // replaced.
                if (!dominio_old.equals(dominio) )
                	setColValue("dominio_d",nRow,"");
            }
            setColValue("area", nRow, area );
        }

        if (colname.equals("area") ) // lookup de area
        {
            String area_d = "";

            if (v.length() > 0)
            	area_d =       CTabelas.ENEIAreaCentro.lookup(0,v,1);

            setColValue("area_d", nRow, area_d); 
        }


        /***** select on combobox do [dominio] escreve: [dominio] *****/
        if (colname.equals("dominio_d")  )  // do combo
        {
            String dominio = "";
            String dominio_old = "";

            // dominio_old is the domain implied by the current area, its two-character prefix, or
            // "" when there is no area.
            if (getColValue("area",nRow).length() > 0) 
            	dominio_old = getColValue("area",nRow).substring(0,2);

            // Clearing the domain also clears the area: the recursive call with "" sets the area
            // code to "", and the next line clears its label.
            if (v.length() == 0) 
            {
                on_update("area_d",nRow,"");
                setColValue("area_d",nRow,"");
            }
            else
            {
                dominio = CTabelas.ENEIDominioCentro.lookup(1,v,0);

                // Example: an area code starting "01" with a new domain "02" gives "01" ≠ "02", so
                // the area code and label are both cleared.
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
                dominio_d = CTabelas.ENEIDominioCentro.lookup(0,v,1);

            setColValue("dominio_d", nRow, dominio_d );
            // The explicit call sends a directly entered code through the dominio_d branch as
            // well, so the area check and the write-back of the code run.
            on_update("dominio_d", nRow, dominio_d);
        }

        handler.j.repaint();
    }

    String on_xml(String tag,int row,String v)
    {
        String s = "";
        // Only the dominio and area tags get extra output, the matching label element, so the XML
        // carries both code and label; any other tag adds nothing.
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
                    new CHValid_Grp(this, "D. Domínios Prioritários - Centro");

        // An empty table is an error only when the centro parameter, read as a number, is above
        // zero.
        if (isEmpty() && _lib.to_double(CBData.Params.getByName("centro").v) > 0)
             err_list.add_msg(new CHValid_Msg("indicador", "%o"));

        for (int j = 0; j < dados.size(); j++)
        {
            // Characters follow column order: n_ordem, dominio, dominio_d, area, area_d, obs. R
            // marks a required column, so n_ordem and the domain and area labels are required.
            String mask = "R-R-R-";
            TabError[] e = isIncompletAll(j,mask);
            for (int ii = 0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet",
                    e[ii].msg("Linha %L incompleta: %T - %o")));
        }

        return err_list;
    }
}
