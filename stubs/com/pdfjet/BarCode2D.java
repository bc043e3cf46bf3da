// Stand-in for the PDF417 BarCode2D of older PDFjet (absent in 5.75): API only, draws nothing.
package com.pdfjet;

public class BarCode2D {
	public BarCode2D(String s) {}
	public void setPosition(float x, float y) {}
	public void drawOn(Page page) { throw new UnsupportedOperationException("BarCode2D is not in PDFjet 5.75"); }
}
