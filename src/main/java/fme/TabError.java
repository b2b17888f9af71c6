package fme;

/**
 * A cell that isIncompletAll found wrong: tipo 'R' (required and empty) or 'N' (must stay empty).
 */
class TabError {
	int row;
	String titulo;
	char tipo;

	TabError(int row, String titulo, char tipo) {
		this.row = row;
		this.titulo = titulo;
		this.tipo = tipo;
	}

	// %L is the row number from 1, %T the column title as plain text.
	String msg(String fmt) {
		// <br> becomes a space before the other tags are stripped; stripped first, a<br>b would
		// become ab.
		String t = titulo.replaceAll("<br>", " ").replaceAll("<[^>]*>", "");
		// row counts from 0, so row 1 prints as Linha 2.
		return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", t);
	}

	String msg(String fmtR, String fmtN) {
		return msg(tipo == 'N' ? fmtN : fmtR);
	}
}
