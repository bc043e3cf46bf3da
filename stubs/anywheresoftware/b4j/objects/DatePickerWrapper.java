// Stand-in for B4J's jFX DatePickerWrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.control.DatePicker;

/**
 * No members here, unlike jFX's DatePicker with DateTicks.
 */
public class DatePickerWrapper extends NodeWrapper<DatePicker> {
}
