// Stand-in for the TextColumn of older PDFjet (absent in 5.75): API only, draws nothing.
package com.pdfjet;

/**
 * Paragraphs are dropped and drawOn throws, whereas PDFjet's TextColumn lays the paragraphs out
 * and draws them.
 */
public class TextColumn {
	private float w, h;
	public TextColumn() {}
	public TextColumn(int columnWidth) { w = columnWidth; }
	public void addParagraph(Paragraph paragraph) {}
	public void removeLastParagraph() {}
	public Point drawOn(Page page) { return drawOn(page, true); }
	public Point drawOn(Page page, boolean wrap) { throw new UnsupportedOperationException("TextColumn is not in PDFjet 5.75"); }
	public Dimension getSize() { return new Dimension(w, h); }
	public void setAlignment(int alignment) {}
	public void setLineBetweenParagraphs(boolean b) {}
	public void setLineSpacing(float f) {}
	public void setPosition(float x, float y) {}
	public void setSize(float w, float h) { this.w = w; this.h = h; }
	public void setSpaceBetweenLines(float f) {}
	public void setSpaceBetweenParagraphs(float f) {}
}
