package flm.b4j.charts;

import anywheresoftware.b4a.BA;

import javafx.scene.chart.CategoryAxis;

/*
 * This class provides the ability to display labels for categories (as opposed
 * to numerical, date or time data). A CategoryAxis is typically a horizontal
 * axis on which String labels are used to identify the categories. The length
 * of the axis is divided equally such that each category occupies the same
 * amount of space.
 */
@BA.ShortName("CategoryAxis")
public class b4jCategoryAxis extends ChartAxis {

	/**
	 * Initializes the wrapper on the given java object and event name.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		super.Init(ba, new CategoryAxis(), EventName);
	}

	private CategoryAxis getAxisObj() {
		return (CategoryAxis) getObject();
	}

	/**
	 * Returns the display position of the given category along this axis.
	 */
	public double GetDisplayPosition(String Category) {
		return getAxisObj().getDisplayPosition(Category);
	}

	/**
	 * Returns the spacing between categories along this axis.
	 */
	public double getCategorySpacing() {
		return getAxisObj().getCategorySpacing();
	}

	/**
	 * Gets the value of the startMargin axis property. Initial gap before first
	 * category.
	 */
	public double getStartMargin() {
		return getAxisObj().getStartMargin();
	}

	/**
	 * Sets the value of the startMargin axis property. Initial gap before first
	 * category.
	 */
	public void setStartMargin(double StartMargin) {
		getAxisObj().setStartMargin(StartMargin);
	}

	/**
	 * Gets the value of the endMargin axis property. Final gap after last
	 * category. This is effective only if the gapStartAndEnd is set to true.
	 */
	public double getEndMargin() {
		return getAxisObj().getEndMargin();
	}

	/**
	 * Sets the value of the endMargin axis property. Final gap after last
	 * category. This is effective only if the gapStartAndEnd is set to true.
	 */
	public void setEndMargin(double EndMargin) {
		getAxisObj().setEndMargin(EndMargin);
	}

	/**
	 * Gets the value of the gapStartAndEnd axis property. Whether to show gap
	 * before first (first category does not start from axis origin) and after
	 * last category (last category does not end at axis end).
	 */
	public boolean getGapStartAndEnd() {
		return getAxisObj().isGapStartAndEnd();
	}

	/**
	 * Sets the value of the gapStartAndEnd axis property. Whether to show gap
	 * before first (first category does not start from axis origin) and after
	 * last category (last category does not end at axis end).
	 */
	public void setGapStartAndEnd(boolean GapStartAndEnd) {
		getAxisObj().setGapStartAndEnd(GapStartAndEnd);
	}
}
