/*
 * Wraps a PDFjet Page for B4J: Initialize creates a page of the given size in the PDF, after which
 * its width and height can be read.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.PDF;
import com.pdfjet.Page;

@BA.ShortName("PDFjetPage")
public class PageWrapper extends AbsObjectWrapper<Page>
{
	public void Initialize(final PDF pdf, final float[] pageSize) throws Exception { setObject(new Page(pdf, pageSize)); }
	public float GetHeight() { return getObject().getHeight(); }
	public float GetWidth() { return getObject().getWidth(); }
}
