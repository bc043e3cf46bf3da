package garterio.propower3;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.cssutils;
import b4j.example.dateutils;
import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jNumberAxis;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYCoord;
import flm.b4j.charts.b4jXYSeries;
import java.lang.reflect.Method;
import java.util.HashMap;
import javafx.scene.Node;
import javafx.scene.chart.Axis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.text.TextAlignment;

/**
 * Events raised by the layout and the charts reach the underscore-prefixed methods by name through
 * the method table in htSubs; callSub at the bottom hands every call back to that table.
 */
public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table. The first instance to run innerInitialize
     * fills it, and later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the FxBA only once per instance, so repeated calls keep the same event context. The
     * class_globals step below runs on every call, though, and replaces every field with a fresh
     * wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("garterio.propower3", "garterio.propower3.chart", this);
            // Only the first instance scans the class for subs; loading the table is a reflection
            // pass that later instances skip by reusing the static copy.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            // Each instance's BA must point at the shared table, or raiseEvent2 and layout events
            // could not find the handlers by name.
            this.ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is found and called by reflection. Otherwise it is raised
        // as the class_globals event. In both cases the fields exist before _initialize loads the
        // layout into them.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", chart.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Common keywords object, used here for the True/False constants, Max/Min, NumberFormat,
  * IsNumber, Regex and File helpers.
  */
 public Common __c = null;
public JFX jfx = null;
public Form mainForm = null;
/**
 * Main stacked bar chart. A new one is initialised on each bar apply, and IsInitialized guards its
 * removal and resizing.
 */
public b4jStackedBarChart barChart = null;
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
/**
 * Left-axis series for the bar and line charts: one per phase plus _totalcircuitseries, each
 * re-initialised and cleared on every apply before _addrow fills them.
 */
public b4jXYSeries _phase1series = null;
public b4jXYSeries _phase2series = null;
public b4jXYSeries _leftphase3series = null;
/**
 * Overlay series drawn on _lcr: three phases, the circuit total and a flat target line, filled by
 * _settimechartseriesxy or directly in _loadrightunitseries.
 */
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
/**
 * Main line chart with event name LC; its mouse events arrive at the _lc_* handlers.
 */
public b4jLineChart _leftlinechart = null;
/**
 * Overlay line chart with event name LCR, stacked over the main chart in _pnlchart with
 * transparent axes; its events arrive at the _lcr_* handlers.
 */
public b4jLineChart _lcr = null;
public b4jPieChart _piechart = null;
/**
 * Three pie slices, indexed by phase 0 to 2. They are created in _class_globals, zeroed on every
 * apply and given labels and values only for ticked phases.
 */
public b4jPieChart.b4jPieData[] _piedata = null;
public MenuItemWrapper.MenuBarWrapper _mnuchart = null;
/**
 * Whether the options sidebar is open; _frmcharts_resize lays out the panes from it, and
 * _mnushowoptions_selectedchange sets it.
 */
public boolean sidebarOpen = false;
/**
 * Whether an overlay chart is drawn. It is decided in _btnapplyoptions_click and read by
 * _drawchart and _frmcharts_resize.
 */
public boolean hasRightAxis = false;
/**
 * One of "Bar", "Line" or "Pie". It steers the scale arithmetic in _calcleftmax/_calcleftmin and
 * the overlay's category gap.
 */
public String _charttype = "";
public String _rightunitsuffix = "";
public String _starttimetext = "";
public String _endtimetext = "";
/**
 * Category labels under the pointer at press and release, in the "dd/MM/yyyy HH:mm" shape that
 * _syncchartdates splits at fixed positions.
 */
public String _selectionstart = "";
public String _selectionend = "";
/**
 * Main-axis bounds: typed values when Fix Scale is ticked, otherwise derived from the data; also
 * combined with the overlay bounds when axes are matched.
 */
public double _fixedmax = 0.0;
public double _datamax = 0.0;
/**
 * Overlay-axis bounds from _calcrightmax and computeAxisMinimum, or from pulse extremes or the
 * target value.
 */
public double _datamin = 0.0;
public double _fixedmin = 0;
/**
 * Press position in chart coordinates, kept as the fixed corner of the drag rectangle in
 * drawSelection.
 */
public double _mousex = 0.0;
public double _mousey = 0.0;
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
public CanvasWrapper selectionCanvas = null;
/**
 * Map from menu tag to menu item, rebuilt from the menu bar each time
 * _mnucontextshowoptions_action runs.
 */
public Map _chartoptions = null;
public ButtonWrapper.ToggleButtonWrapper _togstartdate = null;
public ButtonWrapper.ToggleButtonWrapper _togenddate = null;
public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
/**
 * Calendar pop-ups for the two date fields, opened and closed by the toggle buttons.
 */
public datepicker_cd _startdatepicker = null;
public datepicker_cd _enddatepicker = null;
/**
 * Dates loaded at start-up, restored by Undo Zoom.
 */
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
public modreaddata _readdata = null;
public modsettings _modsettings = null;
public modsetupcurrent _modsetupcurrent = null;
public modsetupvoltage _modsetupvoltage = null;
public b4xcollections _b4xcollections = null;

/**
 * Turns a finished drag selection into new date and time fields and redraws. For a drag across
 * "dd/MM/yyyy HH:mm" labels, the first ten characters become the date and the text from index 11
 * becomes the time. Nothing happens when either end is the text "null", when both ends are the
 * same category, or when the end does not fall after the start. A leftward drag therefore leaves
 * the chart as it was.
 */
public String  _syncchartdates() throws Exception{
String _startdate = "";
String _starttime = "";
String _enddate = "";
String _endtime = "";
String _parseend = "";
long _startticks = 0L;
 // Only sync when both times are set and differ
if (!_selectionstart.equals("null") && !_selectionend.equals("null") && !_selectionstart.equals(_selectionend)) { 
// Index 10 is the space that _addrow puts between date and time in each category label.
_startdate = _selectionstart.substring((int) (0),(int) (10));
// The start time is shifted back to the form shown in the start combo; _drawchart shifts the combo
// value forward again before parsing, so the round trip lands on the selected category.
_starttime = _miscmethods._shifttimeback(_selectionstart.substring((int) (11)));
_enddate = _selectionend.substring((int) (0),(int) (10));
_endtime = _selectionend.substring((int) (11));
// DateTimeParse uses the global formats, so they must be set before either parse.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
// Only the start is parsed here; the end is parsed in the comparison below once "24:00" has been
// swapped for a parseable time.
_startticks = DateTime.DateTimeParse(_startdate,_starttime);
 // "24:00" cannot be parsed, so compare against the last minute of the day
if (_endtime.equals("24:00")) { 
_parseend = "23:59";
 } else {
_parseend = _endtime;
 };
// The original end text, including any "24:00", goes into the combo; only the comparison uses the
// substitute time.
if (DateTime.DateTimeParse(_enddate,_parseend)>_startticks) { 
_txtchartstartdate.setText(_startdate);
_txtchartenddate.setText(_enddate);
_cmbstarttime.setValue((Object)(_starttime));
_cmbendtime.setValue((Object)(_endtime));
// A full apply runs, so the new range is validated again, the data re-read and every chart
// rebuilt.
_btnapplyoptions_click();
 };
return "";
 };
return "";
}

    /**
     * Entry point for every redraw: the Apply button, a finished drag, Undo Zoom and start-up all
     * come through here. Nothing is changed if validation fails. Otherwise it resets the pie
     * slices and series, tears down any previous charts, works out the chart type and whether an
     * overlay is wanted, zeroes the shared bounds and hands over to _drawchart.
     */
    public String _btnapplyoptions_click() throws Exception {
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        // A failed check leaves the current chart and all fields untouched.
        if (!_validateinputs()) {
            return "";
        }
        // Hidden before the redraw; _checkdatarangewarning shows it again if the new range still
        // has too many rows.
        _lblchartdtwarning.setVisible(false);
        // Zeroed because _getchartdata_pieandscale only re-initialises slices for ticked phases,
        // so an unticked phase must not keep the last run's value.
        _piedata[0].setValue(0.0);
        _piedata[1].setValue(0.0);
        _piedata[2].setValue(0.0);
        // Re-initialising gives each wrapper a new series with its legend name before the old data
        // can be reused.
        _phase1series.Initialize("Phase 1 (Brown)");
        _phase2series.Initialize("Phase 2 (Black)");
        _leftphase3series.Initialize("Phase 3 (Grey)");
        _totalcircuitseries.Initialize("Total Circuit");
        _lineseriesone.Initialize("Phase 1 (Brown)");
        _lineseriestwo.Initialize("Phase 2 (Black)");
        _lineseriesthree.Initialize("Phase 3 (Grey)");
        _targetlineseries.Initialize("Target Line");
        _circuittotalseries.Initialize("Circuit Total");
        new b4jXYSeries();
        // The raw series objects are gathered so each can be rewrapped and emptied in one loop.
        Object[] allSeries = {_phase1series.getObject(),
                _phase2series.getObject(),
                _leftphase3series.getObject(),
                _lineseriesone.getObject(),
                _lineseriestwo.getObject(),
                _lineseriesthree.getObject(),
                _targetlineseries.getObject(),
                _totalcircuitseries.getObject(),
                _circuittotalseries.getObject()};
        int length = allSeries.length;
        // Each entry is rewrapped as a b4jXYSeries and cleared, so no points from the previous
        // range remain.
        for (int i = 0; i < length; i++) {
            ((b4jXYSeries) AbsObjectWrapper.ConvertToWrapper(new b4jXYSeries(), (XYChart.Series) allSeries[i])).Clear();
        }
        // Remove any chart drawn by a previous run
        if (barChart.IsInitialized()) {
            // Series are detached from the old chart before the chart node leaves the pane, so the
            // same series objects can be added to the new chart.
            barChart.RemoveAllSeries();
            barChart.RemoveNodeFromParent();
        }
        if (_leftlinechart.IsInitialized()) {
            _leftlinechart.RemoveAllSeries();
            _leftlinechart.RemoveNodeFromParent();
        }
        // Removing a pie chart also wipes the right-axis canvas, since no overlay is drawn with a
        // pie.
        if (_piechart.IsInitialized()) {
            _piechart.RemoveAllData();
            _piechart.RemoveNodeFromParent();
            _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
        }
        if (_lcr.IsInitialized()) {
            _lcr.RemoveAllSeries();
            _lcr.RemoveNodeFromParent();
        }
        // If no radio is selected, _charttype keeps its earlier value. _drawchart picks the
        // builder from the radios again.
        if (_radleftbar.getSelected()) {
            _charttype = "Bar";
        }
        if (_radleftline.getSelected()) {
            _charttype = "Line";
        }
        if (_radleftpie.getSelected()) {
            _charttype = "Pie";
        }
        // The overlay is shown only with a right unit chosen and at least one phase ticked
        if (_pnlrightaxis.getEnabled() && _cmbrightunit.getValue() != null && !_cmbrightunit.getValue().equals("None")) {
            // Any single ticked right phase turns the overlay on. The total box is not tested
            // itself, but ticking it also ticks all three phases through
            // _chkrighttotal_checkedchange.
            if (!_chkrightphase1.getChecked()) {
                if (!_chkrightphase2.getChecked()) {
                    if (!_chkrightphase3.getChecked()) {
                        hasRightAxis = false;
                        _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
                    } else {
                        hasRightAxis = true;
                    }
                } else {
                    hasRightAxis = true;
                }
            } else {
                hasRightAxis = true;
            }
        } else {
            // A disabled right panel (as after choosing Pie) or a None unit means no overlay, and
            // the old axis drawing is wiped.
            hasRightAxis = false;
            _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
        }
        // Every run starts from zero bounds. Branches that assign no bound, such as the Pie path
        // in _calcleftmax, then give 0 rather than a stale figure.
        _datamin = 0.0;
        _fixedmin = 0.0;
        _datamax = 0.0;
        _fixedmax = 0.0;
        // The chart type and overlay flag must be settled before this call, since _drawchart and
        // the scale functions read them.
        _drawchart();
        return "";
    }

    /**
     * Reads the chosen range, loads and processes the readings, fills the series, then builds the
     * charts. _rightunitsuffix is set before any builder runs because each builder writes it into
     * the title, e.g. "<title>: kWh Consumption & Power Factor". The overlay and its totals come
     * after the main chart.
     */
    public String _drawchart() throws Exception {
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        // The start combo shows times shifted back (see _initialize), so its value is shifted
        // forward before parsing; the end combo holds the raw key and is used as is.
        String startTime = miscmethods._shifttimeforward(BA.ObjectToString(_cmbstarttime.getValue()));
        String endTime = BA.ObjectToString(_cmbendtime.getValue());
        String startDate = _txtchartstartdate.getText().trim();
        String endDate = _txtchartenddate.getText().trim();
        long startTicks = miscmethods._parsedatetime(startDate, startTime);
        long endTicks = miscmethods._parsedatetime(endDate, endTime);
        // Order matters: rows are read for the range, _checkdatarangewarning may narrow that range
        // and re-read, and only then does _processreadings compute the totals and extremes that
        // _updatechart reads.
        modreaddata._readdatarange(startTicks, endTicks);
        _checkdatarangewarning();
        modreaddata._processreadings(true);
        // Fills the left series, pie slices and _fixedmax/_fixedmin for the left unit.
        _updatechart();
        if (hasRightAxis) {
            _pnllegendoverlay.setVisible(true);
            _lblmainperioddata.setVisible(false);
            _updatelegends();
            _loadrightunitseries();
            // The right combo's Id is replaced by its short unit name inside _loadrightunitseries,
            // but the suffix uses the full selected value.
            _rightunitsuffix = " & " + BA.ObjectToString(_cmbrightunit.getValue());
        } else {
            _pnllegendoverlay.setVisible(false);
            _lblmainperioddata.setVisible(true);
            _updatelegends();
            _rightunitsuffix = "";
        }
        // The builder is chosen from the radios, which were also read into _charttype during the
        // apply.
        if (_radleftbar.getSelected()) {
            _createstackedbarchart();
        } else if (_radleftline.getSelected()) {
            _buildchart();
        } else if (_radleftpie.getSelected()) {
            _createpiechart();
        }
        // Left totals use the same modreaddata figures whatever chart type is shown.
        _updatetotals(_cmbleftunit, _pnlmaintotals, _lblmainph1tot, _lblmainph2tot,
                _lblmainph3tot, _lblmaintottot, _lblmaintotals);
        if (hasRightAxis) {
            // The overlay chart is added to _pnlchart after the main chart, so it sits above it in
            // the pane.
            _createlinechartright();
            _updatetotals(_cmbrightunit, _pnloverlaytotals, _lbloverlayph1tot,
                    _lbloverlayph2tot, _lbloverlayph3tot, _lbloverlaytottot, _lbloverlaytotals);
        }
        return "";
    }

/**
 * Adds one row to the left series. The values array holds phase 1, phase 2, phase 3 and total, in
 * that order, and each point's category is date plus a space plus time. When the total box is
 * ticked only the total series gets a point, even though the phases are ticked too. With no phase
 * ticked nothing is added.
 */
public String  _addrow(String _date,String _time,double[] _values,boolean _consumption) throws Exception{
// The total takes precedence because _chklefttotal_checkedchange keeps all three phases ticked
// whenever it is on.
if (_chklefttotal.getChecked()==__c.True) {
_totalcircuitseries.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (3)])));
 }else {
 // nothing to add when no phase is selected
if (_chkleftphase1.getChecked()==__c.False && _chkleftphase2.getChecked()==__c.False && _chkleftphase3.getChecked()==__c.False) {
return "";
 };
if (_chkleftphase1.getChecked()) {
_phase1series.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (0)])));
 };
if (_chkleftphase2.getChecked()) {
_phase2series.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (1)])));
 };
if (_chkleftphase3.getChecked()) {
_leftphase3series.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (2)])));
 };
 };
return "";
    }
// Divides the value by the circuit count (periods per hour) for a consumption unit.
public double  _buildchartseries_setvalues(boolean _consumption,double _x) throws Exception{
double _newval = 0;
int _circuitcount = modreaddata._circuitcount;
if (_consumption) { 
// For example, a reading of 2.0 with a circuit count of 4 gives 0.5. A count of 0 gives an
// infinite or NaN double, not an exception.
_newval = _x/(double)_circuitcount;}
else {
_newval = _x;};
return (_newval);
    }
/**
 * Overlay counterpart of _addrow: same value layout and precedence, but it reads the right-hand
 * checkboxes and fills the line series shown on _lcr.
 */
