/*
 * Lays out the Pessoal Técnico page: one tall staff table and, below it, a read-only,
 * right-aligned field for the total cost.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Page Tecnicos: the technical staff and their total cost.
 */
class Frame_Tecnicos extends CBPagina {
	CBTabela_Tecnicos CBData_Tecnicos;
	JTable jTable_Tecnicos = new JTable();
	JScrollPane jScrollPane_Tecnicos;
	JTextField jTextField_Total = new JTextField();

	Frame_Tecnicos() {
		super("Pessoal Técnico");
		jScrollPane_Tecnicos = add_tabela("Pessoal técnico do(s) beneficiário(s) a afetar ao projeto", jTable_Tecnicos, 10, 470);
		// The label and field sit at 510, below the table placed at 10 with 470.
		add_label("Custo total", 700, 510, 110);
		jTextField_Total.setBounds(820, 510, 150, 20);
		// Not editable, so only program code sets the total, which is shown in the form 8.662,50.
		jTextField_Total.setEditable(false);
		jTextField_Total.setHorizontalAlignment(SwingConstants.RIGHT);
		add(jTextField_Total);
	}

	JTable getJTable_Tecnicos() { return jTable_Tecnicos; }
	JScrollPane getJScrollPane_Tecnicos() { return jScrollPane_Tecnicos; }
	JTextField getJTextField_Total() { return jTextField_Total; }
}
