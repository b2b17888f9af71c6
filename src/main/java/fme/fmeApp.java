package fme;

import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Start of the form: builds the pages and the data of the form, then shows them as tabs of a
 * window with the menu Ficheiro.
 */
public class fmeApp {

	// The pages by name, in the order of their tabs.
	static class Paginas {
		/**
		 * nomes keeps the tab order; paginas serves only the lookup by name.
		 */
		static Vector nomes = new Vector();
		static Hashtable paginas = new Hashtable();

		/**
		 * A repeated name is appended to nomes again but replaces the page in paginas, so mostrar
		 * would add the newer page twice.
		 */
		static void add(String name, CBPagina p) {
			nomes.addElement(name);
			paginas.put(name, p);
		}

		// null when there is no such page.
		static CBPagina getPage(String name) {
			return (CBPagina) paginas.get(name);
		}
	}

	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(() -> { iniciar(); mostrar(); });
	}

	// The pages, then the tables and records on them; no window, so that it runs headless.
	static void iniciar() {
		// iniciar must run once, since a second call adds every name again; Form.novo calls it
		// only while CBData.Tecnicos is null.
		Paginas.add("Projecto", new Frame_Projecto());
		Paginas.add("Tecnicos", new Frame_Tecnicos());
		Paginas.add("CriteriosSelecao3", new Frame_CriteriosSelecao3());
		Paginas.add("CriteriosSelecao4", new Frame_CriteriosSelecao4());
		Paginas.add("EntExt", new Frame_EntExt());
		CBData.iniciar();
	}

	static void mostrar() {
		JFrame f = new JFrame("Formulário");
		JTabbedPane tabs = new JTabbedPane();
		for (int i = 0; i < Paginas.nomes.size(); i++) {
			CBPagina p = Paginas.getPage((String) Paginas.nomes.elementAt(i));
			tabs.addTab(p.titulo, p);
		}
		JMenu m = new JMenu("Ficheiro");
		item(m, "Novo", e -> CBData.novo());
		item(m, "Abrir...", e -> ficheiro(f, false));
		item(m, "Gravar...", e -> ficheiro(f, true));
		// The report goes in a scrolled 20 by 70 text area so a long list of messages stays within
		// the dialog.
		item(m, "Validar", e -> JOptionPane.showMessageDialog(f, new JScrollPane(new JTextArea(CBData.validar(), 20, 70)), "Validar", JOptionPane.INFORMATION_MESSAGE));
		item(m, "Sair", e -> System.exit(0));
		JMenuBar mb = new JMenuBar();
		mb.add(m);
		f.setJMenuBar(mb);
		f.add(tabs);
		// pack sizes the window to the tabs before it is shown.
		f.pack();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}

	static void item(JMenu m, String text, ActionListener a) {
		JMenuItem i = new JMenuItem(text);
		i.addActionListener(a);
		m.add(i);
	}

	// Gravar or Abrir on a file that the user chooses.
	static void ficheiro(JFrame f, boolean gravar) {
		JFileChooser fc = new JFileChooser();
		// Cancelling either dialog returns without touching the data.
		if ((gravar ? fc.showSaveDialog(f) : fc.showOpenDialog(f)) != JFileChooser.APPROVE_OPTION) return;
		try {
			if (gravar) CBData.gravar(fc.getSelectedFile());
			else CBData.abrir(fc.getSelectedFile());
		} catch (Exception ex) {
			// Any failure of gravar or abrir is shown as a message, and the form stays open.
			JOptionPane.showMessageDialog(f, ex.toString(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
