/*
 * Clamps and checks survey date ranges against the loaded data, enables, disables or fades groups
 * of JavaFX controls held in a pane, looks up and filters data rows, builds CSV text lines, and
 * shifts or lists HH:mm period times. Most methods read shared state through
 * mostCurrent._modreaddata (data rows, min and max dates, the interval length), and the CSV
 * builder also reads mostCurrent._modsettings. Several methods overwrite the process-wide DateTime
 * date or time format before parsing and leave it set, so the last call decides the pattern that
 * later parsing and formatting see. _adjusttimelist ties the time helpers together: it dedupes and
 * sorts raw times, then shifts each one back by one interval.
 */
package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

/**
 * Static-only module: every method is static and shares state only through the static fields
 * below.
 */
public class miscmethods{
/**
 * Single shared instance through which the methods reach other modules' static references, for
 * example mostCurrent._modreaddata.
 */
public static miscmethods mostCurrent = new miscmethods();
/**
 * Runtime context for this module, built from the package and class name; the static block
 * registers this class's methods on it.
 */
public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.miscmethods", null);

public static Common __c = null;
public static JFX _jfx = null;
/**
 * References to other modules, all null here. Methods reach _modreaddata, _modsettings and
 * _dateutils through mostCurrent, so those must be assigned before any method that uses them runs,
 * or the call fails with a NullPointerException.
 */
public static dateutils _dateutils = null;
public static cssutils _cssutils = null;
public static garterio.propower3.main _main = null;
public static garterio.propower3.commsmain _commsmain = null;
public static garterio.propower3.modsetuplogging _modsetuplogging = null;
public static garterio.propower3.modbuildxls _modbuildxls = null;
public static garterio.propower3.modpdfreport _modpdfreport = null;
public static garterio.propower3.modabout _modabout = null;
public static garterio.propower3.moddownload _moddownload = null;
public static garterio.propower3.modreaddata _modreaddata = null;
public static garterio.propower3.modsettings _modsettings = null;
public static garterio.propower3.modsetupcurrent _modsetupcurrent = null;
public static garterio.propower3.modsetupvoltage _modsetupvoltage = null;
public static b4xcollections _b4xcollections = null;

static {
ba.loadHtSubs(miscmethods.class);
// The SHELL and CREATE events are raised, in that order, only when ba is the shell variant (its
// class name ends in ShellBA). CREATE passes this module's class name and ba.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.miscmethods", ba);
}
}

public static Class<?> getObject() {
return miscmethods.class;
}
/**
 * Creates the JFX object that _validatesurveydates uses for its message boxes. This must run
 * first, since _jfx starts null.
 */
public static String  _process_globals() throws Exception{
_jfx = new JFX();
return "";
}
/**
 * Pulls the start and end text fields back inside the date span of the loaded data by replacing
 * out-of-range text with the stored min or max date text.
 */
public static String  _clampsurveydates(anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _startdate,anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _enddate) throws Exception{
long _minp = 0L;
long _maxp = 0L;
long _valstart = 0L;
long _valend = 0L;
// The bounds come from the loaded data as tick values and are compared directly with the parsed
// field values.
_minp = mostCurrent._modreaddata._mindate;
_maxp = mostCurrent._modreaddata._maxdate;
// Parsing uses whatever DateTime date format is current. Text that does not parse throws before
// any field is changed.
_valstart = __c.DateTime.DateParse(_startdate.getText().trim());
_valend = __c.DateTime.DateParse(_enddate.getText().trim());
// keep both dates within the range of the loaded data
if (_valstart<_minp) { 
// Every check uses the value parsed before any change, so only the text is rewritten. For example,
// a start before the first data date gets the minimum date's text, and the fields are never parsed
// again.
_startdate.setText(mostCurrent._modreaddata._mindatetext);};
if (_valstart>_maxp) { 
_startdate.setText(mostCurrent._modreaddata._maxdatetext);};
if (_valend<_minp) { 
_enddate.setText(mostCurrent._modreaddata._mindatetext);};
if (_valend>_maxp) { 
_enddate.setText(mostCurrent._modreaddata._maxdatetext);};
if (true) return "";
return "";
}
/**
 * Checks, in order, the start date, the end date and their ordering. It shows one message box for
 * the first failed check and returns false, or returns true when all pass. Future dates are
 * rejected.
 */
