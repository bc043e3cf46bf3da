/*
 * Wraps a PDFjet Image for B4J: Initialize reads the image from a stream of the given type into
 * the PDF, after which it can be scaled, positioned, measured and drawn on a page. Each method
 * except Initialize calls the wrapped Image, so it needs Initialize or the Image constructor
 * first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.io.InputStream;

@BA.ShortName("PDFjetImage")
public class ImageWrapper extends AbsObjectWrapper<Image>
{
	public ImageWrapper() { super(); }
	public ImageWrapper(final Image image) { setObject(image); }

	public void Initialize(final PDF pdf, final InputStream inputStream, final int imageType) throws Exception { setObject(new Image(pdf, inputStream, imageType)); }
	public void DrawOn(final Page page) throws Exception { getObject().drawOn(page); }
	public float GetHeight() { return getObject().getHeight(); }
	public float GetWidth() { return getObject().getWidth(); }
	public void ScaleBy(final float factor) { getObject().scaleBy(factor); }
	public void SetPosition(final float x, final float y) { getObject().setPosition(x, y); }
}
