// Stand-in for the B4X XUI Views B4XDateTemplate class: a month calendar (month/year arrows, weekday header, day grid) shown by b4xdialog.
package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Border;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;
import javafx.scene.paint.Color;

public class b4xdatetemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new FxBA("garterio.propower3", "garterio.propower3.b4xdatetemplate", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public B4XViewWrapper _lblmonth, _lblyear, _btnmonthleft, _btnmonthright, _btnyearleft, _btnyearright;
public int dayTextColor, selectedColor, todayColor, weekdayTextColor;
// 0 = Sunday, 1 = Monday ... 6 = Saturday
public int firstDayOfWeek;
private BorderPane base;
private GridPane grid;
private LocalDate selected, shown;
private b4xdialog dialog;

public String _class_globals() throws Exception {
dayTextColor = weekdayTextColor = 0xFF000000;
selectedColor = 0xFF0BA29B;
todayColor = 0xFFFF0000;
firstDayOfWeek = 0;
selected = shown = LocalDate.now();
return "";
}
public String _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
Label month = new Label(), year = new Label();
month.setMinWidth(90);
month.setAlignment(Pos.CENTER);
Button[] b = {new Button("<"), new Button(">"), new Button("<"), new Button(">")};
int[][] steps = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
for (int i = 0; i < 4; i++) {
final int[] s = steps[i];
b[i].setOnAction(e -> { shown = shown.plusMonths(s[0]).plusYears(s[1]); draw(); });
b[i].setCursor(Cursor.HAND);
}
Region gap = new Region();
HBox.setHgrow(gap, Priority.ALWAYS);
HBox top = new HBox(4, b[0], month, b[1], gap, b[2], year, b[3]);
top.setAlignment(Pos.CENTER);
top.setPadding(new Insets(4));
grid = new GridPane();
for (int i = 0; i < 7; i++) {
ColumnConstraints c = new ColumnConstraints();
c.setPercentWidth(100 / 7.0);
grid.getColumnConstraints().add(c);
RowConstraints r = new RowConstraints();
r.setPercentHeight(100 / 7.0);
grid.getRowConstraints().add(r);
}
base = new BorderPane(grid, top, null, null, null);
_lblmonth = wrap(month);
_lblyear = wrap(year);
_btnmonthleft = wrap(b[0]);
_btnmonthright = wrap(b[1]);
_btnyearleft = wrap(b[2]);
_btnyearright = wrap(b[3]);
return "";
}
private static B4XViewWrapper wrap(Object node) {
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), node);
}
static Color fx(int c) {
return Color.rgb((c >> 16) & 255, (c >> 8) & 255, c & 255, ((c >>> 24) & 255) / 255.0);
}
public long getDateValue() {
return selected.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
}
public void setDateValue(long ticks) {
selected = shown = Instant.ofEpochMilli(ticks).atZone(ZoneId.systemDefault()).toLocalDate();
if (grid != null) draw();
}
// Called by b4xdialog.show: the panel to show; a day click closes the dialog with DialogResponse_Positive.
public BorderPane _getpanel(b4xdialog _dialog) {
dialog = _dialog;
draw();
return base;
}
private void draw() {
((Label) _lblmonth.getObject()).setText(shown.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()));
((Label) _lblyear.getObject()).setText(String.valueOf(shown.getYear()));
grid.getChildren().clear();
int first = firstDayOfWeek == 0 ? 7 : firstDayOfWeek;
for (int i = 0; i < 7; i++) {
Label l = cell(DayOfWeek.of((first + i - 1) % 7 + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault()), weekdayTextColor);
grid.add(l, i, 0);
}
LocalDate d = shown.withDayOfMonth(1);
int col = (d.getDayOfWeek().getValue() - first + 7) % 7, row = 1;
for (; d.getMonth() == shown.getMonth(); d = d.plusDays(1)) {
final LocalDate day = d;
Label l = cell(String.valueOf(d.getDayOfMonth()), dayTextColor);
if (d.equals(selected)) l.setBackground(Background.fill(fx(selectedColor)));
if (d.equals(LocalDate.now())) l.setBorder(Border.stroke(fx(todayColor)));
l.setCursor(Cursor.HAND);
l.setOnMouseClicked(e -> {
selected = day;
if (dialog != null) dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
});
grid.add(l, col, row);
if (++col == 7) { col = 0; row++; }
}
}
private static Label cell(String text, int color) {
Label l = new Label(text);
l.setTextFill(fx(color));
l.setAlignment(Pos.CENTER);
l.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
return l;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Every sub name gives SubNotFound here, so a CallSub on this object reaches none of its subs,
// whereas a compiled B4J class matches the sub name here and calls the matching sub.
return BA.SubDelegator.SubNotFound;
}
}
