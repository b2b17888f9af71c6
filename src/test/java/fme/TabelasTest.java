/*
 * Drives the tables through their grids, combos, text areas and keys, as a user would, and checks
 * the codes, costs, numbering and validation messages that result. Every test begins from a reset
 * form with Alfa Lda as the first beneficiary, and the technicians' company combo offers that
 * name.
 */
package fme;

import static fme.Form.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import org.junit.Before;
import org.junit.Test;

public class TabelasTest {

	@Before
	public void setUp() {
		novo();
		editar(CBData.Beneficiarios, "nome", 0, "Alfa Lda");
	}

	@Test
	public void tecnicoFillsCodesAndCosts() {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		// The first beneficiary name is at index 1, not 0.
		assertEquals("Alfa Lda", t.cboEmpresas.getItemAt(1));
		tecnico(0, "123456789", "Ana");
		editar(t, "n_meses_0", 0, "12");
		editar(t, "taxa_imput_0", 0, "50");
		// Choosing descriptions fills their codes: company 1, area 03, level 6. The rate typed
		// with a decimal comma is kept with a point.
		assertEquals("1", t.getColValue("coprom", 0));
		assertEquals("03", t.getColValue("area", 0));
		assertEquals("6", t.getColValue("nivel", 0));
		assertEquals("23.75", t.getColValue("taxa_segs", 0));
		// With 1000 a month, a 23,75 rate, 12 months and 50 imputation, the first year and the
		// total both come to 8662.5, shown as 8.662,50.
		assertEquals(8662.5, Double.parseDouble(t.getColValue("custo_0", 0)), 0);
		assertEquals(8662.5, Double.parseDouble(t.getColValue("custo_total", 0)), 0);
		assertEquals("8.662,50", t.PAG.getJTextField_Total().getText());
	}

	// Edits the filtered combo of row 0 and returns its items after the parent is chosen.
	static String itens(CBTabela t, String tag, JComboBox cbo) {
		// The editor is opened on row 0 so that the combo holds that row's parent's items; the
		// first item is empty, which gives the leading bar.
		JTable j = t.handler.j;
		assertTrue(j.editCellAt(0, col(t, tag)));
		String s = "";
		for (int i = 0; i < cbo.getItemCount(); i++) s += cbo.getItemAt(i) + "|";
		return s;
	}

	@Test
	public void filteredCombosHoldOnlyTheParentsRowsAndClearAStrangeChild() {
		CBTabela_DesafiosSocietais d = CBData.DesafiosSocietais;
		editar(d, "desafio_d", 0, "Energia segura, não poluente e eficiente");
		assertEquals("|Redução do consumo de energia|Energias renováveis|", itens(d, "linha_d", d.cbo_linhas));
		d.cbo_linhas.setSelectedItem("Energias renováveis");
		assertEquals("32", d.getColValue("linha", 0));
		// A parent that lacks the chosen line clears both its code and its description, while the
		// row keeps its order number 1.
		editar(d, "desafio_d", 0, "Saúde, alterações demográficas e bem-estar");
		assertEquals("", d.getColValue("linha", 0));
		assertEquals("", d.getColValue("linha_d", 0));
		assertEquals("1", d.getColValue("n_ordem", 0));

		CBTabela_DominiosPrioritariosCentro c = CBData.DominiosPrioritariosCentro;
		editar(c, "dominio_d", 0, "Agricultura");
		assertEquals("|Produção agrícola sustentável|Agroindústria|", itens(c, "area_d", c.cbo_areas));
		c.cbo_areas.setSelectedItem("Agroindústria");
		assertEquals("0102", c.getColValue("area", 0));
		// The same rule holds on the Centro table: Mar clears the area and sets dominio to 03.
		editar(c, "dominio_d", 0, "Mar");
		assertEquals("", c.getColValue("area_d", 0));
		assertEquals("03", c.getColValue("dominio", 0));
	}

