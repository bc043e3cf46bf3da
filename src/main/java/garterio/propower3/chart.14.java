package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jXYCoord;
import flm.b4j.charts.b4jXYSeries;
import javafx.scene.chart.Axis;
import javafx.scene.control.CheckBox;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public Form _frmcharts = null;
    public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
    public b4jXYSeries _lineseriesone = null;
    public b4jXYSeries _lineseriestwo = null;
    public b4jXYSeries _lineseriesthree = null;
    public b4jXYSeries _circuittotalseries = null;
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
    public ButtonWrapper.RadioButtonWrapper _radleftpie = null;
    public b4jLineChart _leftlinechart = null;
    public boolean _sidebaropen = false;
    public String _starttimetext = "";
    public String _endtimetext = "";
    public double _datamax = 0.0;
    public double _datamin = 0.0;
    public LabelWrapper _lblmainperioddata = null;
    public CanvasWrapper _canvasleftaxis = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
    public String _defaultstartdate = "";
    public String _defaultenddate = "";
    public main _main = null;
    public miscmethods _collectionshelper = null;
    public modreaddata _readdata = null;

    public String _getchartdataoverlay_scale(Map data, boolean scaleExplicit) throws Exception {
        double seriesMax = 0.0;
        double seriesMin = 0.0;
        if (_chkrightphase1.getChecked()) {
            _lineseriesone.Initialize("Phase 1 (Brown)");
            seriesMax = BA.ObjectToNumber(data.Get("ph1Max"));
            seriesMin = BA.ObjectToNumber(data.Get("ph1Min"));
        }
        if (_chkrightphase2.getChecked()) {
            _lineseriestwo.Initialize("Phase 2 (Black)");
            seriesMax = BA.ObjectToNumber(data.Get("ph2Max"));
            seriesMin = BA.ObjectToNumber(data.Get("ph2Min"));
        }
        if (_chkrightphase3.getChecked()) {
            _lineseriesthree.Initialize("Phase 3 (Grey)");
            seriesMax = BA.ObjectToNumber(data.Get("ph3Max"));
            seriesMin = BA.ObjectToNumber(data.Get("ph3Min"));
        }
        // the total series is skipped when totMin holds the value 99
        if (_chkrighttotal.getChecked() && 99.0 != BA.ObjectToNumber(data.Get("totMin"))) {
            _circuittotalseries.Initialize("Total Circuit");
            seriesMax = BA.ObjectToNumber(data.Get("totMax"));
            seriesMin = BA.ObjectToNumber(data.Get("totMin"));
        }
        _datamax = _scalemax(BA.ObjectToNumber(data.Get("ph1Max")), BA.ObjectToNumber(data.Get("ph2Max")),
                BA.ObjectToNumber(data.Get("ph3Max")), BA.ObjectToNumber(data.Get("totMax")), seriesMax, scaleExplicit);
        _datamin = _scalemin(BA.ObjectToNumber(data.Get("ph1Min")), BA.ObjectToNumber(data.Get("ph2Min")),
                BA.ObjectToNumber(data.Get("ph3Min")), BA.ObjectToNumber(data.Get("totMin")), seriesMin, scaleExplicit);
        return "";
    }

    public String _placemarker(NodeWrapper.MouseEventWrapper event) throws Exception {
        _canvasleftaxis.Initialize(ba, "");
        // a disabled canvas does not take the mouse events
        _canvasleftaxis.setEnabled(false);
        _pnlchart.AddNode(_canvasleftaxis.getObject(), event.getX(), event.getY(), 0.0, 0.0);
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _frmcharts.Initialize(this.ba, "frmCharts", Common.DipToCurrent(1000), Common.DipToCurrent(630));
        _frmcharts.setTitle(main._ppv3_txt_charts_title);
        _frmcharts.SetFormStyle("DECORATED");
        _frmcharts.getRootPane().LoadLayout(this.ba, "Charts");
        _frmcharts.getStylesheets().Add(File.GetUri(File.getDirAssets(), "PP3Styles-chart.css"));
        _initchartdisplay();
        _frmcharts.Show();
        DateTime.setDateFormat("dd/MM/yyyy");
        _txtchartstartdate.setText(modreaddata._startdate);
        _txtchartenddate.setText(modreaddata._enddate);
        _defaultstartdate = modreaddata._startdate;
        _defaultenddate = modreaddata._enddate;
        _cmbleftunit.getItems().AddAll(Common.ArrayToList(new String[]{"kWh Consumption", "kVAh Consumption", "kVArh Consumption",
                "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)", "Amps (Period Ave)",
                "Pulse Input 1", "Pulse Input 2"}));
        _cmbrightunit.getItems().AddAll(Common.ArrayToList(new String[]{"None", "Target Line", "kWh Consumption", "kVAh Consumption",
                "kVArh Consumption", "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)",
                "Amps (Period Ave)", "Pulse Input 1", "Pulse Input 2"}));
        _cmbleftunit.setSelectedIndex(0);
        _cmbrightunit.setSelectedIndex(0);
        List lstTimes = miscmethods._distinctsortedtimes(modreaddata._timestrings);
        List lstSourceTimes = miscmethods._adjusttimelist(modreaddata._timestrings, _frmcharts);
        _cmbstarttime.getItems().AddAll(lstSourceTimes);
        _starttimetext = miscmethods._shifttimeback(modreaddata._starttimekey);
        _cmbstarttime.setSelectedIndex(_cmbstarttime.getItems().IndexOf(_starttimetext));
        _cmbendtime.getItems().AddAll(lstTimes);
        _cmbendtime.setSelectedIndex(_cmbendtime.getItems().IndexOf(modreaddata._endtimekey));
        _endtimetext = modreaddata._endtimekey;
        _sidebaropen = true;
        if (main._legacylayout) {
            _radleftpie.setVisible(false);
            Object[] chks = {_chkleftphase2.getObject(), _chkleftphase3.getObject(), _chkrightphase2.getObject(),
                    _chkrightphase3.getObject(), _chkrighttotal.getObject(), _chklefttotal.getObject()};
            for (int i = 0; i < chks.length; i++) {
                CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(),
                        (CheckBox) chks[i]);
                chk.setChecked(false);
                chk.setVisible(false);
            }
        }
        _updatechartdisplay();
        _openmenu("contextMenu");
        return "";
    }

    public String _lc_mousedragged(NodeWrapper.MouseEventWrapper e) throws Exception {
        if (e.getPrimaryButtonDown()) {
            _releaseregion(e);
        }
        return "";
    }

    public String _lc_mouseexited(NodeWrapper.MouseEventWrapper e) throws Exception {
        _lblmainperioddata.setText("");
        return "";
    }

    public String _lc_mousemoved(NodeWrapper.MouseEventWrapper e) throws Exception {
        // mouse position in chart coordinates
        b4jXYCoord point = _leftlinechart.MouseToAxis(e);
        b4jCategoryAxis leftXAxis = (b4jCategoryAxis) AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(),
                (Axis) _leftlinechart.getXAxis());
        b4jCategoryAxis leftYAxis = (b4jCategoryAxis) AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(),
                (Axis) _leftlinechart.getYAxis());
        String xTime = BA.ObjectToString(leftXAxis.GetValueForDisplay(BA.ObjectToNumber(point.X)));
        double yValue = BA.ObjectToNumber(leftYAxis.GetValueForDisplay(BA.ObjectToNumber(point.Y)));
        _lblmainperioddata.setText("Period Ending: " + xTime + ", Point Value: " + Common.NumberFormat(yValue, 1, 2) + " "
                + _cmbleftunit.getId());
        return "";
    }
}
