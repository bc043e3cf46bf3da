package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYSeries;
import javafx.scene.control.CheckBox;

public class chart
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    public JFX jfx = null;
    public Form mainForm = null;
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
    public b4jXYSeries phase1Series = null;
    public b4jXYSeries phase2Series = null;
    public b4jXYSeries leftPhase3Series = null;
    public b4jXYSeries lineSeriesOne = null;
    public b4jXYSeries lineSeriesTwo = null;
    public b4jXYSeries lineSeriesThree = null;
    public b4jXYSeries targetLineSeries = null;
    public b4jXYSeries totalCircuitSeries = null;
    public b4jXYSeries circuitTotalSeries = null;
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
    public b4jLineChart leftLineChart = null;
    public b4jLineChart rightLineChart = null;
    public b4jPieChart pieChart = null;
    public b4jPieChart.b4jPieData[] pieData = null;
    public MenuItemWrapper.MenuBarWrapper _mnuchart = null;
    public boolean sidebarOpen = false;
    public boolean hasRightAxis = false;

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
        phase1Series = new b4jXYSeries();
        phase2Series = new b4jXYSeries();
        leftPhase3Series = new b4jXYSeries();
        lineSeriesOne = new b4jXYSeries();
        lineSeriesTwo = new b4jXYSeries();
        lineSeriesThree = new b4jXYSeries();
        targetLineSeries = new b4jXYSeries();
        totalCircuitSeries = new b4jXYSeries();
        circuitTotalSeries = new b4jXYSeries();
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
        leftLineChart = new b4jLineChart();
        rightLineChart = new b4jLineChart();
        pieChart = new b4jPieChart();
        pieData = new b4jPieChart.b4jPieData[3];
        int length = pieData.length;
        for (int i = 0; i < length; i++) {
            pieData[i] = new b4jPieChart.b4jPieData();
        }
        _mnuchart = new MenuItemWrapper.MenuBarWrapper();
        sidebarOpen = false;
        hasRightAxis = false;
        chartType = "";
        circuitSum = "";
        leftUnit = "";
        rightUnit = "";
        startTimeText = "";
        endTimeText = "";
        fixedMax = 0.0;
        chartType2 = 0.0;
        rightUnitSuffix = 0.0;
        leftLineChart2 = 0.0;
        leftPhase3Series2 = 0.0;
        targetValue = 0.0;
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
        contextMenu = new MenuItemWrapper.ContextMenuWrapper();
        canvasLeftAxis = new CanvasWrapper();
        chartOptions = new Map();
        _togstartdate = new ButtonWrapper.ToggleButtonWrapper();
        _togenddate = new ButtonWrapper.ToggleButtonWrapper();
        _txtchartstartdate = new TextInputControlWrapper.TextFieldWrapper();
        _txtchartenddate = new TextInputControlWrapper.TextFieldWrapper();
        form = new datepicker_cd();
        rightMinScale = new datepicker_cd();
        defaultStartDate = "";
        aboutHelper = "";
        return "";
    }

    public String _cmbleftunit_valuechanged(Object Action) throws Exception {
        if (_cmbleftunit.getValue().equals("Pulse Input 1") || _cmbleftunit.getValue().equals("Pulse Input 2")) {

            // Pulse inputs only use phase 1; lock all phase selections
            _chkleftphase1.setChecked(true);
            _chkleftphase2.setChecked(false);
            _chkleftphase3.setChecked(false);
            _chklefttotal.setChecked(false);

            CheckboxWrapper c = new CheckboxWrapper();
            CheckBox cb;

            for (Object cbn : new Object[]{_chkleftphase1.getObject(), _chkleftphase2.getObject(), _chkleftphase3.getObject(), _chklefttotal.getObject()}) {
                cb = (CheckBox) cbn;
                c = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), cb);
                c.setEnabled(false);
                c.SetAlphaAnimated(300, 0.5);
            }
        } else if (_cmbleftunit.getValue().equals("Period Ave Volts")) {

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
        _chklefttotal_checkedchange(_chklefttotal.getChecked());
        return "";
    }
}
