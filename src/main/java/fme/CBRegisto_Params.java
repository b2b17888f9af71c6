package fme;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The parameters of the form: ano_cand (the year of the application, its default from
 * fme.properties) and the value of each region, whose table is required when it is > 0. The
 * tables bound with bind_ano_cand_update are told each time ano_cand is set.
 */
class CBRegisto_Params extends CBRegisto {
	String ano_cand_default;
	Vector binds = new Vector();

	CBRegisto_Params(Hashtable fields) {
		super("Params", new String[] { "ano_cand", "norte", "centro", "lisboa", "alentejo", "algarve" }, fields);
		Properties p = new Properties();
		// The resource is looked up next to this class; a read error stops construction.
		try (InputStream in = getClass().getResourceAsStream("fme.properties")) {
			p.load(in);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// null when the file has no ano_cand key.
		ano_cand_default = p.getProperty("ano_cand");
	}

	void bind_ano_cand_update(CBTabela t) {
		binds.addElement(t);
	}

	void set(String name, String v) {
		super.set(name, v);
		if (!name.equals("ano_cand")) return;
		// Bound tables hear every set of ano_cand, from limpar and from reading XML too.
		for (int i = 0; i < binds.size(); i++) ((CBTabela) binds.elementAt(i)).on_external_update("ano_cand");
	}

	void limpar() {
		// The base clear already fires ano_cand with "", so the bound tables hear it twice.
		super.limpar();
		set("ano_cand", ano_cand_default);
	}
}