public String  _settimechartseriesxy(String _date,String _time,double[] _values,boolean _consumption) throws Exception{
// A ticked right total sends only the total column to _circuittotalseries.
if (_chkrighttotal.getChecked()==__c.True) {
_circuittotalseries.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (3)])));
 }else {
 // nothing to add when no phase is selected
if (_chkrightphase1.getChecked()==__c.False && _chkrightphase2.getChecked()==__c.False && _chkrightphase3.getChecked()==__c.False) {
return "";
 };
if (_chkrightphase1.getChecked()) {
_lineseriesone.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (0)])));
 };
if (_chkrightphase2.getChecked()) {
_lineseriestwo.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (1)])));
 };
if (_chkrightphase3.getChecked()) {
_lineseriesthree.Add((Object)(_date+" "+_time),(double)(_buildchartseries_setvalues(_consumption,_values[(int) (2)])));
 };
 };
return "";
    }
/**
 * Builds the five-item context menu opened by a secondary click on any chart. Each item's event
 * name routes its Action to the matching _mnu*_action method, and items appear in the order they
 * are added.
 */
public String  _initcontextmenu(String _eventname) throws Exception{
MenuItemWrapper.ConcreteMenuItemWrapper _mnucopychart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnusavechart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnupdfchart = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mshowhideoptions = null;
MenuItemWrapper.ConcreteMenuItemWrapper _mnuundozoom = null;
// The menu must be initialised before any handler's IsInitialized check can succeed; until then a
// primary click skips hiding it.
_contextmenu.Initialize(ba,_eventname);
_mnucopychart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnusavechart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnupdfchart = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mshowhideoptions = new MenuItemWrapper.ConcreteMenuItemWrapper();
_mnuundozoom = new MenuItemWrapper.ConcreteMenuItemWrapper();
// The third argument is the event name; "mnuContextUndoZoom" for example reaches
// _mnucontextundozoom_action.
_mnucopychart.Initialize(ba,"Copy Chart to Clipboard","mnuCopyChart");
_mnusavechart.Initialize(ba,"Save Chart As...","mnuSaveChart");
_mnupdfchart.Initialize(ba,"View Chart As PDF","mnuPDFChart");
_mshowhideoptions.Initialize(ba,"Show/Hide Options","mnuContextShowOptions");
_mnuundozoom.Initialize(ba,"Undo Zoom","mnuContextUndoZoom");
// Added order gives the order on screen: copy, save, PDF, options, undo zoom.
_contextmenu.getMenuItems().Add(_mnucopychart.getObject());
_contextmenu.getMenuItems().Add(_mnusavechart.getObject());
_contextmenu.getMenuItems().Add(_mnupdfchart.getObject());
_contextmenu.getMenuItems().Add(_mshowhideoptions.getObject());
_contextmenu.getMenuItems().Add(_mnuundozoom.getObject());
return "";
    }
/**
 * Builds the main line chart for the left series. The category x axis carries date-time labels,
 * and the number y axis is scaled either from the typed fixed bounds, by auto-ranging, or, when an
 * overlay is matched, from the union of both ranges. The ticked series are then added, and a
 * ticked total is drawn alone in orange.
 */
