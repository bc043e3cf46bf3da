/*
 * Builds an Excel report from the meter records held in modreaddata._datarows by filling a
 * template workbook. _exportreport first calls _opentemplate, which loads either the configured
 * template or the bundled template.xls into the shared static _workbook. It then writes headings
 * and one row per record to sheet 0 (demand values) and sheet 1 (values divided by the interval
 * divisor). _definenamedranges then points the template's named ranges, through _setnamedrange, at
 * exactly the rows written, and the workbook is flagged for recalculation, saved to the temp
 * folder, closed and opened externally. _process_globals must have created _jfx, _workbook and
 * _xlutils first, because the static initializer leaves them null.
 */
package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

//-----------------------------------------------------------------------------
// Name:        modBuildXLS
// Purpose:     module to create an Excel spreadsheet from the data read from
//              the meter.
//-----------------------------------------------------------------------------
public class modbuildxls {
public static modbuildxls mostCurrent = new modbuildxls();
/**
 * Runtime context for this module; it registers the module's subs and is passed to
 * _xlutils._initialize on every template open.
 */
public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modbuildxls", null);
public static anywheresoftware.b4a.keywords.Common __c;
public static anywheresoftware.b4j.objects.JFX _jfx;
/**
 * Shared workbook used by every method here: _opentemplate loads it, _exportreport fills and
 * closes it, _definenamedranges edits its names, so each export must reopen it through
 * _opentemplate.
 */
public static anywheresoftware.b4j.objects.PoiWorkbookWrapper _workbook;
public static garterio.propower3.xlutils _xlutils;
public static b4j.example.dateutils _dateutils;
public static b4j.example.cssutils _cssutils;
public static garterio.propower3.main _main;
public static garterio.propower3.commsmain _commsmain;
public static garterio.propower3.modsetuplogging _modsetuplogging;
public static garterio.propower3.miscmethods _miscmethods;
public static garterio.propower3.modpdfreport _modpdfreport;
public static garterio.propower3.modabout _modabout;
public static garterio.propower3.moddownload _moddownload;
public static garterio.propower3.modreaddata _modreaddata;
public static garterio.propower3.modsettings _modsettings;
public static garterio.propower3.modsetupcurrent _modsetupcurrent;
public static garterio.propower3.modsetupvoltage _modsetupvoltage;
public static garterio.propower3.b4xcollections _b4xcollections;

static {
ba.loadHtSubs(modbuildxls.class);
// Only under a runtime whose class name ends with ShellBA are the SHELL and CREATE events raised
// for this module; otherwise the static setup just registers subs and clears the fields.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modbuildxls", ba);
}
// Every shared reference starts null; only _jfx, _workbook and _xlutils are created later, in
// _process_globals.
__c = null;
_jfx = null;
_workbook = null;
_xlutils = null;
_dateutils = null;
_cssutils = null;
_main = null;
_commsmain = null;
_modsetuplogging = null;
_miscmethods = null;
_modpdfreport = null;
_modabout = null;
_moddownload = null;
_modreaddata = null;
_modsettings = null;
_modsetupcurrent = null;
_modsetupvoltage = null;
_b4xcollections = null;
}

public static Class<?> getObject() {
return modbuildxls.class;
}

// Opens the given template workbook, or the bundled template when no file is set.
public static String  _opentemplate(String _templatefile,anywheresoftware.b4j.objects.Form _frmmain) throws Exception{
String _file_dir = "";
String _file_name = "";
_file_dir = "";
_file_name = "";
_xlutils._initialize(ba);
if ((_templatefile).equals("")) { 
_workbook.InitializeExisting(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"template.xls","",anywheresoftware.b4a.keywords.Common.False);
 }else {
// The full path is split into parent folder and file name because File.Exists and
// InitializeExisting both take the folder and name separately.
_file_name = anywheresoftware.b4a.keywords.Common.File.GetName(_templatefile);
_file_dir = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_templatefile);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_file_dir,_file_name)) { 
_workbook.InitializeExisting(_file_dir,_file_name,"",anywheresoftware.b4a.keywords.Common.False);
 }else {
_jfx.Msgbox(_frmmain,"The selected template XLS file could not be found. Please check the XLS Report Template setting in File>Settings.","Can not find file " + _templatefile);
// This sentinel string is what _exportreport checks to abandon the export.
if (true) return "notfound";
 };
 };