public static boolean  _validatesurveydates(Form _f,String _startdate,String _enddate) throws Exception{
long _valstart = 0L;
if (!_isvaliddate(_startdate,__c.True)) { 
_jfx.Msgbox(_f,"Please ensure the start date is valid, in the form dd/MM/yyyy (e.g. 25/12/2019), & not in the future.","Invalid Start Date.");
if (true) return __c.False;
 };
if (!_isvaliddate(_enddate,__c.True)) { 
_jfx.Msgbox(_f,"Please ensure the end date is valid, in the form dd/MM/yyyy (e.g. 25/12/2019), & not in the future.","Invalid End Date.");
if (true) return __c.False;
 };
// Both strings have already passed _isvaliddate, so these parses use the same current date format
// that succeeded there.
_valstart = __c.DateTime.DateParse(_startdate);
// The comparison is strictly less than, so an end date equal to the start is accepted as a one-day
// range.
if (__c.DateTime.DateParse(_enddate)<_valstart) { 
_jfx.Msgbox(_f,"The selected survey end date is before the start date. Please correct this.","End date before start date!");
if (true) return __c.False;
 };
if (true) return __c.True;
return false;
}
/**
 * Disables every Button and ToggleButton among the nodes the pane yields and sets them to half
 * opacity. Nested panes are not searched, because the method does not recurse.
 */
public static String  _disablebuttons(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _nb = null;
anywheresoftware.b4j.objects.ButtonWrapper _b = null;
anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _tb = null;
{
final BA.IterableList group3 = _p;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_nb = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_nb = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group3.Get(index3))));
// A JavaFX ToggleButton is not a Button subclass (both extend ButtonBase), so at most one of the
// two branches fires for any node. A node of any other type is left untouched.
if (_nb.getObjectOrNull() instanceof javafx.scene.control.Button) { 
_b = new anywheresoftware.b4j.objects.ButtonWrapper();
_b = (anywheresoftware.b4j.objects.ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper(), (javafx.scene.control.Button)(_nb.getObject())));
_b.setEnabled(__c.False);
// Half opacity is applied at once. The enable methods instead fade back to full opacity over 300
// ms.
_b.setAlpha((double) (0.5));
 };
if (_nb.getObjectOrNull() instanceof javafx.scene.control.ToggleButton) { 
_tb = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_tb = (anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper(), (javafx.scene.control.ToggleButton)(_nb.getObject())));
_tb.setEnabled(__c.False);
_tb.setAlpha((double) (0.5));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Disables each DatePicker among the pane's own nodes and sets it to half opacity at once. Nested
 * panes are not searched.
 */
public static String  _disabledatepickers(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _nd = null;
anywheresoftware.b4j.objects.DatePickerWrapper _dp = null;
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_nd = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_nd.getObjectOrNull() instanceof javafx.scene.control.DatePicker) { 
_dp = new anywheresoftware.b4j.objects.DatePickerWrapper();
_dp = (anywheresoftware.b4j.objects.DatePickerWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.DatePickerWrapper(), (javafx.scene.control.DatePicker)(_nd.getObject())));
_dp.setEnabled(__c.False);
_dp.setAlpha((double) (0.5));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Disables each TextField, including subclasses such as PasswordField, among the pane's own nodes,
 * and drops it to half opacity immediately.
 */
public static String  _disabletextfields(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _nd = null;
anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _r = null;
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_nd = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_nd.getObjectOrNull() instanceof javafx.scene.control.TextField) { 
_r = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_r = (anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper(), (javafx.scene.control.TextField)(_nd.getObject())));
_r.setEnabled(__c.False);
_r.setAlpha((double) (0.5));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Disables only ToggleButtons among the pane's own nodes and leaves plain Buttons alone, unlike
 * _disablebuttons.
 */
public static String  _disabletogglebuttons(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n = null;
anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _tb = null;
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_n = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_n.getObjectOrNull() instanceof javafx.scene.control.ToggleButton) { 
_tb = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_tb = (anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper(), (javafx.scene.control.ToggleButton)(_n.getObject())));
_tb.setEnabled(__c.False);
_tb.setAlpha((double) (0.5));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Reverses _disablebuttons for the same two control types: it enables each one and animates its
 * opacity back to 1.
 */