	/**
	 * setText alone does not reach the row; the key release is what has the area's listener store
	 * the text.
	 */
	static void escrever(JTextArea txt, String s) {
		txt.setText(s);
		tecla(txt, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_A);
	}

	@Test
	public void detailTextAreaEditsTheObsOfTheRowShown() {
		CBTabela_DominiosPrioritarios d = CBData.DominiosPrioritarios;
		JTextArea txt = d.P.getjTextArea_Dominios_Txt();
		// The area stays disabled until a row is selected, and then it shows and edits the obs of
		// that row only.
		assertFalse(txt.isEnabled());
		d.handler.j.setRowSelectionInterval(0, 0);
		assertTrue(txt.isEnabled());
		escrever(txt, "primeira");
		d.handler.j.setRowSelectionInterval(1, 1);
		assertEquals("", txt.getText());
		escrever(txt, "segunda");
		d.handler.j.setRowSelectionInterval(0, 0);
		assertEquals("primeira", txt.getText());
		assertEquals("primeira", d.getColValue("obs", 0));
		assertEquals("segunda", d.getColValue("obs", 1));
	}

	@Test
	public void rowKeysInsertAddAndDeleteRowsAndRenumber() {
		CBTabela_DominiosPrioritariosNorte n = CBData.DominiosPrioritariosNorte;
		JTable j = n.handler.j;
		// On the untouched table, on_ins_row returns false.
		assertFalse(n.on_ins_row());
		editar(n, "dominio_d", 0, "Sistemas Avançados de Produção");
		j.setRowSelectionInterval(0, 0);
		// Insert puts an empty row before row 0, so the table grows from 7 to 8 rows and the
		// filled row moves to 1, keeping order number 1 and code 05.
		tecla(j, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_INSERT);
		assertEquals(8, n.dados.size());
		assertEquals("", n.getColValue("n_ordem", 0));
		assertEquals("1", n.getColValue("n_ordem", 1));
		assertEquals("05", n.getColValue("dominio", 1));
		tecla(j, KeyEvent.KEY_PRESSED, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_INSERT);
		assertEquals(9, n.dados.size());
		j.setRowSelectionInterval(0, 0);
		// Three deletes from 9 rows leave 7, none of them filled.
		tecla(j, KeyEvent.KEY_PRESSED, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_DELETE);
		tecla(j, KeyEvent.KEY_PRESSED, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_DELETE);
		tecla(j, KeyEvent.KEY_PRESSED, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_DELETE);
		assertEquals(7, n.dados.size());
		assertTrue(n.isEmpty());

		CBTabela_Tecnicos t = CBData.Tecnicos;
		t.handler.j.setRowSelectionInterval(0, 0);
		// In Tecnicos, the row pushed down to 1 gets order number 2.
		tecla(t.handler.j, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_INSERT);
		assertEquals("2", t.getColValue("n_ordem", 1));
	}

	@Test
	public void refusedInputLeavesTheCellAsItWas() {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		editar(t, "nif", 0, "123456789");
		// The table refuses the second NIF, so the first one stays.
		editar(t, "nif", 0, "123456780");
		assertEquals("123456789", t.getColValue("nif", 0));
		String[][] refused = { { "venc_mes", "-5" }, { "n_meses_0", "13" }, { "taxa_imput_0", "101" }, { "venc_mes", "1,234" } };
		for (int i = 0; i < refused.length; i++) {
			// Each cell first gets 7, so a refusal shows as 7 still in place: a negative wage, 13
			// months, 101 and the comma in 1,234.
			editar(t, refused[i][0], 0, "7");
			editar(t, refused[i][0], 0, refused[i][1]);
			assertEquals(refused[i][1], "7", t.getColValue(refused[i][0], 0));
		}
	}

	static String msgs(CHValid_Grp g) {
		String s = "";
		for (int i = 0; i < g.msgs.size(); i++) s += ((CHValid_Msg) g.msgs.elementAt(i)).text + "\n";
		return s;
	}

