package fme;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A field of a record. v is what the user typed in its text field on the project page, if it
 * has one.
 */
class CBCampo {
	String name;
	String v = "";
	JTextField field;

	CBCampo(String name, JTextField f) {
		this.name = name;
		field = f;
		// A field with no text field changes only through set.
		if (f == null) return;
		// Each document change copies the whole text, so v follows every insert and delete.
		f.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { v = field.getText(); }
			public void removeUpdate(DocumentEvent e) { v = field.getText(); }
			public void changedUpdate(DocumentEvent e) { v = field.getText(); }
		});
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}

	void set(String s) {
		v = s;
		if (field != null) field.setText(s);
	}
}
