/*
 * Gives B4J a 2D barcode under the name PDFjetBarCode2D. Initialize stores the encoded string, and
 * SetPosition and DrawOn then act on that stored object, so Initialize must come first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.BarCode2D;
import com.pdfjet.Page;

@BA.ShortName("PDFjetBarCode2D")
public class BarCode2DWrapper extends AbsObjectWrapper<BarCode2D> {

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public void Initialize(String s) {
		setObject(new BarCode2D(s));
	}

	public void SetPosition(float x, float y) {
		getObject().setPosition(x, y);
	}
}
