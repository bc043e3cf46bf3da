// Stand-in for B4J's jFX NodeWrapper: common node members and the event hooks used by LoadLayout/Initialize.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.List;
import javafx.animation.FadeTransition;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.*;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.util.Duration;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	private static final String[] MOUSE = {"mousepressed", "mousereleased", "mousedragged", "mousemoved", "mouseclicked", "mouseentered", "mouseexited"};

	/**
	 * Only hooks events on the node already set, unlike jFX, where Initialize on a view such as
	 * Button creates a new node.
	 */
	public void Initialize(BA ba, String eventName) {
		hook(ba, getObject(), eventName);
	}

	/** Raises the events of node or menu item o (prefix ev) whose subs exist. */
	static void hook(BA ba, Object o, String ev) {
		if (ev == null || ev.isEmpty()) return;
		String e = ev.toLowerCase(BA.cul) + "_";
		if (o instanceof MenuItem m) {
			if (ba.subExists(e + "action")) m.setOnAction(x -> ba.raiseEvent(o, e + "action"));
			if (m instanceof CheckMenuItem c) listen(ba, o, e + "selectedchange", c.selectedProperty(), false);
			return;
		}
		Node n = (Node) o;
		List<ObjectProperty<EventHandler<? super MouseEvent>>> ps = List.of(n.onMousePressedProperty(), n.onMouseReleasedProperty(),
				n.onMouseDraggedProperty(), n.onMouseMovedProperty(), n.onMouseClickedProperty(), n.onMouseEnteredProperty(), n.onMouseExitedProperty());
		for (int i = 0; i < MOUSE.length; i++) {
			String s = e + MOUSE[i];
			if (ba.subExists(s)) ps.get(i).set(x -> ba.raiseEvent(o, s, ConvertToWrapper(new MouseEventWrapper(), x)));
		}
		if (n instanceof ButtonBase b && ba.subExists(e + "click")) b.setOnAction(x -> ba.raiseEvent(o, e + "click"));
		if (n instanceof ToggleButton t) listen(ba, o, e + "selectedchange", t.selectedProperty(), false);
		if (n instanceof CheckBox c) listen(ba, o, e + "checkedchange", c.selectedProperty(), false);
		if (n instanceof TextInputControl t) listen(ba, o, e + "textchanged", t.textProperty(), true);
		if (n instanceof TextField t && ba.subExists(e + "action")) t.setOnAction(x -> ba.raiseEvent(o, e + "action"));
		if (n instanceof ComboBox<?> c) {
			listen(ba, o, e + "valuechanged", c.valueProperty(), false);
			if (ba.subExists(e + "selectedindexchanged"))
				c.getSelectionModel().selectedIndexProperty().addListener((p, a, b) -> ba.raiseEvent(o, e + "selectedindexchanged", b, c.getValue()));
		}
	}

	private static void listen(BA ba, Object o, String sub, ObservableValue<?> v, boolean withOld) {
		if (ba.subExists(sub)) v.addListener((p, a, b) -> {
			if (withOld) ba.raiseEvent(o, sub, a, b);
			else ba.raiseEvent(o, sub, b);
		});
	}

	public double getAlpha() {
		return getObject().getOpacity();
	}

	public void setAlpha(double a) {
		getObject().setOpacity(a);
	}

	public void SetAlphaAnimated(int ms, double a) {
		FadeTransition f = new FadeTransition(Duration.millis(ms), getObject());
		f.setToValue(a);
		f.play();
	}

	public boolean getEnabled() {
		return !getObject().isDisable();
	}

	public void setEnabled(boolean b) {
		getObject().setDisable(!b);
	}

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean b) {
		getObject().setVisible(b);
	}

	public String getId() {
		return getObject().getId();
	}

	public void setId(String s) {
		getObject().setId(s);
	}

	public String getStyle() {
		return getObject().getStyle();
	}

	public void setStyle(String s) {
		getObject().setStyle(s);
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setTag(Object o) {
		getObject().setUserData(o);
	}

	public void setLeft(double d) {
		getObject().setLayoutX(d);
	}

	public void setTop(double d) {
		getObject().setLayoutY(d);
	}

	public double getWidth() {
		Node n = getObject();
		return n instanceof Region r ? r.getWidth() : n instanceof Canvas c ? c.getWidth() : n.getLayoutBounds().getWidth();
	}

	public double getHeight() {
		Node n = getObject();
		return n instanceof Region r ? r.getHeight() : n instanceof Canvas c ? c.getHeight() : n.getLayoutBounds().getHeight();
	}

	public double getPrefWidth() {
		return ((Region) getObject()).getPrefWidth();
	}

	public void setPrefWidth(double d) {
		((Region) getObject()).setPrefWidth(d);
	}

	public double getPrefHeight() {
		return ((Region) getObject()).getPrefHeight();
	}

	public void SetSize(double w, double h) {
		((Region) getObject()).setPrefSize(w, h);
	}

	public void setMouseCursor(Cursor c) {
		getObject().setCursor(c);
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public void RemoveNodeFromParent() {
		if (getObject().getParent() instanceof Pane p) p.getChildren().remove(getObject());
	}

	public ImageViewWrapper.ImageWrapper Snapshot() {
		return ConvertToWrapper(new ImageViewWrapper.ImageWrapper(), getObject().snapshot(null, null));
	}

	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public double getX() {
			return getObject().getX();
		}

		public double getY() {
			return getObject().getY();
		}

		public boolean getPrimaryButtonDown() {
			return getObject().isPrimaryButtonDown();
		}

		public boolean getPrimaryButtonPressed() {
			return getObject().getButton() == MouseButton.PRIMARY;
		}

		public boolean getSecondaryButtonPressed() {
			return getObject().getButton() == MouseButton.SECONDARY;
		}
	}
}
