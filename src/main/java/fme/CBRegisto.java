package fme;

import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JTextField;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A record of the form: named fields, written to XML as one element named by tag.
 */
class CBRegisto {
	String tag;
	Vector campos = new Vector();

	// fields: the text fields of the page, by name; a name with none is not typed by the user.
	CBRegisto(String tag, String[] names, Hashtable fields) {
		this.tag = tag;
		for (int i = 0; i < names.length; i++)
			campos.addElement(new CBCampo(names[i], (JTextField) fields.get(names[i])));
	}

	CBCampo getByName(String name) {
		for (int i = 0; i < campos.size(); i++)
			if (((CBCampo) campos.elementAt(i)).name.equals(name)) return (CBCampo) campos.elementAt(i);
		// set needs a known name, as it calls the result without a null check.
		return null;
	}

	void set(String name, String v) {
		getByName(name).set(v);
	}

	void limpar() {
		// Goes through this.set, so an override in a subclass also sees each field cleared.
		for (int i = 0; i < campos.size(); i++) set(((CBCampo) campos.elementAt(i)).name, "");
	}

	String xml() {
		StringBuffer s = new StringBuffer("<" + tag + ">\n");
		for (int i = 0; i < campos.size(); i++) {
			CBCampo c = (CBCampo) campos.elementAt(i);
			// Every field is written, empty or not.
			s.append(_lib.xml_encode(c.name, c.v));
		}
		return s + "</" + tag + ">\n";
	}

	// Sets each known field of the element; other elements are skipped.
	void ler_xml(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && getByName(n.getNodeName()) != null) set(n.getNodeName(), n.getTextContent());
	}
}
