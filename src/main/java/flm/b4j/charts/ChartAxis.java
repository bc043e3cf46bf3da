/*
 * Wraps a JavaFX chart Axis so B4J code can read and set its display properties, with every
 * accessor delegating directly to the axis held by the wrapper. Init must run first, because it
 * stores the axis that each accessor reaches through getObject.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.NodeWrapper;

import javafx.geometry.Side;
import javafx.scene.chart.Axis;
import javafx.scene.text.Font;

@BA.Hide
public class ChartAxis extends NodeWrapper<Axis<?>> {

	/**
	 * Aliases of the JavaFX Side values, for passing to setSide or comparing with getSide.
	 */
	public final static Side SIDE_BOTTOM =Side.BOTTOM;
	public final static Side SIDE_LEFT =Side.LEFT;
	public final static Side SIDE_RIGHT =Side.RIGHT;
	public final static Side SIDE_TOP =Side.TOP;
	
	/**
	 * Package-private, so only classes in this package can bind an axis. setObject runs before
	 * Initialize so the wrapper already holds the axis when base initialization registers the
	 * event name.
	 */
	void Init(BA _ba, Axis<?> axis, String EventName) {
		setObject(axis);
		super.Initialize(_ba, EventName);
	}

	public boolean getAnimated() {
		return getObject().getAnimated();
	}

	public void setAnimated(boolean newAnimated) {
		getObject().setAnimated(newAnimated);
	}

	/**
	 * When true, JavaFX derives the axis range from the plotted data rather than from set bounds.
	 */
	public boolean getAutoRanging() {
		return getObject().isAutoRanging();
	}

	public void setAutoRanging(boolean newAutoRanging) {
		getObject().setAutoRanging(newAutoRanging);
	}

	public String getLabel() {
		return getObject().getLabel();
	}

	public void setLabel(String newLabel) {
		getObject().setLabel(newLabel);
	}

	public Side getSide() {
		return getObject().getSide();
	}

	public void setSide(Side newSide) {
		getObject().setSide(newSide);
	}

	public Font getTickLabelFont() {
		return getObject().getTickLabelFont();
	}

	public void setTickLabelFont(Font newTickLabelFont) {
		getObject().setTickLabelFont(newTickLabelFont);
	}

	public double getTickLabelGap() {
		return getObject().getTickLabelGap();
	}

	public void setTickLabelGap(double newTickLabelGap) {
		getObject().setTickLabelGap(newTickLabelGap);
	}

	public double getTickLabelRotation() {
		return getObject().getTickLabelRotation();
	}

	public void setTickLabelRotation(double newTickLabelRotation) {
		getObject().setTickLabelRotation(newTickLabelRotation);
	}

	public boolean getTickLabelsVisible() {
		return getObject().isTickLabelsVisible();
	}

	public void setTickLabelsVisible(boolean newTickLabelsVisible) {
		getObject().setTickLabelsVisible(newTickLabelsVisible);
	}

	public double getTickLength() {
		return getObject().getTickLength();
	}

	public void setTickLength(double newTickLength) {
		getObject().setTickLength(newTickLength);
	}

	public boolean getTickMarkVisible() {
		return getObject().isTickMarkVisible();
	}

	public void setTickMarkVisible(boolean newTickMarkVisible) {
		getObject().setTickMarkVisible(newTickMarkVisible);
	}

	/**
	 * Converts a position along the axis, in display units, into the matching data value. The
	 * result is typed Object because the axis is Axis<?>.
	 */
	public Object GetValueForDisplay(double Value) {
		return getObject().getValueForDisplay(Value);
	}

	/**
	 * Read-only here: width and height come from JavaFX layout, so no setters are offered.
	 */
	public double getHeight() {
		return getObject().getHeight();
	}

	public double getWidth() {
		return getObject().getWidth();
	}

}
