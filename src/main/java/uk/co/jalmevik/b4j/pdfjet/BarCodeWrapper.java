/*
 * Wraps a linear barcode for B4J. Initialize picks the barcode type and the data, the setters
 * adjust bar height, module length, font, direction and position, and DrawOn renders it onto a
 * page. Every call after Initialize acts on that one stored object.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.BarCode;
import com.pdfjet.Font;
import com.pdfjet.Page;

@BA.ShortName("PDFjetBarCode")
public class BarCodeWrapper extends AbsObjectWrapper<BarCode> {

	/**
	 * Type codes for the type argument of Initialize, passed unchanged to the BarCode constructor.
	 */
	public static final int UPC = 0;
	public static final int CODE128 = 1;
	public static final int CODE39 = 2;

	/**
	 * Direction codes for SetDirection, also passed to the library unchanged.
	 */
	public static final int LEFT_TO_RIGHT = 0;
	public static final int TOP_TO_BOTTOM = 1;
	public static final int BOTTOM_TO_TOP = 2;

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public void Initialize(int type, String data) {
		setObject(new BarCode(type, data));
	}

	public void SetBarHeightFactor(float factor) {
		getObject().setBarHeightFactor(factor);
	}

	public void SetDirection(int direction) {
		getObject().setDirection(direction);
	}

	public void SetFont(Font font) {
		getObject().setFont(font);
	}

	public void SetModuleLength(float moduleLength) {
		getObject().setModuleLength(moduleLength);
	}

	public void SetPosition(float x, float y) {
		getObject().setPosition(x, y);
	}
}
