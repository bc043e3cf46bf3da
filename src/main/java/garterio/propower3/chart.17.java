package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYCoord;
import flm.b4j.charts.b4jXYSeries;
import javafx.scene.chart.Axis;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public Form _mainform = null;
	public b4jStackedBarChart _sbc = null;
	public b4jXYSeries _lineseriesone = null;
	public b4jXYSeries _lineseriestwo = null;
	public b4jXYSeries _lineseriesthree = null;
	public b4jXYSeries _targetlineseries = null;
	public b4jXYSeries _circuittotalseries = null;
	public CheckboxWrapper _chkrighttotal = null;
	public ComboBoxWrapper _cmbrightunit = null;
	public b4jLineChart _lc = null;
	public b4jLineChart _lcr = null;
	public double _fixedmax = 0.0;
	public double _datamax = 0.0;
	public double _type2 = 0.0;
	public double _circuitsum = 0.0;
	public ButtonWrapper.ToggleButtonWrapper _togstartdate = null;
	public ButtonWrapper.ToggleButtonWrapper _togenddate = null;
	public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
	public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
	public datepicker_cd _form = null;
	public datepicker_cd _rightminscale = null;

// Returns the category axis value under the mouse; whichchart is "SBC", "LC" or "LCR".
public String  _getaxisvalueatmouse(NodeWrapper.MouseEventWrapper _event,String _whichchart) throws Exception{
b4jXYCoord _coord = null;
b4jCategoryAxis _ax = null;
String _dateval = "";
if ((_whichchart).equals("SBC")) { 
_coord = _sbc.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(_sbc.getXAxis())));
 }else if((_whichchart).equals("LC")) { 
_coord = _lc.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(_lc.getXAxis())));
 }else if((_whichchart).equals("LCR")) { 
_coord = _lcr.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(_lcr.getXAxis())));
 };
_dateval = BA.ObjectToString(_ax.GetValueForDisplay(BA.ObjectToNumber(_coord.X)));
return _dateval;
}
// Adds the series for the right-hand chart and colours their lines.
public String  _addrightseries() throws Exception{
Map _m = null;
if ((_cmbrightunit.getValue()).equals((Object)("Target Line"))) { 
_lcr.AddAllSeries(_targetlineseries);
new Map();
_m = _lcr.GetChildStyleMap(".default-color0.chart-series-line");
_m.Put((Object)("-fx-stroke"),(Object)("red"));
_lcr.SetChildStyleMap(".default-color0.chart-series-line",_m);
 }else if(_chkrighttotal.getChecked()) { 
_lcr.AddAllSeries(_circuittotalseries);
new Map();
_m = _lcr.GetChildStyleMap(".default-color0.chart-series-line");
_m.Put((Object)("-fx-stroke"),(Object)("#00FF00"));
_lcr.SetChildStyleMap(".default-color0.chart-series-line",_m);
 }else {
_lcr.AddAllSeries(_lineseriesone,_lineseriestwo,_lineseriesthree);
new Map();
_m = _lcr.GetChildStyleMap(".default-color0.chart-series-line");
_m.Put((Object)("-fx-stroke"),(Object)("red"));
_lcr.SetChildStyleMap(".default-color0.chart-series-line",_m);
new Map();
_m = _lcr.GetChildStyleMap(".default-color1.chart-series-line");
_m.Put((Object)("-fx-stroke"),(Object)("yellow"));
_lcr.SetChildStyleMap(".default-color1.chart-series-line",_m);
new Map();
_m = _lcr.GetChildStyleMap(".default-color2.chart-series-line");
_m.Put((Object)("-fx-stroke"),(Object)("blue"));
_lcr.SetChildStyleMap(".default-color2.chart-series-line",_m);
 };
return "";
}
public String  _togenddate_selectedchange(boolean _selected) throws Exception{
if (_togstartdate.getSelected()) { 
_togstartdate.setSelected(Common.False);};
if (_selected) { 
_rightminscale._initialize(ba,_mainform,_txtchartenddate.getText().trim());
_rightminscale._modsetupcurrent(_txtchartenddate,_togenddate);
 }else {
_rightminscale._hidecalendar();
 };
return "";
}
public String  _togstartdate_selectedchange(boolean _selected) throws Exception{
if (_togenddate.getSelected()) { 
_togenddate.setSelected(Common.False);};
if (_selected) { 
_form._initialize(ba,_mainform,_txtchartstartdate.getText().trim());
_form._modsetupcurrent(_txtchartstartdate,_togstartdate);
 }else {
_form._hidecalendar();
 };
return "";
}
public String  _yaxisl_tostring(Object _v) throws Exception{
int _places = 0;
double _noffset = 0;
_places = _axisdecimals(_fixedmax,_datamax,_type2,_circuitsum);
return Common.NumberFormat2(BA.ObjectToNumber(_v),_places,(int) (2),(int) (2),Common.False);
}
public String  _yaxislr_tostring(Object _v) throws Exception{
int _places = 0;
double _noffset = 0;
_places = _axisdecimals(_fixedmax,_datamax,_type2,_circuitsum);
return Common.NumberFormat2(BA.ObjectToNumber(_v),_places,(int) (2),(int) (2),Common.False);
}
public String  _yaxissbc_tostring(Object _v) throws Exception{
int _places = 0;
double _noffset = 0;
_places = _axisdecimals(_fixedmax,_datamax,_type2,_circuitsum);
return Common.NumberFormat2(BA.ObjectToNumber(_v),_places,(int) (2),(int) (2),Common.False);
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
