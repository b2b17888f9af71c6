package fme;

/**
 * One validation message; %o reads "Preenchimento obrigatório".
 */
class CHValid_Msg {
	String tipo;
	String text;

	CHValid_Msg(String tipo, String text) {
		this.tipo = tipo;
		// Replaced once here, so text always holds the expanded form.
		this.text = text.replace("%o", "Preenchimento obrigatório");
	}
}
