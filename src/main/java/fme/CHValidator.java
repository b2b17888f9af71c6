package fme;

/**
 * Checks what is typed in a cell: a NIF, or a number >= 0 with at most `decimais` decimals and
 * at most `max` (when max >= 0). "," or "." is taken as the decimal mark.
 */
class CHValidator {
	boolean nif;
	int decimais;
	double max;

	CHValidator(boolean nif, int decimais, double max) {
		this.nif = nif;
		this.decimais = decimais;
		this.max = max;
	}

	// The value to store ("." as decimal mark), or null when the input is refused.
	String validar(String v) {
		v = v.trim().replace(',', '.');
		// Blank input is accepted as empty, even in a required column.
		if (v.length() == 0) return v;
		if (nif) return v.matches("[0-9]{9}") && nif_ok(v) ? v : null;
		// No sign is allowed, so negatives are refused; "3.141" fails with decimais 2.
		if (!v.matches("[0-9]+" + (decimais > 0 ? "(\\.[0-9]{1," + decimais + "})?" : ""))) return null;
		// Compared as a number: "12.00" passes with max 12.
		if (max >= 0 && Double.parseDouble(v) > max) return null;
		return v;
	}

	// Portuguese check digit: 11 minus the weighted sum (weights 9..2) modulo 11, 0 when that is 10 or 11.
	static boolean nif_ok(String v) {
		int sum = 0;
		for (int i = 0; i < 8; i++) sum += (v.charAt(i) - '0') * (9 - i);
		// For 12345678 the sum is 156, 156 mod 11 is 2, so the check digit is 9.
		int check = 11 - sum % 11;
		if (check >= 10) check = 0;
		return check == v.charAt(8) - '0';
	}
}
