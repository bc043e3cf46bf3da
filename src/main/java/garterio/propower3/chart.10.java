package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public Form mainForm = null;
    public b4jStackedBarChart barChart = null;
    public PaneWrapper.ConcretePaneWrapper _pnlmain = null;
    public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
    public PaneWrapper.ConcretePaneWrapper _pnlsidebar = null;
    public CheckboxWrapper _chkrightphase1 = null;
    public CheckboxWrapper _chkrightphase2 = null;
    public CheckboxWrapper _chkrightphase3 = null;
    public CheckboxWrapper _chkrighttotal = null;
    public CheckboxWrapper _chkfixscale = null;
    public CheckboxWrapper _chkmatchaxis = null;
    public CheckboxWrapper _chkfixscaler = null;
    public b4jLineChart leftLineChart = null;
    public b4jLineChart rightLineChart = null;
    public b4jPieChart pieChart = null;
    public boolean sidebarOpen = false;
    public boolean hasRightAxis = false;
    public double circuitSum = 0.0;
    public LabelWrapper _lblcharttitle = null;
    public PaneWrapper.ConcretePaneWrapper _pnllegendoverlay = null;
    public TextInputControlWrapper.TextFieldWrapper _txtminscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtminscaler = null;
    public LabelWrapper _lblchartdates = null;
    public CanvasWrapper _canvasrightaxis = null;
    public modreaddata readData = null;
    public double computeAxisMinimum(double _one,double _two,double _three,double _four,double _finalx,boolean _isleft) throws Exception{
double _minimum = 0;
double _final = 0;
_minimum = __c.Min(_one,_two);
// a fourth value of 99 means it is not set, so finalx is used instead
if (_four==99) { 
_final = _finalx;
 }else {
_final = _four;
 };
if (_chkmatchaxis.getChecked()==__c.True) { 
if (_chkfixscale.getChecked()==__c.True) { 
circuitSum = Double.parseDouble(_txtminscale.getText());
return circuitSum;
 };
 };
if (_chkfixscaler.getChecked()==__c.True) { 
circuitSum = Double.parseDouble(_txtminscaler.getText());
return circuitSum;
 };
if (_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
if (_chkrighttotal.getChecked()==__c.True) { 
circuitSum = _final;
 }else {
circuitSum = __c.Min(_minimum,_three);
 };
 }else if(_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True) { 
circuitSum = __c.Min(_one,_two);
 }else if(_chkrightphase1.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
circuitSum = __c.Min(_one,_three);
 }else if(_chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
circuitSum = __c.Min(_two,_three);
 }else {
circuitSum = _finalx;
 };
if (_isleft==__c.True) { 
return circuitSum/(double)modreaddata.pwrFactor;
 };
return circuitSum;
}
public int  _integerdigitwidth(double _one,double _two,double _three,double _four) throws Exception{
Regex.MatcherWrapper _mymatch = new Regex.MatcherWrapper();
int _digitwidth = 0;
int _lastindex1 = 0;
_lastindex1 = (int) (0);
int _lastindex2 = 0;
_lastindex2 = (int) (0);
int _lastindex3 = 0;
_lastindex3 = (int) (0);
int _lastindex4 = 0;
_lastindex4 = (int) (0);
// position of the decimal point, or the full length when there is none
_mymatch = __c.Regex.Matcher("\\.",BA.NumberToString(_one));
if (_mymatch.Find()==__c.True) { 
_lastindex1 = _mymatch.GetStart((int) (0));
 }else {
_lastindex1 = (int) (BA.NumberToString(_one).length());
 };
_mymatch = __c.Regex.Matcher("\\.",BA.NumberToString(_two));
if (_mymatch.Find()==__c.True) { 
_lastindex2 = _mymatch.GetStart((int) (0));
 }else {
_lastindex2 = (int) (BA.NumberToString(_two).length());
 };
_lastindex1 = (int) (__c.Max(_lastindex1,_lastindex2));
_mymatch = __c.Regex.Matcher("\\.",BA.NumberToString(_three));
if (_mymatch.Find()==__c.True) { 
_lastindex3 = _mymatch.GetStart((int) (0));
 }else {
_lastindex3 = (int) (BA.NumberToString(_three).length());
 };
_mymatch = __c.Regex.Matcher("\\.",BA.NumberToString(_four));
if (_mymatch.Find()==__c.True) { 
_lastindex4 = _mymatch.GetStart((int) (0));
 }else {
_lastindex4 = (int) (BA.NumberToString(_four).length());
 };
_lastindex3 = (int) (__c.Max(_lastindex3,_lastindex4));
_digitwidth = (int) (__c.Max(_lastindex1,_lastindex3));
return _digitwidth;
}
public double  _sumnegativeoffsets(double _one,double _two,double _three) throws Exception{
double _onenegative = 0;
_onenegative = (double) (0);
double _twonegative = 0;
_twonegative = (double) (0);
double _threenegative = 0;
_threenegative = (double) (0);
double _total = 0;
_total = (double) (0);
// a value of 99 is ignored, as are positive values
if (_one==99) { 
_onenegative = (double) (0);}
else if(_one<0) { 
_onenegative = _one;};
if (_two==99) { 
_twonegative = (double) (0);}
else if(_two<0) { 
_twonegative = _two;};
if (_three==99) { 
_threenegative = (double) (0);}
else if(_three<0) { 
_threenegative = _three;};
_total = _onenegative+_twonegative+_threenegative;
// only a negative sum is kept
_total = (_total<0) ? _total : (double) (0);
return _total;
}
public String  _frmcharts_resize(double _width1,double _height1) throws Exception{
if (sidebarOpen==__c.True) { 
_pnlmain.setPrefWidth(mainForm.getRootPane().getWidth()-260);
_pnlmain.setLeft((double) (260));
_pnlsidebar.setPrefWidth((double) (260));
_lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
_lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
barChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
if (leftLineChart.IsInitialized()==__c.True) { 
leftLineChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (pieChart.IsInitialized()==__c.True) { 
pieChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (hasRightAxis==__c.True) { 
rightLineChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
_drawrightaxis();
 };
_pnllegendoverlay.setLeft(_pnlmain.getPrefWidth()-_pnllegendoverlay.getWidth());
 }else {
if (sidebarOpen==__c.False) { 
_pnlsidebar.setPrefWidth((double) (0));
_pnlmain.setLeft((double) (0));
_pnlmain.setPrefWidth(mainForm.getRootPane().getWidth());
_pnlchart.setPrefWidth(_pnlmain.getPrefWidth());
_lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
_lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
barChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
if (leftLineChart.IsInitialized()==__c.True) { 
leftLineChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (pieChart.IsInitialized()==__c.True) { 
pieChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (hasRightAxis==__c.True) { 
rightLineChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
_drawrightaxis();
_canvasrightaxis.setLeft(_pnlchart.getPrefWidth()-70);
 };
_pnllegendoverlay.setLeft(_pnlmain.getPrefWidth()-_pnllegendoverlay.getWidth());
 };
 };
return "";
}
}
