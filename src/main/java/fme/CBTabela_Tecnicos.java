/*
 * Keeps the table of technical staff assigned to the project, one row per person across 28
 * positional columns, and computes each person's yearly and total cost. on_update renumbers the
 * rows and keeps each id column in step with its description column through the CTabelas lookup
 * tables. When a cost input changes, it recalculates that row and refreshes the page total.
 * on_external_update relabels the four year columns from the candidacy year and rebuilds a two-row
 * grouped header. validar builds a per-column mask from the project's start and end years and
 * reports incomplete rows and repeated NIFs.
 */
package fme;

class CBTabela_Tecnicos extends CBTabela {
	/**
	 * Page found by the "Tecnicos" tag; when it is null the constructor returns before initialize,
	 * so nothing here sets started or builds the columns.
	 */
	Frame_Tecnicos PAG;
	public String getPagina() 	{ return "Tecnicos"; }
	
	// Combo que lista todos os Beneficiarios 
	public SteppedComboBox cboEmpresas=null;
	public SteppedComboBox cboEstabs=null;
	
	/**
	 * Labels for the four project years, indexed 0..3 like the n_meses_, taxa_imput_ and custo_
	 * columns; they are replaced with numeric years only when ano_cand is positive.
	 */
	String anos[] = { "Ano 0", "Ano 1", "Ano 2", "Ano 3" };

	CBTabela_Tecnicos() {
		tag  = "Tecnicos";
		PAG  = (Frame_Tecnicos)fmeApp.Paginas.getPage(tag);
		if (PAG == null) return;
		
		this.initialize();
	}

