/*
 * Tests that a form saved to XML opens again with the same cells, and that Validar reports each
 * group with its messages in order. Each test starts from a reset form whose first two
 * beneficiaries are Alfa Lda and Gama & Filhos, and the ampersand exercises XML escaping.
 */
package fme;

import static fme.Form.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

public class FicheiroTest {

	@Before
	public void setUp() {
		novo();
		editar(CBData.Beneficiarios, "nif", 0, "500000000");
		editar(CBData.Beneficiarios, "nome", 0, "Alfa Lda");
		editar(CBData.Beneficiarios, "nome", 1, "Gama & Filhos");
	}

	/**
	 * Writes one line per table, its tag and then its rows as nested arrays, so two forms compare
	 * as one string.
	 */
	static String cells() {
		String s = "";
		for (int i = 0; i < CBData.tabelas.length; i++)
			s += CBData.tabelas[i].tag + Arrays.deepToString(CBData.tabelas[i].dados.toArray()) + "\n";
		return s;
	}

	@Test
	public void savedFormOpensAgainWithTheSameCells() throws Exception {
		CBData.Params.set("ano_cand", "2020");
		CBData.DadosProjecto.set("dt_inicio", "2020-01-01");
		CBTabela_Tecnicos t = CBData.Tecnicos;
		tecnico(0, "123456789", "Ana");
		editar(t, "n_meses_0", 0, "12");
		editar(t, "taxa_imput_0", 0, "50");
		t.on_add_row();
		tecnico(1, "111111111", "Rui");
		editar(t, "coprom_d", 1, "Gama & Filhos");
		editar(CBData.DesafiosSocietais, "desafio_d", 0, "Energia segura, não poluente e eficiente");
		editar(CBData.DesafiosSocietais, "linha_d", 0, "Energias renováveis");
		CBData.DesafiosSocietais.setColValue("obs", 0, "<nota>");
		editar(CBData.DominiosPrioritariosCentro, "dominio_d", 0, "Floresta");
		editar(CBData.DominiosPrioritariosCentro, "area_d", 0, "Gestão florestal");
		editar(CBData.EquipaCoord, "tipo", 0, "Interna");
		editar(CBData.EquipaCoord, "nivel_d", 0, "Nível 8 - Doutoramento");
		// The first year's cost of 8662.5 is expected back as 100, because the file is edited
		// below and stored costs are read as they are.
		String before = cells().replace("8662.5, ", "100, ");

		File f = File.createTempFile("fme", ".xml");
		f.deleteOnExit();
		CBData.gravar(f);
		String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		// The file holds the description that the tecnico helper picked; it is replaced with Outro
		// below, and the cells still match before, so nivel_d is not taken from the file.
		assertTrue(xml.contains("<nivel_d>Nível 6 - Licenciatura</nivel_d>"));
		assertTrue(xml.contains("<obs>&lt;nota&gt;</obs>"));
		// Descriptions are not read back, and stored costs stay as read.
		xml = xml.replace("<nivel_d>Nível 6", "<nivel_d>Outro").replace("<custo_0>8662.5", "<custo_0>100");
		Files.write(f.toPath(), xml.getBytes("UTF-8"));

		// novo resets the form to year 2016, no technicians and a 0,00 total, so abrir has to
		// restore all of it.
		CBData.novo();
		assertEquals("2016", CBData.Params.getByName("ano_cand").v);
		assertTrue(t.isEmpty());
		assertEquals("0,00", t.PAG.getJTextField_Total().getText());
		CBData.abrir(f);
		assertEquals(before, cells());
		assertEquals("2020-01-01", CBData.DadosProjecto.getByName("dt_inicio").v);
		// The first year's column title follows the opened ano_cand, 2020.
		assertEquals("Taxa de Imputação - 2020", t.cols[t.getColIndex("taxa_imput_0")].col_name);
		assertEquals(_lib.to_format(t.getSum("custo_total")), t.PAG.getJTextField_Total().getText());
	}

	@Test
	public void validarListsEachGroupWithItsMessages() {
		CBTabela_Tecnicos t = CBData.Tecnicos;
		tecnico(0, "123456789", "Ana");
		t.on_add_row();
		tecnico(1, "123456789", "");
		CBData.Params.set("norte", "10");
		// Row 2 has a blank name and repeats row 1's NIF, and norte at 10 makes the Norte domains
		// required.
		String r = CBData.validar();
		assertTrue(r, r.startsWith("Pessoal técnico do(s) beneficiário(s) a afetar ao projeto\n"
			+ "   Linha 2 incompleta: Nome - Preenchimento obrigatório\n"
			+ "   Não podem existir NIFs repetidos\n"
			+ "D. Domínios Prioritários - Norte\n"
			+ "   Preenchimento obrigatório\n"));
		// An empty year of the application still gives the report.
		CBData.Params.set("ano_cand", "");
		// Blanking ano_cand leaves the report unchanged.
		assertEquals(r, CBData.validar());
	}
}
