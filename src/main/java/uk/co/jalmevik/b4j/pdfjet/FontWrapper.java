/*
 * Wraps a PDFjet Font for B4J: Initialize creates one of the PDF's core fonts, and SetSize needs
 * Initialize or a wrapped font first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.CoreFont;
import com.pdfjet.Font;
import com.pdfjet.PDF;

@BA.ShortName("PDFjetFont")
public class FontWrapper extends AbsObjectWrapper<Font>
{
	public FontWrapper() { super(); }
	public FontWrapper(final Font font) { setObject(font); }

	public void Initialize(final PDF pdf, final CoreFont coreFont) throws Exception { setObject(new Font(pdf, coreFont)); }
	public void SetSize(final float fontSize) { getObject().setSize(fontSize); }
}
