// Stand-in for B4J's jFX ButtonWrapper (+ ToggleButtonWrapper, RadioButtonWrapper).
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleButton;

public class ButtonWrapper extends NodeWrapper<Button> {
	public void setText(String s) {
		getObject().setText(s);
	}

	public static class ToggleButtonWrapper extends NodeWrapper<ToggleButton> {
		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean b) {
			getObject().setSelected(b);
		}
	}

	public static class RadioButtonWrapper extends NodeWrapper<RadioButton> {
		public boolean getSelected() {
			return getObject().isSelected();
		}
	}
}
