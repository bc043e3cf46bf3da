// Stand-in for the B4X XUI Views CircularProgressBar custom view: a ring drawn 0..100 % with the value in the middle.
package garterio.propower3;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;
import javafx.geometry.Pos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.StrokeLineCap;

public class circularprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("garterio.propower3", "garterio.propower3.circularprogressbar", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
private int colorFull, colorEmpty;
private double strokeWidth;
private Pane mBase;
private Canvas cvs;
private Label mLbl;
private int value;

public String _class_globals() throws Exception {
colorFull = 0xFF0096C9;
colorEmpty = 0xFFD9D9D9;
strokeWidth = 10;
return "";
}
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
innerInitialize(_ba);
return "";
}
/**
 * The designer properties map is ignored, so the colours and stroke width keep the fixed values
 * from class_globals, whereas the XUI Views bar reads them from the designer.
 */
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
mBase = (Pane) _base;
cvs = new Canvas();
mLbl = _lbl != null && _lbl.IsInitialized() ? (Label) _lbl.getObject() : new Label();
mLbl.setAlignment(Pos.CENTER);
mBase.getChildren().addAll(cvs, mLbl);
cvs.widthProperty().bind(mBase.widthProperty());
cvs.heightProperty().bind(mBase.heightProperty());
mLbl.prefWidthProperty().bind(mBase.widthProperty());
mLbl.prefHeightProperty().bind(mBase.heightProperty());
cvs.widthProperty().addListener(o -> draw());
cvs.heightProperty().addListener(o -> draw());
draw();
return "";
}
public String _setprogressvalue(int _v) throws Exception {
// The ring jumps straight to the new value, whereas the XUI Views bar animates the change.
value = Math.max(0, Math.min(100, _v));
if (cvs != null) draw();
return "";
}
private void draw() {
double w = cvs.getWidth(), h = cvs.getHeight(), r = Math.min(w, h) / 2 - strokeWidth / 2;
GraphicsContext g = cvs.getGraphicsContext2D();
g.clearRect(0, 0, w, h);
mLbl.setText(value + "%");
if (r <= 0) return;
g.setLineWidth(strokeWidth);
g.setLineCap(StrokeLineCap.BUTT);
g.setStroke(b4xdatetemplate.fx(colorEmpty));
g.strokeOval(w / 2 - r, h / 2 - r, 2 * r, 2 * r);
g.setStroke(b4xdatetemplate.fx(colorFull));
g.strokeArc(w / 2 - r, h / 2 - r, 2 * r, 2 * r, 90, -3.6 * value, ArcType.OPEN);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
