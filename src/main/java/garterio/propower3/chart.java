package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYSeries;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("garterio.propower3", "garterio.propower3.chart", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", chart.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public JFX _fx = null;
public Form _form = null;
public b4jStackedBarChart _chart = null;
public PaneWrapper.ConcretePaneWrapper _pnlmain = null;
public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
public PaneWrapper.ConcretePaneWrapper _pnlsidebar = null;
public PaneWrapper.ConcretePaneWrapper _pnlleftaxis = null;
public PaneWrapper.ConcretePaneWrapper _pnlrightaxis = null;
public PaneWrapper.ConcretePaneWrapper _pnldates = null;
public LabelWrapper _lblenddate = null;
public LabelWrapper _lblstartdate = null;
public LabelWrapper _lblchartoptions = null;
public LabelWrapper _lblleftaxis = null;
public LabelWrapper _lblrightaxis = null;
public LabelWrapper _lbllefttype = null;
public ButtonWrapper _btnapplyoptions = null;
public b4jXYSeries _phase1series = null;
public b4jXYSeries _phase2series = null;
public b4jXYSeries _leftphase3series = null;
public b4jXYSeries _lineseriesone = null;
public b4jXYSeries _lineseriestwo = null;
public b4jXYSeries _lineseriesthree = null;
public b4jXYSeries _targetlineseries = null;
public b4jXYSeries _totalcircuitseries = null;
public b4jXYSeries _circuittotalseries = null;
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
public CheckboxWrapper _chkfixscaler = null;
public ComboBoxWrapper _cmbleftunit = null;
public ComboBoxWrapper _cmbrightunit = null;
public ComboBoxWrapper _cmbendtime = null;
public ComboBoxWrapper _cmbstarttime = null;
public ButtonWrapper.RadioButtonWrapper _radleftbar = null;
public ButtonWrapper.RadioButtonWrapper _radleftline = null;
public ButtonWrapper.RadioButtonWrapper _radleftpie = null;
public b4jLineChart _leftlinechart = null;
public b4jLineChart _rightlinechart = null;
public b4jPieChart _piechart = null;
public b4jPieChart.b4jPieData[] _piedata = null;
public MenuItemWrapper.MenuBarWrapper _mnuchart = null;
public boolean _sidebaropen = false;
public boolean _hasrightaxis = false;
public String _charttype = "";
public String _rightunitsuffix = "";
public String _starttimetext = "";
public String _endtimetext = "";
public String _leftunit = "";
public String _rightunit = "";
public double _fixedmax = 0.0;
public double _datamax = 0.0;
public double _circuitsum = 0.0;
public double _rightminscale = 0.0;
public double _leftminscale = 0.0;
public double _leftmaxscale = 0.0;
public LabelWrapper _lblmainchartkey = null;
public LabelWrapper _lblkeyph1blob = null;
public LabelWrapper _lblkeyph1 = null;
public LabelWrapper _lblkeyph2blob = null;
public LabelWrapper _lblkeyph2 = null;
public LabelWrapper _lblkeyph3blob = null;
public LabelWrapper _lblkeyph3 = null;
public LabelWrapper _lblkeyoverph3 = null;
public LabelWrapper _lblmainperioddata = null;
public LabelWrapper _lbloverchartkey = null;
public LabelWrapper _lblkeyoverph1blob = null;
public LabelWrapper _lblkeyoverph1 = null;
public LabelWrapper _lblkeyoverph2blob = null;
public LabelWrapper _lblkeyoverph2 = null;
public LabelWrapper _lblkeyoverph3blob = null;
public LabelWrapper _lbltarget = null;
public LabelWrapper _lblcharttitle = null;
public PaneWrapper.ConcretePaneWrapper _pnllegendmain = null;
public PaneWrapper.ConcretePaneWrapper _pnllegendoverlay = null;
public PaneWrapper.ConcretePaneWrapper _pnlmaintotals = null;
public PaneWrapper.ConcretePaneWrapper _pnloverlaytotals = null;
public TextInputControlWrapper.TextFieldWrapper _txtminscale = null;
public TextInputControlWrapper.TextFieldWrapper _txtmaxscale = null;
public TextInputControlWrapper.TextFieldWrapper _txttarget = null;
public TextInputControlWrapper.TextFieldWrapper _txtminscaler = null;
public TextInputControlWrapper.TextFieldWrapper _txtmaxscaler = null;
public LabelWrapper _lblchartdates = null;
public LabelWrapper _lbloverlayperioddata = null;
public LabelWrapper _lblkeytotblob = null;
public LabelWrapper _lblkeyovertotblob = null;
public LabelWrapper _lblkeyovertot = null;
public LabelWrapper _lblkeytot = null;
public LabelWrapper _lblmainph2tot = null;
public LabelWrapper _lblmainph3tot = null;
public LabelWrapper _lbloverlaytottot = null;
public LabelWrapper _lbloverlayph3tot = null;
public LabelWrapper _lbloverlayph2tot = null;
public LabelWrapper _lbloverlayph1tot = null;
public LabelWrapper _lbloverlaytotals = null;
public LabelWrapper _lblmaintotals = null;
public LabelWrapper _lblmainph1tot = null;
public LabelWrapper _lblmaintottot = null;
public LabelWrapper _lblchartdtwarning = null;
public CanvasWrapper _canvasrightaxis = null;
public MenuItemWrapper.ContextMenuWrapper _contextmenu = null;
public CanvasWrapper _canvasleftaxis = null;
public Map _mapdata = null;
public ButtonWrapper.ToggleButtonWrapper _togstartdate = null;
public ButtonWrapper.ToggleButtonWrapper _togenddate = null;
public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
public datepicker_cd _startdatepicker = null;
public datepicker_cd _enddatepicker = null;
public String _defaultstartdate = "";
public String _defaultenddate = "";
public dateutils _dateutils = null;
public cssutils _cssutils = null;
public main _main = null;
public commsmain _commsmain = null;
public modsetuplogging _modsetuplogging = null;
public modbuildxls _modbuildxls = null;
public miscmethods _miscmethods = null;
public modpdfreport _modpdfreport = null;
public modabout _modabout = null;
public moddownload _moddownload = null;
public modreaddata _modreaddata = null;
public modsettings _modsettings = null;
public modsetupcurrent _modsetupcurrent = null;
public modsetupvoltage _modsetupvoltage = null;
public b4xcollections _b4xcollections = null;

public String  _syncchartdates() throws Exception{
String _companystart = "";
String _controlstart = "";
String _companyend = "";
String _controlend = "";
String _parseend = "";
long _csmillis = 0L;
 // Only sync when both times are set and differ
if (!_starttimetext.equals("null") && !_endtimetext.equals("null") && !_starttimetext.equals(_endtimetext)) { 
_companystart = _starttimetext.substring((int) (0),(int) (10));
_controlstart = _miscmethods._shifttimeback(_starttimetext.substring((int) (11)));
_companyend = _endtimetext.substring((int) (0),(int) (10));
_controlend = _endtimetext.substring((int) (11));
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_csmillis = DateTime.DateTimeParse(_companystart,_controlstart);
 // "24:00" cannot be parsed, so compare against the last minute of the day
if (_controlend.equals("24:00")) { 
_parseend = "23:59";
 } else {
_parseend = _controlend;
 };
if (DateTime.DateTimeParse(_companyend,_parseend)>_csmillis) { 
_txtchartstartdate.setText(_companystart);
_txtchartenddate.setText(_companyend);
_cmbstarttime.setValue((Object)(_controlstart));
_cmbendtime.setValue((Object)(_controlend));
_btnapplyoptions_click();
 };
return "";
 };
return "";
}
}