public String  _buildchart() throws Exception{
Map _newlinestyle = null;
b4jNumberAxis _yaxisl = null;
b4jCategoryAxis _xaxisl = null;
_charttype = "Line";
_xaxisl = new b4jCategoryAxis();
// Zero margins and no start/end gap put the first and last categories on the plot edges.
_xaxisl.Initialize(ba,"XAxisL");
_xaxisl.setLabel("DateTime (Period End)");
_xaxisl.setEndMargin(0);
_xaxisl.setStartMargin(0);
_xaxisl.setTickLabelRotation(90);
_xaxisl.setGapStartAndEnd(__c.False);
_yaxisl = new b4jNumberAxis();
// The event name YAxisL ties this axis to _yaxisl_tostring, which formats its tick labels.
_yaxisl.Initialize(ba,"YAxisL");
_yaxisl.setLabel("Main: "+_cmbleftunit.getId());
// The event name LC routes mouse events on this chart to the _lc_* handlers.
_leftlinechart.Initialize(ba,(Axis)(_xaxisl.getObject()),(Axis)(_yaxisl.getObject()),"LC");
_leftlinechart.setAnimated(__c.False);
_leftlinechart.setVerticalGridLinesVisible(__c.False);
// The title shows the full left unit plus any overlay suffix set earlier in _drawchart.
_lblcharttitle.setText(main._datatitle+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
_leftlinechart.setCreateSymbols(__c.False);
_leftlinechart.setLegendVisible(__c.False);
_pnlchart.AddNode(_leftlinechart.getObject(),(double) (0),(double) (0),_pnlchart.getWidth(),_pnlchart.getHeight());
// With an overlay the chart keeps 60 pixels of right padding, where the right-axis canvas sits.
if (hasRightAxis) { 
 // leave room for the right axis
_leftlinechart.SetPadding((double) (0),(double) (60),(double) (0),(double) (0));
// Fixed Scale takes precedence over Match, and uses the bounds read from the text fields in
// _calcleftmax/_calcleftmin.
if (_chkfixscale.getChecked()) {
_yaxisl.setAutoRanging(__c.False);
_yaxisl.setUpperBound(_fixedmax);
_yaxisl.setLowerBound(_fixedmin);
 }else if(_chkmatchaxis.getChecked()==__c.False) { 
_yaxisl.setAutoRanging(__c.True);
 }else {
_yaxisl.setAutoRanging(__c.False);
// Matched axes span both ranges, e.g. main 0 to 50 and overlay -5 to 20 give -5 to 50, so both
// charts share one scale.
_yaxisl.setUpperBound(__c.Max(_fixedmax,_datamax));
_yaxisl.setLowerBound(__c.Min(_fixedmin,_datamin));
 };
 }else {
// Without an overlay only the fixed-scale choice matters; the match box has no effect.
if (_chkfixscale.getChecked()) {
_yaxisl.setAutoRanging(__c.False);
_yaxisl.setUpperBound(_fixedmax);
_yaxisl.setLowerBound(_fixedmin);
 }else {
_yaxisl.setAutoRanging(__c.True);
// Zero is not forced into the auto range, so a range of voltages such as 228 to 241 is not
// squashed against a zero baseline.
_yaxisl.setForceZeroInRange(__c.False);
 };
 };
// The total series is the chart's first series, so the default-color0 selector reaches exactly its
// line.
if (_chklefttotal.getChecked()==__c.True) {
_leftlinechart.AddAllSeries(_totalcircuitseries);
_newlinestyle = new Map();
// The style map read from the chart is edited and written back, so only the stroke colour changes.
_newlinestyle = _leftlinechart.GetChildStyleMap(".default-color0.chart-series-line");
_newlinestyle.Put((Object)("-fx-stroke"),(Object)("orange"));
_leftlinechart.SetChildStyleMap(".default-color0.chart-series-line",_newlinestyle);
}else {
// Single-phase data only ever shows phase 1, even if the other series hold points.
if (main._singlephase) { 
_leftlinechart.AddAllSeries(_phase1series);
 }else {
_leftlinechart.AddAllSeries(_phase1series,_phase2series,_leftphase3series);
 };
 };
return "";
    }
/**
 * Builds the overlay line chart directly over the main chart. Its axes are invisible (alpha 0),
 * the numbers come from the canvas drawn by _drawrightaxis, and it has no grid, symbols or legend
 * so that only its lines show through. The y range is never auto-ranged: it uses the fixed bounds,
 * the union with the data range, or the data range alone, depending on Match and Fix Scale.
 */
public String _createlinechartright() throws Exception{
flm.b4j.charts.b4jCategoryAxis _xnaxisright = null;
flm.b4j.charts.b4jNumberAxis _yaxisright = null;
hasRightAxis = anywheresoftware.b4a.keywords.Common.True;
// The category axis repeats the main chart's categories so overlay points line up with the main
// chart.
_xnaxisright = new flm.b4j.charts.b4jCategoryAxis();
_xnaxisright.Initialize(ba,"XAxisLR");
_xnaxisright.setLabel("DateTime (Period End)");
_xnaxisright.setEndMargin(0);
_xnaxisright.setStartMargin(0);
// Transparent, so only the main chart's x axis labels are visible.
_xnaxisright.setAlpha(0);
_xnaxisright.setTickLabelRotation(90);
// The start/end gap follows the main chart: on for bars, whose axis keeps its default, and off to
// match _buildchart's line axis.
if ((_charttype).equals("Bar")) { 
_xnaxisright.setGapStartAndEnd(anywheresoftware.b4a.keywords.Common.True);
 }else {
_xnaxisright.setGapStartAndEnd(anywheresoftware.b4a.keywords.Common.False);
 };
// The event name YAxisLR ties this axis to _yaxislr_tostring for its tick text.
_yaxisright = new flm.b4j.charts.b4jNumberAxis();
_yaxisright.Initialize(ba,"YAxisLR");
_yaxisright.setLabel(_cmbrightunit.getId());
// The axis stays on the left side but is transparent; the visible right-hand scale is the separate
// canvas.
_yaxisright.setSide(flm.b4j.charts.b4jNumberAxis.SIDE_LEFT);
_yaxisright.setAlpha(0);
_yaxisright.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_lcr.Initialize(ba,(javafx.scene.chart.Axis)(_xnaxisright.getObject()),(javafx.scene.chart.Axis)(_yaxisright.getObject()),"LCR");
_lcr.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_lcr.setVerticalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
_lcr.setCreateSymbols(anywheresoftware.b4a.keywords.Common.False);
_lcr.setHorizontalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
_lcr.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
// The same 60-pixel right padding as the main chart, so both plot areas have the same width.
_lcr.SetPadding(0,60,0,0);
// The overlay is added at full pane size after the main chart, so it covers it exactly.
_pnlchart.AddNode((javafx.scene.Node)(_lcr.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
_yaxisright.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
// With matched axes the right scale takes the fixed bounds, or their union with the data range
if (_chkmatchaxis.getChecked()) { 
if (_chkfixscale.getChecked()) { 
_yaxisright.setUpperBound(_fixedmax);
_yaxisright.setLowerBound(_fixedmin);
 }else {
_yaxisright.setUpperBound(anywheresoftware.b4a.keywords.Common.Max(_fixedmax,_datamax));
_yaxisright.setLowerBound(anywheresoftware.b4a.keywords.Common.Min(_fixedmin,_datamin));
 };
 }else {
_yaxisright.setUpperBound(_datamax);
_yaxisright.setLowerBound(_datamin);
 };
// The canvas is drawn before the series are added; it only reads the shared bounds and the combo
// Id.
_drawrightaxis();
// Series are added last, once the axis bounds are fixed.
_addrightseries();
return "";
}
/**
 * Builds the pie from the three slices prepared in _updatechart. Any overlay is removed first,
 * since pies never get one. Labels are passed through _pc_transformlabel by the PC event name, and
 * clicks reach _pc_mousepressed.
 */
public String _createpiechart() throws Exception{
// Removing the overlay also frees its series for the next overlay build.
if (_lcr.IsInitialized()) { 
_lcr.RemoveAllSeries();
_lcr.RemoveNodeFromParent();
 };
_charttype = "Pie";
// The event name PC routes this chart's events to the _pc_* handlers.
_piechart.Initialize(ba,"PC");
_lblcharttitle.setText(main._datatitle+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
_piechart.setLabelLineLength(12.0);
_piechart.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_piechart.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlchart.AddNode((javafx.scene.Node)(_piechart.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
// All three slices are added, including zero-value ones for unticked phases.
_piechart.AddAllData(_piedata);
return "";
}
/**
 * Builds the main stacked bar chart. Each ticked phase stacks on the others per period, and a
 * ticked total is drawn alone with orange bars. Y scaling follows the same choices as _buildchart,
 * except that auto-ranging without an overlay leaves the zero-in-range setting at its default.
 */
public String _createstackedbarchart() throws Exception{
flm.b4j.charts.b4jCategoryAxis _xaxis = null;
flm.b4j.charts.b4jNumberAxis _yaxis = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// Set here as well, so an overlay built afterwards sees "Bar" and keeps the category gap at start
// and end.
_charttype = "Bar";
_xaxis = new flm.b4j.charts.b4jCategoryAxis();
_yaxis = new flm.b4j.charts.b4jNumberAxis();
_xaxis.Initialize(ba,"XAxisSBC");
_xaxis.setLabel("DateTime (Period End)");
_xaxis.setEndMargin(0);
_xaxis.setTickLabelRotation(90);
_xaxis.setStartMargin(0);
// The event name YAxisSBC ties this axis to _yaxissbc_tostring for tick text.
_yaxis.Initialize(ba,"YAxisSBC");
_yaxis.setLabel("Main: "+_cmbleftunit.getId());
// The event name SBC routes mouse events to the _sbc_* handlers.
barChart.Initialize(ba,(javafx.scene.chart.Axis)(_xaxis.getObject()),(javafx.scene.chart.Axis)(_yaxis.getObject()),"SBC");
barChart.setAnimated(anywheresoftware.b4a.keywords.Common.False);
_lblcharttitle.setText(main._datatitle+": "+BA.ObjectToString(_cmbleftunit.getValue())+_rightunitsuffix);
_lblchartdates.setText(_txtchartstartdate.getText().trim()+" "+BA.ObjectToString(_cmbstarttime.getValue())+" to "+_txtchartenddate.getText().trim()+" "+BA.ObjectToString(_cmbendtime.getValue()));
barChart.setVerticalGridLinesVisible(anywheresoftware.b4a.keywords.Common.False);
// The category gap is set to -1 on this chart.
barChart.setCategoryGap(-1);
barChart.setLegendVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlchart.AddNode((javafx.scene.Node)(barChart.getObject()),0,0,_pnlchart.getWidth(),_pnlchart.getHeight());
// With an overlay, 60 pixels of right padding leave room for the right-axis canvas.
if (hasRightAxis) { 
barChart.SetPadding(0,60,0,0);
if (_chkfixscale.getChecked()) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(_fixedmax);
_yaxis.setLowerBound(_fixedmin);
 }else {
if (_chkmatchaxis.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.True);
 }else {
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(anywheresoftware.b4a.keywords.Common.Max(_fixedmax,_datamax));
_yaxis.setLowerBound(anywheresoftware.b4a.keywords.Common.Min(_fixedmin,_datamin));
 };
 };
 }else {
if (_chkfixscale.getChecked()) { 
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.False);
_yaxis.setUpperBound(_fixedmax);
_yaxis.setLowerBound(_fixedmin);
 }else {
_yaxis.setAutoRanging(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// The total alone stands in for all three ticked phases.
if (_chklefttotal.getChecked()) { 
barChart.AddAllSeries(_totalcircuitseries);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = barChart.GetChildStyleMap(".default-color0.chart-bar");
// Colour the total series' bars orange
_map1.Put((Object)("-fx-bar-fill"),(Object)("orange"));
// Bars use the -fx-bar-fill property and SetChildStyleMap2, unlike the line stroke set on line
// charts.
barChart.SetChildStyleMap2(".default-color0.chart-bar",_map1);
 }else {
// Single-phase data shows only phase 1 bars.
if (main._singlephase) { 
barChart.AddAllSeries(_phase1series);
 }else {
barChart.AddAllSeries(_phase1series,_phase2series,_leftphase3series);
 };
 };
return "";
}
/**
 * Returns false at the first failed check and true once all pass. The checks run in this order:
 * survey dates, end not before start, main fixed-scale minimum and maximum when Fix Scale is
 * ticked, overlay minimum and maximum when the overlay fix box is both enabled and ticked, and the
 * target value when Target Line is chosen on an enabled right panel. Only after every check passes
 * does _clampsurveydates adjust the date fields. The _calc* methods later call Double.parseDouble
 * on these texts and depend on the IsNumber checks made here.
 */
public boolean  _validateinputs() throws Exception{
long _startdt = 0L;
long _enddt = 0L;
String _stime = "";
String _etime = "";
 //Dim sTime As String=""
_stime = "";
 //Dim eTime As String=""
_etime = "";
 //sTime=collectionsHelper.addInteralPrefixToTime(cmbStartTime.Value)
_stime = _miscmethods._shifttimeforward /*String*/ (BA.ObjectToString(_cmbstarttime.getValue()));
 //Dim startDT As Long=collectionsHelper.parseDateTime(txtChartStartDate.Text.Trim, sTime)
_startdt = _miscmethods._parsedatetime /*long*/ (_txtchartstartdate.getText().trim(),_stime);
 //eTime=cmbEndTime.Value
_etime = BA.ObjectToString(_cmbendtime.getValue());
 //Dim endDT As Long=collectionsHelper.parseDateTime(txtChartEndDate.Text.Trim, eTime)
_enddt = _miscmethods._parsedatetime /*long*/ (_txtchartenddate.getText().trim(),_etime);
 //If validateSurveyDates(mainForm, txtChartStartDate.Text.Trim, txtChartEndDate.Text.Trim) = False Then Return False
if (_miscmethods._validatesurveydates /*boolean*/ (mainForm,_txtchartstartdate.getText().trim(),_txtchartenddate.getText().trim())==__c.False) { 
// This method shows no message for this failure itself.
if (true) return __c.False;};
 //If enddt < startdt Then
if (_enddt<_startdt) { 
 //jfx.Msgbox(mainForm,"The selected end DateTime is before the start DateTime. Please correct this error.","Invalid DateTime Range!")
jfx.Msgbox(mainForm,"The selected end DateTime is before the start DateTime. Please correct this error.","Invalid DateTime Range!");
 //Return False
if (true) return __c.False;
 };
 //If chkFixScale.Checked Then
if (_chkfixscale.getChecked()) { 
 //If IsNumber(txtMinScale.Text)=False Then
if (__c.IsNumber(_txtminscale.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale")
jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScale.Checked Then
if (_chkfixscale.getChecked()) { 
 //If IsNumber(txtMaxScale.Text)=False Then
if (__c.IsNumber(_txtmaxscale.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale")
jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScaleR.Enabled And chkFixScaleR.Checked Then
if (_chkfixscaler.getEnabled() && _chkfixscaler.getChecked()) { 
 //If IsNumber(txtMinScaleR.Text)=False Then
if (__c.IsNumber(_txtminscaler.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale")
jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScaleR.Enabled And chkFixScaleR.Checked Then
if (_chkfixscaler.getEnabled() && _chkfixscaler.getChecked()) { 
 //If IsNumber(txtMaxScaleR.Text)=False Then
if (__c.IsNumber(_txtmaxscaler.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale")
jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
// The target text is only checked when it will be used; _loadrightunitseries parses it for the
// Target Line case.
if (_pnlrightaxis.getEnabled() && ("Target Line").equals(_cmbrightunit.getValue()) && __c.IsNumber(_txttarget.getText())==__c.False) { 
jfx.Msgbox(mainForm,"The target value you have entered is invalid. You must enter a number.","Invalid target");
if (true) return __c.False;
 };
 //clampSurveyDates(txtChartStartDate, txtChartEndDate)
_miscmethods._clampsurveydates (_txtchartstartdate,_txtchartenddate);
 //Return True
if (true) return __c.True;
return false;
}
/**
 * Caps the plotted rows at the primary screen's maximum x coordinate in pixels. For example, with
 * MaxX 1920 and 3000 rows read, rows 0 and 1919 are parsed into ticks, modreaddata._readdatarange
 * re-reads just that span, and the centred warning label is shown. With no more rows than that
 * limit, nothing changes.
 */
public String  _checkdatarangewarning() throws Exception{
int _i = 0;
main._datarow _r1 = null;
main._datarow _r2 = null;
long _d1 = 0L;
long _d2 = 0L;
JavaObject _jo = null;
 //DateTime.TimeFormat="HH:mm:ss:SSS"
__c.DateTime.setTimeFormat("HH:mm:ss:SSS");
 //Dim i As Int = jfx.getPrimaryScreen.MaxX
_i = (int) (jfx.getPrimaryScreen().getMaxX());
 //If rows.Size>i Then
if (_readdata._datarows.getSize()>_i) { 
 //Dim r1 As datarow=rows.Get(0)
_r1 = (main._datarow)(_readdata._datarows.Get((int) (0)));
 //Dim r2 As datarow=rows.Get(i-1)
_r2 = (main._datarow)(_readdata._datarows.Get((int) (_i-1)));
 //Dim d1 As Long=collectionsHelper.parseDateTime(r1.date,r1.time)
_d1 = _miscmethods._parsedatetime /*long*/ (_r1.date,_r1.time);
 //Dim d2 As Long=collectionsHelper.parseDateTime(r2.date,r2.time)
_d2 = _miscmethods._parsedatetime /*long*/ (_r2.date,_r2.time);
 //applyRange(d1,d2)
_readdata._readdatarange (_d1,_d2);
 //lblChartDTWarning.Visible=True
_lblchartdtwarning.setVisible(__c.True);
 //Dim jo As JavaObject
_jo = new JavaObject();
 //jo=lblChartDTWarning.Object
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lblchartdtwarning.getObject());
 //jo.RunMethod("setTextAlignment",Array("CENTER"))
_jo.RunMethod("setTextAlignment",new Object[]{(Object)("CENTER")});
 };
 //Return ""
if (true) return "";
return "";
}
/**
 * Enables and fades in the main min/max fields when Fix Scale is ticked, and greys them out to
 * half opacity otherwise. _validateinputs only checks these fields while the box is ticked.
 */
public String  _chkfixscale_checkedchange(boolean _checked) throws Exception{
 //If Checked=True Then
if (_checked==__c.True) { 
 //txtMinScale.Enabled=True
_txtminscale.setEnabled(__c.True);
 //txtMaxScale.Enabled=True
_txtmaxscale.setEnabled(__c.True);
 //txtMinScale.SetAlphaAnimated(300,1)
_txtminscale.SetAlphaAnimated((int) (300),1);
 //txtMaxScale.SetAlphaAnimated(300,1)
_txtmaxscale.SetAlphaAnimated((int) (300),1);
 }else {
 //txtMinScale.Enabled=False
_txtminscale.setEnabled(__c.False);
 //txtMaxScale.Enabled=False
_txtmaxscale.setEnabled(__c.False);
 //txtMinScale.SetAlphaAnimated(300,0.5)
_txtminscale.SetAlphaAnimated((int) (300),0.5);
 //txtMaxScale.SetAlphaAnimated(300,0.5)
_txtmaxscale.SetAlphaAnimated((int) (300),0.5);
 };
return "";
}
/**
 * Same behaviour as the main fix-scale handler but for the overlay min/max fields, done by
 * rewrapping each raw TextField in a loop.
 */
public String  _chkfixscaler_checkedchange(boolean _checked) throws Exception{
TextInputControlWrapper.TextFieldWrapper _tw = null;
 //If Checked Then
if (_checked) { 
 //For Each tw As TextField In Array(txtMinScaleR,txtMaxScaleR)
_tw = new TextInputControlWrapper.TextFieldWrapper();
// Raw JavaFX nodes are collected so one wrapper per pass can enable and fade each field.
final Object[] group42 = new Object[]{_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen42 = group42.length
;int index42 = 0;
;
for (; index42 < groupLen42;index42++){
_tw = new TextInputControlWrapper.TextFieldWrapper();
_tw.setObject((TextField)(group42[index42]));
 //tw.Enabled=True
_tw.setEnabled(__c.True);
 //tw.SetAlphaAnimated(300,1)
_tw.SetAlphaAnimated((int) (300),1);
 }
;
 }else {
 //For Each tw As TextField In Array(txtMinScaleR,txtMaxScaleR)
_tw = new TextInputControlWrapper.TextFieldWrapper();
final Object[] group48 = new Object[]{_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen48 = group48.length
;int index48 = 0;
;
for (; index48 < groupLen48;index48++){
_tw = new TextInputControlWrapper.TextFieldWrapper();
_tw.setObject((TextField)(group48[index48]));
 //tw.Enabled=False
_tw.setEnabled(__c.False);
 //tw.SetAlphaAnimated(300,0.5)
_tw.SetAlphaAnimated((int) (300),0.5);
 }
;
 };
return "";
}
/**
 * Reads the box itself rather than the argument, so a direct call from _cmbleftunit_valuechanged
 * behaves the same as a click. Ticking the total ticks, disables and fades all three left phases;
 * this matches _addrow plotting only the total and sends _calcleftmax/_calcleftmin into their
 * all-three-phases branch. Unticking with a pulse unit changes nothing, so the pulse locks stay.
 * Any other unit re-enables the phases, which keep their ticks.
 */
public String  _chklefttotal_checkedchange(boolean _checked) throws Exception{
CheckboxWrapper _cb = null;
 //If chkLeftTotal.Checked Then
if (_chklefttotal.getChecked()) { 
 //For Each cb As CheckBox In Array(chkLeftPhase1,chkLeftPhase2,chkLeftPhase3)
_cb = new CheckboxWrapper();
final Object[] group2 = new Object[]{_chkleftphase1.getObject(),_chkleftphase2.getObject(),_chkleftphase3.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_cb = new CheckboxWrapper();
_cb.setObject((CheckBox)(group2[index2]));
 //cb.Checked=True
_cb.setChecked(__c.True);
 //cb.Enabled=False
_cb.setEnabled(__c.False);
 //cb.SetAlphaAnimated(300,0.5)
_cb.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else if ((_cmbleftunit.getValue()).equals((Object)("Pulse Input 1")) == false && (_cmbleftunit.getValue()).equals((Object)("Pulse Input 2")) == false) {
 //For Each cb As CheckBox In Array(chkLeftPhase1,chkLeftPhase2,chkLeftPhase3)
_cb = new CheckboxWrapper();
final Object[] group7 = new Object[]{_chkleftphase1.getObject(),_chkleftphase2.getObject(),_chkleftphase3.getObject()};
final int groupLen7 = group7.length
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_cb = new CheckboxWrapper();
_cb.setObject((CheckBox)(group7[index7]));
 //cb.Enabled=True
_cb.setEnabled(__c.True);
 //cb.SetAlphaAnimated(300,1)
_cb.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}
/**
 * Ticking Match unticks and greys out the overlay's own fixed-scale box and fields, since
 * _calcrightmax and computeAxisMinimum then take their bounds from the main axis settings.
 * Unticking makes them usable again.
 */
public String  _chkmatchaxis_checkedchange(boolean _checked) throws Exception{
Node _n = null;
NodeWrapper.ConcreteNodeWrapper _cw = null;
 //If Checked Then
if (_checked) { 
 //chkFixScaleR.Checked=False
_chkfixscaler.setChecked(__c.False);
 //For Each n As Node In Array(chkFixScaleR,txtMinScaleR,txtMaxScaleR)
_cw = new NodeWrapper.ConcreteNodeWrapper();
final Object[] group2 = new Object[]{_chkfixscaler.getObject(),_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = (Node)(group2[index2]);
 //Dim cw As Node
_cw = new NodeWrapper.ConcreteNodeWrapper();
 //cw=n
_cw.setObject((Node)(_n));
 //cw.Enabled=False
_cw.setEnabled(__c.False);
 //cw.SetAlphaAnimated(300,0.5)
_cw.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else {
 //For Each n As Node In Array(chkFixScaleR,txtMinScaleR,txtMaxScaleR)
_cw = new NodeWrapper.ConcreteNodeWrapper();
final Object[] group7 = new Object[]{_chkfixscaler.getObject(),_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen7 = group7.length
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_n = (Node)(group7[index7]);
 //Dim cw As Node
_cw = new NodeWrapper.ConcreteNodeWrapper();
 //cw=n
_cw.setObject((Node)(_n));
 //cw.Enabled=True
_cw.setEnabled(__c.True);
 //cw.SetAlphaAnimated(300,1)
_cw.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}
/**
 * Ticking the right total ticks, disables and fades all three right phases. The second condition
 * groups as (total unticked and Target Line) or Pulse Input 1 or Pulse Input 2. Because a ticked
 * total already took the first branch, it reduces to the unit being Target Line or a pulse input,
 * and that forces phase 1 alone with all three boxes locked. Every other case re-enables the
 * phases.
 */
public String  _chkrighttotal_checkedchange(boolean _checked) throws Exception{
CheckboxWrapper _chkr = null;
 //If chkRightTotal.Checked Then
if (_chkrighttotal.getChecked()) { 
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group2 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group2[index2]));
 //chkr.Checked=True
_chkr.setChecked(__c.True);
 //chkr.Enabled=False
_chkr.setEnabled(__c.False);
 //chkr.SetAlphaAnimated(300,0.5)
_chkr.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else if(_chkrighttotal.getChecked()==__c.False && (_cmbrightunit.getValue()).equals((Object)("Target Line"))
        || (_cmbrightunit.getValue()).equals((Object)("Pulse Input 1"))
        || (_cmbrightunit.getValue()).equals((Object)("Pulse Input 2"))) 
{ 
 //These units use phase 1 only, and the phase boxes are locked
 //chkRightPhase1.Checked=True
_chkrightphase1.setChecked(__c.True);
 //chkRightPhase2.Checked=False
_chkrightphase2.setChecked(__c.False);
 //chkRightPhase3.Checked=False
_chkrightphase3.setChecked(__c.False);
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group10 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen10 = group10.length
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group10[index10]));
 //chkr.Enabled=False
_chkr.setEnabled(__c.False);
 //chkr.SetAlphaAnimated(300,0.5)
_chkr.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else {
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group16 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen16 = group16.length
;int index16 = 0;
;
for (; index16 < groupLen16;index16++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group16[index16]));
 //chkr.Enabled=True
_chkr.setEnabled(__c.True);
 //chkr.SetAlphaAnimated(300,1)
_chkr.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}

    /**
     * Gives every view, series, chart and menu wrapper a fresh object and resets the scalar state.
     * innerInitialize runs it before the layout is loaded into these fields.
     */
    public String _class_globals() throws Exception {
        jfx = new JFX();
        mainForm = new Form();
        barChart = new b4jStackedBarChart();
        _pnlmain = new PaneWrapper.ConcretePaneWrapper();
        _pnlchart = new PaneWrapper.ConcretePaneWrapper();
        _pnlsidebar = new PaneWrapper.ConcretePaneWrapper();
        _pnlleftaxis = new PaneWrapper.ConcretePaneWrapper();
        _pnlrightaxis = new PaneWrapper.ConcretePaneWrapper();
        _pnldates = new PaneWrapper.ConcretePaneWrapper();
        _lblenddate = new LabelWrapper();
        _lblstartdate = new LabelWrapper();
        _lblchartoptions = new LabelWrapper();
        _lblleftaxis = new LabelWrapper();
        _lblrightaxis = new LabelWrapper();
        _lbllefttype = new LabelWrapper();
        _btnapplyoptions = new ButtonWrapper();
        _phase1series = new b4jXYSeries();
        _phase2series = new b4jXYSeries();
        _leftphase3series = new b4jXYSeries();
        _lineseriesone = new b4jXYSeries();
        _lineseriestwo = new b4jXYSeries();
        _lineseriesthree = new b4jXYSeries();
        _targetlineseries = new b4jXYSeries();
        _totalcircuitseries = new b4jXYSeries();
        _circuittotalseries = new b4jXYSeries();
        _chkleftphase1 = new CheckboxWrapper();
        _chkleftphase2 = new CheckboxWrapper();
        _chkleftphase3 = new CheckboxWrapper();
        _chkrightphase1 = new CheckboxWrapper();
        _chkrightphase2 = new CheckboxWrapper();
        _chkrightphase3 = new CheckboxWrapper();
        _chkrighttotal = new CheckboxWrapper();
        _chklefttotal = new CheckboxWrapper();
        _chkfixscale = new CheckboxWrapper();
        _chkmatchaxis = new CheckboxWrapper();
        _chkfixscaler = new CheckboxWrapper();
        _cmbleftunit = new ComboBoxWrapper();
        _cmbrightunit = new ComboBoxWrapper();
        _cmbendtime = new ComboBoxWrapper();
        _cmbstarttime = new ComboBoxWrapper();
        _radleftbar = new ButtonWrapper.RadioButtonWrapper();
        _radleftline = new ButtonWrapper.RadioButtonWrapper();
        _radleftpie = new ButtonWrapper.RadioButtonWrapper();
        _leftlinechart = new b4jLineChart();
        _lcr = new b4jLineChart();
        _piechart = new b4jPieChart();
        // Exactly three slices, one per phase; _updatechart and _getchartdata_pieandscale index
        // them 0 to 2.
        _piedata = new b4jPieChart.b4jPieData[3];
        int length = _piedata.length;
        for (int i = 0; i < length; i++) {
            _piedata[i] = new b4jPieChart.b4jPieData();
        }
        _mnuchart = new MenuItemWrapper.MenuBarWrapper();
        // Starts closed here, but _initchartdisplay sets it to true during _initialize.
        sidebarOpen = false;
        hasRightAxis = false;
        _charttype = "";
        _rightunitsuffix = "";
        _selectionstart = "";
        _selectionend = "";
        _starttimetext = "";
        _endtimetext = "";
        _fixedmax = 0.0;
        _fixedmin = 0.0;
        _datamin = 0.0;
        _mousex = 0.0;
        _mousey = 0.0;
        _datamax = 0.0;
        _lblmainchartkey = new LabelWrapper();
        _lblkeyph1blob = new LabelWrapper();
        _lblkeyph1 = new LabelWrapper();
        _lblkeyph2blob = new LabelWrapper();
        _lblkeyph2 = new LabelWrapper();
        _lblkeyph3blob = new LabelWrapper();
        _lblkeyph3 = new LabelWrapper();
        _lblkeyoverph3 = new LabelWrapper();
        _lblmainperioddata = new LabelWrapper();
        _lbloverchartkey = new LabelWrapper();
        _lblkeyoverph1blob = new LabelWrapper();
        _lblkeyoverph1 = new LabelWrapper();
        _lblkeyoverph2blob = new LabelWrapper();
        _lblkeyoverph2 = new LabelWrapper();
        _lblkeyoverph3blob = new LabelWrapper();
        _lbltarget = new LabelWrapper();
        _lblcharttitle = new LabelWrapper();
        _pnllegendmain = new PaneWrapper.ConcretePaneWrapper();
        _pnllegendoverlay = new PaneWrapper.ConcretePaneWrapper();
        _pnlmaintotals = new PaneWrapper.ConcretePaneWrapper();
        _pnloverlaytotals = new PaneWrapper.ConcretePaneWrapper();
        _txtminscale = new TextInputControlWrapper.TextFieldWrapper();
        _txtmaxscale = new TextInputControlWrapper.TextFieldWrapper();
        _txttarget = new TextInputControlWrapper.TextFieldWrapper();
        _txtminscaler = new TextInputControlWrapper.TextFieldWrapper();
        _txtmaxscaler = new TextInputControlWrapper.TextFieldWrapper();
        _lblchartdates = new LabelWrapper();
        _lbloverlayperioddata = new LabelWrapper();
        _lblkeytotblob = new LabelWrapper();
        _lblkeyovertotblob = new LabelWrapper();
        _lblkeyovertot = new LabelWrapper();
        _lblkeytot = new LabelWrapper();
        _lblmainph2tot = new LabelWrapper();
        _lblmainph3tot = new LabelWrapper();
        _lbloverlaytottot = new LabelWrapper();
        _lbloverlayph3tot = new LabelWrapper();
        _lbloverlayph2tot = new LabelWrapper();
        _lbloverlayph1tot = new LabelWrapper();
        _lbloverlaytotals = new LabelWrapper();
        _lblmaintotals = new LabelWrapper();
        _lblmainph1tot = new LabelWrapper();
        _lblmaintottot = new LabelWrapper();
        _lblchartdtwarning = new LabelWrapper();
        _canvasrightaxis = new CanvasWrapper();
        _contextmenu = new MenuItemWrapper.ContextMenuWrapper();
        selectionCanvas = new CanvasWrapper();
        _chartoptions = new Map();
        _togstartdate = new ButtonWrapper.ToggleButtonWrapper();
        _togenddate = new ButtonWrapper.ToggleButtonWrapper();
        _txtchartstartdate = new TextInputControlWrapper.TextFieldWrapper();
        _txtchartenddate = new TextInputControlWrapper.TextFieldWrapper();
        _startdatepicker = new datepicker_cd();
        _enddatepicker = new datepicker_cd();
        _defaultstartdate = "";
        _defaultenddate = "";
        return "";
    }

    /**
     * Runs when the left unit changes and decides which left checkboxes may be used. Pulse units
     * force phase 1 alone and lock all four boxes. Volts (Period Ave) unticks and locks only the
     * total, fading it to 0.6 rather than 0.5. Any other unit unlocks all four. Nothing is redrawn
     * here; the new unit applies on the next apply.
     */
    public String _cmbleftunit_valuechanged(Object Action) throws Exception {
        if (_cmbleftunit.getValue().equals("Pulse Input 1") || _cmbleftunit.getValue().equals("Pulse Input 2")) {

            // Pulse inputs only use phase 1; lock all phase selections
            _chkleftphase1.setChecked(true);
            _chkleftphase2.setChecked(false);
            _chkleftphase3.setChecked(false);
            _chklefttotal.setChecked(false);

            CheckboxWrapper c = new CheckboxWrapper();
            CheckBox cb;

            // Raw CheckBox nodes are rewrapped one at a time to disable and fade them.
            for (Object cbn : new Object[]{_chkleftphase1.getObject(), _chkleftphase2.getObject(), _chkleftphase3.getObject(), _chklefttotal.getObject()}) {
                cb = (CheckBox) cbn;
                c = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), cb);
                c.setEnabled(false);
                c.SetAlphaAnimated(300, 0.5);
            }
        } else if (_cmbleftunit.getValue().equals("Volts (Period Ave)")) {

            // Averaged voltages have no meaningful total
            _chklefttotal.setChecked(false);
            _chklefttotal.setEnabled(false);
            _chklefttotal.SetAlphaAnimated(300, 0.6);

            CheckboxWrapper c = new CheckboxWrapper();

            CheckBox cb;
            for (Object cbn : new Object[]{_chkleftphase1.getObject(), _chkleftphase2.getObject(), _chkleftphase3.getObject()}) {
                cb = (CheckBox) cbn;
                c = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), cb);
                c.setEnabled(true);
                c.SetAlphaAnimated(300, 1);
            }

        } else {
            CheckboxWrapper c = new CheckboxWrapper();

            CheckBox cb;
            for (Object cbn : new Object[]{_chkleftphase1.getObject(), _chkleftphase2.getObject(), _chkleftphase3.getObject(), _chklefttotal.getObject()}) {
                cb = (CheckBox) cbn;
                c = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), cb);
                c.setEnabled(true);
                c.SetAlphaAnimated(300, 1);
            }
        }
        // Re-runs the total handler with the current state. After a pulse unit the total is
        // unticked, so the locks stay. After another unit, a still-ticked total ticks and locks
        // the three phases again, overriding the unlock just made.
        _chklefttotal_checkedchange(_chklefttotal.getChecked());
        return "";
    }

	// ================= Right Axis Unit Selection Logic =================
	//
	//   Selected Unit        | Phase1 | Phase2 | Phase3 | Total | Match
	//   ---------------------|--------|--------|--------|-------|-------
	//   Target Line          |   ON   |  OFF   |  OFF   |  OFF  |  ON
	//                        |  all checkboxes disabled (SetAlpha 0.5)
	//   Pulse Input 1 / 2    |   ON   |  OFF   |  OFF   |  OFF  | enabled
	//                        |  Phase1-3 & Total disabled (SetAlpha 0.5)
	//   Volts (Period Ave)   | enabled| enabled| enabled|  OFF  | enabled
	//                        |  Total disabled (SetAlpha 0.6)
	//   Any other            |  all checkboxes enabled
	//
	public String _cmbrightunit_valuechanged(Object value) throws Exception{
		 // Units are matched on the combo's full display text, so these strings must stay
		 // identical to those added in _initialize.
		 if (_cmbrightunit.getValue().equals((Object)("Target Line"))) {
			 //Set Target Visible
			 _lbltarget.setVisible(true);
			 _txttarget.setVisible(true);
			 
			 // Unit: Target Line
			 //    - Make Phase 1 = checked, Phase 2 & 3 and Total = unchecked, Match = Checked, all = disabled
			 _chkrightphase1.setChecked(true);
			 _chkrightphase2.setChecked(false);
			 _chkrightphase3.setChecked(false);
			 _chkrighttotal.setChecked(false);
			 // Match is forced on because a target sets _datamax and _datamin to the same value,
			 // and an unmatched right axis would then have zero span in _drawrightaxis.
			 _chkmatchaxis.setChecked(true);
			 
			 // Disable and grey out certain checkboxes
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(false);
				 chk.SetAlphaAnimated(300, 0.5);
			 } 
		 }
		 else if (_cmbrightunit.getValue().equals((Object)("Pulse Input 1")) || _cmbrightunit.getValue().equals((Object)("Pulse Input 2"))) {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Pulse Input (1 or 2)
			 //    - Make Phase 1 = checked, Phase 2 & 3 and Total = unchecked, Match = Enabled, Phase 1-3 & Total = disabled
			 _chkrightphase1.setChecked(true);
			 _chkrightphase2.setChecked(false);
			 _chkrightphase3.setChecked(false);
			 _chkrighttotal.setChecked(false);
			 // Pulse units unlock Match again, in case an earlier Target Line choice locked it.
			 _chkmatchaxis.setEnabled(true);
			 _chkmatchaxis.SetAlphaAnimated(300, 1.0);
			 
			 // Disable and grey out certain checkboxes
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject()}) {
				 // Wrap the JavaFX checkbox in a B4J wrapper
				 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(false);
				 chk.SetAlphaAnimated(300, 0.5);
			 } 
		 }
		 else if (_cmbrightunit.getValue().equals((Object)("Volts (Period Ave)"))) {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Volts (Period Average)
			 //    - Make Phase 1,2,3 and Match = enabled, Total = unchecked and disabled
			 _chkrighttotal.setChecked(false);
			 _chkrighttotal.setEnabled(false);
			 _chkrighttotal.SetAlphaAnimated(300, 0.6);
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(true);
				 chk.SetAlphaAnimated(300, 1.0);
			 } 
		 }
		 else {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Any other
			 //    - Enable all checkboxes and set normal appearance
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(true);
				 chk.SetAlphaAnimated(300, 1.0);
			 } 
		 }
		 
		// Apply the current Total checkbox state
		_chkrighttotal_checkedchange(_chkrighttotal.getChecked());
		return "";
	}
	
	// Function to collect all menuitems with a valid Tag property from a menu item list
		// uses recursive looping to get all tagged items
		public String mapTaggedMenuItems(Map tagMap, List menuItems) throws Exception {
			MenuItemWrapper.ConcreteMenuItemWrapper item = new MenuItemWrapper.ConcreteMenuItemWrapper();
			BA.IterableList itemList = menuItems;
			int size = itemList.getSize();
			for (int index = 0; index < size; index++) {
				// Every entry is treated as a MenuItem; a Menu is itself a MenuItem, so it can
				// carry a tag and also be recursed into.
				item = (MenuItemWrapper.ConcreteMenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(), (MenuItem) itemList.Get(index));
				// Check if MenuItem has a valid tag property
				if (item.getTag() != null && !item.getTag().equals("")) {
					// Tags are map keys, so when two items share a tag the one visited last wins.
					tagMap.Put(item.getTag(), item.getObject()); // Add item to map
				}
				// For MenuItems with submenus, iterate subitems recursively to add to the Map
				if (item.getObjectOrNull() instanceof Menu) {
					MenuItemWrapper.MenuWrapper itemMenu = new MenuItemWrapper.MenuWrapper();
					itemMenu = (MenuItemWrapper.MenuWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.MenuWrapper(), (Menu) item.getObject());
					// The same map is passed down, so all levels collect into one flat map.
					mapTaggedMenuItems(tagMap, itemMenu.getMenuItems()); // Recursive call
				}
			}
			return "";
		}
		
		// --- Right Axis Draw Function ---
		/**
		 * Draws the overlay (right) axis on the canvas for the selected overlay unit.
		 * <p>Handles range selection, label formatting, and axis line drawing.</p>
		 * <ul>
		 *   <li>Combines the fixed and data range if "Match Right Axis" is checked</li>
		 *   <li>Formats and draws labels at eight equal intervals from the maximum down</li>
		 *   <li>Draws axis line from top to bottom of canvas</li>
		 * </ul>
		 * @return an empty string
		 */
		public String _drawrightaxis() throws Exception{
			String range = "";
			double axisMax = 0;
			double axisMin = 0;
			double centerValue = 0;
			int i = 0;
			String rightAxisLabel = "";

			// Without Match the span is the overlay's own data range. With Match it widens to
			// include the main bounds, e.g. main 0 to 50 with overlay 5 to 20 gives 0 to 50.
			axisMax = (_chkmatchaxis.getChecked() == false) ? _datamax : Common.Max(_fixedmax, _datamax);
			axisMin = (_chkmatchaxis.getChecked() == false) ? _datamin : Common.Min(_fixedmin, _datamin);
			// The top value is formatted to two decimals without grouping and parsed back at each
			// tick, so labels count down from the rounded maximum; with grouping off,
			// Double.parseDouble never meets a comma.
			range = Common.NumberFormat2(axisMax, 1, 2, 2, false);
			// Eight intervals give nine labels, e.g. a maximum of 80 and minimum of 0 step by 10:
			// 80, 70, down to 0.
			double labelInterval = (axisMax - axisMin) / 8;
			
			// Cleared first because this also runs on every resize and would otherwise draw over
			// the old ticks.
			_canvasrightaxis.ClearRect(0, 0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
			_canvasrightaxis.DrawLine(0, 10, 0, _canvasrightaxis.getHeight() - 12, jfx.Colors.Gray, 1);
			
			//Draw labels
			i = 0;
			// The first tick sits at y=11, just below the axis line's top at y=10.
			double yRight = 11;
	        // Ticks step by (height-23)/8, so the ninth lands at height-12, the bottom of the axis
	        // line. On a 423-pixel canvas the step is 50, ticks fall at 11, 61 and so on to 411,
	        // and the next value, 461, ends the loop.
	        while (yRight > _canvasrightaxis.getHeight() == false)
	        {
	        	_canvasrightaxis.DrawLine(0, yRight, 5, yRight, jfx.Colors.Gray, 1);

				// The label for tick i is the rounded top value minus i intervals, so the ninth
				// label equals the minimum.
				centerValue = Double.parseDouble(range) - labelInterval * i;
				rightAxisLabel = Common.NumberFormat2(centerValue, 1, 2, 2, false);
	        	_canvasrightaxis.DrawText(rightAxisLabel, 7, yRight + 2, jfx.DefaultFont(13).getObject(), jfx.Colors.DarkGray, BA.getEnumFromString(TextAlignment.class,"LEFT"));
				
	        	yRight = (((_canvasrightaxis.getHeight() - 23) / 8) + yRight);
				i = i + 1;
	        }			
			
			//Write overlay units
			_canvasrightaxis.DrawTextRotated("Overlay: " + _cmbrightunit.getId(), 60, _canvasrightaxis.getHeight() / 2, jfx.DefaultFont(16).getObject(), jfx.Colors.Black, BA.getEnumFromString(TextAlignment.class,"CENTER"), -90);
			return "";
		}

// Shows the value and key labels of each phase whose checkbox is ticked; totals only when all three are.
public String _updatelegends() throws Exception{
if (_chkleftphase1.getChecked()==__c.True) { 
_lblmainph1tot.setVisible(__c.True);
_lblkeyph1.setVisible(__c.True);
_lblkeyph1blob.setVisible(__c.True);
 }else {
_lblmainph1tot.setVisible(__c.False);
_lblkeyph1.setVisible(__c.False);
_lblkeyph1blob.setVisible(__c.False);
 };
if (_chkleftphase2.getChecked()==__c.True) { 
_lblmainph2tot.setVisible(__c.True);
_lblkeyph2.setVisible(__c.True);
_lblkeyph2blob.setVisible(__c.True);
 }else {
_lblmainph2tot.setVisible(__c.False);
_lblkeyph2.setVisible(__c.False);
_lblkeyph2blob.setVisible(__c.False);
 };
if (_chkleftphase3.getChecked()==__c.True) { 
_lblmainph3tot.setVisible(__c.True);
_lblkeyph3.setVisible(__c.True);
_lblkeyph3blob.setVisible(__c.True);
 }else {
_lblmainph3tot.setVisible(__c.False);
_lblkeyph3.setVisible(__c.False);
_lblkeyph3blob.setVisible(__c.False);
 };
if (_chkleftphase1.getChecked()==__c.True && _chkleftphase2.getChecked()==__c.True && _chkleftphase3.getChecked()==__c.True) { 
_lblmaintottot.setVisible(__c.True);
_lblkeytot.setVisible(__c.True);
_lblkeytotblob.setVisible(__c.True);
 }else {
_lblmaintottot.setVisible(__c.False);
_lblkeytot.setVisible(__c.False);
_lblkeytotblob.setVisible(__c.False);
 };
// Overlay labels are set even without an overlay; _drawchart hides their panel in that case.
if (_chkrightphase1.getChecked()==__c.True) { 
_lbloverlayph1tot.setVisible(__c.True);
_lblkeyoverph1.setVisible(__c.True);
_lblkeyoverph1blob.setVisible(__c.True);
 }else {
_lbloverlayph1tot.setVisible(__c.False);
_lblkeyoverph1.setVisible(__c.False);
_lblkeyoverph1blob.setVisible(__c.False);
 };
if (_chkrightphase2.getChecked()==__c.True) { 
_lbloverlayph2tot.setVisible(__c.True);
_lblkeyoverph2.setVisible(__c.True);
_lblkeyoverph2blob.setVisible(__c.True);
 }else {
_lbloverlayph2tot.setVisible(__c.False);
_lblkeyoverph2.setVisible(__c.False);
_lblkeyoverph2blob.setVisible(__c.False);
 };
if (_chkrightphase3.getChecked()==__c.True) { 
_lbloverlayph3tot.setVisible(__c.True);
_lblkeyoverph3.setVisible(__c.True);
_lblkeyoverph3blob.setVisible(__c.True);
 }else {
_lbloverlayph3tot.setVisible(__c.False);
_lblkeyoverph3.setVisible(__c.False);
_lblkeyoverph3blob.setVisible(__c.False);
 };
if (_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
_lbloverlaytottot.setVisible(__c.True);
_lblkeyovertot.setVisible(__c.True);
_lblkeyovertotblob.setVisible(__c.True);
 }else {
_lbloverlaytottot.setVisible(__c.False);
_lblkeyovertot.setVisible(__c.False);
_lblkeyovertotblob.setVisible(__c.False);
 };
return "";
}
// Fills the totals display with the readings that match the parameter chosen in the combo box.
public String _updatetotals(ComboBoxWrapper _cmbunit,PaneWrapper.ConcretePaneWrapper _pnltotals,LabelWrapper _lblph1,LabelWrapper _lblph2,LabelWrapper _lblph3,LabelWrapper _lbltot,LabelWrapper _lblheader) throws Exception{
// Case numbers follow this list, not the combo order. Consumption and demand share a case, so kWh
// Consumption and kW Demand both show the kWh totals. A value that matches no entry, such as None
// or Target Line, changes nothing and the panel keeps what it showed before.
switch (BA.switchObjectToInt(_cmbunit.getValue(),"kWh Consumption","kW Demand","kVAh Consumption","kVA Demand","kVArh Consumption","kVAr Demand","Power Factor","Volts (Period Ave)","Amps (Period Ave)","Pulse Input 1","Pulse Input 2")) {
case 0: 
case 1: 
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._totalkwhph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkwhph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkwhph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkwh /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kWh Totals:");
 break;
case 2: 
case 3: 
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._totalkvahph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvahph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvahph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvah /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kVAh Totals:");
 break;
case 4: 
case 5: 
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._totalkvarhph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvarhph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvarhph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._totalkvarh /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kVArh Totals:");
 break;
case 6: 
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._avepfph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._avepfph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._avepfph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._avepf /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"Ave PF:");
 break;
case 7: 
// Volts show only the phase 1 average, to one decimal; the other three labels are blanked.
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._avevoltsph1 /*double*/ ,(int) (1),(int) (1),(int) (1),__c.True),"","","","Ave Volts:");
 break;
case 8: 
// Amps show per-phase averages with the total label left empty.
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,__c.NumberFormat2(_readdata._aveampph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._aveampph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_readdata._aveampph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"","Ave Amps:");
 break;
case 9: 
// Pulse counts use plain NumberToString, with no fixed decimals or grouping.
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,BA.NumberToString(_readdata._pulse1total),"","","","Total Pulses:");
 break;
case 10: 
_settotalvalues(_pnltotals,_lblph1,_lblph2,_lblph3,_lbltot,_lblheader,BA.NumberToString(_readdata._pulse2total),"","","","Total Pulses:");
 break;
}
;
return "";
}

    /**
     * Works out the main axis maximum and stores it in _fixedmax. A ticked Fix Scale returns the
     * typed value unscaled. Bars stack, so the sum of the ticked phases' maxima is used; lines do
     * not, so the largest ticked maximum is used. When fewer than two phases are ticked, seriesval
     * is used. A Pie chart type matches neither branch and returns the current _fixedmax.
     */
    public double  _calcleftmax(double _phase1val,double _phase2val,double _phase3val,double _totalval,double _seriesval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        //Get the left maximum value
         
        if (_chkfixscale.getChecked()) {
            // The text was checked with IsNumber in _validateinputs before any drawing started.
            _fixedmax =  (double)(Double.parseDouble(_txtmaxscale.getText()));
             
            return _fixedmax;
        }
 
        // For example, ticked phases 1 and 3 with maxima 4 and 6 give a stack height of 10.
        if (_charttype.equals("Bar")) {
             
            if (_chkleftphase1.getChecked() && _chkleftphase2.getChecked() && _chkleftphase3.getChecked()) {
                 
                // 99 means no total was given
                if (_totalval == 99) {
                    // With all three ticked and a total of 99, maxima of 3, 4 and 5 give 12; a
                    // real total such as 11 would be used as it is.
                    _fixedmax = _phase1val+_phase2val+_phase3val;
                } else {
                    _fixedmax = _totalval;
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmax = _phase1val+_phase2val;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = _phase1val+_phase3val;
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = _phase2val+_phase3val;
                 
            } else {
                 
                _fixedmax = _seriesval;
                 
            }
 
        } else if (_charttype.equals("Line")) {
             
            // valmin holds the total's maximum here, or seriesval when the total is 99.
            val1 = _phase1val;
            val2 = _phase2val;
            val3 = _phase3val;
             
            if (_totalval == 99) {
                valmin = _seriesval;
            } else {
                valmin = _totalval;
            }
             
            valmax = __c.Max(val1,val2);
             
            // With all three phases and the total ticked only the total line is drawn, so its
            // maximum is used; without the total, the largest of the three phases is used.
            if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                if (_chklefttotal.getChecked()) {
                    _fixedmax = valmin;
                } else {
                    _fixedmax = __c.Max(valmax,val3);
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmax = valmax;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = __c.Max(val1,val3);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = __c.Max(val2,val3);

            } else {
                 
                _fixedmax = _seriesval;
                 
            }
                 
        }
         
        // Scaling divides only the returned value by the interval divisor, e.g. 12 with a divisor
        // of 4 gives 3. The caller then stores that result in _fixedmax.
        if (_usescaling) {
            return _fixedmax/_readdata._intervaldivisor;
        } else {
            return _fixedmax;
        }
}
/**
 * Overlay counterpart of _calcleftmax, writing _datamax. Match together with the main Fix Scale
 * takes txtMaxScale; otherwise a ticked overlay fix box takes txtMaxScaleR; otherwise the ticked
 * right phases decide as for a line chart, since the overlay is always a line chart. Here scaling
 * changes _datamax itself as well as the return value.
 */
public double  _calcrightmax(double _phase1val,double _phase2val,double _phase3val,double _totalval,double _seriesval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        val1 = _phase1val;
        val2 = _phase2val;
        val3 = _phase3val;
         
        valmax = __c.Max(val1,val2);
         
        if (_totalval == 99) {
            valmin = _seriesval;
        } else {
            valmin = _totalval;
        }
         
        // Typed maxima return before scaling, so they are used exactly as entered.
        if ((_chkmatchaxis.getChecked())&&(_chkfixscale.getChecked())) {
             
            _datamax =  (double)(Double.parseDouble(_txtmaxscale.getText()));
             
            return _datamax;
             
        } else if (_chkfixscaler.getChecked()) {
             
            _datamax =  (double)(Double.parseDouble(_txtmaxscaler.getText()));
             
            return _datamax;
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase2.getChecked())&&(_chkrightphase3.getChecked())) {
             
            // All three phases plus the total give the total's maximum; all three without it give
            // the largest of the three, e.g. 7, 9 and 4 give 9.
            if (_chkrighttotal.getChecked()) {
                _datamax = valmin;
            } else {
                _datamax = __c.Max(valmax,val3);
            }          
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase2.getChecked())) {
             
            _datamax = __c.Max(val1,val2);
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase3.getChecked())) {
             
            _datamax = __c.Max(val1,val3);
             
        } else if ((_chkrightphase2.getChecked())&&(_chkrightphase3.getChecked())) {
             
            _datamax = __c.Max(val2,val3);

        } else {
             
            _datamax = _seriesval;
             
        }
         
        // For example, a phase maximum of 9 with an interval divisor of 3 gives 3.
        if (_usescaling) {
            _datamax = _datamax/_readdata._intervaldivisor;
        }
        return _datamax;
}
/**
 * Main-axis minimum, mirroring _calcleftmax and writing _fixedmin. Bars take the sum of the ticked
 * phases' negative minima through _minofphases, since stacked negative bars grow downward. Lines
 * take the smallest ticked minimum. A Pie chart type matches neither branch and returns the
 * current _fixedmin.
 */
public double  _calcleftmin(double _phase1val,double _phase2val,double _phase3val,double _totalval,double _seriesval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        //Get the minimum left
         
        if (_chkfixscale.getChecked()) {
            // Typed minima return unscaled, like the maximum in _calcleftmax.
            _fixedmin =  (double)(Double.parseDouble(_txtminscale.getText()));
             
            return _fixedmin;
        } 
         
        // A total of 99 sends bars straight to seriesval, before any phase combination is
        // considered.
        if (_charttype.equals("Bar")) {
             
            // 99 marks a phase that is left out of the minimum
            if (_totalval == 99) {
                _fixedmin = _seriesval;
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                // For example, minima of -2, 3 and -1 give a floor of -3; all positive minima give
                // 0.
                _fixedmin = _minofphases(_phase1val,_phase2val,_phase3val);
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmin = _minofphases(_phase1val,_phase2val,99);
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmin = _minofphases(_phase1val,99,_phase3val);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmin = _minofphases(99,_phase2val,_phase3val);
                 
            } else {
                 
                _fixedmin = _seriesval;
                 
            }
             
        } else if (_charttype.equals("Line")) {
             
            val1 = _phase1val;
            val2 = _phase2val;
            val3 = _phase3val;
             
            // valmax holds the total's minimum here, or seriesval when the total is 99.
            valmin = __c.Min(val1,val2);
             
            if (_totalval == 99) {
                valmax = _seriesval;
            } else {
                valmax = _totalval;
            }         
             
            if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                // With the total ticked only the total line is drawn, so its minimum sets the
                // floor.
                if (_chklefttotal.getChecked()) {
                    _fixedmin = valmax;
                } else {
                    _fixedmin = __c.Min(valmin,val3);
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmin = valmin;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmin = __c.Min(val1,val3);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmin = __c.Min(val2,val3);
                 
            } else {
                 
                _fixedmin = _seriesval;
                 
            }
                          
        }
         
        // Like the maximum, only the returned value is divided; the caller stores the result.
        if (_usescaling) {
            return _fixedmin/_readdata._intervaldivisor;
        } else {
            return _fixedmin;
        }
         
}
    /**
     * Overlay minimum, writing _datamin in the same order as _calcrightmax. Match with the main
     * Fix Scale reads txtMinScale; then a ticked overlay fix box reads txtMinScaleR; then the
     * ticked right phases give their smallest minimum, or the total's minimum when all three and
     * the total are ticked. A single ticked phase falls through to finalx.
     */
    public double computeAxisMinimum(double _one,double _two,double _three,double _four,double _finalx,boolean _usescaling) throws Exception{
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
_datamin = Double.parseDouble(_txtminscale.getText());
return _datamin;
 };
 };
if (_chkfixscaler.getChecked()==__c.True) { 
_datamin = Double.parseDouble(_txtminscaler.getText());
return _datamin;
 };
if (_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
if (_chkrighttotal.getChecked()==__c.True) { 
_datamin = _final;
 }else {
_datamin = __c.Min(_minimum,_three);
 };
 }else if(_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True) { 
_datamin = __c.Min(_one,_two);
 }else if(_chkrightphase1.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
_datamin = __c.Min(_one,_three);
 }else if(_chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
_datamin = __c.Min(_two,_three);
 }else {
// One or no ticked phase uses finalx, which _getchartdataoverlay_scale fills with the last ticked
// series' minimum.
_datamin = _finalx;
 };
// Only the returned value is divided; _getchartdataoverlay_scale stores that result back into
// _datamin.
if (_usescaling==__c.True) { 
return _datamin/(double)modreaddata._intervaldivisor;
 };
return _datamin;
}
/**
 * Returns the longest integer part among four numbers, counted as the characters before the
 * decimal point (sign included) or the whole string when there is none. For example, 1234.5 gives
 * 4 and -0.75 gives 2, so those two together give 4. The tick formatters use it as the minimum
 * integer digit count so every tick label has the same width.
 */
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
// The widest of the four wins, e.g. widths 4, 2, 1 and 2 give 4.
_digitwidth = (int) (__c.Max(_lastindex1,_lastindex3));
return _digitwidth;
}
/**
 * Returns the sum of the negative inputs, or 0 when none are negative. For example, (-2, 3, -1)
 * gives -3, (99, -4, 5) gives -4 and (1, 2, 3) gives 0.
 */
public double  _minofphases(double _one,double _two,double _three) throws Exception{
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
/**
 * Handles the frmCharts resize event. Sizes are taken from the form's root pane and the panes'
 * preferred widths, and every chart that exists is resized to fill _pnlchart.
 */
public String  _frmcharts_resize(double _width1,double _height1) throws Exception{
// An open sidebar takes a fixed 260 pixels on the left and the main pane gets the rest; when
// closed, the main pane starts at 0 and takes the whole width.
if (sidebarOpen==__c.True) { 
_pnlmain.setPrefWidth(mainForm.getRootPane().getWidth()-260);
_pnlchart.setPrefWidth(_pnlmain.getPrefWidth());
_pnlmain.setLeft((double) (260));
_pnlsidebar.setPrefWidth((double) (260));
_lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
_lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
if (barChart.IsInitialized()==__c.True) { 
barChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (_leftlinechart.IsInitialized()==__c.True) { 
_leftlinechart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (_piechart.IsInitialized()==__c.True) { 
_piechart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
// The overlay is only resized when one is drawn. The right-axis canvas is redrawn and kept 70
// pixels in from the chart's right edge, over the 60-pixel padding the charts leave.
if (hasRightAxis==__c.True) { 
_lcr.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
_drawrightaxis();
_canvasrightaxis.setLeft(_pnlchart.getPrefWidth()-70);
 };
// The overlay legend stays flush with the right edge of the main pane.
_pnllegendoverlay.setLeft(_pnlmain.getPrefWidth()-_pnllegendoverlay.getWidth());
 }else {
if (sidebarOpen==__c.False) { 
_pnlsidebar.setPrefWidth((double) (0));
_pnlmain.setLeft((double) (0));
_pnlmain.setPrefWidth(mainForm.getRootPane().getWidth());
_pnlchart.setPrefWidth(_pnlmain.getPrefWidth());
_lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
_lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
if (barChart.IsInitialized()==__c.True) { 
barChart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (_leftlinechart.IsInitialized()==__c.True) { 
_leftlinechart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (_piechart.IsInitialized()==__c.True) { 
_piechart.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
 };
if (hasRightAxis==__c.True) { 
_lcr.SetSize(_pnlchart.getPrefWidth(),_pnlchart.getPrefHeight());
_drawrightaxis();
_canvasrightaxis.setLeft(_pnlchart.getPrefWidth()-70);
 };
_pnllegendoverlay.setLeft(_pnlmain.getPrefWidth()-_pnllegendoverlay.getWidth());
 };
 };
return "";
}

// Fills the chart series, pie data and scale for the unit selected in the left combo box.
public String _updatechart() throws Exception{
// Case numbers follow this list, which matches the order the left combo is filled in _initialize.
// A value outside it adds nothing, so the chart is drawn empty.
switch (BA.switchObjectToInt(_cmbleftunit.getValue(),"kWh Consumption","kVAh Consumption","kVArh Consumption","kW Demand","kVA Demand","kVAr Demand","Power Factor","Volts (Period Ave)","Amps (Period Ave)","Pulse Input 1","Pulse Input 2")) {
case 0: {
// The combo's Id carries the short unit name, read by the axis labels, the hover text in
// _lc_mousemoved and the pie labels in _pc_transformlabel.
_cmbleftunit.setId("kWh");
Map _scale = new Map();
// Consumption reuses the per-phase kW extremes with scaling on, so _calcleftmax and _calcleftmin
// divide them by the interval divisor.
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kwph1min),"ph1Max",(Object)(_readdata._kwph1max),"ph2Min",(Object)(_readdata._kwph2min),"ph2Max",(Object)(_readdata._kwph2max),"ph3Min",(Object)(_readdata._kwph3min),"ph3Max",(Object)(_readdata._kwph3max),"totMin",(Object)(_readdata._kwtotmin),"totMax",(Object)(_readdata._kwtotmax)});
// Consumption pies use period totals with plain phase labels; the demand cases below use the
// balance figures and "Ave" labels with scaling off.
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._totalkwhph1),BA.NumberToString(_readdata._totalkwhph2),BA.NumberToString(_readdata._totalkwhph3),_scale,__c.True);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
// Every row adds one category to each selected series; with the consumption flag on, each value is
// divided by the circuit count in _buildchartseries_setvalues.
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kW1,_rw.kW2,_rw.kW3,_rw.kWtot};
_addrow(_rw.date,_rw.time,_values,__c.True);
}
break; }
case 1: {
_cmbleftunit.setId("kVAh");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvaph1min),"ph1Max",(Object)(_readdata._kvaph1max),"ph2Min",(Object)(_readdata._kvaph2min),"ph2Max",(Object)(_readdata._kvaph2max),"ph3Min",(Object)(_readdata._kvaph3min),"ph3Max",(Object)(_readdata._kvaph3max),"totMin",(Object)(_readdata._kvatotmin),"totMax",(Object)(_readdata._kvatotmax)});
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._totalkvahph1),BA.NumberToString(_readdata._totalkvahph2),BA.NumberToString(_readdata._totalkvahph3),_scale,__c.True);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kVA1,_rw.kVA2,_rw.kVA3,_rw.kVAtot};
_addrow(_rw.date,_rw.time,_values,__c.True);
}
break; }
case 2: {
_cmbleftunit.setId("kVArh");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvarph1min),"ph1Max",(Object)(_readdata._kvarph1max),"ph2Min",(Object)(_readdata._kvarph2min),"ph2Max",(Object)(_readdata._kvarph2max),"ph3Min",(Object)(_readdata._kvarph3min),"ph3Max",(Object)(_readdata._kvarph3max),"totMin",(Object)(_readdata._kvartotmin),"totMax",(Object)(_readdata._kvartotmax)});
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._totalkvarhph1),BA.NumberToString(_readdata._totalkvarhph2),BA.NumberToString(_readdata._totalkvarhph3),_scale,__c.True);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kVAr1,_rw.kVAr2,_rw.kVAr3,_rw.kVArtot};
_addrow(_rw.date,_rw.time,_values,__c.True);
}
break; }
case 3: {
_cmbleftunit.setId("kW");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kwph1min),"ph1Max",(Object)(_readdata._kwph1max),"ph2Min",(Object)(_readdata._kwph2min),"ph2Max",(Object)(_readdata._kwph2max),"ph3Min",(Object)(_readdata._kwph3min),"ph3Max",(Object)(_readdata._kwph3max),"totMin",(Object)(_readdata._kwtotmin),"totMax",(Object)(_readdata._kwtotmax)});
// Demand cases pass false, so neither the points nor the bounds are divided.
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kwbalph1),BA.NumberToString(_readdata._kwbalph2),BA.NumberToString(_readdata._kwbalph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kW1,_rw.kW2,_rw.kW3,_rw.kWtot};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 4: {
_cmbleftunit.setId("kVA");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvaph1min),"ph1Max",(Object)(_readdata._kvaph1max),"ph2Min",(Object)(_readdata._kvaph2min),"ph2Max",(Object)(_readdata._kvaph2max),"ph3Min",(Object)(_readdata._kvaph3min),"ph3Max",(Object)(_readdata._kvaph3max),"totMin",(Object)(_readdata._kvatotmin),"totMax",(Object)(_readdata._kvatotmax)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kvabalph1),BA.NumberToString(_readdata._kvabalph2),BA.NumberToString(_readdata._kvabalph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kVA1,_rw.kVA2,_rw.kVA3,_rw.kVAtot};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 5: {
_cmbleftunit.setId("kVAr");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvarph1min),"ph1Max",(Object)(_readdata._kvarph1max),"ph2Min",(Object)(_readdata._kvarph2min),"ph2Max",(Object)(_readdata._kvarph2max),"ph3Min",(Object)(_readdata._kvarph3min),"ph3Max",(Object)(_readdata._kvarph3max),"totMin",(Object)(_readdata._kvartotmin),"totMax",(Object)(_readdata._kvartotmax)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kvarbalph1),BA.NumberToString(_readdata._kvarbalph2),BA.NumberToString(_readdata._kvarbalph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kVAr1,_rw.kVAr2,_rw.kVAr3,_rw.kVArtot};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 6: {
_cmbleftunit.setId("PF");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._pfph1min),"ph1Max",(Object)(_readdata._pfph1max),"ph2Min",(Object)(_readdata._pfph2min),"ph2Max",(Object)(_readdata._pfph2max),"ph3Min",(Object)(_readdata._pfph3min),"ph3Max",(Object)(_readdata._pfph3max),"totMin",(Object)(_readdata._pftotmin),"totMax",(Object)(_readdata._pftotmax)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._avepfph1),BA.NumberToString(_readdata._avepfph2),BA.NumberToString(_readdata._avepfph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.PF1,_rw.PF2,_rw.PF3,_rw.PFtot};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 7: {
_cmbleftunit.setId("Volts");
Map _scale = new Map();
// Volts have no total, so the total scale gets fixed values
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._voltsph1min),"ph1Max",(Object)(_readdata._voltsph1max),"ph2Min",(Object)(_readdata._voltsph2min),"ph2Max",(Object)(_readdata._voltsph2max),"ph3Min",(Object)(_readdata._voltsph3min),"ph3Max",(Object)(_readdata._voltsph3max),"totMin",(Object)(99),"totMax",(Object)(99)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._avevoltsph1),BA.NumberToString(_readdata._avevoltsph2),BA.NumberToString(_readdata._avevoltsph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
// The fourth slot repeats V1 because there is no volts total; the total box is locked for Volts
// anyway.
double[] _values = {_rw.V1,_rw.V2,_rw.V3,_rw.V1};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 8: {
_cmbleftunit.setId("Amps");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._ampsph1min),"ph1Max",(Object)(_readdata._ampsph1max),"ph2Min",(Object)(_readdata._ampsph2min),"ph2Max",(Object)(_readdata._ampsph2max),"ph3Min",(Object)(_readdata._ampsph3min),"ph3Max",(Object)(_readdata._ampsph3max),"totMin",(Object)(_readdata._ampstotmin),"totMax",(Object)(_readdata._ampstotmax)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._aveampph1),BA.NumberToString(_readdata._aveampph2),BA.NumberToString(_readdata._aveampph3),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.A1,_rw.A2,_rw.A3,_rw.AmpsTot};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 9: {
_cmbleftunit.setId("Pulses");
// Pulse units skip _getchartdata_pieandscale and _addrow. Only the phase 1 series is filled,
// whatever boxes are ticked, and only the first pie slice has a value.
_phase1series.Initialize("Pulse Input 1");
_piedata[(int) (0)].Initialize("Pulse Input 1",_readdata._pulse1total);
_piedata[(int) (1)].Initialize("",0);
_piedata[(int) (2)].Initialize("",0);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
_phase1series.Add(_rw.date+" "+_rw.time,_rw.Pulse1);
}
// Bounds come straight from the pulse extremes, unscaled; with Fix Scale ticked the chart builders
// still read these values rather than the typed ones.
_fixedmax = _readdata._pulse1max;
_fixedmin = _readdata._pulse1min;
break; }
case 10: {
_cmbleftunit.setId("Pulses");
_phase1series.Initialize("Pulse Input 2");
_piedata[(int) (0)].Initialize("Pulse Input 2",_readdata._pulse2total);
_piedata[(int) (1)].Initialize("",0);
_piedata[(int) (2)].Initialize("",0);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
_phase1series.Add(_rw.date+" "+_rw.time,_rw.Pulse2);
}
_fixedmax = _readdata._pulse2max;
_fixedmin = _readdata._pulse2min;
break; }
default:
break;
}
return "";
}
	/**
	 * Prepares the left series and pie slices for the ticked phases, then derives _fixedmax and
	 * _fixedmin. Each ticked phase gets a fresh series and a slice whose value is parsed from the
	 * given text; unticked phases keep the zero slice set during the apply. The ticked total is
	 * given its series only when totMin is not 99.
	 */
	public String _getchartdata_pieandscale(String Phase1Label,String Phase2Label,String Phase3Label,String Phase1Data,String Phase2Data,String Phase3Data,Map ScaleValuesLeft,boolean UseScaling) throws Exception{
double l_Max = 0.0;
double l_Min = 0.0;
// the last checked series decides the scale limits
if (_chkleftphase1.getChecked()) {
_phase1series.Initialize("Phase 1 (Brown)");
// Phase figures arrive as BA.NumberToString text and are parsed back, so they must be plain number
// strings.
_piedata[0].Initialize(Phase1Label, Double.parseDouble(Phase1Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Min"));
 }
if (_chkleftphase2.getChecked()) {
_phase2series.Initialize("Phase 2 (Black)");
_piedata[1].Initialize(Phase2Label, Double.parseDouble(Phase2Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Min"));
 }
if (_chkleftphase3.getChecked()) {
_leftphase3series.Initialize("Phase 3 (Grey)");
_piedata[2].Initialize(Phase3Label, Double.parseDouble(Phase3Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Min"));
 }
// a total minimum of 99 marks the total as unavailable
if (_chklefttotal.getChecked() && 99.0 != BA.ObjectToNumber(ScaleValuesLeft.Get("totMin"))) {
_totalcircuitseries.Initialize("Total Circuit");
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("totMax"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("totMin"));
 }
// With only phase 2 ticked, seriesval is ph2Max and is the value _calcleftmax uses; with a usable
// total ticked it is totMax. Both bounds pass through the fixed-scale, chart-type and scaling
// rules there.
_fixedmax = _calcleftmax(BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("totMax")),l_Max,UseScaling);
_fixedmin = _calcleftmin(BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("totMin")),l_Min,UseScaling);
return "";
}

    // Fills the right-hand chart data according to the unit chosen in cmbRightUnit.
    public String _loadrightunitseries() throws Exception {
        // Case numbers follow this list, not the right combo's order, which begins with None and
        // Target Line. Unlike _updatechart it reads modreaddata._chartrows, and its bounds go to
        // _datamax/_datamin.
        switch (BA.switchObjectToInt(_cmbrightunit.getValue(), "kWh Consumption", "kVAh Consumption",
                "kVArh Consumption", "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)",
                "Amps (Period Ave)", "Pulse Input 1", "Pulse Input 2", "Target Line", "None")) {
            case 0:
                {
                    // The short name written into the Id is what the axis caption, hover text and
                    // right-axis canvas show.
                    _cmbrightunit.setId("kWh");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kwph1min,
                            "ph1Max", modreaddata._kwph1max,
                            "ph2Min", modreaddata._kwph2min,
                            "ph2Max", modreaddata._kwph2max,
                            "ph3Min", modreaddata._kwph3min,
                            "ph3Max", modreaddata._kwph3max,
                            "totMin", modreaddata._kwtotmin,
                            "totMax", modreaddata._kwtotmax});
                    // Consumption overlays scale their bounds by the interval divisor while each
                    // point is divided by the circuit count in _settimechartseriesxy.
                    _getchartdataoverlay_scale(map1, true);
                    // Overlay rows come from the chart-row list, kept separately from the data
                    // rows the left chart uses.
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kW1, _datarow1.kW2, _datarow1.kW3, _datarow1.kWtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, true);
                    }
                    break;
                }
            case 1:
                {
                    _cmbrightunit.setId("kVAh");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kvaph1min,
                            "ph1Max", modreaddata._kvaph1max,
                            "ph2Min", modreaddata._kvaph2min,
                            "ph2Max", modreaddata._kvaph2max,
                            "ph3Min", modreaddata._kvaph3min,
                            "ph3Max", modreaddata._kvaph3max,
                            "totMin", modreaddata._kvatotmin,
                            "totMax", modreaddata._kvatotmax});
                    _getchartdataoverlay_scale(map1, true);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kVA1, _datarow1.kVA2, _datarow1.kVA3, _datarow1.kVAtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, true);
                    }
                    break;
                }
            case 2:
                {
                    _cmbrightunit.setId("kVArh");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kvarph1min,
                            "ph1Max", modreaddata._kvarph1max,
                            "ph2Min", modreaddata._kvarph2min,
                            "ph2Max", modreaddata._kvarph2max,
                            "ph3Min", modreaddata._kvarph3min,
                            "ph3Max", modreaddata._kvarph3max,
                            "totMin", modreaddata._kvartotmin,
                            "totMax", modreaddata._kvartotmax});
                    _getchartdataoverlay_scale(map1, true);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kVAr1, _datarow1.kVAr2, _datarow1.kVAr3, _datarow1.kVArtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, true);
                    }
                    break;
                }
            case 3:
                {
                    _cmbrightunit.setId("kW");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kwph1min,
                            "ph1Max", modreaddata._kwph1max,
                            "ph2Min", modreaddata._kwph2min,
                            "ph2Max", modreaddata._kwph2max,
                            "ph3Min", modreaddata._kwph3min,
                            "ph3Max", modreaddata._kwph3max,
                            "totMin", modreaddata._kwtotmin,
                            "totMax", modreaddata._kwtotmax});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kW1, _datarow1.kW2, _datarow1.kW3, _datarow1.kWtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 4:
                {
                    _cmbrightunit.setId("KVA");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kvaph1min,
                            "ph1Max", modreaddata._kvaph1max,
                            "ph2Min", modreaddata._kvaph2min,
                            "ph2Max", modreaddata._kvaph2max,
                            "ph3Min", modreaddata._kvaph3min,
                            "ph3Max", modreaddata._kvaph3max,
                            "totMin", modreaddata._kvatotmin,
                            "totMax", modreaddata._kvatotmax});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kVA1, _datarow1.kVA2, _datarow1.kVA3, _datarow1.kVAtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 5:
                {
                    _cmbrightunit.setId("kVAr");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._kvarph1min,
                            "ph1Max", modreaddata._kvarph1max,
                            "ph2Min", modreaddata._kvarph2min,
                            "ph2Max", modreaddata._kvarph2max,
                            "ph3Min", modreaddata._kvarph3min,
                            "ph3Max", modreaddata._kvarph3max,
                            "totMin", modreaddata._kvartotmin,
                            "totMax", modreaddata._kvartotmax});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.kVAr1, _datarow1.kVAr2, _datarow1.kVAr3, _datarow1.kVArtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 6:
                {
                    _cmbrightunit.setId("PF");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._pfph1min,
                            "ph1Max", modreaddata._pfph1max,
                            "ph2Min", modreaddata._pfph2min,
                            "ph2Max", modreaddata._pfph2max,
                            "ph3Min", modreaddata._pfph3min,
                            "ph3Max", modreaddata._pfph3max,
                            "totMin", modreaddata._pftotmin,
                            "totMax", modreaddata._pftotmax});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.PF1, _datarow1.PF2, _datarow1.PF3, _datarow1.PFtot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 7:
                {
                    _cmbrightunit.setId("Volts");
                    new Map();
                    // Volts have no total; fixed placeholder values are used for it
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._voltsph1min,
                            "ph1Max", modreaddata._voltsph1max,
                            "ph2Min", modreaddata._voltsph2min,
                            "ph2Max", modreaddata._voltsph2max,
                            "ph3Min", modreaddata._voltsph3min,
                            "ph3Max", modreaddata._voltsph3max,
                            "totMin", 99,
                            "totMax", 99});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        // The fourth value repeats V1 because volts have no total; the right total
                        // box is locked for this unit.
                        double[] ds = {_datarow1.V1, _datarow1.V2, _datarow1.V3, _datarow1.V1};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 8:
                {
                    _cmbrightunit.setId("Amps");
                    new Map();
                    Map map1 = Common.createMap(new Object[] {
                            "ph1Min", modreaddata._ampsph1min,
                            "ph1Max", modreaddata._ampsph1max,
                            "ph2Min", modreaddata._ampsph2min,
                            "ph2Max", modreaddata._ampsph2max,
                            "ph3Min", modreaddata._ampsph3min,
                            "ph3Max", modreaddata._ampsph3max,
                            "totMin", modreaddata._ampstotmin,
                            "totMax", modreaddata._ampstotmax});
                    _getchartdataoverlay_scale(map1, false);
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        double[] ds = {_datarow1.A1, _datarow1.A2, _datarow1.A3, _datarow1.AmpsTot};
                        _settimechartseriesxy(_datarow1.date, _datarow1.time, ds, false);
                    }
                    break;
                }
            case 9:
                {
                    _cmbrightunit.setId("Pulses");
                    // Pulse overlays fill only the first line series, renamed Pulses, whatever
                    // boxes are ticked; the bounds are the unscaled pulse extremes.
                    _lineseriesone.Initialize("Pulses");
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        _lineseriesone.Add(_datarow1.date + " " + _datarow1.time, _datarow1.Pulse1);
                    }
                    _datamax = modreaddata._pulse1max;
                    _datamin = modreaddata._pulse1min;
                    break;
                }
            case 10:
                {
                    _cmbrightunit.setId("Pulses");
                    _lineseriesone.Initialize("Pulses");
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        _lineseriesone.Add(_datarow1.date + " " + _datarow1.time, _datarow1.Pulse2);
                    }
                    _datamax = modreaddata._pulse2max;
                    _datamin = modreaddata._pulse2min;
                    break;
                }
            case 11:
                {
                    _cmbrightunit.setId("Target");
                    // Checked with IsNumber in _validateinputs. Every chart row gets the same
                    // value, and both bounds equal it, so the axis only gains height through
                    // Match, which this unit forces on.
                    double targetLine = Double.parseDouble(_txttarget.getText());
                    _targetlineseries.Initialize("Target Line");
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        _targetlineseries.Add(_datarow1.date + " " + _datarow1.time, targetLine);
                    }
                    _datamax = targetLine;
                    _datamin = targetLine;
                    break;
                }
            // None copies the main axis bounds into the overlay bounds.
            case 12:
                _datamax = _fixedmax;
                _datamin = _fixedmin;
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Overlay counterpart of _getchartdata_pieandscale, without pie data. It restarts the ticked
     * overlay series, keeps the last ticked series' extremes as the single-series fallback, then
     * sets _datamax through _calcrightmax and _datamin through computeAxisMinimum.
     */
    public String _getchartdataoverlay_scale(Map data, boolean useScaling) throws Exception {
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
        // Both results overwrite the bounds, so any earlier value in _datamax or _datamin is
        // discarded.
        _datamax = _calcrightmax(BA.ObjectToNumber(data.Get("ph1Max")), BA.ObjectToNumber(data.Get("ph2Max")),
                BA.ObjectToNumber(data.Get("ph3Max")), BA.ObjectToNumber(data.Get("totMax")), seriesMax, useScaling);
        _datamin = computeAxisMinimum(BA.ObjectToNumber(data.Get("ph1Min")), BA.ObjectToNumber(data.Get("ph2Min")),
                BA.ObjectToNumber(data.Get("ph3Min")), BA.ObjectToNumber(data.Get("totMin")), seriesMin, useScaling);
        return "";
    }

    /**
     * Starts a drag selection: a fresh zero-size canvas is placed at the press point in _pnlchart,
     * drawSelection then stretches it and clearSelection removes it.
     */
    public String _placemarker(NodeWrapper.MouseEventWrapper event) throws Exception {
        selectionCanvas.Initialize(ba, "");
        // a disabled canvas does not take the mouse events
        selectionCanvas.setEnabled(false);
        // The charts fill _pnlchart from 0,0, so a chart's event coordinates can be used directly
        // as pane coordinates.
        _pnlchart.AddNode(selectionCanvas.getObject(), event.getX(), event.getY(), 0.0, 0.0);
        return "";
    }

    /**
     * Gives the three pie slices empty labels and zero values before any unit has been processed,
     * and starts with the sidebar marked open for the resize logic.
     */
    public String _initchartdisplay() throws Exception {
        for (int i = 0; i < 3; i++) {
            _piedata[i].Initialize("", 0);
        }
        sidebarOpen = true;
        return "";
    }

    /**
     * Builds and shows the window, seeds it from modreaddata, then draws the first chart.
     * innerInitialize must run first so the wrappers exist when the layout loads. The first apply
     * runs only after the combos and date fields hold values, since _btnapplyoptions_click
     * validates and parses them. The context menu is built last; the mouse handlers check
     * IsInitialized before hiding it.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // The window is created at 1000 by 630 device-independent pixels.
        mainForm.Initialize(this.ba, "frmCharts", Common.DipToCurrent(1000), Common.DipToCurrent(630));
        mainForm.setTitle("ProPower3 Charts");
        mainForm.SetFormStyle("DECORATED");
        // Loads the layout into the root pane; its views fill the fields created in
        // _class_globals.
        mainForm.getRootPane().LoadLayout(this.ba, "Charts");
        mainForm.getStylesheets().Add(File.GetUri(File.getDirAssets(), "PP3Styles-chart.css"));
        // Runs before the first draw so the pie slices hold data and the sidebar flag is set.
        _initchartdisplay();
        mainForm.Show();
        DateTime.setDateFormat("dd/MM/yyyy");
        // The date fields and the Undo Zoom defaults both start from the range modreaddata loaded.
        _txtchartstartdate.setText(modreaddata._startdate);
        _txtchartenddate.setText(modreaddata._enddate);
        _defaultstartdate = modreaddata._startdate;
        _defaultenddate = modreaddata._enddate;
        // This order must match the switch lists in _updatechart and _updatetotals, which match on
        // these exact strings.
        _cmbleftunit.getItems().AddAll(Common.ArrayToList(new String[]{"kWh Consumption", "kVAh Consumption", "kVArh Consumption",
                "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)", "Amps (Period Ave)",
                "Pulse Input 1", "Pulse Input 2"}));
        _cmbrightunit.getItems().AddAll(Common.ArrayToList(new String[]{"None", "Target Line", "kWh Consumption", "kVAh Consumption",
                "kVArh Consumption", "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)",
                "Amps (Period Ave)", "Pulse Input 1", "Pulse Input 2"}));
        // Index 0 selects kWh Consumption on the left and None on the right, so the first chart
        // has no overlay.
        _cmbleftunit.setSelectedIndex(0);
        _cmbrightunit.setSelectedIndex(0);
        // The end combo lists distinct sorted times; the start combo gets a list adjusted by
        // miscmethods._adjusttimelist.
        List lstTimes = miscmethods._distinctsortedtimes(modreaddata._timestrings);
        List lstSourceTimes = miscmethods._adjusttimelist(modreaddata._timestrings, mainForm);
        _cmbstarttime.getItems().AddAll(lstSourceTimes);
        // The start key is shifted back to match the start combo's list; _drawchart shifts it
        // forward again before parsing.
        _starttimetext = miscmethods._shifttimeback(modreaddata._starttimekey);
        _cmbstarttime.setSelectedIndex(_cmbstarttime.getItems().IndexOf(_starttimetext));
        _cmbendtime.getItems().AddAll(lstTimes);
        // IndexOf returns -1 when the end key is not in the list.
        _cmbendtime.setSelectedIndex(_cmbendtime.getItems().IndexOf(modreaddata._endtimekey));
        _endtimetext = modreaddata._endtimekey;
        // Single-phase data hides the pie radio and every phase 2, phase 3 and total box,
        // unticking them so no later check reads them as set.
        if (main._singlephase) {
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
        // The first apply draws the initial chart from the defaults just set.
        _btnapplyoptions_click();
        // Built after the first draw; until then, primary clicks skip hiding the menu.
        _initcontextmenu("contextMenu");
        return "";
    }

    /**
     * Only a primary-button drag draws the selection box, anchored at the press point stored by
     * _lc_mousepressed.
     */
    public String _lc_mousedragged(NodeWrapper.MouseEventWrapper e) throws Exception {
        if (e.getPrimaryButtonDown()) {
            drawSelection(e);
        }
        return "";
    }

    /**
     * The hover readout is cleared when the pointer leaves the chart.
     */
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
        // The x position becomes a category label such as "dd/MM/yyyy HH:mm" and the y value is
        // shown with up to two decimals, followed by the unit short name.
        String xTime = BA.ObjectToString(leftXAxis.GetValueForDisplay(BA.ObjectToNumber(point.X)));
        double yValue = BA.ObjectToNumber(leftYAxis.GetValueForDisplay(BA.ObjectToNumber(point.Y)));
        _lblmainperioddata.setText("Period Ending: " + xTime + ", Point Value: " + Common.NumberFormat(yValue, 1, 2) + " "
                + _cmbleftunit.getId());
        return "";
    }

	/**
	 * Every press hides the date-range warning and stores the press point as the drag anchor. A
	 * secondary press opens the context menu at the pointer's screen position through
	 * ContextMenu.show with the node and screen coordinates. A primary press closes an open menu,
	 * records the category under the pointer as _selectionstart and places the selection canvas.
	 */
	public String  _lc_mousepressed(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
JavaObject _cmn = null;
JavaObject _event = null;
double _screenx = 0.0;
double _screeny = 0.0;
_lblchartdtwarning.setVisible(__c.False);
// The raw menu is wrapped in JavaObject so show can be called with screen coordinates.
_cmn = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
_mousex = _eventdata.getX();
_mousey = _eventdata.getY();
if (_eventdata.getSecondaryButtonPressed()) { 
 // show the context menu at the screen position of the click
_event = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _eventdata.getObject());
_screenx = BA.ObjectToNumber(_event.RunMethod("getScreenX",(Object[])(__c.Null)));
_screeny = BA.ObjectToNumber(_event.RunMethod("getScreenY",(Object[])(__c.Null)));
_cmn.RunMethod("show",new Object[]{(Object)(_pnlchart.getObject()),(Object)(_screenx),(Object)(_screeny)});
 }else if(_eventdata.getPrimaryButtonPressed()) { 
if (_contextmenu.IsInitialized()) { 
JavaObject _menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
_menu.RunMethod("hide",(Object[])(__c.Null));
 };
// The start is the category label under the pointer, later split by _syncchartdates.
_selectionstart = _getaxisvalueatmouse(_eventdata,"LC");
_placemarker(_eventdata);
 };
