/*
 * Exposes a PDFjet TextBox to B4X code under the name PDFjetTextBox by holding one TextBox inside
 * an AbsObjectWrapper. Initialize or Initialize2 must run first, since every other method reads
 * the held box through getObject and forwards the call unchanged. The setters shape the box, and
 * DrawOn then renders it onto a Page, passing on any exception PDFjet throws. The getters return
 * plain values, except GetFont, which wraps the held font in a FontWrapper.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.TextBox;

@BA.ShortName("PDFjetTextBox")
public class TextBoxWrapper extends AbsObjectWrapper<TextBox>
{
	
	/**
	 * setObject replaces any box held before, so calling Initialize again discards every earlier
	 * setting.
	 */
	public void Initialize(final Font font) { setObject(new TextBox(font)); }
	/**
	 * Same as Initialize, but also gives the text and the x, y position in one step instead of
	 * separate SetText and SetPosition calls.
	 */
	public void Initialize2(final Font font, final String text, final float x, final float y) { setObject(new TextBox(font, text, x, y)); }
	public void DrawOn(final Page page) throws Exception { getObject().drawOn(page); }
	public int GetBgColor() { return getObject().getBgColor(); }
	/**
	 * position is passed straight to PDFjet with no check here, so it must be a border position
	 * value that TextBox accepts.
	 */
	public boolean GetBorder(final int position) { return getObject().getBorder(position); }
	public int GetBrushColor() { return getObject().getBrushColor(); }
	/**
	 * Builds a new FontWrapper on every call around whatever font the box holds at that moment, so
	 * two calls give two separate wrapper objects.
	 */
	public FontWrapper GetFont() { return new FontWrapper(getObject().getFont()); }
	public float GetHeight() { return getObject().getHeight(); }
	public float GetLineWidth() { return getObject().getLineWidth(); }
	public float GetMargin() { return getObject().getMargin(); }
	public int GetPenColor() { return getObject().getPenColor(); }
	public float GetSpacing() { return getObject().getSpacing(); }
	public boolean GetStrikeout() { return getObject().getStrikeout(); }
	public String GetText() { return getObject().getText(); }
	public int GetTextAlignment() { return getObject().getTextAlignment(); }
	public boolean GetUnderline() { return getObject().getUnderline(); }
	public int GetVerticalAlignment() { return getObject().getVerticalAlignment(); }
	public float GetWidth() { return getObject().getWidth(); }
	public float GetX() { return getObject().getX(); }
	public float GetY() { return getObject().getY(); }
	public void SetBgColor(final int bgColor) { getObject().setBgColor(bgColor); }
	public void SetBorder(final int position, final boolean show) { getObject().setBorder(position, show); }
	public void SetBrushColor(final int brushColor) { getObject().setBrushColor(brushColor); }
	/**
	 * Takes the raw PDFjet Font rather than a FontWrapper, as SetFont and both Initialize methods
	 * do.
	 */
	public void SetFallbackFont(final Font fallbackFont) { getObject().setFallbackFont(fallbackFont); }
	public void SetFgColor(final int fgColor) { getObject().setFgColor(fgColor); }
	public void SetFont(final Font font) { getObject().setFont(font); }
	public void SetHeight(final float height) { getObject().setHeight(height); }
	public void SetLineWidth(final float lineWidth) { getObject().setLineWidth(lineWidth); }
	public void SetMargin(final float margin) { getObject().setMargin(margin); }
	/**
	 * Clears the borders in one call rather than one SetBorder call per position.
	 */
	public void SetNoBorders() { getObject().setNoBorders(); }
	public void SetPenColor(final int penColor) { getObject().setPenColor(penColor); }
	/**
	 * x and y are set together, since there is no separate setter for either.
	 */
	public void SetPosition(final float x, final float y) { getObject().setPosition(x, y); }
	public void SetSpacing(final float spacing) { getObject().setSpacing(spacing); }
	public void SetStrikeOut(final boolean strikeout) { getObject().setStrikeout(strikeout); }
	public void SetText(final String text) { getObject().setText(text); }
	public void SetTextAlignment(final int alignment) { getObject().setTextAlignment(alignment); }
	public void SetUnderline(final boolean underline) { getObject().setUnderline(underline); }
	public void SetVerticalAlignment(final int alignment) { getObject().setVerticalAlignment(alignment); }
	public void SetWidth(final float width) { getObject().setWidth(width); }
}
