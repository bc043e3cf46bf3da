/*
 * Adds XY-chart behaviour to the chart wrapper: series management, mouse-to-data and mouse-to-axis
 * conversion, grid and fill settings, and B4J events. Init binds a concrete XYChart built by a
 * subclass and wires mouse-entered, mouse-exited and legend-changed events, while subclasses call
 * PlotEvent from their plot layout override. PlotNode, PlotChildren and PlotBounds are shared
 * between PlotEvent and the listeners it installs, so every plot event reports the same wrapper
 * objects refreshed with current values.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.chart.XYChart;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

@BA.Hide
class XYCharts extends Charts {

	/**
	 * Stays null until the first PlotEvent, which relies on that to install its layout listeners
	 * only once.
	 */
	private NodeWrapper.ConcreteNodeWrapper PlotNode = null;
	/**
	 * One wrapper reused for every plot event; PlotEvent points it at the chart's current plot
	 * children before raising.
	 */
	private List PlotChildren = new anywheresoftware.b4a.objects.collections.List();
	private b4jNodeBounds PlotBounds;

	/**
	 * The chart object is set before the base Initialize runs. An empty EventName wires no events;
	 * otherwise the name is lowercased and each handler is attached only if the matching sub
	 * exists when Init runs.
	 */
	void Init(final BA _ba, XYChart<?, ?> chart, String EventName) {
		setObject(chart);
		super.Initialize(_ba, EventName);

		if (EventName.length() > 0) {

			EventName = EventName.toLowerCase(BA.cul);

			final String evtMouseEntered = EventName + "_mouseentered";
			if (_ba.subExists(evtMouseEntered)) {
				getObject().setOnMouseEntered(new EventHandler<MouseEvent>() {

					@Override
					public void handle(MouseEvent event) {
						_ba.raiseEvent(this, evtMouseEntered, AbsObjectWrapper.ConvertToWrapper(new MouseEventWrapper(), event));
					}
				});
			}
			final String evtMouseExited = EventName + "_mouseexited";
			if (_ba.subExists(evtMouseExited)) {
				getObject().setOnMouseExited(new EventHandler<MouseEvent>() {

					@Override
					public void handle(MouseEvent event) {
						_ba.raiseEvent(this, evtMouseExited, AbsObjectWrapper.ConvertToWrapper(new MouseEventWrapper(), event));
					}
				});
			}

			final String evtLegend = EventName + "_legendchanged";
			if (_ba.subExists(evtLegend)) {
				SetLegendChangedListener(_ba, evtLegend);
			}

		}

	}

	private XYChart<?, ?> getChartObject() {
		return (XYChart<?, ?>) (getObject());
	}

	public void AddSeries(b4jXYSeries b4jSerie) {
		// Appends the raw series to the chart's data list, after any series already there.
		getChartObject().getData().add((XYChart.Series) b4jSerie.getObject());
	}

	public void AddAllSeries(b4jXYSeries... b4jSeries) {
		for (b4jXYSeries b4jSerie : b4jSeries) {
			AddSeries(b4jSerie);
		}
	}

	/**
	 * Returns a new wrapper around the first series whose name equals SerieName, or null when none
	 * matches.
	 */
	public b4jXYSeries FindSeries(String SerieName) {
		ObservableList contents = getChartObject().getData();
		for (int i = 0; i < contents.size(); i++) {
			XYChart.Series content = (XYChart.Series) contents.get(i);
			if (content.getName().equals(SerieName)) {
				return (b4jXYSeries) AbsObjectWrapper.ConvertToWrapper(new b4jXYSeries(), content);
			}
		}
		return null;
	}

	public void RemoveSeries(b4jXYSeries b4jSerie) {
		// removeAll with one element drops every occurrence of that series from the data list.
		getChartObject().getData().removeAll(b4jSerie.getObject());
	}

	public void RemoveAllSeries() {
		getChartObject().getData().clear();
	}

	/**
	 * Builds a fresh B4J List holding the raw series objects, so adding to or removing from the
	 * returned list leaves the chart's data unchanged.
	 */
	public List getSeries() {
		List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		ObservableList contents = getChartObject().getData();
		for (int i = 0; i < contents.size(); i++) {
			l.Add(contents.get(i));
		}
		return l;
	}

	/**
	 * Matches the event target by identity against each data point's node, so a point is found
	 * only when the mouse event came from that point's own node; the result carries the point's X
	 * and Y values and its series, or null when nothing matches.
	 */
	public b4jXYCoord MouseToData(MouseEventWrapper me) {

		EventTarget n = me.getObject().getTarget();

		for (XYChart.Series s : getChartObject().getData()) {
			for (Object d_ : s.getData()) {
				XYChart.Data d = (XYChart.Data) d_;
				if (n == d.getNode()) {
					Object X = d.getXValue();
					Object Y = d.getYValue();
					b4jXYSeries b4j = (b4jXYSeries) AbsObjectWrapper.ConvertToWrapper(new b4jXYSeries(), s);
					return new b4jXYCoord(X, Y, b4j);
				}
			}
		}
		return null;

	}

	public Object getXAxis() {
		return (getChartObject().getXAxis());
	}

	public Object getYAxis() {
		return (getChartObject().getYAxis());
	}

	/**
	 * Gives positions in pixels, not data values: the scene point is converted into each axis's
	 * local coordinates, taking X from the x axis and Y from the y axis; an unscaled x axis whose
	 * origin sits at scene x 50 turns scene x 150 into X 100.
	 */
	public b4jXYCoord MouseToAxis(MouseEventWrapper me) {

		double posX = me.getObject().getSceneX();
		double posY = me.getObject().getSceneY();

		Node xn = (Node) getXAxis();
		Point2D xPt = xn.sceneToLocal(posX, posY);
		double X = xPt.getX();

		Node yn = (Node) getYAxis();
		Point2D yPt = yn.sceneToLocal(posX, posY);
		double Y = yPt.getY();

		return new b4jXYCoord(X, Y, null);

	}

	public boolean getAlternativeColumnFillVisible() {
		return getChartObject().isAlternativeColumnFillVisible();
	}

	public void setAlternativeColumnFillVisible(boolean newAlternativeColumnFillVisible) {
		getChartObject().setAlternativeColumnFillVisible(newAlternativeColumnFillVisible);
	}

	public boolean getAlternativeRowFillVisible() {
		return getChartObject().isAlternativeRowFillVisible();
	}

	public void setAlternativeRowFillVisible(boolean newAlternativeRowFillVisible) {
		getChartObject().setAlternativeRowFillVisible(newAlternativeRowFillVisible);
	}

	public boolean getHorizontalGridLinesVisible() {
		return getChartObject().isHorizontalGridLinesVisible();
	}

	public void setHorizontalGridLinesVisible(boolean newHorizontalGridLinesVisible) {
		getChartObject().setHorizontalGridLinesVisible(newHorizontalGridLinesVisible);
	}

	public boolean getVerticalGridLinesVisible() {
		return getChartObject().getVerticalGridLinesVisible();
	}

	public void setVerticalGridLinesVisible(boolean newVerticalGridLinesVisible) {
		getChartObject().setVerticalGridLinesVisible(newVerticalGridLinesVisible);
	}

	public boolean getHorizontalZeroLineVisible() {
		return getChartObject().isHorizontalZeroLineVisible();
	}

	public void setHorizontalZeroLineVisible(boolean newHorizontalZeroLineVisible) {
		getChartObject().setHorizontalZeroLineVisible(newHorizontalZeroLineVisible);
	}

	public boolean getVerticalZeroLineVisible() {
		return getChartObject().isVerticalZeroLineVisible();
	}

	public void setVerticalZeroLineVisible(boolean newVerticalZeroLineVisible) {
		getChartObject().setVerticalZeroLineVisible(newVerticalZeroLineVisible);
	}

	@BA.Hide
	public void PlotEvent(final BA _ba, final String EventName, ObservableList PlotChildren2) {
		// On first call, wrap the plot background and raise the event again whenever it moves or resizes
		if (PlotNode == null) {
			// Assumes a node with style class chart-plot-background exists; it is looked up once
			// and then kept in PlotNode.
			final Region plotBackground = (Region) getObject().lookup(".chart-plot-background");

			PlotBounds = new b4jNodeBounds(plotBackground);
			PlotNode = new ConcreteNodeWrapper();
			PlotNode.setObject(plotBackground);

			plotBackground.layoutXProperty().addListener(new ChangeListener() {

				@Override
				public void changed(ObservableValue observable, Object oldValue, Object newValue) {
					// Bounds are re-read before raising so the event reports the new position; the
					// Y and size listeners below do the same.
					PlotBounds.Initialize(plotBackground);
					_ba.raiseEvent(this, EventName, PlotNode, PlotChildren, PlotBounds);
				}
			});

			plotBackground.layoutYProperty().addListener(new ChangeListener() {

				@Override
				public void changed(ObservableValue observable, Object oldValue, Object newValue) {
					PlotBounds.Initialize(plotBackground);
					_ba.raiseEvent(this, EventName, PlotNode, PlotChildren, PlotBounds);
				}
			});

			plotBackground.layoutBoundsProperty().addListener(new ChangeListener() {

				@Override
				public void changed(ObservableValue observable, Object oldValue, Object newValue) {
					PlotBounds.Initialize(plotBackground);
					_ba.raiseEvent(this, EventName, PlotNode, PlotChildren, PlotBounds);
				}
			});

		}

		// Rebinding on every call keeps the shared wrapper pointing at the list passed in by the
		// latest layout.
		PlotChildren.setObject(PlotChildren2);
		_ba.raiseEvent(this, EventName, PlotNode, PlotChildren, PlotBounds);

	}

	@Override
	public void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, final LabelWrapper l, final Map p) {
		// The base applies the shared chart properties first; the XY grid and fill flags are then
		// read from the designer Map.
		super.DesignerCreateView(base, l, p);
		setAlternativeColumnFillVisible((Boolean) p.Get("AlternativeColumnFillVisible"));
		setAlternativeRowFillVisible((Boolean) p.Get("AlternativeRowFillVisible"));
		setHorizontalGridLinesVisible((Boolean) p.Get("HorizontalGridLinesVisible"));
		setVerticalGridLinesVisible((Boolean) p.Get("VerticalGridLinesVisible"));
		setHorizontalZeroLineVisible((Boolean) p.Get("HorizontalZeroLineVisible"));
		setVerticalZeroLineVisible((Boolean) p.Get("VerticalZeroLineVisible"));
	}

}
