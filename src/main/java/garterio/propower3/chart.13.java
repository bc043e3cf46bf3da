package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import flm.b4j.charts.b4jXYSeries;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public b4jXYSeries _lineseriesone = null;
    public b4jXYSeries _targetlineseries = null;
    public ComboBoxWrapper _cmbrightunit = null;
    public double _fixedmax = 0.0;
    public double _datamax = 0.0;
    public double _charttype2 = 0.0;
    public double _circuitsum = 0.0;
    public TextInputControlWrapper.TextFieldWrapper _txttarget = null;
    public modreaddata _readdata = null;

    // Fills the right-hand chart data according to the unit chosen in cmbRightUnit.
    public String _loadrightunitseries() throws Exception {
        switch (BA.switchObjectToInt(_cmbrightunit.getValue(), "kWh Consumption", "kVAh Consumption",
                "kVArh Consumption", "kW Demand", "kVA Demand", "kVAr Demand", "Power Factor", "Volts (Period Ave)",
                "Amps (Period Ave)", "Pulse Input 1", "Pulse Input 2", "Target Line", "None")) {
            case 0:
                {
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
                    _getchartdataoverlay_scale(map1, true);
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
                    _lineseriesone.Initialize("Pulses");
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        _lineseriesone.Add(_datarow1.date + " " + _datarow1.time, _datarow1.Pulse1);
                    }
                    _datamax = modreaddata._pulse1max;
                    _circuitsum = modreaddata._pulse1total;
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
                    _circuitsum = modreaddata._pulse2total;
                    break;
                }
            case 11:
                {
                    _cmbrightunit.setId("Target");
                    double targetLine = Double.parseDouble(_txttarget.getText());
                    _targetlineseries.Initialize("Target Line");
                    BA.IterableList list = modreaddata._chartrows;
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        main._datarow _datarow1 = (main._datarow) list.Get(i);
                        _targetlineseries.Add(_datarow1.date + " " + _datarow1.time, targetLine);
                    }
                    _datamax = targetLine;
                    _circuitsum = targetLine;
                    break;
                }
            case 12:
                _datamax = _fixedmax;
                _circuitsum = _charttype2;
                break;
            default:
                break;
        }
        return "";
    }
}
