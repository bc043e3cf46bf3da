/*
 * Wraps a PDFjet Point for B4J as PDFjetPoint, either empty or around a given point.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Point;

@BA.ShortName("PDFjetPoint")
public class PointWrapper extends AbsObjectWrapper<Point>
{
	public PointWrapper() { super(); }
	public PointWrapper(final Point point) { setObject(point); }
}