return "";
}
/**
 * A primary-button release takes the category under the pointer as the end. _syncchartdates zooms
 * only if the ends differ and the end is later, and the selection box is removed either way.
 */
public String  _lc_mousereleased(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonPressed()) { 
_selectionend = _getaxisvalueatmouse(_eventdata,"LC");
_syncchartdates();
clearSelection();
 };
return "";
}
/**
 * Same as _lc_mousedragged, for the overlay chart.
 */
public String  _lcr_mousedragged(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonDown()) { 
drawSelection(_eventdata);
};
return "";
}
public String  _lcr_mouseexited(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_lbloverlayperioddata.setText("");
return "";
}
/**
 * Same readout as _lc_mousemoved, but from the overlay's axes and unit, written to the overlay
 * label.
 */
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
/**
 * Same as _lc_mousepressed, but reads the start category from the overlay chart.
 */
public String  _lcr_mousepressed(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
JavaObject _cmn = null;
JavaObject _event = null;
double _screenx = 0.0;
double _screeny = 0.0;
_lblchartdtwarning.setVisible(__c.False);
_cmn = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
_mousex = _eventdata.getX();
_mousey = _eventdata.getY();
if (_eventdata.getSecondaryButtonPressed()) { 
 // show the context menu at the screen position of the click
_event = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _eventdata.getObject());
_screenx = BA.ObjectToNumber(_event.RunMethod("getScreenX",(Object[])(__c.Null)));
_screeny = BA.ObjectToNumber(_event.RunMethod("getScreenY",(Object[])(__c.Null)));
_cmn.RunMethod("show",new Object[]{(Object)(_pnlchart.getObject()),(Object)(_screenx),(Object)(_screeny)});
 }else if(_eventdata.getPrimaryButtonPressed()) { 
if (_contextmenu.IsInitialized()) { 
JavaObject _menu = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
_menu.RunMethod("hide",(Object[])(__c.Null));
 };
_selectionstart = _getaxisvalueatmouse(_eventdata,"LCR");
_placemarker(_eventdata);
 };
