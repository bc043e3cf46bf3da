/*
 * Gives B4J a single line made of several text pieces. Initialize fixes its starting x and y,
 * AddComponent appends text lines, and DrawOn renders them all onto a page. The font size and the
 * size and offset of subscripts and superscripts are kept on the stored object, and the getters
 * read these back along with its measurements. Every method except the constructors works on that
 * stored object, so Initialize or the wrapping constructor must run first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.CompositeTextLine;
import com.pdfjet.Page;
import com.pdfjet.TextLine;

@BA.ShortName("PDFjetCompositeTextLine")
public class CompositeTextLineWrapper extends AbsObjectWrapper<CompositeTextLine> {

	public void AddComponent(TextLine textLine) {
		getObject().addComponent(textLine);
	}

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public float GetFontSize() {
		return getObject().getFontSize();
	}

	public float GetHeight() {
		return getObject().getHeight();
	}

	/**
	 * Passes the library's float array through without wrapping it.
	 */
	public float[] GetMinMax() {
		return getObject().getMinMax();
	}

	public int GetNumberOfTextLines() {
		return getObject().getNumberOfTextLines();
	}

	/**
	 * Returns the position as a raw float array, not as separate x and y values.
	 */
	public float[] GetPosition() {
		return getObject().getPosition();
	}

	public float GetSubscriptFactor() {
		return getObject().getSubscriptFactor();
	}

	public float GetSubscriptPosition() {
		return getObject().getSubscriptPosition();
	}

	public float GetSuperscriptFactor() {
		return getObject().getSuperscriptFactor();
	}

	public float GetSuperscriptPosition() {
		return getObject().getSuperscriptPosition();
	}

	/**
	 * Wraps the component at the given index in a new TextLineWrapper on each call. The index goes
	 * straight to the library, which decides what happens when it is out of range.
	 */
	public TextLineWrapper GetTextline(int index) {
		return new TextLineWrapper(getObject().getTextLine(index));
	}

	public float GetWidth() {
		return getObject().getWidth();
	}

	public void Initialize(float x, float y) {
		setObject(new CompositeTextLine(x, y));
	}

	public void SetFontSize(float fontSize) {
		getObject().setFontSize(fontSize);
	}

	public void SetPosition(float x, float y) {
		getObject().setPosition(x, y);
	}

	public void SetSubscriptFactor(float factor) {
		getObject().setSubscriptFactor(factor);
	}

	public void SetSubscriptPosition(float subscriptPosition) {
		getObject().setSubscriptPosition(subscriptPosition);
	}

	public void SetSuperscriptFactor(float factor) {
		getObject().setSuperscriptFactor(factor);
	}

	public void SetSuperscriptPosition(float superscriptPosition) {
		getObject().setSuperscriptPosition(superscriptPosition);
	}

	/**
	 * Leaves the wrapper empty until Initialize runs.
	 */
	public CompositeTextLineWrapper() {
	}

	/**
	 * Stores the given line as it is, null included. CellWrapper.GetCompositeTextLine uses this
	 * constructor to hand a cell's line to B4J.
	 */
	public CompositeTextLineWrapper(CompositeTextLine line) {
		super();
		setObject(line);
	}
}
