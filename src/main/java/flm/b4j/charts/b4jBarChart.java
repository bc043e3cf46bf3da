/*
 * B4J bar-chart view that adds bar and category gap settings, built in code with given axes or
 * from the designer with a category X axis and a number Y axis.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CustomViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.scene.chart.Axis;
import javafx.scene.chart.BarChart;

@BA.ShortName("BarChart")
public class b4jBarChart extends XYCharts implements CustomViewWrapper.DesignerCustomView {

	/**
	 * After each standard layout of the bars, "<event>_plot" is raised if that sub exists, checked
	 * anew on every layout.
	 */
	public void Initialize(final BA _ba, Axis<?> xAxis, Axis<?> yAxis, String EventName) {
		final String evtPlot = EventName.toLowerCase(BA.cul) + "_plot";

		BarChart<?, ?> chart = new BarChart(xAxis, yAxis) {

			@Override
			protected void layoutPlotChildren() {

				super.layoutPlotChildren();
				if (_ba.subExists(evtPlot)) {
					PlotEvent(_ba, evtPlot, getPlotChildren());
				}
			}

		};
		Init(_ba, chart, EventName);
	}

	public double getBarGap() {
		return ((BarChart) getObject()).getBarGap();
	}

	public void setBarGap(double newBarGap) {
		((BarChart) getObject()).setBarGap(newBarGap);
	}

	public double getCategoryGap() {
		return ((BarChart) getObject()).getCategoryGap();
	}

	public void setCategoryGap(double newCategoryGap) {
		((BarChart) getObject()).setCategoryGap(newCategoryGap);
	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, final LabelWrapper l, final Map p) {
		super.DesignerCreateView(base, l, p);
		// The designer stores gaps as Float; the cast unboxes it and the value widens to double
		// for the setter.
		setBarGap(((float) p.Get("BarGap")));
		setCategoryGap(((float) p.Get("CategoryGap")));
	}

	/**
	 * Designer entry point: the X axis is a category axis and the Y axis numeric, each given a
	 * fixed event name before Initialize runs.
	 */
	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String EventName) {

		b4jCategoryAxis axisX = new b4jCategoryAxis();
		axisX.Initialize(ba, "XAxis");

		b4jNumberAxis axisY = new b4jNumberAxis();
		axisY.Initialize(ba, "YAxis");

		Initialize(ba, axisX.getObject(), axisY.getObject(), EventName);

	}

}
