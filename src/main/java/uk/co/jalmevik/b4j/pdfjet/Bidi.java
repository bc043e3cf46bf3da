/*
 * Static helper that returns the library's visual reordering of bidirectional text.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.BA;

@BA.ShortName("PDFjetBidi")
public class Bidi {

	public static String ReorderVisually(String s) {
		return com.pdfjet.Bidi.reorderVisually(s);
	}
}
