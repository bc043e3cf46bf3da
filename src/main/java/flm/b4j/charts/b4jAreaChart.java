/*
 * B4J area-chart view that can be built in code with given axes, or from the designer with two
 * number axes.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CustomViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.scene.chart.AreaChart;
import javafx.scene.chart.Axis;

@BA.ShortName("AreaChart")
@BA.Version(1.21f)
@BA.Author("J. Doe")

public class b4jAreaChart extends XYCharts implements CustomViewWrapper.DesignerCustomView {

	/**
	 * The anonymous subclass raises "<event>_plot" after each standard plot layout, checking for
	 * the sub on every layout, then hands the chart to Init for the remaining events.
	 */
	public void Initialize(final BA _ba, Axis<?> xAxis, Axis<?> yAxis, String EventName) {
		final String evtPlot = EventName.toLowerCase(BA.cul) + "_plot";

		AreaChart<?, ?> chart = new AreaChart(xAxis, yAxis) {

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

	public boolean getCreateSymbols() {
		return ((AreaChart) getObject()).getCreateSymbols();
	}

	public void setCreateSymbols(boolean newCreateSymbols) {
		((AreaChart) getObject()).setCreateSymbols(newCreateSymbols);
	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, final LabelWrapper l, final Map p) {
		super.DesignerCreateView(base, l, p);
		setCreateSymbols((Boolean) p.Get("CreateSymbols"));
	}

	/**
	 * Designer entry point: builds numeric X and Y axes with the fixed event names XAxis and
	 * YAxis, then runs the normal Initialize.
	 */
	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String EventName) {

		b4jNumberAxis axisX = new b4jNumberAxis();
		axisX.Initialize(ba, "XAxis");

		b4jNumberAxis axisY = new b4jNumberAxis();
		axisY.Initialize(ba, "YAxis");

		Initialize(ba, axisX.getObject(), axisY.getObject(), EventName);

	}

}
