package fme;

import java.awt.Dimension;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A page of the form: a panel with a null layout whose parts are placed with setBounds, so the
 * sizes of its scroll panes are known before the tables are built.
 */
class CBPagina extends JPanel {
	String titulo;  // of its tab

	CBPagina(String titulo) {
		// With a null layout a part shows only once setBounds gives it a size.
		super(null);
		this.titulo = titulo;
		// A null layout computes no preferred size, so it is fixed here.
		setPreferredSize(new Dimension(980, 560));
	}

	void add_label(String text, int x, int y, int w) {
		JLabel l = new JLabel(text);
		l.setBounds(x, y, w, 20);
		add(l);
	}

	// The title at y, the table below it, h high and as wide as the page.
	JScrollPane add_tabela(String text, JTable j, int y, int h) {
		add_label(text, 10, y, 960);
		JScrollPane sp = new JScrollPane(j);
		// Starts 20 below y, the height add_label gives the title.
		sp.setBounds(10, y + 20, 960, h);
		add(sp);
		return sp;
	}
}