	void initialize() {
		// The page gets its reference to this table before the columns and handler exist.
		PAG.CBData_Tecnicos = this;

		// started must be true before on_external_update is called below, otherwise its guard
		// returns without building the header.
		force_xml   = true;
		started		= true;
		
		// Column positions matter: numerar writes column 0, set_col_* calls use these indices, and
		// the validation mask has one character per index. The 22 columns whose last boolean flag
		// is true, in order, are the header columns 0..21 built in on_external_update.
		cols = new CHTabColModel[28];
		cols[0] = new CHTabColModel("n_ordem",			"Nº"																			, true  , false , true  , null				);
		cols[1] = new CHTabColModel("nif",				"NIF"																			, true  , true  , true  , CFLib.VLD_NIF	   );
		cols[2] = new CHTabColModel("nome",				"Nome"																			, true  , true  , true  , null				);
		cols[3] = new CHTabColModel("coprom",			"Entidade<br>Beneficiária (id)"													, true  , true  , false  , null				);
		cols[4] = new CHTabColModel("coprom_d",			"Entidade<br>Beneficiária"														, false  , true  , true  , null				);
		cols[5] = new CHTabColModel("area",				"Área Funcional (id)"															, true  , true  , false , null				);
		cols[6] = new CHTabColModel("area_d",			"Área<br>Funcional"																, false , true  , true  , null				);
		cols[7] = new CHTabColModel("funcao",			"Função no projeto"																, true  , true  , true  , null 			);
		cols[8] = new CHTabColModel("nivel",			null																			, true  , false , false , null 			);
		cols[9] = new CHTabColModel("nivel_d",			"Nível de<br>Qualificação"														, false , true  , true  , null 			);
		cols[10] = new CHTabColModel("classe_pessoal",	null																			, false , false , false , null 			);
		cols[11] = new CHTabColModel("classe_pessoal_d","Classificação de<br>Pessoal"            										, false , true  , false , null 			);
		cols[12] = new CHTabColModel("venc_mes",		"Salário Base Mensal<br>(sem Subsídio<br>Refeição)"								, true  , true  , true  , CFLib.VLD_VALOR  );
		cols[13] = new CHTabColModel("taxa_segs",		"Taxa de<br>Encargos<br>Sociais"													, true  , true  , true  , CFLib.VLD_PERC_0 );
		cols[14] = new CHTabColModel("n_meses_0",			"Nº Meses<br>de duração<br>do projeto<br>ano 0"									, true  , true  , true  , CFLib.VLD_MESES_ANO );
		cols[15] = new CHTabColModel("n_meses_1",			"Nº Meses<br>de duração<br>do projeto<br>ano 1"									, true  , true  , true  , CFLib.VLD_MESES_ANO );
		cols[16] = new CHTabColModel("n_meses_2",			"Nº Meses<br>de duração<br>do projeto<br>ano 2"									, true  , true  , true  , CFLib.VLD_MESES_ANO );
		cols[17] = new CHTabColModel("n_meses_3",			"Nº Meses<br>de duração<br>do projeto<br>ano 3"									, true  , true  , true  , CFLib.VLD_MESES_ANO );
		cols[18] = new CHTabColModel("taxa_imput_0",		"Taxa de<br>Imputação<br>ano 0"													, true  , true  , true  , CFLib.VLD_PERC_0 );
		cols[19] = new CHTabColModel("taxa_imput_1",		"Taxa de<br>Imputação<br>ano 1"													, true  , true  , true  , CFLib.VLD_PERC_0 );
		cols[20] = new CHTabColModel("taxa_imput_2",		"Taxa de<br>Imputação<br>ano 2"													, true  , true  , true  , CFLib.VLD_PERC_0 );
		cols[21] = new CHTabColModel("taxa_imput_3",		"Taxa de<br>Imputação<br>ano 3"													, true  , true  , true  , CFLib.VLD_PERC_0 );
		cols[22] = new CHTabColModel("n_horas_sem",		"Nº Horas<br>semanais"      													, false  , true , false  , CFLib.VLD_VALOR_0 );
		cols[23] = new CHTabColModel("custo_0",			"Custo total<br>ano 0"      													, true , false  , true  , CFLib.VLD_VALOR );
		cols[24] = new CHTabColModel("custo_1",			"Custo total<br>ano 1"      													, true , false  , true  , CFLib.VLD_VALOR );
		cols[25] = new CHTabColModel("custo_2",			"Custo total<br>ano 2"      													, true , false  , true  , CFLib.VLD_VALOR );
		cols[26] = new CHTabColModel("custo_3",			"Custo total<br>ano 3"      													, true , false  , true  , CFLib.VLD_VALOR );
		cols[27] = new CHTabColModel("custo_total",		"Custo total"               													, true , false  , true  , CFLib.VLD_VALOR );
		
		init_dados(1);
		
		init_handler(PAG.getJTable_Tecnicos());
		PAG.getJTable_Tecnicos().addKeyListener(new TableKeyListener(this));
		// Table width is the scroll pane width minus 20 pixels.
		handler.width = PAG.getJScrollPane_Tecnicos().getWidth() - 20;
		
		// Called with an empty tag, so the year labels stay as they are; it only sets the year
		// column names and installs the grouped header.
		on_external_update("");
		
		// Second argument is the column's width fraction and the third its alignment, with "C" or
		// "R" or null for the default.
		handler.set_col_text(0, 0.05 , "C");
		handler.set_col_text(1, 0.1 , null);
		handler.set_col_text(2, 0.30, null);
		// Only the entity combo is kept in a field; it edits the description column coprom_d, and
		// on_update fills coprom from it.
		cboEmpresas = handler.set_col_comboS(4, 0.12, null, CTabelas.Empresas, 1, 200);
		handler.set_col_comboS(6, 0.15, null, CTabelas.AreasFunc, 1, 220);
		handler.set_col_text(7, 0.30, null);
		handler.set_col_comboS(9, 0.10, null, CTabelas.NiveisQual, 1, 100);
		handler.set_col_text(12, 0.13, "R"  		   					);
		handler.set_col_text(13, 0.09, "R"  		   			);
 		handler.set_col_text(14, 0.07, "R"  		   					);
 		handler.set_col_text(15, 0.07, "R"  		   					);
 		handler.set_col_text(16, 0.07, "R"  		   					);
 		handler.set_col_text(17, 0.07, "R"  		   					);
 		handler.set_col_text(18, 0.07, "R"  		   					);
 		handler.set_col_text(19, 0.07, "R"  		   					);
 		handler.set_col_text(20, 0.07, "R"  		   					);
 		handler.set_col_text(21, 0.07, "R"  		   					);
 		handler.set_col_text(23, 0.11, "R"  		   					);
 		handler.set_col_text(24, 0.11, "R"  		   					);
 		handler.set_col_text(25, 0.11, "R"  		   					);
 		handler.set_col_text(26, 0.11, "R"  		   					);
 		handler.set_col_text(27, 0.11, "R"  		   					);
		
		// Registers this table for candidacy-year changes, which on_external_update handles under
		// the "ano_cand" tag.
		CBData.Params.bind_ano_cand_update(this);
	}
	
