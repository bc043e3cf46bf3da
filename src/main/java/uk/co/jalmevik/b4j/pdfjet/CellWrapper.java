/*
 * Gives B4J a table cell, which holds text, a composite line or an image, together with font,
 * colours, borders, padding, column span and alignment. Initialize or Initialize2 must run first,
 * because every getter and setter reads the stored Cell. Getters that return objects put the
 * library's value in a fresh wrapper on each call. The matching setters take the library types
 * themselves, not the wrappers.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Cell;
import com.pdfjet.CompositeTextLine;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.Point;

@BA.ShortName("PDFjetCell")
public class CellWrapper extends AbsObjectWrapper<Cell> {

	/**
	 * Leaves the wrapper empty until Initialize or Initialize2 runs.
	 */
	public CellWrapper() {
	}

	/**
	 * Wraps a cell that already exists, so no new Cell is created.
	 */
	public CellWrapper(Cell cell) {
		setObject(cell);
	}

	public int GetBgColor() {
		return getObject().getBgColor();
	}

	/**
	 * The position code chooses which border to report; it is passed to the library unchanged, as
	 * in SetBorder.
	 */
	public boolean GetBorder(int position) {
		return getObject().getBorder(position);
	}

	public int GetBrushColor() {
		return getObject().getBrushColor();
	}

	public int GetColSpan() {
		return getObject().getColSpan();
	}

	/**
	 * Builds a new wrapper around the cell's current composite line on every call. If the library
	 * returns null, the wrapper holds null, since that constructor stores its argument as it is.
	 */
	public CompositeTextLineWrapper GetCompositeTextLine() {
		return new CompositeTextLineWrapper(getObject().getCompositeTextLine());
	}

	/**
	 * Like the other object getters, each call returns a separate wrapper around the cell's
	 * current font, so two calls give two wrapper instances.
	 */
	public FontWrapper GetFont() {
		return new FontWrapper(getObject().getFont());
	}

	public float GetHeight() {
		return getObject().getHeight();
	}

	public ImageWrapper GetImage() {
		return new ImageWrapper(getObject().getImage());
	}

	public float GetLineWidth() {
		return getObject().getLineWidth();
	}

	public int GetPenColor() {
		return getObject().getPenColor();
	}

	public PointWrapper GetPoint() {
		return new PointWrapper(getObject().getPoint());
	}

	public boolean GetStrikeout() {
		return getObject().getStrikeout();
	}

	public String GetText() {
		return getObject().getText();
	}

	public int GetTextAlignment() {
		return getObject().getTextAlignment();
	}

	public boolean GetUnderline() {
		return getObject().getUnderline();
	}

	public float GetWidth() {
		return getObject().getWidth();
	}

	public void Initialize(Font font) {
		setObject(new Cell(font));
	}

	/**
	 * Same as Initialize, but also sets the cell's text.
	 */
	public void Initialize2(Font font, String text) {
		setObject(new Cell(font, text));
	}

	public void SetBgColor(int color) {
		getObject().setBgColor(color);
	}

	public void SetBorder(int position, boolean isVisible) {
		getObject().setBorder(position, isVisible);
	}

	public void SetBottomPadding(float padding) {
		getObject().setBottomPadding(padding);
	}

	public void SetBrushColor(int brushColor) {
		getObject().setBrushColor(brushColor);
	}

	public void SetColSpan(int colSpan) {
		getObject().setColSpan(colSpan);
	}

	public void SetCompositeTextLine(CompositeTextLine compositeTextLine) {
		getObject().setCompositeTextLine(compositeTextLine);
	}

	public void SetFgColor(int color) {
		getObject().setFgColor(color);
	}

	public void SetFont(Font font) {
		getObject().setFont(font);
	}

	public void SetImage(Image image) {
		getObject().setImage(image);
	}

	public void SetLeftPadding(float padding) {
		getObject().setLeftPadding(padding);
	}

	public void SetLineWidth(float lineWidth) {
		getObject().setLineWidth(lineWidth);
	}

	/**
	 * Clears the borders through the library in one call, instead of a SetBorder call for each
	 * position.
	 */
	public void SetNoBorders() {
		getObject().setNoBorders();
	}

	public void SetPenColor(int penColor) {
		getObject().setPenColor(penColor);
	}

	public void SetPoint(Point point) {
		getObject().setPoint(point);
	}

	public void SetRightPadding(float padding) {
		getObject().setRightPadding(padding);
	}

	public void SetStrikeout(boolean strikeout) {
		getObject().setStrikeout(strikeout);
	}

	public void SetText(String text) {
		getObject().setText(text);
	}

	public void SetTextAlignment(int textAlignment) {
		getObject().setTextAlignment(textAlignment);
	}

	public void SetTopPadding(float padding) {
		getObject().setTopPadding(padding);
	}

	public void SetUnderline(boolean underline) {
		getObject().setUnderline(underline);
	}

	public void SetWidth(float width) {
		getObject().setWidth(width);
	}
}
