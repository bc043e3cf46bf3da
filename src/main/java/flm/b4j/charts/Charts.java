/*
 * Wraps a JavaFX Chart as a B4J node, exposing its animation, legend, title, padding and size, and
 * inline-style access for the chart and for child nodes found by CSS selector. Style access goes
 * through StyleMap, which turns an inline style string into a Map and back, so a style can be read
 * as a Map, edited and written back. When the chart is placed from the visual designer,
 * DesignerCreateView copies the base pane's state, puts the chart over the whole pane, keeps it
 * sized to the pane and applies the designer properties.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import com.sun.javafx.charts.Legend;

import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.chart.Chart;
import javafx.scene.control.Label;

@BA.Hide
public class Charts extends NodeWrapper<Chart> {


	/**
	 * Expose the JavaFX Side values so callers can pass them to setLegendSide and setTitleSide.
	 */
	public final static Side SIDE_BOTTOM =Side.BOTTOM;
	public final static Side SIDE_LEFT =Side.LEFT;
	public final static Side SIDE_RIGHT =Side.RIGHT;
	public final static Side SIDE_TOP =Side.TOP;

	public boolean getAnimated() {
		return getObject().getAnimated();
	}

	public void setAnimated(boolean newAnimated) {
		getObject().setAnimated(newAnimated);
	}

	/**
	 * childID is a CSS selector passed to lookup, so "#id" or ".class" both work; only the first
	 * matching node is measured.
	 */
	public b4jNodeBounds GetChildNodeBounds(String childID) {
		return new b4jNodeBounds(getObject().lookup(childID));		
	}

	public Map GetChildStyleMap(String childID) {
		return StyleMap.Creer(getObject().lookup(childID));
	}

	/**
	 * Replaces the whole inline style of the first node matching the selector with the Map's
	 * entries; SetChildStyleMap2 does the same for every matching node.
	 */
	public void SetChildStyleMap(String childID, Map m) {
		getObject().lookup(childID).setStyle(StyleMap.Agreger(m));
	}

	public void SetChildStyleMap2(String childID, Map m) {
		for (Node n : getObject().lookupAll(childID)) {
			n.setStyle(StyleMap.Agreger(m));
		}
	}

	public boolean getLegendVisible() {
		return getObject().isLegendVisible();
	}

	public void setLegendVisible(boolean newLegendVisible) {
		getObject().setLegendVisible(newLegendVisible);
	}

	public Side getLegendSide() {
		return getObject().getLegendSide();
	}

	public void setLegendSide(Side newLegendSide) {
		getObject().setLegendSide(newLegendSide);
	}

	public b4jInsets getPadding() {
		return new b4jInsets(getObject().getPadding());
	}

	public void SetPadding(double top, double right, double bottom, double left) {
		getObject().setPadding(new Insets(top, right, bottom, left));
	}

	public Map getStyleMap() {
		return StyleMap.Creer(getObject());

	}

	/**
	 * Replaces rather than merges: any property missing from the Map is dropped from the chart's
	 * inline style.
	 */
	public void setStyleMap(Map m) {
		setStyle(StyleMap.Agreger(m));
	}

	public String getTitle() {
		return getObject().getTitle();
	}

	public void setTitle(String newTitle) {
		getObject().setTitle(newTitle);
	}

	public Side getTitleSide() {
		return getObject().getTitleSide();
	}

	public void setTitleSide(Side newTitleSide) {
		getObject().setTitleSide(newTitleSide);
	}

	public double getHeight() {
		return getObject().getHeight();
	}

	public double getWidth() {
		return getObject().getWidth();
	}

	/**
	 * Only legends already among the chart's children when this runs are hooked. The label's
	 * properties map, keyed by the outer listener, marks labels that are already watched, so a
	 * later change of the item list adds no second listener to the same label. The index raised is
	 * the label's position at the moment it was first hooked.
	 */
	void SetLegendChangedListener(final BA _ba, final String Event) {
		for (Node nd : getObject().getChildrenUnmodifiable()) {
			if (nd instanceof Legend) {

				final Legend lg = (Legend) nd;

				// Each time the legend items change, watch every item label not yet watched and raise the event with its index and text
				lg.getChildrenUnmodifiable().addListener(new ListChangeListener() {

					@Override
					public void onChanged(Change c) {
						int NbSeries = lg.getChildrenUnmodifiable().size();
						for (int index = 0; index < NbSeries; index++) {
							Node ndt = lg.getChildrenUnmodifiable().get(index);
							if (ndt instanceof Label && ndt.getProperties().put(this, index) == null) {
								Label l = (Label) ndt;
								final int index2 = index;
								l.getChildrenUnmodifiable().addListener(new ListChangeListener() {

									@Override
									public void onChanged(Change c) {
										_ba.raiseEvent(this, Event, index2, l.getText());
									}
								});
							}

						}

					}
				});

			}
		}
	}

	@BA.Hide
	public void DesignerCreateView(final PaneWrapper.ConcretePaneWrapper base, final LabelWrapper l, final Map p) {
		setAlpha(base.getAlpha());
		setEnabled(base.getEnabled());
		setStyle(l.getStyle());
		setTag(base.getTag());
		setVisible(base.getVisible());
		// The chart fills the base pane from its origin; the resize manager below keeps its
		// preferred size equal to the pane's.
		base.AddNode(getObject(), 0, 0, base.getWidth(), base.getHeight());

		new PaneWrapper.ResizeEventManager(base.getObject(), null, new Runnable() {

			@Override
			public void run() {
				getObject().setPrefSize(base.getWidth(), base.getHeight());
			}
		});

		setAnimated((Boolean) p.Get("Animated"));
		// Designer values are Side names as strings; any other string leaves the current side
		// unchanged.
		switch ((String) p.Get("LegendSide")) {
		case "LEFT":
			setLegendSide(SIDE_LEFT);
			break;
		case "TOP":
			setLegendSide(SIDE_TOP);
			break;
		case "RIGHT":
			setLegendSide(SIDE_RIGHT);
			break;
		case "BOTTOM":
			setLegendSide(SIDE_BOTTOM);
			break;
		}

		setLegendVisible((Boolean) p.Get("LegendVisible"));
		setTitle((String) p.Get("Title"));
		switch ((String) p.Get("TitleSide")) {
		case "LEFT":
			setTitleSide(SIDE_LEFT);
			break;
		case "TOP":
			setTitleSide(SIDE_TOP);
			break;
		case "RIGHT":
			setTitleSide(SIDE_RIGHT);
			break;
		case "BOTTOM":
			setTitleSide(SIDE_BOTTOM);
			break;
		}
	}

}
