package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jNumberAxis;
import flm.b4j.charts.b4jXYSeries;
import javafx.scene.chart.Axis;

// Chart fields and the members that add series for the left and right axes,
// build the context menu and assemble the line chart.
public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
    public b4jXYSeries _phase1series = null; // left axis phase 1
    public b4jXYSeries _phase2series = null; // left axis phase 2
    public b4jXYSeries _leftphase3series = null; // left axis phase 3
    public b4jXYSeries _lineseriesone = null; // right axis phase 1
    public b4jXYSeries _lineseriestwo = null; // right axis phase 2
    public b4jXYSeries _lineseriesthree = null; // right axis phase 3
    public b4jXYSeries _totalcircuitseries = null; // left axis total
    public b4jXYSeries _circuittotalseries = null; // right axis total
    public CheckboxWrapper _chkleftphase1 = null;
    public CheckboxWrapper _chkleftphase2 = null;
    public CheckboxWrapper _chkleftphase3 = null;
    public CheckboxWrapper _chkrightphase1 = null;
    public CheckboxWrapper _chkrightphase2 = null;
    public CheckboxWrapper _chkrightphase3 = null;
    public CheckboxWrapper _chkrighttotal = null;
    public CheckboxWrapper _chklefttotal = null;
    public CheckboxWrapper _chkfixscale = null;
    public CheckboxWrapper _chkmatchaxis = null;
    public ComboBoxWrapper _cmbleftunit = null;
    public ComboBoxWrapper _cmbendtime = null;
    public ComboBoxWrapper _cmbstarttime = null;
    public b4jLineChart _leftlinechart = null;
    public boolean _hasrightaxis = false;
    public String _charttype = "";
    public String _rightunitsuffix = "";
    public double _fixedmax = 0;
    public double _datamax = 0;
    public double _fixedmin = 0;
    public double _circuitsum = 0;
    public LabelWrapper _lblcharttitle = null;
    public LabelWrapper _lblchartdates = null;
    public MenuItemWrapper.ContextMenuWrapper _contextmenu = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
    public main _main = null;
    public modreaddata _readdata = null;

public String  _addleftseries(String _circuitname,String _appparty,double[] _appvalues,boolean _tooktime) throws Exception{
if (_chklefttotal.getChecked()==__c.True) {
_totalcircuitseries.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (3)])));
 }else {
 // nothing to add when no phase is selected
if (_chkleftphase1.getChecked()==__c.False && _chkleftphase2.getChecked()==__c.False && _chkleftphase3.getChecked()==__c.False) {
return "";
 };
if (_chkleftphase1.getChecked()) {
_phase1series.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (0)])));
 };
if (_chkleftphase2.getChecked()) {
_phase2series.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (1)])));
 };
if (_chkleftphase3.getChecked()) {
_leftphase3series.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (2)])));
 };
 };
return "";
    }
// Averages the value over the circuit count when tookTime is set.
public double  _buildchartseries_setvalues(boolean _tooktime,double _x) throws Exception{
double _newval = 0;
int _circuitcount = modreaddata._circuitcount;
if (_tooktime) { 
_newval = _x/(double)_circuitcount;}
else {
_newval = _x;};
return (_newval);
    }
public String  _addrightseries(String _circuitname,String _appparty,double[] _appvalues,boolean _tooktime) throws Exception{
if (_chkrighttotal.getChecked()==__c.True) {
_circuittotalseries.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (3)])));
 }else {
 // nothing to add when no phase is selected
if (_chkrightphase1.getChecked()==__c.False && _chkrightphase2.getChecked()==__c.False && _chkrightphase3.getChecked()==__c.False) {
return "";
 };
if (_chkrightphase1.getChecked()) {
_lineseriesone.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (0)])));
 };
if (_chkrightphase2.getChecked()) {
_lineseriestwo.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (1)])));
 };
if (_chkrightphase3.getChecked()) {
_lineseriesthree.Add((Object)(_circuitname+" "+_appparty),(double)(_buildchartseries_setvalues(_tooktime,_appvalues[(int) (2)])));
 };
 };
return "";
    }
