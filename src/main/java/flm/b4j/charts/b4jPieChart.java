package flm.b4j.charts;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CustomViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import java.util.Set;

import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

/**
 * The TransformLabel, MouseEntered, MouseExited and LegendChanged events are wired only if their
 * subs exist when Initialize runs.
 */
@BA.ShortName("PieChart")
public class b4jPieChart extends Charts implements
		CustomViewWrapper.DesignerCustomView {

	@Override
	public void Initialize(final BA ba, String EventName) {
		PieChart chart;
		String lowerName = EventName.toLowerCase(BA.cul);
		final String evtTransformLabel = lowerName + "_transformlabel";
		// The label-rewriting subclass is built only when the TransformLabel sub exists. Otherwise
		// the chart keeps the plain layout.
		if (ba.subExists(evtTransformLabel)) {
			chart = new PieChart() {
				@Override
				protected void layoutChartChildren(double top, double left,
						double contentWidth, double contentHeight) {
					// Labels are rewritten before the base layout so it places them with the new
					// text. This runs on every layout pass. A result that is not a String leaves
					// the label unchanged.
					if (getLabelsVisible()) {
						Set<Node> nodes = lookupAll(".chart-pie-label");
						for (Node label : nodes) {
							if (label instanceof Text) {
								Text t = (Text) label;
								Object text = ba.raiseEvent(this,
										evtTransformLabel, t.getText());
								if (text instanceof String)
									t.setText((String) text);
							}
						}
					}
					super.layoutChartChildren(top, left, contentWidth,
							contentHeight);
				}
			};
		} else {
			chart = new PieChart();
		}
		// The chart is stored first because getObject() below must return it.
		setObject(chart);

		super.Initialize(ba, EventName);
		// An empty event name skips the mouse and legend handlers.
		if (EventName.length() > 0) {
			final String evtMouseEntered = lowerName + "_mouseentered";
			if (ba.subExists(evtMouseEntered)) {
				getObject().setOnMouseEntered(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						ba.raiseEvent(
								this,
								evtMouseEntered,
								AbsObjectWrapper.ConvertToWrapper(
										new NodeWrapper.MouseEventWrapper(), event));
					}
				});
			}
			final String evtMouseExited = lowerName + "_mouseexited";
			if (ba.subExists(evtMouseExited)) {
				getObject().setOnMouseExited(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						ba.raiseEvent(
								this,
								evtMouseExited,
								AbsObjectWrapper.ConvertToWrapper(
										new NodeWrapper.MouseEventWrapper(), event));
					}
				});
			}
			final String evtLegendChanged = lowerName + "_legendchanged";
			if (ba.subExists(evtLegendChanged)) {
				SetLegendChangedListener(ba, evtLegendChanged);
			}
		}
	}

	private PieChart getChartObject() {
		return (PieChart) getObject();
	}

	/**
	 * Add a pie chart data item to the chart
	 */
	public void AddData(b4jPieData data) {
		getChartObject().getData().add(data._data);
	}

	/**
	 * Add pie chart data items to the chart
	 */
	public void AddAllData(b4jPieData[] data) {
		// Items are added one at a time, in array order.
		for (b4jPieData d : data) {
			AddData(d);
		}
	}

	/**
	 * Remove a pie chart data item from the chart
	 */
	public void RemoveData(b4jPieData data) {
		getChartObject().getData().remove(data._data);
	}

	/**
	 * Remove all pie chart data items from the chart
	 */
	public void RemoveAllData() {
		getChartObject().getData().clear();
	}

	/**
	 * Get the pie chart data item with the given name, or return null if it was
	 * not found.
	 */
	public b4jPieData GetData(String name) {
		// Names match case-insensitively and the first match wins. Each call returns a new wrapper
		// around the same data item.
		for (PieChart.Data p : getChartObject().getData()) {
			if (p.getName().equalsIgnoreCase(name))
				return new b4jPieData(p);
		}
		return null;
	}

	/** Return the pie chart data item associated with the given mouse event. */
	public b4jPieData MouseToData(NodeWrapper.MouseEventWrapper mw) {
		// This matches only when the event target is a slice node itself. Any other target gives
		// null.
		EventTarget t = mw.getObject().getTarget();
		for (PieChart.Data p : getChartObject().getData()) {
			if (t == p.getNode())
				return new b4jPieData(p);
		}
		return null;
	}

	/** Gets the value of the clockwise chart property. */
	public boolean getClockwise() {
		return getChartObject().isClockwise();
	}

	/** Sets the value of the clockwise chart property. */
	public void setClockwise(boolean Clockwise) {
		getChartObject().setClockwise(Clockwise);
	}

	/** Gets the value of the labelLineLength chart property. */
	public double getLabelLineLength() {
		return getChartObject().getLabelLineLength();
	}

	/** Sets the value of the labelLineLength chart property. */
	public void setLabelLineLength(double LabelLineLength) {
		getChartObject().setLabelLineLength(LabelLineLength);
	}

	/** Gets the value of the labelsVisible chart property. */
	public boolean getLabelsVisible() {
		return getChartObject().getLabelsVisible();
	}

	/** Sets the value of the labelsVisible chart property. */
	public void setLabelsVisible(boolean LabelsVisible) {
		getChartObject().setLabelsVisible(LabelsVisible);
	}

	/** Gets the value of the startAngle chart property. */
	public double getStartAngle() {
		return getChartObject().getStartAngle();
	}

	/** Sets the value of the startAngle chart property. */
	public void setStartAngle(double StartAngle) {
		getChartObject().setStartAngle(StartAngle);
	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, LabelWrapper lw,
			Map props) {
		super.DesignerCreateView(base, lw, props);
		setClockwise((Boolean) props.Get("Clockwise"));
		// Designer numbers arrive as Float. Adding 0d widens them to double, and a missing key
		// fails on unboxing.
		setLabelLineLength((Float) props.Get("LabelLineLength") + 0d);
		setLabelsVisible((Boolean) props.Get("LabelsVisible"));
		setStartAngle((Float) props.Get("StartAngle") + 0d);
	}

	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String EventName) {
		Initialize(ba, EventName);
	}

	@BA.ShortName("PieData")
	public static class b4jPieData {
		/**
		 * Null until Initialize or the wrapping constructor sets it. Every getter and setter below
		 * needs it set.
		 */
		PieChart.Data _data;

		public b4jPieData() {
		}

		public b4jPieData(PieChart.Data p) {
			_data = p;
		}

		public void Initialize(String name, double value) {
			_data = new PieChart.Data(name, value);
		}

		public boolean IsInitialized() {
			if (_data != null)
				return true;
			return false;
		}

		/** The chart which this data item is bound to. */
		public PieChart getChart() {
			return _data.getChart();
		}

		/** The name of this data item. */
		public String getName() {
			return _data.getName();
		}

		/** The name of this data item. */
		public void setName(String Name) {
			_data.setName(Name);
		}

		/** The data value for this data item. */
		public double getValue() {
			return _data.getPieValue();
		}

		/** The data value for this data item. */
		public void setValue(double value) {
			_data.setPieValue(value);
		}
	}
}
