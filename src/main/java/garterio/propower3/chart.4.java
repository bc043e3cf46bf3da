package garterio.propower3;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public flm.b4j.charts.b4jStackedBarChart _stackedbarchart = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlchart = null;
public flm.b4j.charts.b4jXYSeries _phase1series = null;
public flm.b4j.charts.b4jXYSeries _phase2series = null;
public flm.b4j.charts.b4jXYSeries _phase3series = null;
public flm.b4j.charts.b4jXYSeries _totalcircuitseries = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chklefttotal = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkfixscale = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkmatchaxis = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmbleftunit = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmbrightunit = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmbendtime = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _cmbstarttime = null;
public flm.b4j.charts.b4jLineChart _linechartright = null;
public flm.b4j.charts.b4jPieChart _piechart = null;
public flm.b4j.charts.b4jPieChart.b4jPieData[] _piedata = null;
public boolean _rightaxis = false;
public String _charttype = "";
public String _rightunitsuffix = "";
public double _fixedmax = 0;
public double _datamax = 0;
public double _matchlowerbound = 0;
public double _circuitsum = 0;
public anywheresoftware.b4j.objects.LabelWrapper _lblcharttitle = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblchartdates = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
public garterio.propower3.main _main = null;
public String _createlinechartright() throws Exception{
flm.b4j.charts.b4jCategoryAxis _xnaxisright = null;
flm.b4j.charts.b4jNumberAxis _yaxisright = null;
_rightaxis = anywheresoftware.b4a.keywords.Common.True;
_xnaxisright = new flm.b4j.charts.b4jCategoryAxis();
_xnaxisright.Initialize(ba,"XAxisLR");
_xnaxisright.setLabel("DateTime (Period End)");
_xnaxisright.setEndMargin(0);
_xnaxisright.setStartMargin(0);
_xnaxisright.setAlpha(0);
_xnaxisright.setTickLabelRotation(90);
if ((_charttype).equals("Bar")) { 
_xnaxisright.setGapStartAndEnd(anywheresoftware.b4a.keywords.Common.True);
 }else {
_xnaxisright.setGapStartAndEnd(anywheresoftware.b4a.keywords.Common.False);
 };
_yaxisright = new flm.b4j.charts.b4jNumberAxis();
_yaxisright.Initialize(ba,"YAxisLR");
_yaxisright.setLabel(_cmbrightunit.getId());
_yaxisright.setSide(flm.b4j.charts.b4jNumberAxis.SIDE_LEFT);
_yaxisright.setAlpha(0);
_yaxisright.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_linechartright.Initialize(ba,(javafx.scene.chart.Axis)(_xnaxisright.getObject()),(javafx.scene.chart.Axis)(_yaxisright.getObject()),"LCR");
_linechartright.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_linechartright.setVerticalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
_linechartright.setCreateSymbols(anywheresoftware.b4a.keywords.Common.False);
_linechartright.setHorizontalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
_linechartright.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
_linechartright.SetPadding(0,60,0,0);
_pnlchart.AddNode((javafx.scene.Node)(_linechartright.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
_yaxisright.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
// With matched axes the right scale takes the fixed bounds, or their union with the data range
if (_chkmatchaxis.getChecked()) { 
if (_chkfixscale.getChecked()) { 
_yaxisright.setUpperBound(_fixedmax);
_yaxisright.setLowerBound(_matchlowerbound);
 }else {
_yaxisright.setUpperBound(anywheresoftware.b4a.keywords.Common.Max(_fixedmax,_datamax));
_yaxisright.setLowerBound(anywheresoftware.b4a.keywords.Common.Min(_matchlowerbound,_circuitsum));
 };
 }else {
_yaxisright.setUpperBound(_datamax);
_yaxisright.setLowerBound(_circuitsum);
 };
_drawrightaxis();
_createdummyseriesright();
return "";
}
public String _createpiechart() throws Exception{
if (_linechartright.IsInitialized()) { 
_linechartright.RemoveAllSeries();
_linechartright.RemoveNodeFromParent();
 };
_charttype = "Pie";
_piechart.Initialize(ba,"PC");
_lblcharttitle.setText(main._titleprefix+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
_piechart.setLabelLineLength(12.0);
_piechart.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_piechart.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlchart.AddNode((javafx.scene.Node)(_piechart.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
_piechart.AddAllData(_piedata);
return "";
}
public String _createstackedbarchart() throws Exception{
flm.b4j.charts.b4jCategoryAxis _xaxis = null;
flm.b4j.charts.b4jNumberAxis _yaxis = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_charttype = "Bar";
_xaxis = new flm.b4j.charts.b4jCategoryAxis();
_yaxis = new flm.b4j.charts.b4jNumberAxis();
_xaxis.Initialize(ba,"XAxisSBC");
_xaxis.setLabel("DateTime (Period End)");
_xaxis.setEndMargin(0);
_xaxis.setTickLabelRotation(90);
_xaxis.setStartMargin(0);
_yaxis.Initialize(ba,"YAxisSBC");
_yaxis.setLabel("Main: "+_cmbleftunit.getId());
_stackedbarchart.Initialize(ba,(javafx.scene.chart.Axis)(_xaxis.getObject()),(javafx.scene.chart.Axis)(_yaxis.getObject()),"SBC");
_stackedbarchart.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_lblcharttitle.setText(main._titleprefix+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
_stackedbarchart.setVerticalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
_stackedbarchart.setCategoryGap(-1);
_stackedbarchart.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlchart.AddNode((javafx.scene.Node)(_stackedbarchart.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
if (_rightaxis) { 
_stackedbarchart.SetPadding(0,60,0,0);
if (_chkfixscale.getChecked()) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(_fixedmax);
_yaxis.setLowerBound(_matchlowerbound);
 }else {
if (_chkmatchaxis.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.True);
 }else {
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(anywheresoftware.b4a.keywords.Common.Max(_fixedmax,_datamax));
_yaxis.setLowerBound(anywheresoftware.b4a.keywords.Common.Min(_matchlowerbound,_circuitsum));
 };
 };
 }else {
if (_chkfixscale.getChecked()) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(_fixedmax);
_yaxis.setLowerBound(_matchlowerbound);
 }else {
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (_chklefttotal.getChecked()) { 
_stackedbarchart.AddAllSeries(_totalcircuitseries);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _stackedbarchart.GetChildStyleMap(".default-color0.chart-bar");
// Colour the total series' bars orange
_map1.Put((Object)("-fx-bar-fill"),(Object)("orange"));
_stackedbarchart.SetChildStyleMap2(".default-color0.chart-bar",_map1);
 }else {
if (main._rbdualphase) { 
_stackedbarchart.AddAllSeries(_phase1series);
 }else {
_stackedbarchart.AddAllSeries(_phase1series,_phase2series,_phase3series);
 };
 };
return "";
}
}
