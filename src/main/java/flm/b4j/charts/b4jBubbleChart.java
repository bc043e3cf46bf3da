/*
 * Wraps a JavaFX BubbleChart for B4J. The chart gets a layout hook that can raise a plot event,
 * and is then passed to XYCharts.Init. The designer path goes through _initialize, which builds
 * two number axes and calls Initialize.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CustomViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.scene.chart.Axis;
import javafx.scene.chart.BubbleChart;

@BA.ShortName("BubbleChart")
public class b4jBubbleChart extends XYCharts implements CustomViewWrapper.DesignerCustomView {

	/**Sets the event name for the plot events.*/
	public void Initialize(final BA ba, Axis<?> xAxis, Axis<?> yAxis,
			String EventName) {
		// Event subs are looked up by lowercase name, so "Chart1" gives "chart1_plot".
		final String evtPlot = EventName.toLowerCase(BA.cul) + "_plot";
		BubbleChart chart = new BubbleChart(xAxis, yAxis) {
			@Override
			protected void layoutPlotChildren() {
				super.layoutPlotChildren();
				// This runs after the base layout, so the handler gets plot children already
				// placed; with no such sub, nothing is raised.
				if (ba.subExists(evtPlot))
					PlotEvent(ba, evtPlot, getPlotChildren());
			}
		};
		super.Init(ba, chart, EventName);
	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, LabelWrapper lw,
			Map props) {
		super.DesignerCreateView(base, lw, props);
	}

	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String EventName) {
		b4jNumberAxis x = new b4jNumberAxis();
		x.Initialize(ba, "XAxis");
		b4jNumberAxis y = new b4jNumberAxis();
		y.Initialize(ba, "YAxis");
		Initialize(ba, x.getObject(), y.getObject(), EventName);
	}
}
