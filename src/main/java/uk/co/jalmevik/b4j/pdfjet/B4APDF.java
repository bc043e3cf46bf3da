/*
 * Extends the pdfjet PDF with an event name given at construction; the no-argument constructor
 * leaves it null. @BA.Hide keeps the class out of the B4A-visible API.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.BA;

import com.pdfjet.PDF;

import java.io.OutputStream;

@BA.Hide
public class B4APDF extends PDF {

	private String mEventName;

	public B4APDF() throws Exception {
		super();
	}

	public B4APDF(String eventName, OutputStream os) throws Exception {
		super(os);
		mEventName = eventName;
	}

	public B4APDF(String eventName, OutputStream os, int compliance) throws Exception {
		super(os, compliance);
		mEventName = eventName;
	}

	public String getEventName() {
		return mEventName;
	}
}
