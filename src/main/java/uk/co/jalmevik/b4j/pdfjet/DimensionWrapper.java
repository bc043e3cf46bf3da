/*
 * Wraps a PDFjet Dimension for B4J as PDFjetDimension, always built around an existing Dimension
 * object.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Dimension;

@BA.ShortName("PDFjetDimension")
public class DimensionWrapper extends AbsObjectWrapper<Dimension>
{
	public DimensionWrapper(final Dimension dimension) { setObject(dimension); }
}
