/*
 * Exposes a pdfjet Chart to B4A code under the name PDFjetChart, with each method forwarding to
 * the Chart held by the wrapper. Initialize must run first, because every other method
 * dereferences getObject(). B4A List arguments are unwrapped to their underlying Java lists before
 * they reach the chart. GetData turns the chart's nested point lists into a jagged array of
 * PointWrapper.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Chart;
import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.Point;

import java.util.List;

@BA.ShortName("PDFjetChart")
public class ChartWrapper extends AbsObjectWrapper<Chart> {

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public PointWrapper[][] GetData() {
		List<List<Point>> data = getObject().getData();
		int seriesCount = data.size();
		// Rows are sized per series, so two series of 3 and 5 points give inner arrays of length 3
		// and 5.
		PointWrapper[][] result = new PointWrapper[seriesCount][];
		for (int i = 0; i < seriesCount; i++) {
			int pointCount = data.get(i).size();
			PointWrapper[] points = new PointWrapper[pointCount];
			for (int j = 0; j < pointCount; j++) {
				points[j] = new PointWrapper(data.get(i).get(j));
			}
			result[i] = points;
		}
		return result;
	}

	public void Initialize(Font f1, Font f2) {
		setObject(new Chart(f1, f2));
	}

	public float Intercept(anywheresoftware.b4a.objects.collections.List data, float slope) {
		// The B4A list is unwrapped so the chart receives the raw Java list it works on.
		return getObject().intercept(data.getObject(), slope);
	}

	public void SetData(anywheresoftware.b4a.objects.collections.List data) {
		getObject().setData(data.getObject());
	}

	public void SetMaximumFractionDigits(int maximumFractionDigits) {
		getObject().setMaximumFractionDigits(maximumFractionDigits);
	}

	public void SetMinimumFractionDigits(int minimumFractionDigits) {
		getObject().setMinimumFractionDigits(minimumFractionDigits);
	}

	public void SetPosition(int x, int y) {
		getObject().setPosition(x, y);
	}

	public void SetSize(float width, float height) {
		getObject().setSize(width, height);
	}

	public void SetTitle(String title) {
		getObject().setTitle(title);
	}

	public void SetXAxisTitle(String xAxisTitle) {
		getObject().setXAxisTitle(xAxisTitle);
	}

	public void SetYAxisTitle(String yAxisTitle) {
		getObject().setYAxisTitle(yAxisTitle);
	}

	public float Slope(anywheresoftware.b4a.objects.collections.List data) {
		return getObject().slope(data.getObject());
	}
}
