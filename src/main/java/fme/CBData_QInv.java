package fme;

import java.util.Hashtable;

/**
 * The investment summary: the personnel cost of each beneficiary (by id) and of the project.
 */
class CBData_QInv {
	Hashtable custo_pessoal_ent = new Hashtable();
	double custo_pessoal;

	void calc_dados_projecto() {
		// Cleared first, so ids of rows removed since the last call drop out.
		custo_pessoal_ent.clear();
		CBTabela b = CBData.Beneficiarios;
		for (int i = 0; i < b.dados.size(); i++) {
			// Empty rows carry a blank n_ordem and are left out.
			if (b.isRowEmpty(i)) continue;
			String id = b.getColValue("n_ordem", i);
			custo_pessoal_ent.put(id, Double.valueOf(CBData.Tecnicos.getSumEntidade("custo_total", id)));
		}
		custo_pessoal = CBData.Tecnicos.getSum("custo_total");
	}
}
