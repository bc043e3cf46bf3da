/*
 * Wraps the B4APDF document for B4J: Initialize creates it over an output stream with an event
 * name, the setters fill in its metadata, and Close finishes it.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.OutputStream;

@BA.ShortName("PDFjet")
public class PDFWrapper extends AbsObjectWrapper<B4APDF>
{
	public void Initialize(final String eventName, final OutputStream out) throws Exception { setObject(new B4APDF(eventName, out)); }
	public void SetAuthor(final String author) { getObject().setAuthor(author); }
	public void SetSubject(final String subject) { getObject().setSubject(subject); }
	public void SetTitle(final String title) { getObject().setTitle(title); }
	public void Close(final BA ba)
	{
		// A failure to close is printed rather than thrown, and the lowercased event name plus
		// _closecomplete is then raised with false instead of true.
		boolean success = true;
		try { getObject().close(); } catch (Exception e) { e.printStackTrace(); success = false; }
		ba.raiseEvent(this, getObject().getEventName().toLowerCase(BA.cul) + "_closecomplete", success);
	}
}