public static String  _enablebuttons(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _nb = null;
anywheresoftware.b4j.objects.ButtonWrapper _b = null;
anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _tb = null;
{
final BA.IterableList group3 = _p;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_nb = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_nb = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group3.Get(index3))));
if (_nb.getObjectOrNull() instanceof javafx.scene.control.Button) { 
_b = new anywheresoftware.b4j.objects.ButtonWrapper();
_b = (anywheresoftware.b4j.objects.ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper(), (javafx.scene.control.Button)(_nb.getObject())));
_b.setEnabled(__c.True);
// The fade to full opacity takes 300 ms, but the control is enabled before it starts, so it can be
// clicked while still fading.
_b.SetAlphaAnimated((int) (300),(double) (1));
 };
if (_nb.getObjectOrNull() instanceof javafx.scene.control.ToggleButton) { 
_tb = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_tb = (anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper(), (javafx.scene.control.ToggleButton)(_nb.getObject())));
_tb.setEnabled(__c.True);
_tb.SetAlphaAnimated((int) (300),(double) (1));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Enables each DatePicker among the pane's own nodes and fades it to full opacity over 300 ms.
 */
public static String  _enabledatepickers(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _nd = null;
anywheresoftware.b4j.objects.DatePickerWrapper _dp = null;
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_nd = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_nd = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_nd.getObjectOrNull() instanceof javafx.scene.control.DatePicker) { 
_dp = new anywheresoftware.b4j.objects.DatePickerWrapper();
_dp = (anywheresoftware.b4j.objects.DatePickerWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.DatePickerWrapper(), (javafx.scene.control.DatePicker)(_nd.getObject())));
_dp.setEnabled(__c.True);
_dp.SetAlphaAnimated((int) (300),(double) (1));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Enables each TextField among the pane's own nodes and fades it back to full opacity over 300 ms.
 */
public static String  _enabletextfields(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n = null;
anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _r = null;
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_n = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_n.getObjectOrNull() instanceof javafx.scene.control.TextField) { 
_r = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_r = (anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper(), (javafx.scene.control.TextField)(_n.getObject())));
_r.setEnabled(__c.True);
_r.SetAlphaAnimated((int) (300),(double) (1));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Enables only ToggleButtons among the pane's own nodes, fading each to full opacity over 300 ms.
 */
public static String  _enabletogglebuttons(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n = null;
anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _tb = null;
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_n = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_n.getObjectOrNull() instanceof javafx.scene.control.ToggleButton) { 
_tb = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_tb = (anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper(), (javafx.scene.control.ToggleButton)(_n.getObject())));
_tb.setEnabled(__c.True);
_tb.SetAlphaAnimated((int) (300),(double) (1));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Sets every Label among the pane's own nodes to full opacity at once, with no animation.
 */
public static String  _fadelabelsin(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n = null;
anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_n = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_n.getObjectOrNull() instanceof javafx.scene.control.Label) { 
_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl = (anywheresoftware.b4j.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.LabelWrapper(), (javafx.scene.control.Label)(_n.getObject())));
_lbl.setAlpha((double) (1));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Sets every Label among the pane's own nodes to opacity 0 at once. The labels stay in the layout
 * and still take up their space.
 */
public static String  _fadelabelsout(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p) throws Exception{
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n = null;
anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final BA.IterableList group2 = _p;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
_n = (anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(group2.Get(index2))));
if (_n.getObjectOrNull() instanceof javafx.scene.control.Label) { 
_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl = (anywheresoftware.b4j.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.LabelWrapper(), (javafx.scene.control.Label)(_n.getObject())));
_lbl.setAlpha((double) (0));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Returns "date time" for the first data row whose value in the given column equals the number in
 * _numtext, or an empty string if no row matches or there are no rows.
 */
