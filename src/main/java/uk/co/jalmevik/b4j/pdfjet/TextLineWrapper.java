/*
 * Exposes a PDFjet TextLine to B4X code as PDFjetTextLine, holding one line in an AbsObjectWrapper
 * and forwarding every method to it. A line is created with Initialize or Initialize2, or wrapped
 * directly through the one-argument constructor. It is then styled with the setters and either
 * drawn onto a Page with DrawOn or placed in a Box with PlaceIn. GetFont wraps the line's font in
 * a new FontWrapper on each call.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Box;
import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.TextLine;

@BA.ShortName("PDFjetTextLine")
public class TextLineWrapper extends AbsObjectWrapper<TextLine>
{
	
	/**
	 * Leaves the wrapper empty until Initialize or Initialize2 supplies a line.
	 */
	public TextLineWrapper() { super(); }
	/**
	 * Lets Java code hand back an existing TextLine as a ready wrapper, with no Initialize call
	 * needed.
	 */
	public TextLineWrapper(final TextLine line) { setObject(line); }
	
	public void Initialize(final Font font) { setObject(new TextLine(font)); }
	public void Initialize2(final Font font, final String text) { setObject(new TextLine(font, text)); }
	public void DrawOn(final Page page) throws Exception { getObject().drawOn(page); }
	public int GetColor() { return getObject().getColor(); }
	public float GetDestinationY() { return getObject().getDestinationY(); }
	public FontWrapper GetFont() { return new FontWrapper(getObject().getFont()); }
	public String GetGoToAction() { return getObject().getGoToAction(); }
	public float GetHeight() { return getObject().getHeight(); }
	public boolean GetStrikeout() { return getObject().getStrikeout(); }
	public String GetText() { return getObject().getText(); }
	public int GetTextEffect() { return getObject().getTextEffect(); }
	public boolean GetUnderline() { return getObject().getUnderline(); }
	public String GetURIAction() { return getObject().getURIAction(); }
	public float GetWidth() { return getObject().getWidth(); }
	public void PlaceIn(final Box box) throws Exception { getObject().placeIn(box); }
	/**
	 * This overload also passes x and y to PDFjet's placeIn; both PlaceIn methods let PDFjet's
	 * exceptions reach the caller.
	 */
	public void PlaceIn(final Box box, final float x, final float y) throws Exception { getObject().placeIn(box, x, y); }
	public void SetColor(final int color) { getObject().setColor(color); }
	public void SetFallbackFont(final Font fallbackFont) { getObject().setFallbackFont(fallbackFont); }
	public void SetFont(final Font font) { getObject().setFont(font); }
	public void SetGoToAction(final String goToAction) { getObject().setGoToAction(goToAction); }
	public void SetPosition(final float x, final float y) { getObject().setPosition(x, y); }
	public void SetStrikeout(final boolean strikeout) { getObject().setStrikeout(strikeout); }
	public void SetText(final String text) { getObject().setText(text); }
	/**
	 * degrees is handed to PDFjet unchanged, with no range check made here.
	 */
	public void SetTextDirection(final int degrees) { getObject().setTextDirection(degrees); }
	public void SetTextEffect(final int textEffect) { getObject().setTextEffect(textEffect); }
	public void SetUnderline(final boolean underline) { getObject().setUnderline(underline); }
	public void SetURIAction(final String uriAction) { getObject().setURIAction(uriAction); }
}
