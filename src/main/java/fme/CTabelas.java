package fme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The code tables of the form, read from CTabelas.txt: a line [Name] starts a table, each line
 * after it is a row with its columns separated by ";". Each ...F1 holds the same rows as its
 * table, for the callers that filter them.
 */
class CTabelas {
	/**
	 * Must stay first: static initializers run in textual order and those below read dados.
	 */
	static Hashtable dados = ler("CTabelas.txt");

	static CTabela AreasFunc           = tabela("AreasFunc");
	static CTabela NiveisQual          = tabela("NiveisQual");
	static CTabela DesafiosSocietais   = tabela("DesafiosSocietais");
	static CTabela LinhasAtuacao       = tabela("LinhasAtuacao");
	/**
	 * Each call wraps the same row Vector in a new CTabela, so an F1 table shares rows but keeps
	 * its own filter.
	 */
	static CTabela LinhasAtuacaoF1     = tabela("LinhasAtuacao");
	static CTabela ENEIDominio         = tabela("ENEIDominio");
	static CTabela ENEIArea            = tabela("ENEIArea");
	static CTabela ENEIAreaF1          = tabela("ENEIArea");
	static CTabela ENEIDominioNorte    = tabela("ENEIDominioNorte");
	static CTabela ENEIDominioCentro   = tabela("ENEIDominioCentro");
	static CTabela ENEIAreaCentro      = tabela("ENEIAreaCentro");
	static CTabela ENEIAreaCentroF1    = tabela("ENEIAreaCentro");
	static CTabela ENEIDominioLisboa   = tabela("ENEIDominioLisboa");
	static CTabela ENEIAreaLisboa      = tabela("ENEIAreaLisboa");
	static CTabela ENEIAreaLisboaF1    = tabela("ENEIAreaLisboa");
	static CTabela ENEIDominioAlentejo = tabela("ENEIDominioAlentejo");
	static CTabela ENEIDominioAlgarve  = tabela("ENEIDominioAlgarve");
	static CTabela ENEIAreaAlgarve     = tabela("ENEIAreaAlgarve");
	static CTabela ENEIAreaAlgarveF1   = tabela("ENEIAreaAlgarve");

	// Filled from the beneficiaries: id (their number), name.
	static CTabela Empresas = new CTabela(new Vector());

	static CTabela tabela(String name) {
		// An unknown name gives a table whose rows are null.
		return new CTabela((Vector) dados.get(name));
	}

	static Hashtable ler(String file) {
		Hashtable t = new Hashtable();
		// A resource next to this class, read as UTF-8.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(CTabelas.class.getResourceAsStream(file), "UTF-8"))) {
			Vector rows = null;
			for (String l = in.readLine(); l != null; l = in.readLine()) {
				// Blank lines are skipped anywhere, so they do not end a table.
				if (l.trim().length() == 0) continue;
				// The name runs up to the first "]"; a repeated name replaces the earlier table,
				// and split drops trailing empty columns.
				if (l.startsWith("[")) t.put(l.substring(1, l.indexOf(']')), rows = new Vector());
				else rows.addElement(l.split(";"));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return t;
	}
}
