package fme;

/**
 * One column of a CBTabela: its tag (XML element and getColValue name), its title (HTML allowed),
 * whether it is written to XML, edited in the grid and shown, and the validator of what is typed.
 */
class CHTabColModel {
	String col_tag;
	String col_name;
	/**
	 * With false the column is neither written nor read back.
	 */
	boolean col_xml;
	/**
	 * Only editable columns decide whether a row is empty.
	 */
	boolean col_editable;
	boolean col_visible;
	CHValidator col_vld;

	CHTabColModel(String tag, String name, boolean xml, boolean editable, boolean visible, CHValidator vld) {
		col_tag = tag;
		col_name = name;
		col_xml = xml;
		col_editable = editable;
		col_visible = visible;
		col_vld = vld;
	}
}