public String  _initcontextmenu(String _paneltype) throws Exception{
MenuItemWrapper.ConcreteMenuItemWrapper _mnucopychart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnusavechart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnupdfchart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mshowhideoptions = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnuundozoom = null;
_contextmenu.Initialize(ba,_paneltype);
_mnucopychart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnusavechart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnupdfchart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mshowhideoptions = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnuundozoom = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnucopychart.Initialize(ba,"Copy Chart to Clipboard","mnuCopyChart");
_mnusavechart.Initialize(ba,"Save Chart As...","mnuSaveChart");
_mnupdfchart.Initialize(ba,"View Chart As PDF","mnuPDFChart");
_mshowhideoptions.Initialize(ba,"Show/Hide Options","mnuContextShowOptions");
_mnuundozoom.Initialize(ba,"Undo Zoom","mnuContextUndoZoom");
_contextmenu.getMenuItems().Add(_mnucopychart.getObject());
_contextmenu.getMenuItems().Add(_mnusavechart.getObject());
_contextmenu.getMenuItems().Add(_mnupdfchart.getObject());
_contextmenu.getMenuItems().Add(_mshowhideoptions.getObject());
_contextmenu.getMenuItems().Add(_mnuundozoom.getObject());
return "";
    }
public String  _buildchart() throws Exception{
Map _newlinestyle = null;
b4jNumberAxis _yaxisl = null;
b4jCategoryAxis _xaxisl = null;
_charttype = "Line";
_xaxisl = new b4jCategoryAxis();
_xaxisl.Initialize(ba,"XAxisL");
_xaxisl.setLabel("DateTime (Period End)");
_xaxisl.setEndMargin(0);
_xaxisl.setStartMargin(0);
_xaxisl.setTickLabelRotation(90);
_xaxisl.setGapStartAndEnd(__c.False);
_yaxisl = new b4jNumberAxis();
_yaxisl.Initialize(ba,"YAxisL");
_yaxisl.setLabel("Main: "+_cmbleftunit.getId());
_leftlinechart.Initialize(ba,(Axis)(_xaxisl.getObject()),(Axis)(_yaxisl.getObject()),"LC");
_leftlinechart.setAnimated(__c.False);
_leftlinechart.setVerticalGridLinesVisible(__c.False);
_lblcharttitle.setText(main._charttitleprefix+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
_leftlinechart.setCreateSymbols(__c.False);
_leftlinechart.setLegendVisible(__c.False);
_pnlchart.AddNode(_leftlinechart.getObject(),(double) (0),(double) (0),_pnlchart.getWidth(),_pnlchart.getHeight());
if (_hasrightaxis) { 
 // leave room for the right axis
_leftlinechart.SetPadding((double) (0),(double) (60),(double) (0),(double) (0));
if (_chkfixscale.getChecked()) {
_yaxisl.setAutoRanging(__c.False);
_yaxisl.setUpperBound(_fixedmax);
_yaxisl.setLowerBound(_fixedmin);
 }else if(_chkmatchaxis.getChecked()==__c.False) { 
_yaxisl.setAutoRanging(__c.True);
 }else {
_yaxisl.setAutoRanging(__c.False);
_yaxisl.setUpperBound(__c.Max(_fixedmax,_datamax));
_yaxisl.setLowerBound(__c.Min(_fixedmin,_circuitsum));
 };
 }else {
if (_chkfixscale.getChecked()) {
_yaxisl.setAutoRanging(__c.False);
_yaxisl.setUpperBound(_fixedmax);
_yaxisl.setLowerBound(_fixedmin);
 }else {
_yaxisl.setAutoRanging(__c.True);
_yaxisl.setForceZeroInRange(__c.False);
 };
 };
if (_chklefttotal.getChecked()==__c.True) {
_leftlinechart.AddAllSeries(_totalcircuitseries);
_newlinestyle = new Map();
_newlinestyle = _leftlinechart.GetChildStyleMap(".default-color0.chart-series-line");
_newlinestyle.Put((Object)("-fx-stroke"),(Object)("orange"));
_leftlinechart.SetChildStyleMap(".default-color0.chart-series-line",_newlinestyle);
}else {
if (main._singlephase) { 
_leftlinechart.AddAllSeries(_phase1series);
 }else {
_leftlinechart.AddAllSeries(_phase1series,_phase2series,_leftphase3series);
 };
 };
return "";
    }
}
