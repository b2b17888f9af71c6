package fme;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Number and XML helpers shared by the tables and CBData.
 */
class _lib {

	// <tag>v</tag> with the text escaped, followed by a newline.
	static String xml_encode(String tag, String v) {
		// & is replaced first; done later, it would turn the &lt; just produced into &amp;lt;.
		String s = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<" + tag + ">" + s + "</" + tag + ">\n";
	}

	// Rounded to 2 decimals, half up on the decimal text of the value.
	static double round(double v) {
		// Going through Double.toString makes 1.005 round to 1.01; its exact binary value would
		// round to 1.00.
		return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// Plain text that Double.parseDouble reads back: 8662.5, 0, 1000.
	static String to_string(double v) {
		// toPlainString keeps 1000 from printing as 1E+3 once the zeros are stripped.
		return new BigDecimal(Double.toString(v)).stripTrailingZeros().toPlainString();
	}

	// Portuguese display: 8.662,50
	static String to_format(double v) {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setDecimalSeparator(',');
		s.setGroupingSeparator('.');
		return new DecimalFormat("#,##0.00", s).format(v);
	}

	// 0 for empty or non-numeric text ("Ano 0"), never a throw.
	static int to_int(String s) {
		try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
	}

	/**
	 * As with to_int, empty or unparsable text, such as 1,5 with a comma, gives 0.
	 */
	static double to_double(String s) {
		try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
	}
}
