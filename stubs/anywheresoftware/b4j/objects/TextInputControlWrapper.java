// Stand-in for B4J's jFX TextInputControlWrapper (+ TextFieldWrapper).
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public void setEditable(boolean b) {
		getObject().setEditable(b);
	}

	public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
	}
}
