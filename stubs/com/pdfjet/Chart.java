// Stand-in for the XY Chart of older PDFjet (absent in 5.75): holds data, does slope/intercept, draws nothing.
package com.pdfjet;

import java.util.List;

/**
 * The fonts and every setter are ignored, and drawOn throws, whereas PDFjet's Chart draws the
 * chart on the page.
 */
public class Chart {
	private List<List<Point>> data;
	public Chart(Font f1, Font f2) {}
	public List<List<Point>> getData() { return data; }
	public void setData(List<List<Point>> data) { this.data = data; }
	public float slope(List<Point> points) {
		float n = points.size(), sx = 0, sy = 0, sxy = 0, sxx = 0;
		for (Point p : points) { sx += p.getX(); sy += p.getY(); sxy += p.getX() * p.getY(); sxx += p.getX() * p.getX(); }
		return (n * sxy - sx * sy) / (n * sxx - sx * sx);
	}
	public float intercept(List<Point> points, float slope) {
		float sx = 0, sy = 0;
		for (Point p : points) { sx += p.getX(); sy += p.getY(); }
		return (sy - slope * sx) / points.size();
	}
	public void setMaximumFractionDigits(int n) {}
	public void setMinimumFractionDigits(int n) {}
	public void setPosition(float x, float y) {}
	public void setSize(float w, float h) {}
	public void setTitle(String title) {}
	public void setXAxisTitle(String title) {}
	public void setYAxisTitle(String title) {}
	public void drawOn(Page page) { throw new UnsupportedOperationException("Chart is not in PDFjet 5.75"); }
}
