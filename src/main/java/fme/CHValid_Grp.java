package fme;

import java.util.Vector;

/**
 * The validation messages of one table, under its title.
 */
class CHValid_Grp {
	CBTabela owner;
	String title;
	Vector msgs = new Vector();

	/**
	 * title heads these messages in CBData.validar.
	 */
	CHValid_Grp(CBTabela owner, String title) {
		this.owner = owner;
		this.title = title;
	}

	void add_msg(CHValid_Msg m) {
		msgs.addElement(m);
	}
}
