/*
 * Lays out the Domínios Regionais page as five scrolling tables, one per region, stacked from top
 * to bottom; each JTable is created bare and is kept in a field next to the scroll pane that
 * add_tabela returns for it.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Page CriteriosSelecao4: the priority domains of each region.
 */
class Frame_CriteriosSelecao4 extends CBPagina {
	JTable jTable_DominiosNorte = new JTable();
	JTable jTable_DominiosCentro = new JTable();
	JTable jTable_DominiosLisboa = new JTable();
	JTable jTable_DominiosAlentejo = new JTable();
	JTable jTable_DominiosAlgarve = new JTable();
	JScrollPane jScrollPane_DominiosNorte, jScrollPane_DominiosCentro, jScrollPane_DominiosLisboa,
		jScrollPane_DominiosAlentejo, jScrollPane_DominiosAlgarve;

	Frame_CriteriosSelecao4() {
		super("Domínios Regionais");
		// The position argument steps by 110 per region (5, 115, 225, 335, 445) while every table
		// keeps 85, so a new region would continue that step.
		jScrollPane_DominiosNorte = add_tabela("D. Domínios Prioritários - Norte", jTable_DominiosNorte, 5, 85);
		jScrollPane_DominiosCentro = add_tabela("D. Domínios Prioritários - Centro", jTable_DominiosCentro, 115, 85);
		jScrollPane_DominiosLisboa = add_tabela("D. Domínios Prioritários - Lisboa", jTable_DominiosLisboa, 225, 85);
		jScrollPane_DominiosAlentejo = add_tabela("D. Domínios Prioritários - Alentejo", jTable_DominiosAlentejo, 335, 85);
		jScrollPane_DominiosAlgarve = add_tabela("D. Domínios Prioritários - Algarve", jTable_DominiosAlgarve, 445, 85);
	}
}
