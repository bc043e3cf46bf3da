/*
 * Builds a clickable area for a PDF page: a Box at the given position and size, carrying a URI
 * action and alternate description text.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Box;

@BA.ShortName("PDFjetAnnotation")
public class AnnotationWrapper extends AbsObjectWrapper<Box> {

	public void Initialize(String description, String URI, float x, float y, float width, float height) {
		Box box = new Box(x, y, width, height);
		box.setURIAction(URI);
		setObject(box.setAltDescription(description));
	}
}
