package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jXYSeries;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public  b4jXYSeries phase1Series = null;
	public b4jXYSeries phase2Series = null;
	public b4jXYSeries leftPhase3Series = null;
	public b4jXYSeries totalCircuitSeries = null;
	public CheckboxWrapper _chkleftphase1 = null;
	public CheckboxWrapper _chkleftphase2 = null;
	public CheckboxWrapper _chkleftphase3 = null;
	public CheckboxWrapper _chklefttotal = null;
	public b4jPieChart.b4jPieData[] pieData = null;
	public double fixedMax = 0.0;
	public double chartType2 = 0.0;
	public String _getchartdata_pieandscale(String Phase1Label,String Phase2Label,String Phase3Label,String Phase1Data,String Phase2Data,String Phase3Data,Map ScaleValuesLeft,boolean FixScaleLeft) throws Exception{
double l_Max = 0.0;
double l_Min = 0.0;
// the last checked series decides the scale limits
if (_chkleftphase1.getChecked()) {
phase1Series.Initialize("Phase 1 (Brown)");
pieData[0].Initialize(Phase1Label, Double.parseDouble(Phase1Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Min"));
 }
if (_chkleftphase2.getChecked()) {
phase2Series.Initialize("Phase 2 (Black)");
pieData[1].Initialize(Phase2Label, Double.parseDouble(Phase2Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Min"));
 }
if (_chkleftphase3.getChecked()) {
leftPhase3Series.Initialize("Phase 3 (Grey)");
pieData[2].Initialize(Phase3Label, Double.parseDouble(Phase3Data));
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Max"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Min"));
 }
// a total minimum of 99 marks the total as unavailable
if (_chklefttotal.getChecked() && 99.0 != BA.ObjectToNumber(ScaleValuesLeft.Get("totMin"))) {
totalCircuitSeries.Initialize("Total Circuit");
l_Max = BA.ObjectToNumber(ScaleValuesLeft.Get("totMax"));
l_Min = BA.ObjectToNumber(ScaleValuesLeft.Get("totMin"));
 }
fixedMax = calcLeftMax(BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Max")),BA.ObjectToNumber(ScaleValuesLeft.Get("totMax")),l_Max,FixScaleLeft);
chartType2 = calcLeftMin(BA.ObjectToNumber(ScaleValuesLeft.Get("ph1Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph2Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("ph3Min")),BA.ObjectToNumber(ScaleValuesLeft.Get("totMin")),l_Min,FixScaleLeft);
return "";
}
}