return "";
}
/**
 * Same as _lc_mousereleased, with the end category read from the overlay chart.
 */
public String  _lcr_mousereleased(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
if (_eventdata.getPrimaryButtonPressed()) { 
_selectionend = _getaxisvalueatmouse(_eventdata,"LCR");
_syncchartdates();
clearSelection();
 };
return "";
}
/**
 * Closes the chart window.
 */
public String  _mnuclose_action() throws Exception{
mainForm.Close();
return "";
}
/**
 * Rebuilds _chartoptions from the menu bar each time, then flips the item tagged ShowOptions; that
 * item must be a CheckMenuItem for the cast to work.
 */
public String  _mnucontextshowoptions_action() throws Exception{
MenuItemWrapper.CheckMenuItemWrapper _mi = null;
_chartoptions.Initialize();
// The map is re-initialised first, so items removed from the menus drop out of it.
mapTaggedMenuItems(_chartoptions,_mnuchart.getMenus());
_mi = (MenuItemWrapper.CheckMenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.CheckMenuItemWrapper(), (CheckMenuItem) _chartoptions.Get((Object)("ShowOptions")));
 // toggle the "ShowOptions" menu item
if (_mi.getSelected()) { 
_mi.setSelected(__c.False);
 }else {
_mi.setSelected(__c.True);
 };
return "";
}
/**
 * Restores the range captured in _initialize: the default dates, the start combo's shifted-back
 * text and the raw end key. It then redraws through a full apply.
 */
