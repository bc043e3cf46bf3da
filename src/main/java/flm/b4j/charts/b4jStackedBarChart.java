package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CustomViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.collections.ListChangeListener;
import javafx.scene.chart.Axis;
import javafx.scene.chart.StackedBarChart;

/*
 * A chart that plots bars stacked one on top of another at given data values.
 * Plot the first value in the element pairs to the X axis and second value
 * to the Y axis
 */
@BA.ShortName("StackedBarChart")
public class b4jStackedBarChart extends XYCharts implements
		CustomViewWrapper.DesignerCustomView {

	/**Sets the event name for the plot events.*/
	public void Initialize(final BA ba, Axis<?> xAxis, Axis<?> yAxis,
			String EventName) {
		// Lowercased so the name matches the event sub lookup.
		final String evtPlot = EventName.toLowerCase(BA.cul) + "_plot";
		StackedBarChart chart = new StackedBarChart(xAxis, yAxis) {
			@Override
			protected void layoutPlotChildren() {
				// The base layout runs first so the Plot event sees stacked bars already
				// positioned. The sub check repeats on each pass.
				super.layoutPlotChildren();
				if (ba.subExists(evtPlot))
					PlotEvent(ba, evtPlot, getPlotChildren());
			}

			/** {@inheritDoc} */
			@Override
			protected void seriesChanged(
					ListChangeListener.Change c) {
				// Intentionally does nothing.
			}
		};
		super.Init(ba, chart, EventName);
	}

	/**
	 * Gets the gap to leave between bars in separate categories.
	 */
	public double getCategoryGap() {
		return ((StackedBarChart) getObject()).getCategoryGap();
	}

	/**
	 * Sets the gap to leave between bars in separate categories.
	 */

	public void setCategoryGap(double CategoryGap) {
		((StackedBarChart) getObject()).setCategoryGap(CategoryGap);
	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, LabelWrapper lw,
			Map props) {
		super.DesignerCreateView(base, lw, props);
		// CategoryGap arrives from the designer as a Float. Adding 0d widens it to double, and a
		// missing key fails on unboxing.
		setCategoryGap((Float) props.Get("CategoryGap") + 0d);
	}

	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String EventName) {
		// Designer path: X is a category axis and Y a number axis, with the event names XAxis and
		// YAxis.
		b4jCategoryAxis x = new b4jCategoryAxis();
		x.Initialize(ba, "XAxis");
		b4jNumberAxis y = new b4jNumberAxis();
		y.Initialize(ba, "YAxis");
		Initialize(ba, x.getObject(), y.getObject(), EventName);
	}
}
