package fme;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Page CriteriosSelecao3: the societal challenges and the national priority domains, each with
 * the text area where the Observações of its selected row are typed.
 */
class Frame_CriteriosSelecao3 extends CBPagina {
	JTable jTable_Desafios = new JTable();
	JScrollPane jScrollPane_Desafios;
	JTextArea jTextArea_Desafios_Txt = new JTextArea();
	JLabel jLabel_Desafios = new JLabel();

	JTable jTable_Dominios = new JTable();
	JScrollPane jScrollPane_Dominios;
	JTextArea jTextArea_Dominios_Txt = new JTextArea();
	JLabel jLabel_Dominios = new JLabel();

	Frame_CriteriosSelecao3() {
		super("Desafios e Domínios");
		// Title at 10, table 30 to 180, label at 185, text area 205 to 265; the second block
		// repeats this from 275.
		jScrollPane_Desafios = add_tabela("C2. Desafios Societais", jTable_Desafios, 10, 150);
		detalhe(jLabel_Desafios, jTextArea_Desafios_Txt, 185);
		jScrollPane_Dominios = add_tabela("C2. Domínios Prioritários", jTable_Dominios, 275, 150);
		// The last text area ends at 530, inside the page height of 560.
		detalhe(jLabel_Dominios, jTextArea_Dominios_Txt, 450);
	}

	void detalhe(JLabel l, JTextArea txt, int y) {
		l.setBounds(10, y, 960, 20);
		add(l);
		// Wraps at word boundaries, so long observations need no horizontal scrolling.
		txt.setLineWrap(true);
		txt.setWrapStyleWord(true);
		JScrollPane sp = new JScrollPane(txt);
		sp.setBounds(10, y + 20, 960, 60);
		add(sp);
	}

	JTextArea getjTextArea_Desafios_Txt() { return jTextArea_Desafios_Txt; }
	JTextArea getjTextArea_Dominios_Txt() { return jTextArea_Dominios_Txt; }

	// n_ordem of the row whose Observações are shown; "" for none.
	void setDescricao_Desafios(String n_ordem) { jLabel_Desafios.setText(descricao(n_ordem)); }
	void setDescricao_Dominios(String n_ordem) { jLabel_Dominios.setText(descricao(n_ordem)); }

	String descricao(String n_ordem) {
		// "" gives "Observações"; "3" gives "Observações da linha 3".
		return n_ordem.length() == 0 ? "Observações" : "Observações da linha " + n_ordem;
	}
}
