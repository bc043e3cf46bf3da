/*
 * Exposes a pdfjet CheckBox to B4A as PDFjetCheckBox. Initialize3 builds it from a font and a
 * label, and every other method forwards to that instance, so Initialize3 must run first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.CheckBox;
import com.pdfjet.Font;
import com.pdfjet.Mark;
import com.pdfjet.Page;

@BA.ShortName("PDFjetCheckBox")
public class CheckBoxWrapper extends AbsObjectWrapper<CheckBox> {

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public float GetHeight() {
		return getObject().getHeight();
	}

	public float GetWidth() {
		return getObject().getWidth();
	}

	public void Initialize3(Font font, String description) {
		setObject(new CheckBox(font, description));
	}

	public void SetBoxColor(int color) {
		getObject().setBoxColor(color);
	}

	public void SetCheckColor(int color) {
		getObject().setCheckmark(color);
	}

	public void SetChecked(boolean isChecked) {
		// A true value maps to Mark.CHECK and false to Mark.UNCHECK; SetMarkType passes a raw mark
		// value to the same call.
		getObject().check(isChecked ? Mark.CHECK : Mark.UNCHECK);
	}

	public void SetMarkType(int markType) {
		getObject().check(markType);
	}

	public void SetPosition(float x, float y) {
		getObject().setPosition(x, y);
	}

	public void SetSize(float size) {
		// This sets the font size, not the box dimensions.
		getObject().setFontSize(size);
	}
}
