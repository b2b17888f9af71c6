package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The data of the form: its records and tables, and what the menu Ficheiro does with them.
 */
class CBData {
	static boolean reading_xml = false;  // set while Abrir stores what it reads
	static boolean clear_pg = false;     // set while Novo empties the form

	static CBRegisto_Params Params;
	static CBRegisto DadosProjecto;
	static CBData_QInv QInv = new CBData_QInv();
	static CBDetalhe DadosDesafioSocietal;
	static CBDetalhe DadosDominioPrioritario;

	static CBTabela_Beneficiarios Beneficiarios;
	static CBTabela_Tecnicos Tecnicos;
	static CBTabela_DesafiosSocietais DesafiosSocietais;
	static CBTabela_DominiosPrioritarios DominiosPrioritarios;
	static CBTabela_DominiosPrioritariosNorte DominiosPrioritariosNorte;
	static CBTabela_DominiosPrioritariosCentro DominiosPrioritariosCentro;
	static CBTabela_DominiosPrioritariosLisboa DominiosPrioritariosLisboa;
	static CBTabela_DominiosPrioritariosAlentejo DominiosPrioritariosAlentejo;
	static CBTabela_DominiosPrioritariosAlgarve DominiosPrioritariosAlgarve;
	static CBTabela_EntExt EntidadesExternas;
	static CBTabela_EquipaCoord EquipaCoord;

	// In page order, as they are written and validated.
	static CBRegisto[] registos;
	static CBTabela[] tabelas;

	// Creates the records and tables on the pages registered in fmeApp.Paginas.
	static void iniciar() {
		// The Projecto page must already be registered, since its text fields are bound into the
		// records here.
		Frame_Projecto pp = (Frame_Projecto) fmeApp.Paginas.getPage("Projecto");
		Params = new CBRegisto_Params(pp.campos);
		DadosProjecto = new CBRegisto("DadosProjecto", new String[] { "dt_inicio", "dt_fim" }, pp.campos);
		registos = new CBRegisto[] { Params, DadosProjecto };

		// Tecnicos and EquipaCoord must exist before the first on_update of Beneficiarios and
		// EntidadesExternas, which refills their combos; that first call comes from novo below.
		Beneficiarios = new CBTabela_Beneficiarios();
		Tecnicos = new CBTabela_Tecnicos();
		DesafiosSocietais = new CBTabela_DesafiosSocietais();
		DominiosPrioritarios = new CBTabela_DominiosPrioritarios();
		DominiosPrioritariosNorte = new CBTabela_DominiosPrioritariosNorte();
		DominiosPrioritariosCentro = new CBTabela_DominiosPrioritariosCentro();
		DominiosPrioritariosLisboa = new CBTabela_DominiosPrioritariosLisboa();
		DominiosPrioritariosAlentejo = new CBTabela_DominiosPrioritariosAlentejo();
		DominiosPrioritariosAlgarve = new CBTabela_DominiosPrioritariosAlgarve();
		EntidadesExternas = new CBTabela_EntExt();
		EquipaCoord = new CBTabela_EquipaCoord();
		tabelas = new CBTabela[] { Beneficiarios, Tecnicos, DesafiosSocietais, DominiosPrioritarios,
			DominiosPrioritariosNorte, DominiosPrioritariosCentro, DominiosPrioritariosLisboa,
			DominiosPrioritariosAlentejo, DominiosPrioritariosAlgarve, EntidadesExternas, EquipaCoord };

		Frame_CriteriosSelecao3 p3 = (Frame_CriteriosSelecao3) fmeApp.Paginas.getPage("CriteriosSelecao3");
		// Built after the tables, because the constructor already calls detalhe(), which reads the
		// table's row shown.
		DadosDesafioSocietal = new CBDetalhe(DesafiosSocietais, p3.getjTextArea_Desafios_Txt()) {
			int detalhe() { return DesafiosSocietais.detalhe; }
		};
		DadosDominioPrioritario = new CBDetalhe(DominiosPrioritarios, p3.getjTextArea_Dominios_Txt()) {
			int detalhe() { return DominiosPrioritarios.detalhe; }
		};
		// Runs last, so every record and table exists when limpar fires the hooks that fill the
		// combos.
		novo();
	}

	// Empties every table and record; ano_cand goes back to its default.
	static void novo() {
		clear_pg = true;
		for (int i = 0; i < registos.length; i++) registos[i].limpar();
		for (int i = 0; i < tabelas.length; i++) tabelas[i].limpar();
		clear_pg = false;
		// The total is shown again once every table is empty.
		mostrar_total();
	}

	static void mostrar_total() {
		Tecnicos.PAG.getJTextField_Total().setText(_lib.to_format(Tecnicos.getSum("custo_total")));
	}

	// UTF-8 XML: the records, then the tables.
	static void gravar(File f) throws IOException {
		StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
		for (int i = 0; i < registos.length; i++) s.append(registos[i].xml());
		for (int i = 0; i < tabelas.length; i++) s.append(tabelas[i].xml());
		s.append("</fme>\n");
		// Encoded as UTF-8 to match the declaration; Files.write replaces an existing file.
		Files.write(f.toPath(), s.toString().getBytes("UTF-8"));
	}

	// Clears the form and reads f into it; elements that are no record or table are skipped.
	static void abrir(File f) throws Exception {
		// Parsed before novo, so a file that fails to parse leaves the form as it was.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		novo();
		// The finally clears it even when a record or table throws while reading.
		reading_xml = true;
		try {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				// Text and comment nodes between elements are skipped.
				if (n.getNodeType() != Node.ELEMENT_NODE) continue;
				// Matched by tag, not by position, so the order of elements in the file does not
				// matter.
				for (int i = 0; i < registos.length; i++)
					if (registos[i].tag.equals(n.getNodeName())) registos[i].ler_xml((Element) n);
				for (int i = 0; i < tabelas.length; i++)
					if (tabelas[i].tag.equals(n.getNodeName())) tabelas[i].ler_xml((Element) n);
			}
		} finally {
			reading_xml = false;
		}
		// Tecnicos rows read from the file change the total, so it is shown again.
		mostrar_total();
	}

	// Each table's group title that has messages, with its messages.
	static String validar() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < tabelas.length; i++) {
			// With null, the base validar makes a new group titled by the table's tag.
			CHValid_Grp g = tabelas[i].validar(null);
			if (g.msgs.isEmpty()) continue;
			s.append(g.title).append("\n");
			for (int k = 0; k < g.msgs.size(); k++) s.append("   ").append(((CHValid_Msg) g.msgs.elementAt(k)).text).append("\n");
		}
		// With no message at all a fixed text is returned, never an empty string.
		return s.length() == 0 ? "O formulário não tem erros." : s.toString();
	}
}
