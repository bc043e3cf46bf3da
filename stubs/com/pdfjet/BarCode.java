// Stand-in for the 1-D BarCode of older PDFjet (absent in 5.75): API only, draws nothing.
package com.pdfjet;

public class BarCode {
	public BarCode(int type, String data) {}
	public void setBarHeightFactor(float factor) {}
	public void setDirection(int direction) {}
	public void setFont(Font font) {}
	public void setModuleLength(float moduleLength) {}
	public void setPosition(float x, float y) {}
	public void drawOn(Page page) { throw new UnsupportedOperationException("BarCode is not in PDFjet 5.75"); }
}