public String  _mnucontextundozoom_action() throws Exception{
_txtchartstartdate.setText(_defaultstartdate);
_txtchartenddate.setText(_defaultenddate);
_cmbstarttime.setValue((Object)(_starttimetext));
_cmbendtime.setValue((Object)(_endtimetext));
_btnapplyoptions_click();
return "";
}
/**
 * Snapshots _pnlmain, so the title, dates, legends and totals go to the clipboard along with the
 * chart.
 */
public String  _mnucopychart_action() throws Exception{
JFX.ClipboardWrapper.SetImage(_pnlmain.Snapshot().getObject());
return "";
}
/**
 * Writes a snapshot of the main pane to a PNG in the temp folder, then has modpdfreport place it
 * on a PDF page. Any exception is stored on ba and shown in a message box with its text, and
 * nothing is rethrown.
 */
public String  _mnupdfchart_action() throws Exception{
String _cstrchartflags = "";
String _filepathname = "";
File.OutputStreamWrapper _out = null;
try { 
// Eight checkbox states are joined as text, left phases, left total, right phases, right total;
// for example true, false, true, true and four falses become "10110000" after the replacements
// below.
_cstrchartflags = BA.ObjectToString(_chkleftphase1.getChecked())+BA.ObjectToString(_chkleftphase2.getChecked())+BA.ObjectToString(_chkleftphase3.getChecked())+BA.ObjectToString(_chklefttotal.getChecked())+BA.ObjectToString(_chkrightphase1.getChecked())+BA.ObjectToString(_chkrightphase2.getChecked())+BA.ObjectToString(_chkrightphase3.getChecked())+BA.ObjectToString(_chkrighttotal.getChecked());
 // encode the checkbox states as a string of 1s and 0s
_cstrchartflags = __c.Regex.Replace("true",_cstrchartflags,"1");
_cstrchartflags = __c.Regex.Replace("false",_cstrchartflags,"0");
// Named after both units, so each unit pair reuses the same temp file.
_filepathname = "ChartScreenShot-"+BA.ObjectToString(_cmbleftunit.getValue())+"-"+BA.ObjectToString(_cmbrightunit.getValue())+".png";
// Append is off, so an earlier screenshot with the same name is overwritten.
_out = __c.File.OpenOutput(__c.File.getDirTemp(),_filepathname,__c.False);
try {
_pnlmain.Snapshot().WriteToStream(_out.getObject());
} finally {
_out.Close();
}
// The flags are part of the PDF title, so different checkbox states give different titles for the
// same units.
modpdfreport._writeimagepage("PP3Chart-"+BA.ObjectToString(_cmbleftunit.getValue())+"-"+BA.ObjectToString(_cmbrightunit.getValue())+"-"+_cstrchartflags,_filepathname);
 } 
       catch (Exception e) {
			// The stored exception is what LastException reads for the message text.
			ba.setLastException(e);
jfx.Msgbox(mainForm,"The PDF file could not be created. Please save (if required) & close any open PDF charts before trying again."+__c.CRLF+__c.CRLF+"Error: "+__c.LastException(ba).getMessage(),"Can not create PDf file!");
 };
return "";
}
/**
 * Saves a PNG snapshot of the main pane wherever the user chooses.
 */
