package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYSeries;
import javafx.scene.chart.XYChart;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public b4jStackedBarChart _barchart = null;
    public PaneWrapper.ConcretePaneWrapper _pnlrightaxis = null;
    public b4jXYSeries _phase1series = null;
    public b4jXYSeries _phase2series = null;
    public b4jXYSeries _phase3series = null;
    public b4jXYSeries _overlayphase1series = null;
    public b4jXYSeries _overlayphase2series = null;
    public b4jXYSeries _overlayphase3series = null;
    public b4jXYSeries _targetlineseries = null;
    public b4jXYSeries _totalcircuitseries = null;
    public b4jXYSeries _circuittotalseries = null;
    public CheckboxWrapper _chkrightphase1 = null;
    public CheckboxWrapper _chkrightphase2 = null;
    public CheckboxWrapper _chkrightphase3 = null;
    public ComboBoxWrapper _cmbleftunit = null;
    public ComboBoxWrapper _cmbrightunit = null;
    public ComboBoxWrapper _cmbendtime = null;
    public ComboBoxWrapper _cmbstarttime = null;
    public ButtonWrapper.RadioButtonWrapper _radleftbar = null;
    public ButtonWrapper.RadioButtonWrapper _radleftline = null;
    public ButtonWrapper.RadioButtonWrapper _radleftpie = null;
    public b4jLineChart _linechart = null;
    public b4jLineChart _overlaylinechart = null;
    public b4jPieChart _piechart = null;
    public b4jPieChart.b4jPieData[] _piedata = null;
    public boolean _showoverlay = false;
    public String _charttype = "";
    public String _overlayunitsuffix = "";
    public double _leftaxismin = 0.0;
    public double _leftaxismax = 0.0;
    public double _rightaxismin = 0.0;
    public double _rightaxismax = 0.0;
    public LabelWrapper _lblmainperioddata = null;
    public PaneWrapper.ConcretePaneWrapper _pnllegendoverlay = null;
    public PaneWrapper.ConcretePaneWrapper _pnlmaintotals = null;
    public PaneWrapper.ConcretePaneWrapper _pnloverlaytotals = null;
    public LabelWrapper _lblmainph2tot = null;
    public LabelWrapper _lblmainph3tot = null;
    public LabelWrapper _lbloverlaytottot = null;
    public LabelWrapper _lbloverlayph3tot = null;
    public LabelWrapper _lbloverlayph2tot = null;
    public LabelWrapper _lbloverlaytotals = null;
    public LabelWrapper _lblchartdtwarning = null;
    public CanvasWrapper _canvasrightaxis = null;
    public main _main = null;

    public String _btnapplyoptions_click() throws Exception {
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        if (!_validateinputs()) {
            return "";
        }
        _lblchartdtwarning.setVisible(false);
        if (!main._keeppievalues) {
            _piedata[0].setValue(0.0);
            _piedata[1].setValue(0.0);
            _piedata[2].setValue(0.0);
        }
        _phase1series.Initialize("Phase 1 (Brown)");
        _phase2series.Initialize("Phase 2 (Black)");
        _phase3series.Initialize("Phase 3 (Grey)");
        _totalcircuitseries.Initialize("Total Circuit");
        _overlayphase1series.Initialize("Phase 1 (Brown)");
        _overlayphase2series.Initialize("Phase 2 (Black)");
        _overlayphase3series.Initialize("Phase 3 (Grey)");
        _targetlineseries.Initialize("Target Line");
        _circuittotalseries.Initialize("Circuit Total");
        new b4jXYSeries();
        Object[] allSeries = {_phase1series.getObject(),
                _phase2series.getObject(),
                _phase3series.getObject(),
                _overlayphase1series.getObject(),
                _overlayphase2series.getObject(),
                _overlayphase3series.getObject(),
                _targetlineseries.getObject(),
                _totalcircuitseries.getObject(),
                _circuittotalseries.getObject()};
        int length = allSeries.length;
        for (int i = 0; i < length; i++) {
            ((b4jXYSeries) AbsObjectWrapper.ConvertToWrapper(new b4jXYSeries(), (XYChart.Series) allSeries[i])).Clear();
        }
        // Remove any chart drawn by a previous run
        if (_barchart.IsInitialized()) {
            _barchart.RemoveAllSeries();
            _barchart.RemoveNodeFromParent();
        }
        if (_linechart.IsInitialized()) {
            _linechart.RemoveAllSeries();
            _linechart.RemoveNodeFromParent();
        }
        if (_piechart.IsInitialized()) {
            _piechart.RemoveAllData();
            _piechart.RemoveNodeFromParent();
            _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
        }
        if (_overlaylinechart.IsInitialized()) {
            _overlaylinechart.RemoveAllSeries();
            _overlaylinechart.RemoveNodeFromParent();
        }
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
            if (!_chkrightphase1.getChecked()) {
                if (!_chkrightphase2.getChecked()) {
                    if (!_chkrightphase3.getChecked()) {
                        _showoverlay = false;
                        _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
                    } else {
                        _showoverlay = true;
                    }
                } else {
                    _showoverlay = true;
                }
            } else {
                _showoverlay = true;
            }
        } else {
            _showoverlay = false;
            _canvasrightaxis.ClearRect(0.0, 0.0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
        }
        _rightaxismin = 0.0;
        _leftaxismin = 0.0;
        _rightaxismax = 0.0;
        _leftaxismax = 0.0;
        _drawchart();
        return "";
    }

    public String _drawchart() throws Exception {
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        String startTime = miscmethods._formattime(BA.ObjectToString(_cmbstarttime.getValue()));
        String endTime = BA.ObjectToString(_cmbendtime.getValue());
        String startDate = _txtchartstartdate.getText().trim();
        String endDate = _txtchartenddate.getText().trim();
        long startTicks = miscmethods._datetimetoticks(startDate, startTime);
        long endTicks = miscmethods._datetimetoticks(endDate, endTime);
        modreaddata._readdatarange(startTicks, endTicks);
        modreaddata._processreadings(true);
        _fillmainseries();
        if (_showoverlay) {
            _pnllegendoverlay.setVisible(true);
            _lblmainperioddata.setVisible(false);
            _updatelegends();
            _filloverlayseries();
            _overlayunitsuffix = " & " + BA.ObjectToString(_cmbrightunit.getValue());
        } else {
            _pnllegendoverlay.setVisible(false);
            _lblmainperioddata.setVisible(true);
            _updatelegends();
            _overlayunitsuffix = "";
        }
        if (_radleftbar.getSelected()) {
            _drawbarchart();
        } else if (_radleftline.getSelected()) {
            _drawlinechart();
        } else if (_radleftpie.getSelected()) {
            _drawpiechart();
        }
        _updatetotals(_cmbleftunit, _pnlmaintotals, _lblmainph1tot, _lblmainph2tot,
                _lblmainph3tot, _lblmaintottot, _lblmaintotals);
        if (_showoverlay) {
            _drawoverlaychart();
            _updatetotals(_cmbrightunit, _pnloverlaytotals, _lbloverlayph1tot,
                    _lbloverlayph2tot, _lbloverlayph3tot, _lbloverlaytottot, _lbloverlaytotals);
        }
        return "";
    }
}
