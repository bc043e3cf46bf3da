/*
 * Exposes a PDFjet TextColumn to B4X code as PDFjetTextColumn. After Initialize or Initialize2,
 * callers add Paragraph objects and set position, size and spacing, then call DrawOn or DrawOn2 to
 * render the column onto a Page. Each method forwards to the held column, and the drawing and size
 * calls wrap PDFjet's results in PointWrapper and DimensionWrapper.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Page;
import com.pdfjet.Paragraph;
import com.pdfjet.TextColumn;

@BA.ShortName("PDFjetTextColumn")
public class TextColumnWrapper extends AbsObjectWrapper<TextColumn>
{
	
	public void Initialize() { setObject(new TextColumn()); }
	/**
	 * The width goes to PDFjet's constructor as an int, and its checked exception reaches the
	 * caller uncaught.
	 */
	public void Initialize2(final int columnWidth) throws Exception { setObject(new TextColumn(columnWidth)); }
	public void AddParagraph(final Paragraph paragraph) { getObject().addParagraph(paragraph); }
	/**
	 * Returns PDFjet's drawOn result wrapped in a new PointWrapper; DrawOn2 does the same but also
	 * passes the wrapText flag.
	 */
	public PointWrapper DrawOn(final Page page) throws Exception { return new PointWrapper(getObject().drawOn(page)); }
	public PointWrapper DrawOn2(final Page page, final boolean wrapText) throws Exception { return new PointWrapper(getObject().drawOn(page, wrapText)); }
	/**
	 * Wraps the size PDFjet reports in a new DimensionWrapper; the exception PDFjet may throw
	 * passes through to the caller.
	 */
	public DimensionWrapper GetSize() throws Exception { return new DimensionWrapper(getObject().getSize()); }
	public void RemoveLastParagraph() { getObject().removeLastParagraph(); }
	public void SetAlignment(final int alignment) { getObject().setAlignment(alignment); }
	public void SetLineBetweenParagraphs(final boolean shouldSetLineBetweenParagraphs) { getObject().setLineBetweenParagraphs(shouldSetLineBetweenParagraphs); }
	public void SetLineSpacing(final float lineSpacing) { getObject().setLineSpacing(lineSpacing); }
	public void SetPosition(final float x, final float y) { getObject().setPosition(x, y); }
	public void SetSize(final float width, final float height) { getObject().setSize(width, height); }
	public void SetSpaceBetweenLines(final float spaceBetweenLines) { getObject().setSpaceBetweenLines(spaceBetweenLines); }
	public void SetSpaceBetweenParagraphs(final float spaceBetweenParagraphs) { getObject().setSpaceBetweenParagraphs(spaceBetweenParagraphs); }
}
