package flm.b4j.charts;

import anywheresoftware.b4a.BA;

import javafx.scene.chart.NumberAxis;
import javafx.util.StringConverter;

/*
 * An axis class that plots a range of numbers with major tick marks every
 * tickUnit. If a _ToString event sub exists, it is used to format the tick
 * labels.
 */
@BA.ShortName("NumberAxis")
public class b4jNumberAxis extends ChartAxis {

	/**
	 * Initializes the wrapper on the given java object and event name.
	 */
	@Override
	public void Initialize(final BA ba, String EventName) {
		// The axis object must be set before getAxisObj() is used below.
		super.Init(ba, new NumberAxis(), EventName);
		final String evtToString = EventName.toLowerCase(BA.cul) + "_tostring";
		// The sub is checked once, here. A sub added later has no effect until Initialize runs
		// again.
		if (ba.subExists(evtToString)) {
			StringConverter<Number> strConverter = new StringConverter<Number>() {
				@Override
				public Number fromString(String s) {
					// Text that is not a number throws NumberFormatException.
					return Double.parseDouble(s);
				}

				@Override
				public String toString(Number v) {
					// The event receives the tick value. Any result that is not a String yields a
					// null label.
					Object result = ba.raiseEvent(this, evtToString, v);
					if (result instanceof String) {
						return (String) result;
					} else {
						return null;
					}
				}
			};
			getAxisObj().setTickLabelFormatter(strConverter);
		} else {
			// This clears a formatter left by an earlier Initialize call, so the axis returns to
			// its default tick labels.
			getAxisObj().setTickLabelFormatter(null);
		}
	}

	private NumberAxis getAxisObj() {
		return (NumberAxis) getObject();
	}

	/**
	 * Return the display position of the given data value along the range of
	 * this axis, or in other words the position of the given data value if this
	 * axis was given a range of 0 to length of axis where 0 is the left edge
	 * and length is the right edge. If the value is not currently in the axis
	 * range then the value of the nearest end of the axis is returned.
	 */
	public double GetDisplayPosition(Number Value) {
		return getAxisObj().getDisplayPosition(Value);
	}

	/**
	 * Gets the value of the forceZeroInRange axis property.
	 */
	public boolean getForceZeroInRange() {
		return getAxisObj().isForceZeroInRange();
	}

	/**
	 * Sets the value of the forceZeroInRange axis property.
	 */
	public void setForceZeroInRange(boolean ForceZeroInRange) {
		getAxisObj().setForceZeroInRange(ForceZeroInRange);
	}

	/**
	 * Gets the value of the lowerBound axis property.
	 */
	public double getLowerBound() {
		return getAxisObj().getLowerBound();
	}

	/**
	 * Sets the value of the lowerBound axis property.
	 */
	public void setLowerBound(double LowerBound) {
		getAxisObj().setLowerBound(LowerBound);
	}

	/** Gets the minor tick count (the minorTickCount axis property minus one). */
	public int getMinorTickCount() {
		// JavaFX counts minor tick divisions, which is one more than the visible marks. A stored 5
		// draws 4 marks between major ticks and is reported here as 4.
		return getAxisObj().getMinorTickCount() - 1;
	}

	/** Sets the minor tick count (stored as the minorTickCount axis property plus one). */
	public void setMinorTickCount(int MinorTickCount) {
		// Example: passing 4 stores 5 divisions, which draws 4 minor marks per major interval.
		getAxisObj().setMinorTickCount(MinorTickCount + 1);
	}

	/** Gets the value of the minorTickLength axis property. */
	public double getMinorTickLength() {
		return getAxisObj().getMinorTickLength();
	}

	/** Sets the value of the minorTickLength axis property. */
	public void setMinorTickLength(double MinorTickLength) {
		getAxisObj().setMinorTickLength(MinorTickLength);
	}

	/**
	 * Gets the value of the minorTickVisible axis property.
	 */
	public boolean getMinorTickMarkVisible() {
		return getAxisObj().isMinorTickVisible();
	}

	/**
	 * Sets the value of the minorTickVisible axis property.
	 */
	public void setMinorTickMarkVisible(boolean MinorTickVisible) {
		getAxisObj().setMinorTickVisible(MinorTickVisible);
	}

	/** Gets the value of the tickUnit axis property. */
	public double getTickUnit() {
		return getAxisObj().getTickUnit();
	}

	/** Sets the value of the tickUnit axis property. */
	public void setTickUnit(double TickUnit) {
		getAxisObj().setTickUnit(TickUnit);
	}

	/** Gets the value of the upperBound axis property. */
	public double getUpperBound() {
		return getAxisObj().getUpperBound();
	}

	/** Sets the value of the upperBound axis property. */
	public void setUpperBound(double UpperBound) {
		getAxisObj().setUpperBound(UpperBound);
	}

	/**
	 * Return the display position of the zero line along this axis. If zero
	 * is not currently within the bounds of the axis, this position may be off
	 * of the axis or negative.
	 */
	public double getZeroPosition() {
		return getAxisObj().getZeroPosition();
	}
}