public static String  _findrowdatetime(String _numtext,int _column) throws Exception{
String _res = "";
List _rows = null;
int _i = 0;
garterio.propower3.main._datarow _rowref = null;
double _target = 0;
boolean _match = false;
_res = "";
_rows = mostCurrent._modreaddata._datarows;
{
final int step5 = 1;
final int limit5 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_rowref = (garterio.propower3.main._datarow)(_rows.Get(_i));
// columns 0 and 1 hold date and time, so value columns start at 2
_target = new double[]{_rowref.kW1,_rowref.kW2,_rowref.kW3,_rowref.kWtot,_rowref.kVAr1,_rowref.kVAr2,_rowref.kVAr3,_rowref.kVArtot,_rowref.kVA1,_rowref.kVA2,_rowref.kVA3,_rowref.kVAtot,_rowref.PF1,_rowref.PF2,_rowref.PF3,_rowref.PFtot,_rowref.V1,_rowref.V2,_rowref.V3,_rowref.A1,_rowref.A2,_rowref.A3,_rowref.AmpsTot,_rowref.Pulse1,_rowref.Pulse2}[(int) (_column-2)];
_match = __c.False;
// This is exact double equality after parsing, so "1.5" matches a stored 1.5 but not 1.4999. Text
// that is not a number throws on the first row.
_match = (_target==(double)(Double.parseDouble(_numtext)));
if (_match) { 
_res = _rowref.date+" "+_rowref.time;
// The first matching row wins, and later rows with the same value are never reported.
if (true) break;
 };
 }
};
if (true) return _res;
return "";
}
/**
 * Estimates a node's screen position as a map with keys x and y. It adds the scene's offset within
 * its window, the window's screen position, and the layout offsets of the node and each ancestor.
 */
public static Map  _getnodescreenposition(NodeWrapper.ConcreteNodeWrapper _node) throws Exception{
Map _pos = null;
double _x = 0;
double _y = 0;
JavaObject _jo = null;
JavaObject _scene = null;
JavaObject _window = null;
// Starting at 0,0 means the early returns for a node with no scene or no window still give a map
// with both keys.
_pos = __c.createMap(new Object[] {(Object)("x"),(Object)(0),(Object)("y"),(Object)(0)});
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _node.getObject()));
_scene = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getScene",(Object[])(__c.Null))));
if (!_scene.IsInitialized()) { 
if (true) return _pos;};
// The scene's X/Y is its offset inside the window, and the window's own screen X/Y is added next.
_x = _x+BA.ObjectToNumber(_scene.RunMethod("getX",(Object[])(__c.Null)));
_y = _y+BA.ObjectToNumber(_scene.RunMethod("getY",(Object[])(__c.Null)));
_window = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _scene.RunMethod("getWindow",(Object[])(__c.Null))));
if (!_window.IsInitialized()) { 
if (true) return _pos;};
_x = _x+BA.ObjectToNumber(_window.RunMethod("getX",(Object[])(__c.Null)));
_y = _y+BA.ObjectToNumber(_window.RunMethod("getY",(Object[])(__c.Null)));
// add the layout offsets of the node and all of its parents
do {
// The node's own layout offset is added first, then each parent's, until getParent yields null and
// leaves the wrapper uninitialized. Example: a scene at 8,31 in a window at 100,50, with a node at
// layoutX 20 in a parent at layoutX 10 under a root at 0, gives x = 8+100+20+10+0 = 138.
_y = _y+BA.ObjectToNumber(_jo.RunMethod("getLayoutY",(Object[])(__c.Null)));
_x = _x+BA.ObjectToNumber(_jo.RunMethod("getLayoutX",(Object[])(__c.Null)));
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getParent",(Object[])(__c.Null))));
} while (_jo.IsInitialized());
_pos.Put((Object)("x"),(Object)(_x));
_pos.Put((Object)("y"),(Object)(_y));
if (true) return _pos;
return null;
}
/**
 * Returns a new list of the rows whose date text equals _date exactly, in source order. The source
 * list is not changed, and an empty source gives an empty list.
 */
public static List  _filterrowsbydate(List _sourcelist,String _date) throws Exception{
List _out = null;
int _i = 0;
garterio.propower3.main._datarow _r = null;
_out = new List();
_out.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_sourcelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_r = (garterio.propower3.main._datarow)(_sourcelist.Get(_i));
if ((_r.date).equals(_date)) { 
_out.Add((Object)(_r));};
 }
};
if (true) return _out;
return null;
}
/**
 * Returns true only when the text holds a dd/MM/yyyy-shaped date with a month of at most 12 and a
 * day of at most 31, DateParse accepts it, and, if _blockfuture is set, it is not later than now.
 */
