package fme;

/**
 * The validators that the tables give their columns.
 */
class CFLib {
	/**
	 * Nine digits with a valid check digit; the max is never read.
	 */
	static final CHValidator VLD_NIF       = new CHValidator(true, 0, -1);
	static final CHValidator VLD_VALOR     = new CHValidator(false, 2, -1);  // amount >= 0
	static final CHValidator VLD_VALOR_0   = new CHValidator(false, 0, -1);  // whole number >= 0
	static final CHValidator VLD_PERC_0    = new CHValidator(false, 2, 100); // 0 to 100
	/**
	 * Two decimals up to 12, so 11.5 passes and 12.01 does not.
	 */
	static final CHValidator VLD_MESES_ANO = new CHValidator(false, 2, 12);  // months in a year
}
