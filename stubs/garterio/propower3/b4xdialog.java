// Stand-in for the B4X XUI Views B4XDialog class: shows a template (the date template) over a parent pane and completes with the response.
package garterio.propower3;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import java.lang.reflect.Method;
import java.util.HashMap;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.Background;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Window;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("garterio.propower3", "garterio.propower3.b4xdialog", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public int bodyPadding, dialogStyle, titlePadding;
private Pane _mparent;
private BorderPane base;
private BA.ResumableSub rs;
private Window window;
private final ChangeListener<Boolean> onHide = (o, was, showing) -> { if (!showing) _close(-3); };

public String _class_globals() throws Exception {
bodyPadding = 10;
dialogStyle = 0xFFFFFFFF;
titlePadding = 10;
return "";
}
public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
innerInitialize(_ba);
_mparent = (Pane) _parent.getObject();
return "";
}
// Shows the template's panel filling the parent; the returned sub completes with -1 (day picked / yes), -2 (no) or -3 (cancel, parent window hidden).
public BA.ResumableSub show(Object _content, String _yes, String _no, String _cancel) throws Exception {
_close(-3);
// The template's panel fills the whole parent with a plain background and a row of buttons, and no
// title is drawn. B4XDialog instead centres the content in a titled box over a dimmed background.
base = new BorderPane(((b4xdatetemplate) _content)._getpanel(this));
base.setBackground(Background.fill(b4xdatetemplate.fx(dialogStyle)));
base.setPadding(new Insets(titlePadding, bodyPadding, bodyPadding, bodyPadding));
HBox buttons = new HBox(5);
buttons.setAlignment(Pos.CENTER_RIGHT);
String[] texts = {_yes, _no, _cancel};
for (int i = 0; i < 3; i++) {
if (texts[i].isEmpty()) continue;
final int res = -1 - i;
Button b = new Button(texts[i]);
b.setOnAction(e -> _close(res));
buttons.getChildren().add(b);
}
if (!buttons.getChildren().isEmpty()) base.setBottom(buttons);
base.prefWidthProperty().bind(_mparent.widthProperty());
base.prefHeightProperty().bind(_mparent.heightProperty());
_mparent.getChildren().add(base);
window = _mparent.getScene() == null ? null : _mparent.getScene().getWindow();
if (window != null) window.showingProperty().addListener(onHide);
return rs = new BA.ResumableSub() {
@Override public void resume(BA ba, Object[] result) {}
};
}
public void _close(int _result) {
if (rs == null) return;
BA.ResumableSub r = rs;
rs = null;
if (window != null) window.showingProperty().removeListener(onHide);
_mparent.getChildren().remove(base);
r.complete(_result);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
