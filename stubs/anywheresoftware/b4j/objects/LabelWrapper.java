// Stand-in for B4J's jFX LabelWrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;
import javafx.scene.paint.Paint;

public class LabelWrapper extends NodeWrapper<Label> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public void setTextColor(Paint p) {
		getObject().setTextFill(p);
	}
}
