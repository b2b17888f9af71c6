package fme;

import java.awt.Dimension;
import javax.swing.JComboBox;

/**
 * A combo whose popup is popupWidth wide when that is wider than the combo (0: its own width).
 * The popup takes its width from getSize(), so getSize() reports the wider size except while the
 * combo lays itself out.
 */
class SteppedComboBox extends JComboBox {
	int popupWidth = 0;
	boolean layingOut = false;

	public void doLayout() {
		// While set, getSize gives the real width, so the combo's own parts are laid out within
		// its visible bounds.
		layingOut = true;
		super.doLayout();
		layingOut = false;
	}

	public Dimension getSize() {
		Dimension d = super.getSize();
		if (!layingOut && popupWidth > d.width) d.width = popupWidth;
		return d;
	}
}
