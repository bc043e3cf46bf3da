package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jXYCoord;
import javafx.scene.chart.Axis;
import javafx.scene.control.CheckMenuItem;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public Common __c = null;
	public JFX jfx = null;
	public Form mainForm = null;
	public PaneWrapper.ConcretePaneWrapper _pnlmain = null;
	public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
	public CheckboxWrapper _chkleftphase1 = null;
	public CheckboxWrapper _chkleftphase2 = null;
	public CheckboxWrapper _chkleftphase3 = null;
	public CheckboxWrapper _chkrightphase1 = null;
	public CheckboxWrapper _chkrightphase2 = null;
	public CheckboxWrapper _chkrightphase3 = null;
	public CheckboxWrapper _chkrighttotal = null;
	public CheckboxWrapper _chklefttotal = null;
	public ComboBoxWrapper _cmbleftunit = null;
	public ComboBoxWrapper _cmbrightunit = null;
	public ComboBoxWrapper _cmbendtime = null;
	public ComboBoxWrapper _cmbstarttime = null;
	public b4jLineChart _lcr = null;
	public MenuItemWrapper.MenuBarWrapper _mnuchart = null;
	public String _leftunit = "";
	public String _rightunit = "";
	public String _starttime = "";
	public String _endtime = "";
	public double _mousex = 0.0;
	public double _mousey = 0.0;
	public LabelWrapper _lbloverlayperioddata = null;
	public LabelWrapper _lblchartdtwarning = null;
	public MenuItemWrapper.ContextMenuWrapper _cmnplot = null;
	public Map _chartoptions = null;
	public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
	public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
	public String _defaultstartdate = "";
	public String _defaultenddate = "";
	public main _main = null;
	public modpdfreport _modpdfreport = null;
	public modsettings _modsettings = null;

	public String  _lc_mousepressed(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
JavaObject _cmn = null;
JavaObject _event = null;
double _screenx = 0.0;
double _screeny = 0.0;
_lblchartdtwarning.setVisible(__c.False);
_cmn = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cmnplot.getObject());
_mousex = _eventdata.getX();
_mousey = _eventdata.getY();
if (_eventdata.getSecondaryButtonPressed()) { 
 // show the context menu at the screen position of the click
_event = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _eventdata.getObject());
_screenx = BA.ObjectToNumber(_event.RunMethod("getScreenX",(Object[])(__c.Null)));
_screeny = BA.ObjectToNumber(_event.RunMethod("getScreenY",(Object[])(__c.Null)));
_cmn.RunMethod("show",new Object[]{(Object)(_pnlchart.getObject()),(Object)(_screenx),(Object)(_screeny)});
 }else if(_eventdata.getPrimaryButtonPressed()) { 
if (_cmnplot.IsInitialized()) { 
JavaObject _menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cmnplot.getObject());
_menu.RunMethod("hide",(Object[])(__c.Null));
 };
_leftunit = _getaxisvalueatmouse(_eventdata,"LC");
_showcontextmenu(_eventdata);
 };
return "";
}
public String  _lc_mousereleased(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonPressed()) { 
_rightunit = _getaxisvalueatmouse(_eventdata,"LC");
_releaseregion();
_resetselection();
 };
return "";
}
public String  _lcr_mousedragged(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonDown()) { 
_dragregion(_eventdata);
};
return "";
}
public String  _lcr_mouseexited(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_lbloverlayperioddata.setText("");
return "";
}
public String  _lcr_mousemoved(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
b4jXYCoord _point = null;
b4jCategoryAxis _xaxis = null;
b4jCategoryAxis _yaxis = null;
String _strx = "";
double _valuey = 0;
_point = _lcr.MouseToAxis(_eventdata);
_xaxis = (b4jCategoryAxis) AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis) _lcr.getXAxis());
_yaxis = (b4jCategoryAxis) AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis) _lcr.getYAxis());
_strx = BA.ObjectToString(_xaxis.GetValueForDisplay(BA.ObjectToNumber(_point.X)));
_valuey = BA.ObjectToNumber(_yaxis.GetValueForDisplay(BA.ObjectToNumber(_point.Y)));
_lbloverlayperioddata.setText("Period Ending: "+_strx+", Point Value: "+__c.NumberFormat(_valuey,1,2)+" "+_cmbrightunit.getId());
return "";
}
public String  _lcr_mousepressed(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
JavaObject _cmn = null;
JavaObject _event = null;
double _screenx = 0.0;
double _screeny = 0.0;
_lblchartdtwarning.setVisible(__c.False);
_cmn = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cmnplot.getObject());
_mousex = _eventdata.getX();
_mousey = _eventdata.getY();
if (_eventdata.getSecondaryButtonPressed()) { 
 // show the context menu at the screen position of the click
_event = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _eventdata.getObject());
_screenx = BA.ObjectToNumber(_event.RunMethod("getScreenX",(Object[])(__c.Null)));
_screeny = BA.ObjectToNumber(_event.RunMethod("getScreenY",(Object[])(__c.Null)));
_cmn.RunMethod("show",new Object[]{(Object)(_pnlchart.getObject()),(Object)(_screenx),(Object)(_screeny)});
 }else if(_eventdata.getPrimaryButtonPressed()) { 
if (_cmnplot.IsInitialized()) { 
JavaObject _menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cmnplot.getObject());
_menu.RunMethod("hide",(Object[])(__c.Null));
 };
