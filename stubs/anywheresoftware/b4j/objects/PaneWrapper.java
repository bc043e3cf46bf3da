// Stand-in for B4J's jFX PaneWrapper: pane children and LoadLayout (FXML layouts, see the team's layout conventions).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> implements BA.IterableList {
	public int getSize() {
		return getObject().getChildren().size();
	}

	public Object Get(int i) {
		return getObject().getChildren().get(i);
	}

	public void AddNode(Node n, double left, double top, double w, double h) {
		getObject().getChildren().add(n);
		n.relocate(left, top);
		if (n instanceof Region r) r.setPrefSize(w < 0 ? r.getPrefWidth() : w, h < 0 ? r.getPrefHeight() : h);
		if (n instanceof Canvas c && w >= 0 && h >= 0) {
			c.setWidth(w);
			c.setHeight(h);
		}
	}

	public BA.IterableList GetAllViewsRecursive() {
		ArrayList<Node> all = new ArrayList<>();
		collect(getObject(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int i) {
				return all.get(i);
			}
		};
	}

	private static void collect(Pane p, ArrayList<Node> all) {
		for (Node n : p.getChildren()) {
			all.add(n);
			if (n instanceof Pane c) collect(c, all);
		}
	}

	/** Loads layouts/<name>.fxml into this pane, sets the module's _view fields and hooks the events whose subs exist. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void LoadLayout(BA ba, String name) throws Exception {
		// Layouts are read from FXML resources under /layouts on the classpath, whereas B4J's
		// LoadLayout reads the .bjl files made with its visual designer.
		java.net.URL url = PaneWrapper.class.getResource("/layouts/" + name + ".fxml");
		if (url == null) throw new java.io.FileNotFoundException("layouts/" + name + ".fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane root = loader.load();
		getObject().getChildren().add(root);
		root.prefWidthProperty().bind(getObject().widthProperty());
		root.prefHeightProperty().bind(getObject().heightProperty());
		root.layout(); // views get their designer sizes at once, as in B4J
		Object target = ba.eventsTarget;
		Class<?> module = ba.htSubs.values().iterator().next().getDeclaringClass();
		for (java.util.Map.Entry<String, Object> en : loader.getNamespace().entrySet()) {
			Object o = en.getValue();
			java.util.Map<Object, Object> props = o instanceof Node n ? n.getProperties() : o instanceof MenuItem m ? m.getProperties() : null;
			if (props == null) continue;
			String ev = (String) props.getOrDefault("eventName", en.getKey()), type = (String) props.get("customType");
			Field f;
			try {
				f = module.getDeclaredField("_" + en.getKey().toLowerCase(BA.cul));
			} catch (NoSuchFieldException e) {
				f = null;
			}
			Object w = null;
			if (type != null) {
				w = Class.forName(type).getDeclaredConstructor().newInstance();
				anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
				m.Initialize();
				props.forEach(m::Put);
				LabelWrapper lw = ConvertToWrapper(new LabelWrapper(), new Label());
				Object callback = target != null ? target : module;
				if (w instanceof CustomViewWrapper.DesignerCustomView d) {
					d._initialize(ba, callback, ev);
					d.DesignerCreateView(ConvertToWrapper(new ConcretePaneWrapper(), (Pane) o), lw, m);
				} else {
					w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, callback, ev);
					w.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, m.getClass()).invoke(w, o, lw, m);
				}
			} else {
				hook(ba, o, ev);
				if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
					w = ConvertToWrapper((AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance(), o);
			}
			if (f != null && w != null) f.set(target, w);
		}
	}

	public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
	}

	public static class ResizeEventManager {
		public ResizeEventManager(Pane p, Object unused, Runnable r) {
			p.widthProperty().addListener(x -> r.run());
			p.heightProperty().addListener(x -> r.run());
		}
	}
}
