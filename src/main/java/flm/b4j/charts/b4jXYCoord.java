/*
 * Holds an X/Y pair and, when built through the three-argument constructor, the series it belongs
 * to. Equality and hashing use only X and Y.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;

import java.util.Objects;

@BA.ShortName("XYCoord")
public class b4jXYCoord {
	public Object X, Y;
	private b4jXYSeries Series;

	public b4jXYCoord() {
	}

	public b4jXYCoord(Object x, Object y, b4jXYSeries series) {
		X = x;
		Y = y;
		Series = series;
	}

	public void Initialize(Object x, Object y) {
		X = x;
		Y = y;
	}

	/**
	 * Both values must be non-null; Initialize never sets Series.
	 */
	public boolean IsInitialized() {
		if (X != null && Y != null)
			return true;
		return false;
	}

	public b4jXYSeries getSeries() {
		return Series;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof b4jXYCoord) {
			b4jXYCoord xy = (b4jXYCoord) obj;
			if (Objects.equals(X, xy.X) && Objects.equals(Y, xy.Y))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(X, Y);
	}
}