	@Test
	public void tecnicosRequireTheMonthsOfTheProjectYearsOnlyAndUniqueNifs() {
		// With the default year 2016, columns _0, _1 and _2 stand for 2016, 2017 and 2018, while
		// this project runs from 2017 to 2018.
		CBData.DadosProjecto.set("dt_inicio", "2017-03-01");
		CBData.DadosProjecto.set("dt_fim", "2018-12-31");
		CBTabela_Tecnicos t = CBData.Tecnicos;
		tecnico(0, "123456789", "Ana");
		editar(t, "n_meses_0", 0, "6");
		editar(t, "n_meses_1", 0, "10");
		editar(t, "taxa_imput_1", 0, "50");
		editar(t, "n_meses_2", 0, "12");
		editar(t, "taxa_imput_2", 0, "50");
		// Months in 2016, a year outside the project, must stay empty.
		assertEquals("Linha 1: Nº Meses de duração do projeto - 2016 - Neste Caso Não Preenche\n", msgs(t.validar(null)));
		editar(t, "n_meses_0", 0, "");
		editar(t, "n_meses_2", 0, "");
		// Once 2016 is cleared, the missing months of 2018, a year inside the project, are
		// required.
		assertEquals("Linha 1 incompleta: Nº Meses de duração do projeto - 2018 - Preenchimento obrigatório\n", msgs(t.validar(null)));
		editar(t, "n_meses_2", 0, "12");
		t.on_add_row();
		tecnico(1, "123456789", "Rui");
		// Reusing row 1's NIF adds the repeated-NIF message at the end.
		assertTrue(msgs(t.validar(null)).endsWith("Não podem existir NIFs repetidos\n"));
	}

	@Test
	public void tablesReportTheirOwnRules() {
		CBTabela_DominiosPrioritarios d = CBData.DominiosPrioritarios;
		editar(d, "dominio_d", 0, "Energia");
		editar(d, "area_d", 0, "Eficiência energética");
		// 201 characters is one over the 200 that obs allows.
		d.setColValue("obs", 0, new String(new char[201]).replace('\0', 'x'));
		assertEquals("Observações - Texto demasiado extenso. Por favor, abrevie até 200 caracteres.\n", msgs(d.validar(null)));

		CBTabela_DominiosPrioritariosAlgarve a = CBData.DominiosPrioritariosAlgarve;
		// The Algarve domains are required only once that region's investment is not 0.
		CBData.Params.set("algarve", "0");
		assertEquals("", msgs(a.validar(null)));
		CBData.Params.set("algarve", "25");
		assertEquals("Preenchimento obrigatório\n", msgs(a.validar(null)));

		CBTabela_EquipaCoord e = CBData.EquipaCoord;
		// An empty team is reported as Lista vazia, and the external entity names fill the team's
		// entity combo from index 1.
		assertEquals("Lista vazia\n", msgs(e.validar(null)));
		editar(CBData.EntidadesExternas, "nome", 0, "Beta SA");
		assertEquals("Beta SA", e.cboEntExt.getItemAt(1));
		editar(e, "tipo", 0, "Externa");
		editar(e, "entidade", 0, "Beta SA");
		editar(e, "nif", 0, "123456789");
		editar(e, "area", 0, "Gestão");
		editar(e, "nivel_d", 0, "Nível 7 - Mestrado");
		editar(e, "funcao", 0, "Coordenador");
		assertEquals("7", e.getColValue("nivel", 0));
		assertEquals("", msgs(e.validar(null)));
		// Externa requires an entity; switching to Interna clears it, and the row passes again.
		editar(e, "entidade", 0, "");
		assertEquals("Linha 1 incompleta: Entidade - Preenchimento obrigatório\n", msgs(e.validar(null)));
		editar(e, "entidade", 0, "Beta SA");
		editar(e, "tipo", 0, "Interna");
		assertEquals("", e.getColValue("entidade", 0));
		assertEquals("", msgs(e.validar(null)));
	}
}