	/**
	 * Overwrites column nCol with 1-based row positions, so three rows get "1", "2", "3" whatever
	 * they held before. Because on_update calls it on every edit, the numbers stay consecutive
	 * after rows are added or removed.
	 */
	void numerar(int nCol) {
		int n = 0;
		for (int i=0; i < dados.size(); i++) {
			n++;
			((String[])dados.elementAt(i))[nCol] = Integer.toString(n);
		}
	}
	
	void on_update(String colname, int nRow, String v) {
		numerar(0);
	
		// Each id/description pair is kept in step by looking the edited value up in the matching
		// CTabelas table. Column 0 holds the id and column 1 the description. An emptied value
		// clears its partner without a lookup.
		if (colname.equals("area")) {
			String area_d = "";
			if (v.length() > 0) {
				area_d = CTabelas.AreasFunc.lookup(0, v, 1);
			}
			setColValue("area_d", nRow, area_d);
		}
		if (colname.equals("area_d")) {
			String area = "";
			if (v.length() > 0) {
				area = CTabelas.AreasFunc.lookup(1, v, 0);
			}
			setColValue("area", nRow, area);
		}
		if (colname.equals("nivel")) {
			String nivel_d = "";
			if (v.length() > 0) {
				nivel_d = CTabelas.NiveisQual.lookup(0, v, 1);
			}
			setColValue("nivel_d", nRow, nivel_d);
		}
		if (colname.equals("nivel_d")) {
			String nivel = "";
			if (v.length() > 0) {
				nivel = CTabelas.NiveisQual.lookup(1, v, 0);
			}
			setColValue("nivel", nRow, nivel);
		}
		
		if (colname.equals("coprom_d")) {
			String coprom = "";
			if (v.length() > 0) {
				coprom = CTabelas.Empresas.lookup(1, v, 0);
			}
			setColValue("coprom", nRow, coprom);
		}
		if (colname.equals("coprom")) {
			String coprom_d = "";
			if (v.length() > 0) {
				coprom_d = CTabelas.Empresas.lookup(0, v, 1);
			}
			setColValue("coprom_d", nRow, coprom_d);
		}
		

		// Costs are recalculated only for inputs that feed calc_custo_tecnico, and not while XML
		// is being read or the page cleared.
		if (    (colname.equals("coprom_d") || colname.equals("venc_mes") || colname.equals("taxa_segs") || colname.startsWith("n_meses_") || colname.startsWith("taxa_imput_")) &&
			!CBData.reading_xml && !CBData.clear_pg ) {
			calc_custo_tecnico(nRow);
		}
	}
	
	/**
	 * Sums column f over rows whose coprom equals v, skipping rows with an empty value or no
	 * entity. The sum is rounded after each addition. A non-numeric value makes Double.parseDouble
	 * throw NumberFormatException.
	 */
	double getSumEntidade(String f, String v) {
		double sum = 0;
		int n = getColIndex(f);
		int ent_col = getColIndex("coprom");
		
		int nRows = dados.size();
		for (int i=0; i < nRows; i++) {
			String s = ((String[])dados.elementAt(i))[n];
			if (s.length() > 0) {
				String e = ((String[])dados.elementAt(i))[ent_col];
				if (e.length() == 0 || !e.equals(v)) continue;
				sum = _lib.round(sum + Double.parseDouble(s));
			}
		}
		return sum;
	}
	
