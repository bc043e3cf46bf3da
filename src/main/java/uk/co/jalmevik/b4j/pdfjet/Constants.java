/*
 * Exposes PDFjet's Helvetica fonts and landscape A4 page size to B4J; Java reaches static members
 * through the null fields without dereferencing them.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.BA;

@BA.ShortName("PDFjetConstants")
public class Constants
{
	public static final CoreFont CoreFont = null;
	public static final PageSize PageSize = null;

	public static class CoreFont
	{
		public static final com.pdfjet.CoreFont HELVETICA = com.pdfjet.CoreFont.HELVETICA;
		public static final com.pdfjet.CoreFont HELVETICA_BOLD = com.pdfjet.CoreFont.HELVETICA_BOLD;
	}
	public static class PageSize
	{
		public static final float[] A4_LANDSCAPE = com.pdfjet.A4.LANDSCAPE;
	}
}