_leftunit = _getaxisvalueatmouse(_eventdata,"LCR");
_showcontextmenu(_eventdata);
 };
return "";
}
public String  _lcr_mousereleased(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonPressed()) { 
_rightunit = _getaxisvalueatmouse(_eventdata,"LCR");
_releaseregion();
_resetselection();
 };
return "";
}
public String  _mnuclose_action() throws Exception{
mainForm.Close();
return "";
}
public String  _mnucontextshowoptions_action() throws Exception{
MenuItemWrapper.CheckMenuItemWrapper _mi = null;
_chartoptions.Initialize();
_maptaggedmenuitems(_chartoptions,_mnuchart.getMenus());
_mi = (MenuItemWrapper.CheckMenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.CheckMenuItemWrapper(), (CheckMenuItem) _chartoptions.Get((Object)("ShowOptions")));
 // toggle the "ShowOptions" menu item
if (_mi.getSelected()) { 
_mi.setSelected(__c.False);
 }else {
_mi.setSelected(__c.True);
 };
return "";
}
public String  _mnucontextundozoom_action() throws Exception{
_txtchartstartdate.setText(_defaultstartdate);
_txtchartenddate.setText(_defaultenddate);
_cmbstarttime.setValue((Object)(_starttime));
_cmbendtime.setValue((Object)(_endtime));
_btnapplyoptions_click();
return "";
}
public String  _mnucopychart_action() throws Exception{
JFX.ClipboardWrapper.SetImage(_pnlmain.Snapshot().getObject());
return "";
}
public String  _mnupdfchart_action() throws Exception{
String _cstrchartflags = "";
String _filepathname = "";
File.OutputStreamWrapper _out = null;
try { 
_cstrchartflags = BA.ObjectToString(_chkleftphase1.getChecked())+BA.ObjectToString(_chkleftphase2.getChecked())+BA.ObjectToString(_chkleftphase3.getChecked())+BA.ObjectToString(_chklefttotal.getChecked())+BA.ObjectToString(_chkrightphase1.getChecked())+BA.ObjectToString(_chkrightphase2.getChecked())+BA.ObjectToString(_chkrightphase3.getChecked())+BA.ObjectToString(_chkrighttotal.getChecked());
 // encode the checkbox states as a string of 1s and 0s
_cstrchartflags = __c.Regex.Replace("true",_cstrchartflags,"1");
_cstrchartflags = __c.Regex.Replace("false",_cstrchartflags,"0");
_filepathname = "ChartScreenShot-"+BA.ObjectToString(_cmbleftunit.getValue())+"-"+BA.ObjectToString(_cmbrightunit.getValue())+".png";
_out = __c.File.OpenOutput(__c.File.getDirTemp(),_filepathname,__c.False);
_pnlmain.Snapshot().WriteToStream(_out.getObject());
_out.Close();
modpdfreport._createimagepage("PP3Chart-"+BA.ObjectToString(_cmbleftunit.getValue())+"-"+BA.ObjectToString(_cmbrightunit.getValue())+"-"+_cstrchartflags,_filepathname);
 } 
       catch (Exception e) {
			ba.setLastException(e);
jfx.Msgbox(mainForm,"The PDF file could not be created. Please save (if required) & close any open PDF charts before trying again."+__c.CRLF+__c.CRLF+"Error: "+__c.LastException(ba).getMessage(),"Can not create PDf file!");
 };
return "";
}
public String  _mnusavechart_action() throws Exception{
FileChooserWrapper _fc = null;
String _chartname = "";
String _pathname = "";
String _fn = "";
File.OutputStreamWrapper _out = null;
_fc = new FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Save Chart As...");
_fc.setInitialDirectory(modsettings._chartfolder);
_fc.SetExtensionFilter("Image File",__c.ArrayToList(new String[]{"*.png"}));
_chartname = main._basefilename+" Chart";
_fc.setInitialFileName(_chartname);
_pathname = _fc.ShowSave(mainForm);
_fn = __c.File.GetName(_pathname);
 // an empty name means the dialog was cancelled
if ((_fn).equals("") == false) { 
_out = __c.File.OpenOutput(__c.File.GetFileParent(_pathname),_fn,__c.False);
_pnlmain.Snapshot().WriteToStream(_out.getObject());
_out.Close();
 };
return "";
}
}