	// Calcula custo total por tecnico/mes
	void calc_custo_tecnico(int nRow) {
		// Blank inputs count as zero, so a row with no salary or no months gets zero costs instead
		// of a parse error.
		double taxa_segs  = 0.0; if (!getColValue("taxa_segs" , nRow).equals("")) taxa_segs  = Double.parseDouble(getColValue("taxa_segs" , nRow));
		double venc_mes = 0.0;	 if (!getColValue("venc_mes", nRow).equals("")) venc_mes = Double.parseDouble(getColValue("venc_mes", nRow));
		
		double n_meses_0 = 0.0; if (!getColValue("n_meses_0", nRow).equals("")) n_meses_0 = Double.parseDouble(getColValue("n_meses_0", nRow));
		double n_meses_1 = 0.0; if (!getColValue("n_meses_1", nRow).equals("")) n_meses_1 = Double.parseDouble(getColValue("n_meses_1", nRow));
		double n_meses_2 = 0.0; if (!getColValue("n_meses_2", nRow).equals("")) n_meses_2 = Double.parseDouble(getColValue("n_meses_2", nRow));
		double n_meses_3 = 0.0; if (!getColValue("n_meses_3", nRow).equals("")) n_meses_3 = Double.parseDouble(getColValue("n_meses_3", nRow));
		
		double taxa_imput_0 = 0.0; if (!getColValue("taxa_imput_0", nRow).equals("")) taxa_imput_0 = Double.parseDouble(getColValue("taxa_imput_0", nRow));
		double taxa_imput_1 = 0.0; if (!getColValue("taxa_imput_1", nRow).equals("")) taxa_imput_1 = Double.parseDouble(getColValue("taxa_imput_1", nRow));
		double taxa_imput_2 = 0.0; if (!getColValue("taxa_imput_2", nRow).equals("")) taxa_imput_2 = Double.parseDouble(getColValue("taxa_imput_2", nRow));
		double taxa_imput_3 = 0.0; if (!getColValue("taxa_imput_3", nRow).equals("")) taxa_imput_3 = Double.parseDouble(getColValue("taxa_imput_3", nRow));
		
		
		// Monthly salary plus the social charge rate, scaled by 14/12. With venc_mes 1000 and
		// taxa_segs 23.75 this is 1000 × 1.2375 × 14 / 12 = 1443.75.
		double SB_tss = ( venc_mes * ( 1 + (taxa_segs/100) ) ) * 14 / 12; // Salário Base sem Subs. Refeição c/TSS
		
		// Year cost is SB_tss × months × rate%; continuing the example, 12 months at 50% gives
		// 1443.75 × 12 × 0.5 = 8662.5, then _lib.round.
		double custo_0 = _lib.round( SB_tss * n_meses_0 * ( taxa_imput_0 / 100 ) );
		double custo_1 = _lib.round( SB_tss * n_meses_1 * ( taxa_imput_1 / 100 ) );
		double custo_2 = _lib.round( SB_tss * n_meses_2 * ( taxa_imput_2 / 100 ) );
		double custo_3 = _lib.round( SB_tss * n_meses_3 * ( taxa_imput_3 / 100 ) );
		
		// The total adds the already rounded year costs, so it always equals the sum of the four
		// stored year values.
		double custo_total = _lib.round( custo_0 + custo_1 + custo_2 + custo_3 );
		
		setColValue("custo_0", nRow, _lib.to_string(custo_0));
		setColValue("custo_1", nRow, _lib.to_string(custo_1));
		setColValue("custo_2", nRow, _lib.to_string(custo_2));
		setColValue("custo_3", nRow, _lib.to_string(custo_3));
		setColValue("custo_total", nRow, _lib.to_string(custo_total));
		
		// The page total is recomputed from every row's custo_total each time one row changes.
		PAG.getJTextField_Total().setText(_lib.to_format(getSum("custo_total")));
	}
	
	/**
	 * Recomputes every row first, so that calc_dados_projecto in QInv sees costs that are all
	 * current.
	 */
	void calc_custo_pessoal() {
		for (int i=0; i < dados.size(); i++) {
			calc_custo_tecnico( i );
		}
		CBData.QInv.calc_dados_projecto();
	}
	
	/**
	 * During XML output, an id tag adds an extra element carrying the row's description value; any
	 * other tag adds nothing, returning "".
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		
		if (tag.equals("area"))       s += _lib.xml_encode("area_d"		, getColValue("area_d", row)); 				// Area Funcional descricao
		if (tag.equals("cat_prof")) 	s += _lib.xml_encode("cat_prof_d"	, getColValue("cat_prof_d", row));			// Cat. Prof. descricao
		if (tag.equals("nivel"))      s += _lib.xml_encode("nivel_d"		, getColValue("nivel_d", row)); 				// Nivel de Qualificacao descricao
		if (tag.equals("coprom"))     s += _lib.xml_encode("coprom_d"		, getColValue("coprom_d", row)); 			// Entidades Beneficiarias descricao
		
		return s;
	}
	
	/***********************
	      CBDATA BINDS
	***********************/
	