public String  _mnusavechart_action() throws Exception{
FileChooserWrapper _fc = null;
String _chartname = "";
String _pathname = "";
String _fn = "";
File.OutputStreamWrapper _out = null;
_fc = new FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Save Chart As...");
// The dialog opens at the last save path kept in modsettings.
_fc.setInitialDirectory(modsettings._lastsavepath);
_fc.SetExtensionFilter("Image File",__c.ArrayToList(new String[]{"*.png"}));
_chartname = main._datatitle+" Chart";
_fc.setInitialFileName(_chartname);
// ShowSave gives the full chosen path; only its file name is tested below.
_pathname = _fc.ShowSave(mainForm);
_fn = __c.File.GetName(_pathname);
 // an empty name means the dialog was cancelled
if ((_fn).equals("") == false) { 
// The file is written into the chosen folder under the chosen name, overwriting any existing file.
_out = __c.File.OpenOutput(__c.File.GetFileParent(_pathname),_fn,__c.False);
try {
_pnlmain.Snapshot().WriteToStream(_out.getObject());
} finally {
_out.Close();
}
 };
return "";
}
    
    
    /**
     * The argument is the item's new selected state. Closing sets the sidebar to zero width and
     * the main pane to full width; opening gives the sidebar 260 pixels. The closing call to
     * _frmcharts_resize then lays everything out again from the updated sidebarOpen.
     */
    public String _mnushowoptions_selectedchange(boolean changed) throws Exception{
   		 // The period-data labels take the whole form width when the sidebar closes.
   		 if(!changed) {
   		        sidebarOpen = false; 
   		        
   		        _pnlmain.setLeft(0) ;
   	            _pnlsidebar.setPrefWidth(0);
   	            
   	            _pnlmain.setPrefWidth(mainForm.getRootPane().getWidth());
   	            _lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
   	            _lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
   	            _lblmainperioddata.setPrefWidth(mainForm.getWidth());
   	            _lbloverlayperioddata.setPrefWidth(mainForm.getWidth());

   	            _canvasrightaxis.setLeft(_pnlchart.getPrefWidth() - 70);
   	            
   	            
   	        } else {
   	            // The flag is set before the resize call below, which reads it.
   	            sidebarOpen = true;
   	            
   	            _pnlmain.setPrefWidth(mainForm.getRootPane().getWidth()
                        - 260);
   	            _pnlmain.setLeft(260);
   	            _pnlchart.setPrefWidth(mainForm.getRootPane().getWidth()
                        - 260);
   	            _pnlsidebar.setPrefWidth(260);
   	            
   	           
   	            
   	            _lbloverlayperioddata.setPrefWidth(_pnlchart.getPrefWidth());
   	            
   	            _canvasrightaxis.setLeft(_pnlchart.getPrefWidth() - 70);
   	           
   	        }
   	        _frmcharts_resize(mainForm.getWidth(), 
           		 mainForm.getHeight());
           return "";
       }
    
    /**
     * Pie clicks only open or close the context menu; a pie has no category axis to select a range
     * on.
     */
    public String _pc_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception {
         JavaObject jo1;
         JavaObject jv2;
         if (event.getSecondaryButtonPressed())   {
             //right click so show context menu
             jo1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
            jv2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), event.getObject());
            double sx = BA.ObjectToNumber(jv2.RunMethod("getScreenX", (Object[])(__c.Null)));
            double sy = BA.ObjectToNumber(jv2.RunMethod("getScreenY", (Object[])(__c.Null)));
            jo1.RunMethod("show", new Object[]{_pnlchart.getObject(), sx, sy});
         }
         else if (event.getPrimaryButtonPressed())    {
        	 if (_contextmenu.IsInitialized()) {
                jo1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
                jo1.RunMethod("hide", (Object[])(__c.Null));
            }
         }
         return "";
    }
    /**
     * Formats a pie slice label. For a label such as "Phase 1 Ave: 3", the text before the colon
     * finds the slice, and the result is "Phase 1 Ave: 230.45 Volts", with up to two decimals and
     * the left unit's short name. A slice that reports itself uninitialised gets just its name.
     */
    public String _pc_transformlabel(String lbl) throws Exception{
         b4jPieChart.b4jPieData pd;
         int i;
         double a;
         String tmpstr;
         String tmpstr2;
         tmpstr = lbl;
         // Labels without a colon are used whole as the lookup name.
         i = tmpstr.indexOf(":");
         if (i != -1) {
            tmpstr = tmpstr.substring(0,i);
         }

         pd = _piechart.GetData(tmpstr);
         a = pd.getValue();
         tmpstr2 = __c.NumberFormat(a,1,2);
         if (pd.IsInitialized()) {
             return tmpstr + ": " + tmpstr2 + " " + _cmbleftunit.getId();
         } else {
             return tmpstr;
         }
     }
    /**
     * Shows the totals panel and writes the four values and header text; callers pass empty
     * strings for labels that do not apply.
     */
    public String _settotalvalues(PaneWrapper.ConcretePaneWrapper _componentpnl,LabelWrapper _label1,LabelWrapper _label2,LabelWrapper _label3,LabelWrapper _label4,LabelWrapper _headerlbl,String _value1,String _value2,String _value3,String _value4,String _headertext) throws Exception{
         _componentpnl.setVisible(__c.True);
         _label1.setText(_value1);
         _label2.setText(_value2);
         _label3.setText(_value3);
         _label4.setText(_value4);
         _headerlbl.setText(_headertext);
         return "";
     }
    /**
     * Choosing Pie unticks Fix Scale, then disables and fades the total box, the fix-scale
     * controls and every node in the right-axis panel. Leaving Pie enables all of them again.
     */
    public String _radleftpie_selectedchange(boolean selected) throws Exception{
         Object[] nds;
         int i = 0;
         BA.IterableList col;
         nds = new Object[] {
                               _chklefttotal.getObject(), 
                               _chkfixscale.getObject(), 
                               _txtminscale.getObject(), 
                               _txtmaxscale.getObject()};
         // Unticked first so a hidden fixed scale cannot still apply.
         if (_radleftpie.getSelected() == __c.True) {
        	 _chkfixscale.setChecked(__c.False);
             for (Object o : nds) {
                 NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) o);
                 nd.setEnabled(__c.False);
                 nd.SetAlphaAnimated(300,0.5);
             }
             // GetAllViewsRecursive reaches nodes at any depth inside the right panel.
             col = _pnlrightaxis.GetAllViewsRecursive();
             for (i = 0; i <= col.getSize() - 1; i++) {
            	 NodeWrapper.ConcreteNodeWrapper nd = 
        				 (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) col.Get(i));
                 nd.setEnabled(__c.False);
                 nd.SetAlphaAnimated(300,0.5);
             }
             // A disabled right panel makes _btnapplyoptions_click set hasRightAxis false, so pies
             // are drawn without an overlay.
             _pnlrightaxis.setEnabled(__c.False);
         } else 
             if (_radleftpie.getSelected() == __c.False) {
                 for (Object o : nds) {
                     NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) o);
                     nd.setEnabled(__c.True);
                     nd.SetAlphaAnimated(300,1);
                 }
                 col = _pnlrightaxis.GetAllViewsRecursive();
                 for (i = 0; i <= col.getSize() - 1; i++) 
                 {
                	 NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) col.Get(i));
                     nd.setEnabled(__c.True);
                     nd.SetAlphaAnimated(300,1);
                 }
                 // Every right-panel node is re-enabled here, including any that a unit handler
                 // had locked, until a unit is chosen again.
                 _pnlrightaxis.setEnabled(__c.True);
                 
             }
         return "";
     }
    /**
     * Wipes and removes the selection canvas; _placemarker creates a new one on the next press.
     */
    public String clearSelection() throws Exception {
    	selectionCanvas.ClearRect(0 
				 , 0
				 , selectionCanvas.getWidth()
				 , selectionCanvas.getHeight()
				 );
    	// Removing the canvas from its parent leaves the chart pane as it was before the drag.
    	selectionCanvas.RemoveNodeFromParent();
    	return "";
    }
    
    // draws the selection rectangle from the pressed point to the mouse position
    public String drawSelection(NodeWrapper.MouseEventWrapper event) throws Exception{
       	selectionCanvas.ClearRect(0 
    			 , 0
    			 , selectionCanvas.getWidth()
    			 , selectionCanvas.getHeight()
    			 );
       	
       	// For example, a press at (100, 50) and a drag to (160, 90) give a 60 by 40 canvas at
       	// (100, 50) with a green 4-pixel outline.
       	selectionCanvas.setLeft(_mousex);
       	selectionCanvas.setTop(_mousey);
       	// Width and height are measured from the anchor stored on press, so the box grows from
       	// that corner.
       	selectionCanvas.setWidth(event.getX() - _mousex);
       	selectionCanvas.setHeight(event.getY() - _mousey);
 
    	selectionCanvas.DrawRect(0, 0, selectionCanvas.getWidth() , selectionCanvas.getHeight()
    			, JFX.Colors.Green , false , 4);
        return "";
    }
    
    /**
     * Same as _lc_mousedragged, for the bar chart.
     */
    public String _sbc_mousedragged(NodeWrapper.MouseEventWrapper event) throws Exception{
       
    	if (event.getPrimaryButtonDown()) {
    		drawSelection(event);
       
    	}
       
       return "";
    }
    public String _sbc_mouseexited(NodeWrapper.MouseEventWrapper event) throws Exception{
         _lblmainperioddata.setText("");
         return "";
     }
    /**
     * Shows the value of the bar under the pointer together with its series name and category.
     */
    public String _sbc_mousemoved(NodeWrapper.MouseEventWrapper event) throws Exception{
         b4jXYCoord coord;
         String lblval = "",lblID = "";
         // When MouseToData gives null, the label is cleared.
         coord = barChart.MouseToData(event);
         if (coord == null) {
            _lblmainperioddata.setText("");
         } else {
            // Bar values are shown with up to three decimals, unlike the two used for line charts.
            lblval = __c.NumberFormat(BA.ObjectToNumber(coord.Y),1,3);
            lblID = coord.getSeries().getName();
            _lblmainperioddata.setText("Period Ending: " + BA.ObjectToString(coord.X) + ", " + lblID + " Value: " + lblval);
         }
         return "";
     }
    
    /**
     * Same as _lc_mousepressed, but reads the start category from the bar chart.
     */
    public String _sbc_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception{
         JavaObject jo;
         JavaObject jv;
         _lblchartdtwarning.setVisible(__c.False);
         	 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _contextmenu.getObject());
         	_mousex = event.getX();
         	_mousey = event.getY();
         
         if (event.getSecondaryButtonPressed())    {
             jv = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), event.getObject());
             double sx = BA.ObjectToNumber(jv.RunMethod("getScreenX", (Object[])(__c.Null)));
             double sy = BA.ObjectToNumber(jv.RunMethod("getScreenY", (Object[])(__c.Null)));
             jo.RunMethod("show", new Object[]{_pnlchart.getObject(), sx, sy});
             
         }
         else if (event.getPrimaryButtonPressed()) {
        	 if (_contextmenu.IsInitialized()) {
        		 jo.RunMethod("hide", (Object[])(__c.Null));
        	 }
        	_selectionstart = _getaxisvalueatmouse(event, "SBC");
        	
            	_placemarker(event);
        	
         }
         return "";
     }
    /**
     * Same as _lc_mousereleased, for the bar chart.
     */
    public String _sbc_mousereleased(NodeWrapper.MouseEventWrapper event) throws Exception{
    	
        if (event.getPrimaryButtonPressed()) {    	
        	_selectionend = _getaxisvalueatmouse(event,"SBC");
        	_syncchartdates();
        	clearSelection();
        
        }

         return "";
     }


