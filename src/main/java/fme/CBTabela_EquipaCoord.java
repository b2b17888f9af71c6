/*
 * Backs the coordinating-team grid on the EntExt page, with rows for internal or external members,
 * their entity, NIF, training area, qualification level and role. The constructor builds the
 * columns and editors itself. on_update clears the entity unless the type is Externa, and keeps
 * the level code and label in step through CTabelas.NiveisQual. on_xml adds the level label, and
 * validar requires a non-empty list with complete rows.
 */
package fme;

class CBTabela_EquipaCoord extends CBTabela
{
    public String getPagina() {
		return "EntExt";
	}

    Frame_EntExt P;

    public SteppedComboBox cboEntExt = null;

    CBTabela_EquipaCoord()
    {
        tag ="EquipaCoord";
        // The tag is set before this lookup, so it is assigned even when the page is missing and
        // the constructor returns early.
        P = (Frame_EntExt)
            fmeApp.Paginas.getPage("EntExt");

        if (P==null)
           return;

        started = true;
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel("tipo","Interna/<br>Externa",true,true,true,null);
        cols[1] = new CHTabColModel("entidade","Entidade",true,true,true,null);
        // NIF values carry the CFLib.VLD_NIF validator.
        cols[2] = new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
        cols[3] = new CHTabColModel("area","Área de Formação",true,true,true,null);
        cols[4] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
        cols[5] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",false,true,true,null);
        cols[6] = new CHTabColModel("funcao","Função na Equipa",true,true,true,null);
        init_dados(5);
        init_handler(P.getJTable_EquipaCoord());
        P.getJTable_EquipaCoord().addKeyListener(new TableKeyListener(this));
        handler.width = P.getJScrollPane_EquipaCoord().getWidth();

        // The leading "" lets the type be left blank.
        String tipo[] = {"","Interna","Externa"};
        handler.set_col_comboL(0,0.07,"C",tipo,1,0);
        // cboEntExt is public and built with no source table, so its entity items are not loaded
        // here.
        cboEntExt = handler.set_col_comboF(1,0.1,"C",null,1,200);
        handler.set_col_text(2,0.1,"C");
        handler.set_col_text(3,0.3,null);
        // Column 4, the level code, gets no editor; it is filled from the label in on_update.
        handler.set_col_comboS(5,0.1,null,CTabelas.NiveisQual, 1,0);
        handler.set_col_text(6,0.3,null);
    }

    void on_update(String colname,int nRow,String v)
    {
        if (colname.equals("tipo"))
        {
           // Any type other than Externa, including a blank one, wipes the entity.
           if (!v.equals("Externa"))
               setColValue("entidade",nRow,"");
        }

        if (colname.equals("nivel_d")  )
        {
            String nivel = "";

            // Maps the label to its code (column 1 to column 0); an empty label clears the code.
            if (v.length() > 0)
                nivel = CTabelas.NiveisQual.lookup(1,v,0);
            setColValue("nivel",nRow,nivel);
        }

        if (colname.equals("nivel"))
        {
            String nivel_d = "";

            if (v.length() > 0)
                nivel_d = CTabelas.NiveisQual.lookup(0,v,1);

            setColValue("nivel_d", nRow, nivel_d );
        }

        handler.j.repaint();
    }

    String on_xml(String tag,int row,String v)
    {
        String s = "";
        if (tag.equals("nivel"))
        {
            s += _lib.xml_encode("nivel_d",
                    getColValue("nivel_d",row));
        }
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // Stops any cell edit first, so the values read below are the ones committed to the rows.
        handler.stop_editing();
        if (err_list==null)
            err_list =
            new CHValid_Grp(this, "Equipa Coordenadora");
        if (isEmpty())
            err_list.add_msg(new CHValid_Msg("ent_ext", "Lista vazia"));

        for (int i = 0; i < dados.size(); i++)
        {
           // Mask characters follow the seven columns: tipo, nif, area, nivel_d and funcao are
           // required, while entidade and nivel are not.
           StringBuffer mask = new StringBuffer("R-RR-RR");
           // For external members the entity becomes required too: getColIndex("entidade") is 1,
           // so the mask becomes "RRRR-RR".
           if (getColValue("tipo",i).equals("Externa"))
               mask.setCharAt(getColIndex("entidade"),'R');
           TabError[] e =
               isIncompletAll(i, mask.toString());

           for (int ii = 0; e != null && ii < e.length; ii++) {
                   err_list.add_msg(new CHValid_Msg("incomplet",
                       e[ii].msg("Linha %L incompleta: %T - %o")));
           }
        }
        return err_list;
    }
}