	// Function external_update - Chamada apartir da CBData informando da actualizacao de variaveis globais
	public void on_external_update(String tag) {
		// Componente nao Construido
		if (!started) return;
		
		// Anos do projeto a partir do ano de candidatura
  		if (tag.equals("ano_cand")) {
  			// An ano_cand of N gives the labels N, N+1, N+2, N+3; a zero or negative value leaves
  			// the previous labels in place.
  			int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			if (ano > 0) {
				anos[3] = Integer.toString(ano+3);		
   				anos[2] = Integer.toString(ano+2);		
   				anos[1] = Integer.toString(ano+1);		
   				anos[0] = Integer.toString(ano);
			}
		}
		
		// Column names are rebuilt on every call, with or without a year change, so they always
		// carry the current labels.
		cols[getColIndex("n_meses_0")].col_name = "Nº Meses de duração do projeto - " + anos[0];
		cols[getColIndex("n_meses_1")].col_name = "Nº Meses de duração do projeto - " + anos[1];
		cols[getColIndex("n_meses_2")].col_name = "Nº Meses de duração do projeto - " + anos[2];
		cols[getColIndex("n_meses_3")].col_name = "Nº Meses de duração do projeto - " + anos[3];
		
		cols[getColIndex("taxa_imput_0")].col_name = "Taxa de Imputação - " + anos[0];
		cols[getColIndex("taxa_imput_1")].col_name = "Taxa de Imputação - " + anos[1];
		cols[getColIndex("taxa_imput_2")].col_name = "Taxa de Imputação - " + anos[2];
		cols[getColIndex("taxa_imput_3")].col_name = "Taxa de Imputação - " + anos[3];
		
		cols[getColIndex("custo_0")].col_name = "Custo Total - " + anos[0];
		cols[getColIndex("custo_1")].col_name = "Custo Total - " + anos[1];
		cols[getColIndex("custo_2")].col_name = "Custo Total - " + anos[2];
		cols[getColIndex("custo_3")].col_name = "Custo Total - " + anos[3];
		
		// A new header UI is built each time with two header rows. Single columns span both rows,
		// while the months, rate and cost groups span four, four and five columns in row 0, with
		// year labels in row 1. Header indices count only the 22 visible columns, so header 3 is
		// coprom_d and header 21 is custo_total.
		ui = new GroupableTableHeaderUI();
    	ui.setH(2, PAG.getJTable_Tecnicos()); // Define o numero de linhas do header
    	
    	// 					col, row, colspan, rowspan, text
    	// Define celulas da Linha 0
    	ui.add_col(0 , 0, 1, 2, "Nº");
    	ui.add_col(1 , 0, 1, 2, "NIF");
    	ui.add_col(2 , 0, 1, 2, "Nome");
    	ui.add_col(3 , 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");
    	ui.add_col(4 , 0, 1, 2, "<html><center>Área<br>Funcional</center></html>");
    	ui.add_col(5 , 0, 1, 2, "<html><center>Função no projeto</center></html>");
    	ui.add_col(6 , 0, 1, 2, "<html><center>Nível de<br>Qualificação</center></html>");
    	ui.add_col(7 , 0, 1, 2, "<html><center>Salário Base<br>Mensal<br>(sem Subsídio<br>de Refeição)</center></html>");
    	ui.add_col(8 , 0, 1, 2, "<html><center>Taxa de<br>Encargos<br>Sociais</center></html>");
    	
    	ui.add_col( 9, 0, 4, 1, "<html><center>Nº Meses de duração do projeto (1)</center></html>");
	    ui.add_col( 9, 1, 1, 1, "<html><center>" + anos[0] + "</center></html>");
    	ui.add_col(10, 1, 1, 1, "<html><center>" + anos[1] + "</center></html>");
    	ui.add_col(11, 1, 1, 1, "<html><center>" + anos[2] + "</center></html>");
    	ui.add_col(12, 1, 1, 1, "<html><center>" + anos[3] + "</center></html>");
    	
    	ui.add_col(13, 0, 4, 1, "<html><center>Taxa de Imputação</center></html>");
    	ui.add_col(13, 1, 1, 1, "<html><center>" + anos[0] + "</center></html>");
    	ui.add_col(14, 1, 1, 1, "<html><center>" + anos[1] + "</center></html>");
    	ui.add_col(15, 1, 1, 1, "<html><center>" + anos[2] + "</center></html>");
    	ui.add_col(16, 1, 1, 1, "<html><center>" + anos[3] + "</center></html>");
    	
    	ui.add_col(17, 0, 5, 1, "<html><center>Custo Total</center></html>");
    	ui.add_col(17, 1, 1, 1, "<html><center>" + anos[0] + "</center></html>");
    	ui.add_col(18, 1, 1, 1, "<html><center>" + anos[1] + "</center></html>");
    	ui.add_col(19, 1, 1, 1, "<html><center>" + anos[2] + "</center></html>");
    	ui.add_col(20, 1, 1, 1, "<html><center>" + anos[3] + "</center></html>");
    	ui.add_col(21, 1, 1, 1, "<html><center>Total</center></html>");
     	
    	PAG.getJTable_Tecnicos().getTableHeader().setUI(ui);
	}

	/******************
		VALIDACOES
	******************/

	CHValid_Grp validar(CHValid_Grp err_list) { return validar(err_list, ""); }
	/**
	 * With a null list a new group is created whose title ends with nt. If the table was never
	 * started, the list is returned unchanged.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s) a afetar ao projeto"+nt);
		
		// Componente nao Construido
		if (!started) return err_list;
		
		// Inicializacao de uma mascara
		// Cada caracter corresponde a uma coluna da Tabela Tecnicos
		//                R = Requerido
		//                N = Nao Preencher
		
		StringBuffer mask = new StringBuffer(
			"--R-R-RR-R--RR--------------");
		
		// Ativa ou desativa a validacao da colunas Meses Nº/Ano e Taxas de imputacao/Ano
		
		int ano_i = _lib.to_int(CBData.Params.getByName("ano_cand").v) - 1;
		// Without valid dates both bounds default to ano_cand − 1. A 10-character dt_inicio or
		// dt_fim replaces its bound with its first four characters read as the year.
		int ano_f = _lib.to_int(CBData.Params.getByName("ano_cand").v) - 1;
		
		String dt_act_i = CBData.DadosProjecto.getByName("dt_inicio").v;
		if (dt_act_i.length() == 10) ano_i = _lib.to_int(dt_act_i.substring(0, 4));
		String dt_act_f = CBData.DadosProjecto.getByName("dt_fim").v;
		if (dt_act_f.length() == 10) ano_f = _lib.to_int(dt_act_f.substring(0, 4));
		
		// Nº Ano Meses Tecicos
		int aux = -1;
		// aux counts the n_meses_ columns in order, so the k-th one is tested against anos[k]. A
		// year inside [ano_i, ano_f] marks the column R (required), and one outside marks it N
		// (must stay empty). With labels N..N+3 and a project running from N+1 to N+2, years 1 and
		// 2 are required and years 0 and 3 must be blank.
		for (int i=0; i<cols.length; i++) {
        	if (cols[i].col_tag.startsWith("n_meses_")) { aux++;
				if (_lib.to_int(anos[aux]) >= ano_i && _lib.to_int(anos[aux]) <= ano_f )
					mask.setCharAt(i, 'R');	
					// Valida se o ano estiver contido nos anos do projeto
				else
					mask.setCharAt(i, 'N');
        	}
		}
		
		// Taxas de Imputacao Meses Tecicos
		aux = -1;
		// The imputation rate columns get the same year test as the month columns, so each year's
		// months and rate are required or blocked together.
		for (int i=0; i<cols.length; i++) {
        	if (cols[i].col_tag.startsWith("taxa_imput_")) { aux++;
				if (_lib.to_int(anos[aux]) >= ano_i && _lib.to_int(anos[aux]) <= ano_f )
        			mask.setCharAt(i, 'R');
        		//	Valida se o ano estiver contido nos anos do projeto
        		else
        			mask.setCharAt(i, 'N');
        	}
		}
		
		// Mascara para Validacao

		for(int j=0; j<dados.size(); j++) {
			// Entirely empty rows are not validated, so blank trailing rows raise no errors.
			if (isRowEmpty(j)) continue;
			
			// The mask here requires nome, coprom_d, area_d, funcao, nivel_d, venc_mes and
			// taxa_segs, plus the year columns marked above. The first message template is used
			// for missing required cells and the second for filled N cells.
			TabError[] e = isIncompletAll(j, mask.toString());
			for(int i=0; e!=null && i<e.length; i++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[i].msg("Linha %L incompleta: %T - %o", "Linha %L: %T - Neste Caso Não Preenche")));
			}

		}

		// Duplicate NIFs across any rows produce a single message, not one per duplicate.
		if (!this.isUnique("nif")) {
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIFs repetidos"));
		}
		
		return err_list;
	}
}