return "";
}
/**
 * Always returns ""; the caller cannot tell a finished export from one abandoned for a missing
 * template. Record i of _datarows goes to row i+1 on both sheets, with column A holding the parsed
 * date, B the time text, C to AA the 25 numeric values and AB a combined date and time text.
 */
public static String  _exportreport(anywheresoftware.b4j.objects.Form _frmmain) throws Exception{
String _fileout = "";
anywheresoftware.b4j.objects.PoiSheetWrapper _sheet1 = null;
anywheresoftware.b4j.objects.PoiFontWrapper _fontheadings = null;
anywheresoftware.b4j.objects.PoiCellStyleWrapper _styleheadings = null;
anywheresoftware.b4j.objects.PoiFontWrapper _fontdata = null;
anywheresoftware.b4j.objects.PoiCellStyleWrapper _styledata = null;
anywheresoftware.b4j.objects.PoiRowWrapper _headingsrow = null;
anywheresoftware.b4a.objects.collections.List _headingslist = null;
int _headingsstop = 0;
int _i = 0;
anywheresoftware.b4j.objects.PoiRowWrapper _datarow = null;
int _rowsstop = 0;
int _j = 0;
main._datarow _rowdata = null;
double[] _newdata = null;
long _dateticks = 0L;
int _intervaldivider = 0;
_fileout = "";
// The user has already been told about the missing file, so this just stops before any sheet is
// touched.
if ((_opentemplate(_modsettings._xlstemplatepath,_frmmain)).equals("notfound")) { 
if (true) return "";
 };
_sheet1 = new anywheresoftware.b4j.objects.PoiSheetWrapper();
_fontheadings = new anywheresoftware.b4j.objects.PoiFontWrapper();
_styleheadings = new anywheresoftware.b4j.objects.PoiCellStyleWrapper();
_fontheadings.Initialize(_workbook);
_fontheadings.setBold(anywheresoftware.b4a.keywords.Common.True);
_fontheadings.setName("Arial");
_fontheadings.setSize((short)(10));
_fontheadings.SetColor(_cssutils._color_black);
_styleheadings.Initialize(_workbook);
_styleheadings.setHorizontalAlignment(_styleheadings.HORIZONTAL_RIGHT);
_styleheadings.SetFont(_fontheadings);
_fontdata = new anywheresoftware.b4j.objects.PoiFontWrapper();
_fontdata.Initialize(_workbook);
_fontdata.setBold(anywheresoftware.b4a.keywords.Common.False);
_fontdata.setName("Arial");
_fontdata.setSize((short)(10));
_fontdata.SetColor(_cssutils._color_black);
_styledata = new anywheresoftware.b4j.objects.PoiCellStyleWrapper();
_styledata.Initialize(_workbook);
_styledata.setHorizontalAlignment(_styledata.HORIZONTAL_RIGHT);
_styledata.SetFont(_fontdata);
_headingsrow = new anywheresoftware.b4j.objects.PoiRowWrapper();
_datarow = new anywheresoftware.b4j.objects.PoiRowWrapper();
_headingslist = new anywheresoftware.b4a.objects.collections.List();
_headingsstop = 0;
_i = 0;
_j = 0;
// First sheet: demand data
_sheet1 = _workbook.GetSheet((int) (0));
{
final int step34 = 1;
final int limit34 = (int) (20);
_i = (int) (0) ;
for (;_i <= limit34 ;_i = _i + step34 ) {
// Widths are in 1/256 of a character, so 2816 is 11 characters and 3328 is 13; columns 0 to 20 and
// the two pulse columns Z and AA are set, while V to Y keep the template's widths.
_sheet1.SetColumnWidth(_i,(int) (2816));
 }
};
_sheet1.SetColumnWidth((int) (25),(int) (3328));
_sheet1.SetColumnWidth((int) (26),(int) (3328));
_headingsrow = _sheet1.GetRow((int) (0));
_headingslist.Initialize();
_headingslist.Clear();
// Exactly 27 headings fill columns A to AA; column AB, which receives the combined date and time
// text, gets no heading.
_headingslist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date","Period End","kW 1","kW 2","kW 3","kW Total","kVAr 1","kVAr 2","kVAr 3","kVAr Total","kVA 1","kVA 2","kVA 3","kVA Total","PF 1","PF 2","PF 3","PF Total","Volts 1","Volts 2","Volts 3","Amps 1","Amps 2","Amps 3","Amps Total","Pulse Input 1","Pulse Input 2"}));
// The loop bound is inclusive, so size 27 gives a stop of 26 and covers indexes 0 through 26.
_headingsstop = (int) ((_headingslist.getSize()-1));
{
final int step39 = 1;
final int limit39 = _headingsstop;
_i = (int) (0) ;
for (;_i <= limit39 ;_i = _i + step39 ) {
_headingsrow.GetCell(_i).setValueString(BA.ObjectToString(_headingslist.Get(_i)));
_headingsrow.GetCell(_i).setCellStyle(_styleheadings);
 }
};
_rowsstop = 0;
// With no records the stop is -1 and the loop never runs, leaving only headings; the named ranges
// then span from row 2 to row 1.
_rowsstop = (int) (_modreaddata._datarows.getSize()-1);
{
final int step52 = 1;
final int limit52 = _rowsstop;
_i = (int) (0) ;
for (;_i <= limit52 ;_i = _i + step52 ) {
_datarow = new anywheresoftware.b4j.objects.PoiRowWrapper();
_datarow = _sheet1.GetRow((int) (_i+1));
_rowdata = (main._datarow)(_modreaddata._datarows.Get(_i));
// Holds the 25 values in heading order, kW 1 first and Pulse Input 2 last. kVA, PF and amp values
// are formatted to at most five decimals and parsed back, so the cell gets the shortened number,
// e.g. 1234.5678912 becomes "1234.56789" and then 1234.56789; NumberFormat2 with grouping off
// keeps thousands separators out of the text parsed by Double.parseDouble.
_newdata = new double[]{(double)(_rowdata.kW1),(double)(_rowdata.kW2),(double)(_rowdata.kW3),(double)(_rowdata.kWtot),(double)(_rowdata.kVAr1),(double)(_rowdata.kVAr2),(double)(_rowdata.kVAr3),(double)(_rowdata.kVArtot),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA1,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA2,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA3,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVAtot,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF1,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF2,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF3,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PFtot,(int) (1),(int) (5)))),_rowdata.V1,_rowdata.V2,_rowdata.V3,(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A1,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A2,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A3,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.AmpsTot,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),_rowdata.Pulse1,_rowdata.Pulse2};
_dateticks = 0L;
// The date text is parsed with the current DateTime date format, so records must use that format
// for the parse to succeed.
_dateticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rowdata.date);
// Column A gets the ticks as a real date value, not text, so date formulas and the Range_Dates
// range can work with it.
_datarow.GetCell((int) (0)).setValueDate(_dateticks);
_datarow.CreateCellString((int) (1),_rowdata.time);
_datarow.GetCell((int) (1)).setCellStyle(_styledata);
{
final int step83 = 1;
final int limit83 = (int) (26);
_j = (int) (2) ;
for (;_j <= limit83 ;_j = _j + step83 ) {
// Column j reads element j-2, so j=2 takes kW1 and j=26 takes Pulse2; the array must hold exactly
// 25 values or this indexing fails.
_datarow.CreateCellNumeric(_j,_newdata[(int) (_j-2)]);
_datarow.GetCell(_j).setCellStyle(_styledata);
 }
};
// Column AB gets "date time" as plain text; Range_DateTimes and Range_WholeTable both reach this
// column.
_datarow.CreateCellString((int) (27),_rowdata.date+" "+_rowdata.time);
 }
};
// Second sheet: consumption data
_sheet1 = _workbook.GetSheet((int) (1));
{
final int step93 = 1;
final int limit93 = (int) (20);
_i = (int) (0) ;
for (;_i <= limit93 ;_i = _i + step93 ) {
_sheet1.SetColumnWidth(_i,(int) (2816));
 }
};
_sheet1.SetColumnWidth((int) (25),(int) (3328));
_sheet1.SetColumnWidth((int) (26),(int) (3328));
// Unlike sheet 0, the heading row and its cells here are created with CreateRow and
// CreateCellString rather than fetched.
_headingsrow = _sheet1.CreateRow((int) (0));
_headingslist.Clear();
_headingslist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date","Period End","kWh 1","kWh 2","kWh 3","kWh Total","kVArh 1","kVArh 2","kVArh 3","kVArh Total","kVAh 1","kVAh 2","kVAh 3","kVAh Total","PF 1","PF 2","PF 3","PF Total","Volts 1","Volts 2","Volts 3","Amps 1","Amps 2","Amps 3","Amps Total","Pulse Input 1","Pulse Input 2"}));
_headingsstop = (int) ((_headingslist.getSize()-1));
{
final int step108 = 1;
final int limit108 = _headingsstop;
_i = (int) (0) ;
for (;_i <= limit108 ;_i = _i + step108 ) {
_headingsrow.CreateCellString(_i,BA.ObjectToString(_headingslist.Get(_i)));
_headingsrow.GetCell(_i).setCellStyle(_styleheadings);
 }
};
_rowsstop = 0;
_intervaldivider = 0;
// energy values on this sheet are scaled down by the interval divisor
_intervaldivider = _modreaddata._intervaldivisor;
_rowsstop = (int) (_modreaddata._datarows.getSize()-1);
{
final int step119 = 1;
final int limit119 = _rowsstop;
_i = (int) (0) ;
for (;_i <= limit119 ;_i = _i + step119 ) {
_datarow = _sheet1.GetRow((int) (_i+1));
_rowdata = (main._datarow)(_modreaddata._datarows.Get(_i));
// Same 25-value layout as the demand sheet, so the same column loop and named-range columns apply
// to both sheets.
_newdata = new double[]{(double)(_rowdata.kW1/_intervaldivider),(double)(_rowdata.kW2/_intervaldivider),(double)(_rowdata.kW3/_intervaldivider),(double)(_rowdata.kWtot/_intervaldivider),(double)(_rowdata.kVAr1/_intervaldivider),(double)(_rowdata.kVAr2/_intervaldivider),(double)(_rowdata.kVAr3/_intervaldivider),(double)(_rowdata.kVArtot/_intervaldivider),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA1/_intervaldivider,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA2/_intervaldivider,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVA3/_intervaldivider,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.kVAtot/_intervaldivider,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF1,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF2,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PF3,(int) (1),(int) (5)))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_rowdata.PFtot,(int) (1),(int) (5)))),_rowdata.V1,_rowdata.V2,_rowdata.V3,(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A1,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A2,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.A3,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_rowdata.AmpsTot,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))),_rowdata.Pulse1,_rowdata.Pulse2};
_dateticks = 0L;
_dateticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rowdata.date);
_datarow.GetCell((int) (0)).setValueDate(_dateticks);
_datarow.CreateCellString((int) (1),_rowdata.time);
_datarow.GetCell((int) (1)).setCellStyle(_styledata);
{
final int step147 = 1;
final int limit147 = (int) (26);
_j = (int) (2) ;
for (;_j <= limit147 ;_j = _j + step147 ) {
_datarow.CreateCellNumeric(_j,_newdata[(int) (_j-2)]);
_datarow.GetCell(_j).setCellStyle(_styledata);
 }
};
 }
};
// Must run after both sheets are filled, since every range end is derived from the same record
// count that sized the rows.
_definenamedranges();
((anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _workbook.getObject())).RunMethod("setForceFormulaRecalculation",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// The current tick count makes the name differ per millisecond, e.g.
// ProPower3Report-1234567890123.xls, so repeated exports do not overwrite one another.
_fileout = "ProPower3Report-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".xls";
_workbook.Save(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),_fileout);
// Closing after the save means _workbook cannot be reused; the next export reloads it through
// _opentemplate.
_workbook.Close();
// Hands the saved file to the system's default application through its URI.
_jfx.ShowExternalDocument(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),_fileout));
return "";
}
// Points the template's named ranges at the rows that were written.
public static String  _definenamedranges() throws Exception{
// Consumption ranges cover the divided energy columns C to N of Survey_Consumption_Data, one range
// per phase and one per total.
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kWhTot","$F$2:$F$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVAhTot","$N$2:$N$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVArhTot","$J$2:$J$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kWh1","$C$2:$C$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kWh2","$D$2:$D$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kWh3","$E$2:$E$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVAh1","$K$2:$K$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVAh2","$L$2:$L$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVAh3","$M$2:$M$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVArh1","$G$2:$G$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVArh2","$H$2:$H$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_kVArh3","$I$2:$I$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
// Demand ranges use the same column letters on Survey_Demand_Data, plus dates, times, power
// factors, volts and amps.
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kWP1","$C$2:$C$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kWP2","$D$2:$D$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kWP3","$E$2:$E$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kWTot","$F$2:$F$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVAP1","$K$2:$K$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVAP2","$L$2:$L$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVAP3","$M$2:$M$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVATot","$N$2:$N$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVArP1","$G$2:$G$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVArP2","$H$2:$H$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVArP3","$I$2:$I$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_kVArTot","$J$2:$J$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_Dates","$A$2:$A$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_PFP1","$O$2:$O$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_PFP2","$P$2:$P$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_PFP3","$Q$2:$Q$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_PFTot","$R$2:$R$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
// Range_Volts covers only column S, the Volts 1 column.
_setnamedrange(_workbook,"Survey_Demand_Data","Range_Volts","$S$2:$S$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_AmpsP1","$V$2:$V$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_AmpsP2","$W$2:$W$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_AmpsP3","$X$2:$X$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_Times","$B$2:$B$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Demand_Data","Range_DateTimes","$AB$2:$AB$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
// Range_WholeTable spans A to AB, including the combined date and time text in column AB.
_setnamedrange(_workbook,"Survey_Demand_Data","Range_WholeTable","$A$2:$AB$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
// The pulse ranges point at columns Z and AA of the consumption sheet, whose pulse values are not
// divided.
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_Pulse1","$Z$2:$Z$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
_setnamedrange(_workbook,"Survey_Consumption_Data","Range_Pulse2","$AA$2:$AA$"+BA.NumberToString(_modreaddata._datarows.getSize()+1));
return "";
}
/**
 * Creates the three shared objects that the export path needs; it must run before _opentemplate or
 * _exportreport are called.
 */
public static String  _process_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_workbook = new anywheresoftware.b4j.objects.PoiWorkbookWrapper();
_xlutils = new garterio.propower3.xlutils();
return "";
}
// Sets the formula of an existing named range to sheetName!rangeAddress.
public static String  _setnamedrange(anywheresoftware.b4j.objects.PoiWorkbookWrapper _workbook,String _sheetname,String _rangename,String _rangeaddress) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _name = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _workbook.getObject());
_name = new anywheresoftware.b4j.object.JavaObject();
_name = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getName",new Object[]{(Object)(_rangename)}));
// SmartStringFormatter with an empty format just turns each value into text before the two parts
// are joined around "!".
_name.RunMethod("setRefersToFormula",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sheetname))+"!"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rangeaddress)))});
return "";
}
}
