package garterio.propower3;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jXYSeries;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public b4jXYSeries _phase1series = null;
public ComboBoxWrapper _cmbleftunit = null;
public b4jPieChart.b4jPieData[] _piedata = null;
public double _fixedmax = 0;
public double _charttype2 = 0;
public modreaddata _readdata = null;

// Fills the chart series, pie data and scale for the unit selected in the left combo box.
public String _updatechart() throws Exception{
switch (BA.switchObjectToInt(_cmbleftunit.getValue(),"kWh Consumption","kVAh Consumption","kVArh Consumption","kW Demand","kVA Demand","kVAr Demand","Power Factor","Volts (Period Ave)","Amps (Period Ave)","Pulse Input 1","Pulse Input 2")) {
case 0: {
_cmbleftunit.setId("kWh");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kw1_min),"ph1Max",(Object)(_readdata._kw1_max),"ph2Min",(Object)(_readdata._kw2_min),"ph2Max",(Object)(_readdata._kw2_max),"ph3Min",(Object)(_readdata._kw3_min),"ph3Max",(Object)(_readdata._kw3_max),"totMin",(Object)(_readdata._kwtot_min),"totMax",(Object)(_readdata._kwtot_max)});
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._kwh1_tot),BA.NumberToString(_readdata._kwh2_tot),BA.NumberToString(_readdata._kwh3_tot),_scale,__c.True);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.kW1,_rw.kW2,_rw.kW3,_rw.kWtot};
_addrow(_rw.date,_rw.time,_values,__c.True);
}
break; }
case 1: {
_cmbleftunit.setId("kVAh");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kva1_min),"ph1Max",(Object)(_readdata._kva1_max),"ph2Min",(Object)(_readdata._kva2_min),"ph2Max",(Object)(_readdata._kva2_max),"ph3Min",(Object)(_readdata._kva3_min),"ph3Max",(Object)(_readdata._kva3_max),"totMin",(Object)(_readdata._kvatot_min),"totMax",(Object)(_readdata._kvatot_max)});
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._kvah1_tot),BA.NumberToString(_readdata._kvah2_tot),BA.NumberToString(_readdata._kvah3_tot),_scale,__c.True);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvar1_min),"ph1Max",(Object)(_readdata._kvar1_max),"ph2Min",(Object)(_readdata._kvar2_min),"ph2Max",(Object)(_readdata._kvar2_max),"ph3Min",(Object)(_readdata._kvar3_min),"ph3Max",(Object)(_readdata._kvar3_max),"totMin",(Object)(_readdata._kvartot_min),"totMax",(Object)(_readdata._kvartot_max)});
_getchartdata_pieandscale("Phase 1","Phase 2","Phase 3",BA.NumberToString(_readdata._kvarh1_tot),BA.NumberToString(_readdata._kvarh2_tot),BA.NumberToString(_readdata._kvarh3_tot),_scale,__c.True);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kw1_min),"ph1Max",(Object)(_readdata._kw1_max),"ph2Min",(Object)(_readdata._kw2_min),"ph2Max",(Object)(_readdata._kw2_max),"ph3Min",(Object)(_readdata._kw3_min),"ph3Max",(Object)(_readdata._kw3_max),"totMin",(Object)(_readdata._kwtot_min),"totMax",(Object)(_readdata._kwtot_max)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kw1_ave),BA.NumberToString(_readdata._kw2_ave),BA.NumberToString(_readdata._kw3_ave),_scale,__c.False);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kva1_min),"ph1Max",(Object)(_readdata._kva1_max),"ph2Min",(Object)(_readdata._kva2_min),"ph2Max",(Object)(_readdata._kva2_max),"ph3Min",(Object)(_readdata._kva3_min),"ph3Max",(Object)(_readdata._kva3_max),"totMin",(Object)(_readdata._kvatot_min),"totMax",(Object)(_readdata._kvatot_max)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kva1_ave),BA.NumberToString(_readdata._kva2_ave),BA.NumberToString(_readdata._kva3_ave),_scale,__c.False);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._kvar1_min),"ph1Max",(Object)(_readdata._kvar1_max),"ph2Min",(Object)(_readdata._kvar2_min),"ph2Max",(Object)(_readdata._kvar2_max),"ph3Min",(Object)(_readdata._kvar3_min),"ph3Max",(Object)(_readdata._kvar3_max),"totMin",(Object)(_readdata._kvartot_min),"totMax",(Object)(_readdata._kvartot_max)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._kvar1_ave),BA.NumberToString(_readdata._kvar2_ave),BA.NumberToString(_readdata._kvar3_ave),_scale,__c.False);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._pf1_min),"ph1Max",(Object)(_readdata._pf1_max),"ph2Min",(Object)(_readdata._pf2_min),"ph2Max",(Object)(_readdata._pf2_max),"ph3Min",(Object)(_readdata._pf3_min),"ph3Max",(Object)(_readdata._pf3_max),"totMin",(Object)(_readdata._pftot_min),"totMax",(Object)(_readdata._pftot_max)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._pf1_ave),BA.NumberToString(_readdata._pf2_ave),BA.NumberToString(_readdata._pf3_ave),_scale,__c.False);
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
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._volts1_min),"ph1Max",(Object)(_readdata._volts1_max),"ph2Min",(Object)(_readdata._volts2_min),"ph2Max",(Object)(_readdata._volts2_max),"ph3Min",(Object)(_readdata._volts3_min),"ph3Max",(Object)(_readdata._volts3_max),"totMin",(Object)(99),"totMax",(Object)(99)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._volts1_ave),BA.NumberToString(_readdata._volts2_ave),BA.NumberToString(_readdata._volts3_ave),_scale,__c.False);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
double[] _values = {_rw.V1,_rw.V2,_rw.V3,_rw.V1};
_addrow(_rw.date,_rw.time,_values,__c.False);
}
break; }
case 8: {
_cmbleftunit.setId("Amps");
Map _scale = new Map();
_scale = __c.createMap(new Object[] {"ph1Min",(Object)(_readdata._amps1_min),"ph1Max",(Object)(_readdata._amps1_max),"ph2Min",(Object)(_readdata._amps2_min),"ph2Max",(Object)(_readdata._amps2_max),"ph3Min",(Object)(_readdata._amps3_min),"ph3Max",(Object)(_readdata._amps3_max),"totMin",(Object)(_readdata._ampstot_min),"totMax",(Object)(_readdata._ampstot_max)});
_getchartdata_pieandscale("Phase 1 Ave","Phase 2 Ave","Phase 3 Ave",BA.NumberToString(_readdata._amps1_ave),BA.NumberToString(_readdata._amps2_ave),BA.NumberToString(_readdata._amps3_ave),_scale,__c.False);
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
_phase1series.Initialize("Pulse Input 1");
_piedata[(int) (0)].Initialize("Pulse Input 1",_readdata._pulse1_tot);
_piedata[(int) (1)].Initialize("",0);
_piedata[(int) (2)].Initialize("",0);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
_phase1series.Add(_rw.date+" "+_rw.time,_rw.Pulse1);
}
_fixedmax = _readdata._pulse1_fixedmax;
_charttype2 = _readdata._pulse1_charttype;
break; }
case 10: {
_cmbleftunit.setId("Pulses");
_phase1series.Initialize("Pulse Input 2");
_piedata[(int) (0)].Initialize("Pulse Input 2",_readdata._pulse2_tot);
_piedata[(int) (1)].Initialize("",0);
_piedata[(int) (2)].Initialize("",0);
BA.IterableList _rows = _readdata._datarows;
int _count = _rows.getSize();
for (int _i = 0; _i < _count; _i++) {
main._datarow _rw = (main._datarow)(_rows.Get(_i));
_phase1series.Add(_rw.date+" "+_rw.time,_rw.Pulse2);
}
_fixedmax = _readdata._pulse2_fixedmax;
_charttype2 = _readdata._pulse2_charttype;
break; }
default:
break;
}
return "";
}
}