public static boolean  _isvaliddate(String _ds,boolean _blockfuture) throws Exception{
Regex.MatcherWrapper _m = null;
int _d = 0;
int _mm = 0;
long _ticks = 0L;
_m = new Regex.MatcherWrapper();
// Find searches anywhere in the string for two digits, two digits and four digits separated by
// slashes. The whole string, not just the match, is then passed to DateParse.
_m = __c.Regex.Matcher("(\\d\\d)/(\\d\\d)/(\\d\\d\\d\\d)",_ds);
if (_m.Find()) { 
_d = (int)(Double.parseDouble(_m.Group((int) (1))));
_mm = (int)(Double.parseDouble(_m.Group((int) (2))));
// Obviously out-of-range parts are rejected before parsing, for example 13 as the month or 32 as
// the day.
if (_mm>12 || _d>31) { 
if (true) return __c.False;};
_ticks = 0L;
try {
// DateParse uses the current DateTime date format. Any parse failure is recorded on ba and
// reported as invalid rather than thrown.
_ticks = __c.DateTime.DateParse(_ds);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
if (true) return __c.False;
 };
// optionally reject dates in the future
if (_blockfuture) { 
if (_ticks>__c.DateTime.getNow()) { 
if (true) return __c.False;};};
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Turns every loaded data row into one CSV text line of date, time and 25 values, and optionally
 * puts a header line first.
 */
public static List  _buildcsvlines() throws Exception{
String _csvheader = "";
List _out = null;
garterio.propower3.main._datarow _r = null;
String _dt = "";
String _tt = "";
String _line = "";
// The header names the same 27 fields in the same order as each data line and ends with a carriage
// return, just as the data lines do.
_csvheader = "Date, Period End Time, kW1, kW2, kW3, kW Total, kVAr1, kVAr2, kVAr3, kVAr Total, kVA1, kVA2, kVA3, kVA Total, PF1, PF2, PF3, PF Total, Volts1, Volts2, Volts3, Amps1, Amps2, Amps3, Amps Total, Pulse Input 1, Pulse Input 2"+BA.ObjectToString(__c.Chr((int) (13)));
_out = new List();
_out.Initialize();
final List group5 = mostCurrent._modreaddata._datarows;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_r = (garterio.propower3.main._datarow)(group5.Get(index5));
_dt = "";
_tt = "";
_dt = _r.date;
_tt = _r.time;
_line = "";
// Each value is written with at least one integer digit, exactly two decimals and no grouping
// separators, so 1234.5 becomes 1234.50 and commas only separate fields. Each line ends with
// character 13.
_line = _dt+","+_tt+","+__c.NumberFormat2((double)(_r.kW1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kW2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kW3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kWtot),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVAr1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVAr2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVAr3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVArtot),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVA1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVA2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVA3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.kVAtot),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.PF1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.PF2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.PF3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.PFtot),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.V1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.V2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.V3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.A1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.A2),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.A3),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.AmpsTot),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.Pulse1),(int) (1),(int) (2),(int) (2),__c.False)+","+__c.NumberFormat2((double)(_r.Pulse2),(int) (1),(int) (2),(int) (2),__c.False)+BA.ObjectToString(__c.Chr((int) (13)));
_out.Add((Object)(_line));
 }
;
// The header goes in at index 0 after all rows are built, and only when the export-headers setting
// is on. With no rows, the list holds just the header or nothing.
if (mostCurrent._modsettings._showexportheaders) { 
_out.InsertAt((int) (0),(Object)(_csvheader));};
if (true) return _out;
return null;
}
/**
 * Moves an HH:mm time back by one reading interval and returns it as HH:mm.
 */
public static String  _shifttimeback(String _hhmm) throws Exception{
long _t = 0L;
b4j.example.dateutils._period _p = null;
// 24:00 is turned into 00:00 first, so going back one 15-minute interval gives 23:45.
if ((_hhmm).equals("24:00")) { 
_hhmm = "00:00";};
// This sets the shared time format used by both TimeParse and Time below, and leaves it set for
// later callers.
__c.DateTime.setTimeFormat("HH:mm");
_t = __c.DateTime.TimeParse(_hhmm);
_p = new b4j.example.dateutils._period();
// The negative minutes move the time back, so 00:15 with a 15-minute interval gives 00:00. Only
// the time part is returned, so a move into the previous day does not show.
_p.Minutes = (int) (-1*mostCurrent._modreaddata._intervalminutes);
_t = mostCurrent._dateutils._addperiod(_t,_p);
if (true) return __c.DateTime.Time(_t);
return "";
}
/**
 * Moves an HH:mm time forward by one reading interval and returns it as HH:mm, setting the shared
 * time format to HH:mm along the way.
 */
