/*
 * Exposes the four edge distances of a JavaFX Insets value as read-only getters that forward
 * directly to the wrapped object.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;

import javafx.geometry.Insets;

@BA.ShortName("Insets")
public class b4jInsets {
	Insets _Insets;

	public b4jInsets(Insets insets) {
		_Insets = insets;
	}

	public double getTop() {
		return _Insets.getTop();
	}

	public double getBottom() {
		return _Insets.getBottom();
	}

	public double getRight() {
		return _Insets.getRight();
	}

	public double getLeft() {
		return _Insets.getLeft();
	}
}
