package fme;

import java.util.Hashtable;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The project page: the dates of the project, the value of each region and the beneficiaries.
 */
class Frame_Projecto extends CBPagina {
	Hashtable campos = new Hashtable();  // the text fields of Params and DadosProjecto, by name
	JTable jTable_Beneficiarios = new JTable();
	JScrollPane jScrollPane_Beneficiarios;

	Frame_Projecto() {
		super("Projeto");
		campo("dt_inicio", "Data de início do projeto (aaaa-mm-dd)", 10);
		campo("dt_fim", "Data de fim do projeto (aaaa-mm-dd)", 35);
		add_label("Investimento por região (NUTS II)", 10, 70, 400);
		// Pairs of field name and label; the name is the field's key in campos.
		String[] regioes = { "norte", "Norte", "centro", "Centro", "lisboa", "Lisboa", "alentejo", "Alentejo", "algarve", "Algarve" };
		// i steps over the pairs, so y runs 95, 120, ..., 195, one row of 25 per region.
		for (int i = 0; i < regioes.length; i += 2) campo(regioes[i], regioes[i + 1], 95 + 25 * i / 2);
		jScrollPane_Beneficiarios = add_tabela("Entidades beneficiárias", jTable_Beneficiarios, 230, 120);
	}

	void campo(String name, String label, int y) {
		add_label(label, 10, y, 300);
		JTextField f = new JTextField();
		f.setBounds(320, y, 120, 20);
		add(f);
		// A repeated name replaces the earlier field in campos, while both fields stay on the
		// page.
		campos.put(name, f);
	}
}