public static String  _shifttimeforward(String _hhmm) throws Exception{
long _t = 0L;
b4j.example.dateutils._period _p = null;
String _s = "";
__c.DateTime.setTimeFormat("HH:mm");
_t = __c.DateTime.TimeParse(_hhmm);
_p = new b4j.example.dateutils._period();
_p.Minutes = (int) (mostCurrent._modreaddata._intervalminutes);
_t = mostCurrent._dateutils._addperiod(_t,_p);
_s = __c.DateTime.Time(_t);
// keep the last period of the day on the same day
if ((_s).equals("00:00")) { 
// With a 15-minute interval, 23:45 rolls over to 00:00, which is returned as 23:59 instead.
_s = "23:59";};
if (true) return _s;
return "";
}
/**
 * Combines dd/MM/yyyy date text and HH:mm time text into ticks.
 */
public static long  _parsedatetime(String _ddmmyyyy,String _hhmmstart) throws Exception{
String _hhmm = "";
_hhmm = "";
// 24:00 becomes the last second of the same date, 23:59:59, rather than the next day's midnight.
// Any other time gets ":00" seconds added, so 13:30 becomes 13:30:00.
if ((_hhmmstart).equals("24:00")) { 
_hhmm = "23:59:59";}
else {
_hhmm = _hhmmstart+":00";
};
// Both shared formats are overwritten and left set, so after this call the time format is
// HH:mm:ss, not the HH:mm set by the shift methods.
__c.DateTime.setDateFormat("dd/MM/yyyy");
__c.DateTime.setTimeFormat("HH:mm:ss");
if (true) return __c.DateTime.DateTimeParse(_ddmmyyyy,_hhmm);
return 0L;
}
/**
 * Returns the distinct time strings from _src in ascending order, with 00:00 rewritten as 24:00.
 */
public static List  _distinctsortedtimes(List _src) throws Exception{
List _out = null;
int _i = 0;
String _s = "";
boolean _seen = false;
int _j = 0;
_out = new List();
_out.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_src.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_s = BA.ObjectToString(_src.Get(_i));
_seen = __c.False;
{
final int step7 = 1;
final int limit7 = (int) (_out.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
// A linear scan over the items kept so far keeps only the first copy of each string, so the cost
// grows with the square of the list size. Matching is exact string equality, so "9:00" and "09:00"
// count as different.
if ((_out.Get(_j)).equals((Object)(_s))) { 
_seen = __c.True;};
 }
};
if (_seen==__c.False) { 
_out.Add((Object)(_s));};
 }
};
// midnight is stored as 24:00 so that it sorts last
{
final int step12 = 1;
final int limit12 = (int) (_out.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
// The replacement is made in place: removing and inserting at the same index keeps the list size
// and the loop bound in step.
if ((_out.Get(_i)).equals((Object)("00:00"))) { 
_out.RemoveAt(_i);
_out.InsertAt(_i,(Object)("24:00"));
 };
 }
};
// An ascending string sort is chronological for zero-padded HH:mm text, and 24:00 sorts after
// 23:45.
_out.Sort(__c.True);
if (true) return _out;
return null;
}
/**
 * Builds the distinct sorted times from _rawlist, calls _syncsurveytimes with the form, then
 * returns each time moved back by one interval, in ascending order.
 */
public static List  _adjusttimelist(List _rawlist,Form _f) throws Exception{
List _bases = null;
List _adj = null;
int _i = 0;
_bases = new List();
_bases = _distinctsortedtimes(_rawlist);
// This runs after the distinct list is built and before any shifting, with _f passed straight
// through.
mostCurrent._modreaddata._syncsurveytimes(_f);
_adj = new List();
_adj.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_bases.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Each distinct time is moved back one interval. With 15 minutes, the list 00:15, 00:30, 24:00
// becomes 00:00, 00:15, 23:45.
_adj.Add((Object)(_shifttimeback(BA.ObjectToString(_bases.Get(_i)))));
 }
};
// A second sort runs on the shifted strings so that the returned list is in ascending order.
_adj.Sort(__c.True);
if (true) return _adj;
return null;
}
}
