// Stand-in for B4J's jFX Form: a Stage with a Scene whose root is an AnchorPane; raises the form events.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.InvalidationListener;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	public Stage stage;
	private Scene scene;
	private PaneWrapper.ConcretePaneWrapper root;

	public void Initialize(BA ba, String eventName, double width, double height) {
		initWithStage(ba, new Stage(), width, height, eventName);
	}

	public void initWithStage(BA ba, Stage stage, double width, double height) {
		initWithStage(ba, stage, width, height, "mainform");
	}

	private void initWithStage(BA ba, Stage s, double width, double height, String eventName) {
		stage = s;
		root = AbsObjectWrapper.ConvertToWrapper(new PaneWrapper.ConcretePaneWrapper(), new AnchorPane());
		scene = new Scene(root.getObject(), width, height);
		s.setScene(scene);
		String e = eventName.toLowerCase(BA.cul) + "_";
		if (ba.subExists(e + "closed")) s.setOnHidden(x -> ba.raiseEvent(this, e + "closed"));
		if (ba.subExists(e + "closerequest")) s.setOnCloseRequest(x -> ba.raiseEvent(this, e + "closerequest", x));
		if (ba.subExists(e + "focuschanged")) s.focusedProperty().addListener((p, a, b) -> ba.raiseEvent(this, e + "focuschanged", b));
		if (ba.subExists(e + "resize")) {
			InvalidationListener l = x -> ba.raiseEvent(this, e + "resize", scene.getWidth(), scene.getHeight());
			scene.widthProperty().addListener(l);
			scene.heightProperty().addListener(l);
		}
	}

	public boolean IsInitialized() {
		return stage != null;
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return root;
	}

	public List getStylesheets() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), scene.getStylesheets());
	}

	public void Show() {
		stage.show();
	}

	public void ShowAndWait() {
		try {
			stage.initModality(Modality.APPLICATION_MODAL);
		} catch (IllegalStateException e) {
		}
		stage.showAndWait();
	}

	public void Close() {
		stage.close();
	}

	public boolean getShowing() {
		return stage.isShowing();
	}

	public void SetOwner(Form owner) {
		stage.initOwner(owner.stage);
	}

	public void SetFormStyle(String style) {
		stage.initStyle(StageStyle.valueOf(style));
	}

	public void setTitle(String t) {
		stage.setTitle(t);
	}

	public void setResizable(boolean b) {
		stage.setResizable(b);
	}

	public double getWidth() {
		return scene.getWidth();
	}

	public double getHeight() {
		return scene.getHeight();
	}

	public double getWindowLeft() {
		return stage.getX();
	}

	public void setWindowLeft(double d) {
		stage.setX(d);
	}

	public double getWindowTop() {
		return stage.getY();
	}

	public void setWindowTop(double d) {
		stage.setY(d);
	}
}