// Returns the category axis value under the mouse; whichchart is "SBC", "LC" or "LCR".
public String  _getaxisvalueatmouse(NodeWrapper.MouseEventWrapper _event,String _whichchart) throws Exception{
b4jXYCoord _coord = null;
b4jCategoryAxis _ax = null;
String _dateval = "";
// The chart code picks which chart maps the pointer and whose x axis supplies the category.
if ((_whichchart).equals("SBC")) { 
_coord = barChart.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(barChart.getXAxis())));
 }else if((_whichchart).equals("LC")) { 
_coord = _leftlinechart.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(_leftlinechart.getXAxis())));
 }else if((_whichchart).equals("LCR")) { 
_coord = _lcr.MouseToAxis(_event);
new b4jCategoryAxis();
_ax = (b4jCategoryAxis)(AbsObjectWrapper.ConvertToWrapper(new b4jCategoryAxis(), (Axis)(_lcr.getXAxis())));
 };
// The result is the category text as shown on the axis, which _syncchartdates splits at fixed
// positions.
_dateval = BA.ObjectToString(_ax.GetValueForDisplay(BA.ObjectToNumber(_coord.X)));
return _dateval;
}
// Adds the series for the right-hand chart and colours their lines.
public String  _addrightseries() throws Exception{
Map _m = null;
// Target Line takes precedence: only the flat target series is added, in red.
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
// Phases take the default-color0, 1 and 2 selectors in the order added, giving red, yellow and
// blue.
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
/**
 * The two date toggles exclude each other. Opening one re-initialises its picker with the field's
 * current text, and closing hides the calendar.
 */
public String  _togenddate_selectedchange(boolean _selected) throws Exception{
if (_togstartdate.getSelected()) { 
_togstartdate.setSelected(Common.False);};
// The picker is given the text field and toggle so it can write the chosen date back and reset the
// toggle.
if (_selected) { 
_enddatepicker._initialize(ba,mainForm,_txtchartenddate.getText().trim());
_enddatepicker._opencalendar(_txtchartenddate,_togenddate);
 }else {
_enddatepicker._hidecalendar();
 };
return "";
}
/**
 * Mirror of the end-date handler for the start field.
 */
public String  _togstartdate_selectedchange(boolean _selected) throws Exception{
if (_togenddate.getSelected()) { 
_togenddate.setSelected(Common.False);};
if (_selected) { 
_startdatepicker._initialize(ba,mainForm,_txtchartstartdate.getText().trim());
_startdatepicker._opencalendar(_txtchartstartdate,_togstartdate);
 }else {
_startdatepicker._hidecalendar();
 };
return "";
}
/**
 * Tick-label formatter for the main line chart's y axis (event name YAxisL).
 */
public String  _yaxisl_tostring(Object _v) throws Exception{
int _digitwidth = 0;
// The width is taken from all four shared bounds, e.g. 1234.5, 80, 0 and -3.25 give 4.
_digitwidth = _integerdigitwidth(_fixedmax,_datamax,_fixedmin,_datamin);
// Fixed two decimals without grouping, padded to that width with leading zeros, so 5 with width 4
// reads 0005.00.
return Common.NumberFormat2(BA.ObjectToNumber(_v),_digitwidth,(int) (2),(int) (2),Common.False);
}
/**
 * Same formatter for the overlay's y axis (YAxisLR), using the same four bounds so both axes pad
 * alike.
 */
public String  _yaxislr_tostring(Object _v) throws Exception{
int _digitwidth = 0;
_digitwidth = _integerdigitwidth(_fixedmax,_datamax,_fixedmin,_datamin);
return Common.NumberFormat2(BA.ObjectToNumber(_v),_digitwidth,(int) (2),(int) (2),Common.False);
}
/**
 * Same formatter for the bar chart's y axis (YAxisSBC).
 */
public String  _yaxissbc_tostring(Object _v) throws Exception{
int _digitwidth = 0;
_digitwidth = _integerdigitwidth(_fixedmax,_datamax,_fixedmin,_datamin);
return Common.NumberFormat2(BA.ObjectToNumber(_v),_digitwidth,(int) (2),(int) (2),Common.False);
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
// Records the sender so handlers can look it up during the call.
BA.senderHolder.set(_sender);
// Always returns SubNotFound, leaving dispatch to the method table in htSubs.
return BA.SubDelegator.SubNotFound;
}
}
