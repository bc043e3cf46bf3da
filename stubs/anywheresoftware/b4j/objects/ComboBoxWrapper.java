// Stand-in for B4J's jFX ComboBoxWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() {
		return ConvertToWrapper(new List(), getObject().getItems());
	}

	public Object getValue() {
		return getObject().getValue();
	}

	public void setValue(Object o) {
		getObject().setValue(o);
	}

	public void setSelectedIndex(int i) {
		if (i < 0) getObject().getSelectionModel().clearSelection();
		else getObject().getSelectionModel().select(i);
	}
}
