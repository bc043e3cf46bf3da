/*
 * Loads a comma-separated meter survey log into rows, then works out energy totals, averages,
 * peaks and chart ranges for a chosen time span. _readdata reads the file named in main and turns
 * each valid line into a datarow through _parseline. It orders the rows by a time key, drops any
 * repeated key, works out the logging interval, and calls _readdatarange over the whole span.
 * _readdatarange picks the rows between two keys and hands them to _processreadings, which fills
 * the many static result fields. All state is static and shared with the rest of the program, so
 * _readdatarange always works on the rows kept by the last _readdata.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class modreaddata {
public static modreaddata mostCurrent = new modreaddata();
public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modreaddata", null);

static {
// Registers this module's underscore-prefixed methods as subs; when the BA's class name ends in
// ShellBA it also raises the SHELL and CREATE events.
ba.loadHtSubs(modreaddata.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modreaddata", ba);
}
}

public static Class<?> getObject() {
return modreaddata.class;
}
public static Common __c = null;
public static JFX _jfx = null;
public static garterio.propower3.main _main = null;
public static garterio.propower3.miscmethods _miscmethods = null;
public static garterio.propower3.modsettings _modsettings = null;
/**
 * Every row kept by _readdata, in strictly rising key order; _keys holds each row's key at the
 * same index, and only its first _allrows.getSize() entries are filled.
 */
public static List _allrows = null;
public static long[] _keys = null;
/**
 * Rows of the current range chosen by _readdatarange; _chartrows points at this same list after
 * _process_globals and after a chart pass of _processreadings.
 */
public static List _datarows = null;
public static List _chartrows = null;
/**
 * The hh:mm time of each row in _allrows; _readdatarange points _timestrings back at this list.
 */
public static List _timelist = null;
public static List _timestrings = null;
/**
 * Each distinct date of the current range, in order, rebuilt on every pass of _processreadings.
 */
public static List _datelist = null;
/**
 * Set true by _readdata; within this module only its failure path clears it.
 */
public static boolean _loading = false;
public static boolean _offgrid = false;
/**
 * The most common gap between readings, in minutes; _intervaldivisor is the number of readings per
 * hour and turns summed power into energy.
 */
public static int _intervalminutes = 0;
public static int _intervaldivisor = 0;
public static int _circuitcount = 0;
public static int _daycount = 0;
public static String _firstdate = "";
public static String _lastdate = "";
public static String _mindatetext = "";
public static String _maxdatetext = "";
public static long _mindate = 0L;
public static long _maxdate = 0L;
public static String _startdate = "";
public static String _enddate = "";
public static String _starttimekey = "";
public static String _endtimekey = "";
public static String _startday = "";
public static String _starttime = "";
public static String _endday = "";
public static String _endtime = "";
/**
 * Results of _processreadings: each group holds the total, then phases 1 to 3, and energy values
 * are summed power divided by _intervaldivisor.
 */
public static double _totalkwh,_totalkwhph1,_totalkwhph2,_totalkwhph3;
public static double _nightkwh,_nightkwhph1,_nightkwhph2,_nightkwhph3;
public static double _daykwh,_daykwhph1,_daykwhph2,_daykwhph3;
public static double _avedaykwh,_avedaykwhph1,_avedaykwhph2,_avedaykwhph3;
public static double _avesatkwh,_avesatkwhph1,_avesatkwhph2,_avesatkwhph3;
public static double _avesunkwh,_avesunkwhph1,_avesunkwhph2,_avesunkwhph3;
public static double _totalkvarh,_totalkvarhph1,_totalkvarhph2,_totalkvarhph3;
public static double _nightkvarh,_nightkvarhph1,_nightkvarhph2,_nightkvarhph3;
public static double _daykvarh,_daykvarhph1,_daykvarhph2,_daykvarhph3;
public static double _avedaykvarh,_avedaykvarhph1,_avedaykvarhph2,_avedaykvarhph3;
public static double _avesatkvarh,_avesatkvarhph1,_avesatkvarhph2,_avesatkvarhph3;
public static double _avesunkvarh,_avesunkvarhph1,_avesunkvarhph2,_avesunkvarhph3;
public static double _totalkvah,_totalkvahph1,_totalkvahph2,_totalkvahph3;
public static double _nightkvah,_nightkvahph1,_nightkvahph2,_nightkvahph3;
public static double _daykvah,_daykvahph1,_daykvahph2,_daykvahph3;
public static double _avedaykvah,_avedaykvahph1,_avedaykvahph2,_avedaykvahph3;
public static double _avesatkvah,_avesatkvahph1,_avesatkvahph2,_avesatkvahph3;
public static double _avesunkvah,_avesunkvahph1,_avesunkvahph2,_avesunkvahph3;
public static double _peakkw,_minkw,_avekw,_peakkva,_minkva,_avekva,_peakkvar,_minkvar,_avekvar,_peakpf,_minpf,_avepf;
public static double _peakkwph1,_peakkwph2,_peakkwph3,_minkwph1,_minkwph2,_minkwph3;
public static double _peakkvaph1,_peakkvaph2,_peakkvaph3,_minkvaph1,_minkvaph2,_minkvaph3;
public static double _peakkvarph1,_peakkvarph2,_peakkvarph3,_minkvarph1,_minkvarph2,_minkvarph3;
public static double _kwbalph1,_kwbalph2,_kwbalph3,_kvabalph1,_kvabalph2,_kvabalph3,_kvarbalph1,_kvarbalph2,_kvarbalph3;
public static double _maxpfph1,_maxpfph2,_maxpfph3,_minpfph1,_minpfph2,_minpfph3,_avepfph1,_avepfph2,_avepfph3;
public static double _peakampph1,_peakampph2,_peakampph3,_minampph1,_minampph2,_minampph3,_aveampph1,_aveampph2,_aveampph3;
public static double _peakvolts,_minvolts,_avevoltsph1,_avevoltsph2,_avevoltsph3,_avepulse1,_avepulse2;
public static int _pulse1total,_pulse2total,_peakpulse1,_peakpulse2,_minpulse1,_minpulse2;
/**
 * Chart ranges, set only when _processreadings runs with forchart true; unlike the minimums above,
 * these can be zero.
 */
public static double _kwph1min,_kwph1max,_kwph2min,_kwph2max,_kwph3min,_kwph3max,_kwtotmin,_kwtotmax;
public static double _kvarph1min,_kvarph1max,_kvarph2min,_kvarph2max,_kvarph3min,_kvarph3max,_kvartotmin,_kvartotmax;
public static double _kvaph1min,_kvaph1max,_kvaph2min,_kvaph2max,_kvaph3min,_kvaph3max,_kvatotmin,_kvatotmax;
public static double _pfph1min,_pfph1max,_pfph2min,_pfph2max,_pfph3min,_pfph3max,_pftotmin,_pftotmax;
public static double _ampsph1min,_ampsph1max,_ampsph2min,_ampsph2max,_ampsph3min,_ampsph3max,_ampstotmin,_ampstotmax;
public static double _voltsph1min,_voltsph1max,_voltsph2min,_voltsph2max,_voltsph3min,_voltsph3max,_pulse1min,_pulse1max,_pulse2min,_pulse2max;
/**
 * Resets to empty lists and a 15-minute interval with 4 readings per hour; _chartrows and
 * _timestrings become the same list objects as _datarows and _timelist, not copies.
 */
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_allrows = new List();
_allrows.Initialize();
_keys = new long[0];
_datarows = new List();
_datarows.Initialize();
_chartrows = _datarows;
_timelist = new List();
_timelist.Initialize();
_timestrings = _timelist;
_datelist = new List();
_datelist.Initialize();
_intervalminutes = (int) (15);
_intervaldivisor = (int) (4);
_circuitcount = (int) (4);
_daycount = (int) (1);
return "";
}
/**
 * Reads main's selected file, parses and orders its readings, works out the interval and processes
 * the full span. Any exception clears the loading flag and is rethrown, so a file with no
 * parseable line ends in the "No survey readings" exception.
 */
public static String  _readdata() throws Exception{
String[] _lines = null;
List _rows = null;
garterio.propower3.main._datarow _r = null;
String _rawprev = "";
String _raw = "";
long _k = 0L;
int[] _counts = null;
int _i = 0;
_setloading(__c.True);
try {
// Dates are parsed and formatted as dd/MM/yyyy from here on, which the midnight shift and
// _mindate/_maxdate rely on.
__c.DateTime.setDateFormat("dd/MM/yyyy");
// Lines are split on \n only; a trailing \r is removed by the trim in _parseline.
_lines = __c.Regex.Split("\n",__c.File.ReadString(_main._selecteddirectory,_main._selectedfilename));
_rows = new List();
_rows.Initialize();
for (_i = 0; _i < _lines.length; _i++) {
_r = _parseline(_lines[_i]);
if (_r != null) { 
_rows.Add((Object)(_r));};
}
if (_rows.getSize()==0) { 
throw new Exception("No survey readings found in "+_main._selectedfilename);};
_allrows = new List();
_allrows.Initialize();
_timelist = new List();
_timelist.Initialize();
// Sized for every parsed row, so rows dropped below leave its tail unused.
_keys = new long[_rows.getSize()];
// _counts[g] counts the gaps of g minutes between kept rows, with g capped at 1440.
_counts = new int[1441];
_rawprev = "";
for (_i = 0; _i < _rows.getSize(); _i++) {
_r = (garterio.propower3.main._datarow)(_rows.Get(_i));
_raw = _r.date;
// a midnight reading stamped with the next day closes the day before
if ((_r.time).equals("00:00") && ((_i>0 && (_raw).equals(_rawprev)==__c.False) || (_i==0 && _rows.getSize()>1 && (((garterio.propower3.main._datarow)(_rows.Get(1))).date).equals(_raw)))) { 
// Example: rows dated 14/03/2024 23:45 then 15/03/2024 00:00 give the second row the date
// 14/03/2024. A first row at 00:00 is moved back only when the next row has the same date.
// _rawprev keeps the unshifted date, so each row is compared with the date the file gave.
_r.date = __c.DateTime.Date(__c.DateTime.Add(__c.DateTime.DateParse(_raw),(int) (0),(int) (0),(int) (-1)));};
_rawprev = _raw;
// A 00:00 time is keyed as 24:00 of its date, which may have been shifted, so it sorts after 23:45
// of that day; r.time itself stays 00:00.
_k = _miscmethods._parsedatetime(_r.date,((_r.time).equals("00:00") ? "24:00" : _r.time));
// A key that is not above the last kept one, whether a duplicate or a step back in time, drops the
// row.
if (_allrows.getSize()>0 && _k<=_keys[_allrows.getSize()-1]) { 
continue;};
if (_allrows.getSize()>0) { 
_counts[(int) (__c.Min(1440,(_k-_keys[_allrows.getSize()-1])/(double)60000+0.5))]++;};
_keys[_allrows.getSize()] = _k;
_allrows.Add((Object)(_r));
_timelist.Add((Object)(_r.time));
}
// The most frequent gap wins. 15 is the starting value and keeps any tie it is part of; other ties
// go to the shorter gap. A file with a single reading has no gaps and stays at 15.
_intervalminutes = (int) (15);
for (_i = 1; _i <= 1440; _i++) {
if (_counts[_i]>_counts[_intervalminutes]) { 
_intervalminutes = _i;};
}
// Integer division: 15 gives 4, 60 gives 1 and 7 gives 8, while any interval over 60 gives 0,
// which Max raises to 1.
_intervaldivisor = (int) (__c.Max(1,60/_intervalminutes));
_circuitcount = _intervaldivisor;
_offgrid = __c.False;
// Flags the file when any reading's minute of the day is not a multiple of the interval, for
// example 10:07 with a 15-minute interval; _syncsurveytimes reports this.
for (_i = 0; _i < _timelist.getSize(); _i++) {
if (_minutes(BA.ObjectToString(_timelist.Get(_i)))%_intervalminutes!=0) { 
_offgrid = __c.True;};
}
_firstdate = ((garterio.propower3.main._datarow)(_allrows.Get(0))).date;
_lastdate = ((garterio.propower3.main._datarow)(_allrows.Get((int) (_allrows.getSize()-1)))).date;
_mindatetext = _firstdate;
_maxdatetext = _lastdate;
// Parsed with the dd/MM/yyyy format set above; the dates come from the kept rows, so they already
// include any midnight shift.
_mindate = __c.DateTime.DateParse(_mindatetext);
_maxdate = __c.DateTime.DateParse(_maxdatetext);
// The first and last kept keys bound the range, so every kept row is processed.
_readdatarange(_keys[0],_keys[_allrows.getSize()-1]);
} 
catch (Exception e) {
_setloading(__c.False);
throw e;
}
return "";
}
/**
 * Turns one CSV line into a datarow. It returns null for a line that is not a reading, which is
 * how header lines are skipped: fewer than 27 fields, any of fields 2 to 26 not a number, or a bad
 * date or time. Fields after the 27th are ignored.
 */
public static garterio.propower3.main._datarow  _parseline(String _line) throws Exception{
String[] _f = null;
double[] _v = null;
garterio.propower3.main._datarow _r = null;
int _i = 0;
double _m = 0;
_f = __c.Regex.Split(",",_line.trim());
if (_f.length<27) { 
return null;};
_v = new double[25];
// Strips quotes and spaces from each field; fields 2 to 26 become _v[0] to _v[24], in the datarow
// order set below.
for (_i = 0; _i <= 26; _i++) {
_f[_i] = _f[_i].replace("\"","").trim();
if (_i>1) { 
if (__c.IsNumber(_f[_i])==__c.False) { 
return null;};
_v[_i-2] = (double)(Double.parseDouble(_f[_i]));
};
}
if (__c.Regex.IsMatch("\\d\\d/\\d\\d/\\d\\d(\\d\\d)?",_f[0])==__c.False || __c.Regex.IsMatch("\\d?\\d:\\d\\d(:\\d\\d)?",_f[1])==__c.False) { 
return null;};
// A two-digit year gets 20 in front: 14/03/24 becomes 14/03/2024.
if (_f[0].length()==8) { 
_f[0] = _f[0].substring(0,6)+"20"+_f[0].substring(6);};
// A one-digit hour is padded, so 9:15 becomes 09:15, because _minutes reads fixed positions;
// seconds are cut off by substring(0,5) below.
if (_f[1].indexOf(":")==1) { 
_f[1] = "0"+_f[1];};
_m = _main._multiplier;
// A multiplier of 0 or 1 leaves the values unchanged. Otherwise indices 0 to 11 and 19 to 22 are
// scaled and rounded to six decimals, so 2.5 with multiplier 40 becomes 100.
if (_m!=0 && _m!=1) { 
// CT multiplier: kW, kVAr, kVA and amps; PF, volts and pulses stay as logged
for (_i = 0; _i <= 22; _i++) {
if (_i<12 || _i>18) { 
_v[_i] = Math.round(_v[_i]*_m*1e6)/1e6;};
}
};
// Single phase: for indices 0 to 15 (kW, kVAr, kVA and PF), phases 2 and 3 are zeroed and each
// total copies phase 1. Amps get the same treatment and volts are left alone. This runs after the
// multiplier, so the copied totals are already scaled.
if (_main._singlephase) { 
for (_i = 0; _i <= 3; _i++) {
_v[4*_i+1] = 0;
_v[4*_i+2] = 0;
_v[4*_i+3] = _v[4*_i];
}
_v[20] = 0;
_v[21] = 0;
_v[22] = _v[19];
};
_r = new garterio.propower3.main._datarow();
_r.Initialize();
_r.date = _f[0];
_r.time = _f[1].substring(0,5);
_r.kW1 = _v[0];
_r.kW2 = _v[1];
_r.kW3 = _v[2];
_r.kWtot = _v[3];
_r.kVAr1 = _v[4];
_r.kVAr2 = _v[5];
_r.kVAr3 = _v[6];
_r.kVArtot = _v[7];
_r.kVA1 = _v[8];
_r.kVA2 = _v[9];
_r.kVA3 = _v[10];
_r.kVAtot = _v[11];
_r.PF1 = _v[12];
_r.PF2 = _v[13];
_r.PF3 = _v[14];
_r.PFtot = _v[15];
_r.V1 = _v[16];
_r.V2 = _v[17];
_r.V3 = _v[18];
_r.A1 = _v[19];
_r.A2 = _v[20];
_r.A3 = _v[21];
_r.AmpsTot = _v[22];
// Pulse counts are truncated to int.
_r.Pulse1 = (int) (_v[23]);
_r.Pulse2 = (int) (_v[24]);
return _r;
}
/**
 * Picks the rows whose keys lie in [start, end], both ends included, and recomputes the results
 * for them. When no row matches, the start and end strings keep their old values, while the
 * results are recomputed over no rows and so come out as 0.
 */
public static String  _readdatarange(long _start,long _end) throws Exception{
garterio.propower3.main._datarow _first = null;
garterio.propower3.main._datarow _last = null;
int _i = 0;
_datarows = new List();
_datarows.Initialize();
for (_i = 0; _i < _allrows.getSize(); _i++) {
if (_keys[_i]>=_start && _keys[_i]<=_end) { 
_datarows.Add(_allrows.Get(_i));};
}
if (_datarows.getSize()>0) { 
_first = (garterio.propower3.main._datarow)(_datarows.Get(0));
_last = (garterio.propower3.main._datarow)(_datarows.Get((int) (_datarows.getSize()-1)));
_startdate = _first.date;
_starttimekey = _first.time;
_enddate = _last.date;
// After _readdata's shift, a last reading at 00:00 carries the previous day's date, so the end is
// shown as 24:00 of that date.
_endtimekey = ((_last.time).equals("00:00") ? "24:00" : _last.time);
_startday = _startdate;
_starttime = _starttimekey;
_endday = _enddate;
_endtime = _endtimekey;
};
_timestrings = _timelist;
_processreadings(__c.False);
return "";
}
public static String  _setloading(boolean _busy) throws Exception{
_loading = _busy;
return "";
}
/**
 * Resets an interval below 1 to 15 and recomputes the divisor, then shows the off-grid warning
 * over the given form. _offgrid is cleared first, so the warning appears once per load.
 */
public static String  _syncsurveytimes(Form _f) throws Exception{
if (_intervalminutes<1) { 
_intervalminutes = (int) (15);};
_intervaldivisor = (int) (__c.Max(1,60/_intervalminutes));
_circuitcount = _intervaldivisor;
if (_offgrid) { 
_offgrid = __c.False;
_jfx.Msgbox(_f,"Some readings are not on the "+BA.NumberToString(_intervalminutes)+" minute logging interval, so the start and end times offered may not match every reading.","Logging Interval");
};
return "";
}
/**
 * Minutes since midnight of an hh:mm string, read from fixed positions, so the hour must have two
 * digits: 07:30 gives 450 and 24:00 gives 1440.
 */
public static int  _minutes(String _hhmm) throws Exception{
return (int) (Double.parseDouble(_hhmm.substring(0,2))*60+Double.parseDouble(_hhmm.substring(3,5)));
}
/**
 * Returns 0 for a zero divisor, so averages over no readings, or over a day type with no days,
 * come out as 0.
 */
public static double  _div(double _a,double _b) throws Exception{
if (_b==0) { 
return 0;};
return _a/_b;
}
/**
 * Tells whether a reading time falls in the night window from modsettings. The window excludes its
 * start and includes its end. Settings not in hh:mm form fall back to 00:00 and 07:00, and a time
 * of 00:00 is counted as 1440.
 */
public static boolean  _isnight(String _time) throws Exception{
int _m = 0;
int _ns = 0;
int _ne = 0;
_m = _minutes(_time);
if (_m==0) { 
_m = (int) (1440);};
_ns = (__c.Regex.IsMatch("\\d\\d:\\d\\d",_modsettings._nightstart) ? _minutes(_modsettings._nightstart) : 0);
_ne = (__c.Regex.IsMatch("\\d\\d:\\d\\d",_modsettings._nightend) ? _minutes(_modsettings._nightend) : 420);
// Same-day window: with the defaults, 00:15 to 07:00 is night, while the 00:00 reading (1440) is
// not.
if (_ns<_ne) { 
return _m>_ns && _m<=_ne;};
// Window across midnight, for example 22:00 to 06:00: 22:15 and 00:00 are night, 22:00 is not.
// Equal start and end give no night.
if (_ns>_ne) { 
return _m>_ns || _m<=_ne;};
return __c.False;
}
/**
 * One pass over _datarows builds, for each of the 25 reading columns, a sum, a max, a min and the
 * smallest non-zero value, plus sums of the 12 power columns per day type. With forchart true it
 * sets only the chart ranges, from the plain min and max, and returns before any energy or average
 * is worked out.
 */
public static String  _processreadings(boolean _forchart) throws Exception{
double[] _sum = null;
double[] _max = null;
double[] _min = null;
double[] _mnz = null;
double[][] _en = null;
int[] _days = null;
double[] _v = null;
garterio.propower3.main._datarow _r = null;
String _lastday = "";
boolean _night = false;
int _cat = 0;
int _dow = 0;
int _i = 0;
int _c = 0;
int _n = 0;
__c.DateTime.setDateFormat("dd/MM/yyyy");
_sum = new double[25];
_max = new double[25];
_min = new double[25];
_mnz = new double[25];
// _en[0] is the night sum, and _en[1], _en[2] and _en[3] are whole-day sums for weekdays,
// Saturdays and Sundays; _days counts the days of each type, and _days[0] stays 0.
_en = new double[4][12];
_days = new int[4];
_datelist = new List();
_datelist.Initialize();
_n = _datarows.getSize();
_lastday = "";
for (_i = 0; _i < _n; _i++) {
_r = (garterio.propower3.main._datarow)(_datarows.Get(_i));
_v = new double[]{_r.kW1,_r.kW2,_r.kW3,_r.kWtot,_r.kVAr1,_r.kVAr2,_r.kVAr3,_r.kVArtot,_r.kVA1,_r.kVA2,_r.kVA3,_r.kVAtot,_r.PF1,_r.PF2,_r.PF3,_r.PFtot,_r.V1,_r.V2,_r.V3,_r.A1,_r.A2,_r.A3,_r.AmpsTot,_r.Pulse1,_r.Pulse2};
// A new day is counted whenever the date differs from the previous row's date.
if ((_r.date).equals(_lastday)==__c.False) { 
_lastday = _r.date;
_datelist.Add((Object)(_lastday));
// 1 = Sunday, 7 = Saturday
_dow = __c.DateTime.GetDayOfWeek(__c.DateTime.DateParse(_lastday));
_cat = (int) ((_dow==1) ? 3 : ((_dow==7) ? 2 : 1));
_days[_cat] = (int) (_days[_cat]+1);
};
_night = _isnight(_r.time);
for (_c = 0; _c <= 24; _c++) {
_sum[_c] = _sum[_c]+_v[_c];
// Max and min are seeded from the first row, so negative values are handled correctly.
if (_i==0 || _v[_c]>_max[_c]) { 
_max[_c] = _v[_c];};
if (_i==0 || _v[_c]<_min[_c]) { 
_min[_c] = _v[_c];};
// minimums ignore zeros
if (_v[_c]!=0 && (_mnz[_c]==0 || _v[_c]<_mnz[_c])) { 
_mnz[_c] = _v[_c];};
// Only columns 0 to 11 (kW, kVAr, kVA) are split by day type; a night reading adds to both its day
// type and the night sum.
if (_c<12) { 
_en[_cat][_c] = _en[_cat][_c]+_v[_c];
if (_night) { 
_en[0][_c] = _en[0][_c]+_v[_c];};
};
}
}
if (_forchart) { 
_chartrows = _datarows;
_kwph1min = _min[0];
_kwph1max = _max[0];
_kwph2min = _min[1];
_kwph2max = _max[1];
_kwph3min = _min[2];
_kwph3max = _max[2];
_kwtotmin = _min[3];
_kwtotmax = _max[3];
_kvarph1min = _min[4];
_kvarph1max = _max[4];
_kvarph2min = _min[5];
_kvarph2max = _max[5];
_kvarph3min = _min[6];
_kvarph3max = _max[6];
_kvartotmin = _min[7];
_kvartotmax = _max[7];
_kvaph1min = _min[8];
_kvaph1max = _max[8];
_kvaph2min = _min[9];
_kvaph2max = _max[9];
_kvaph3min = _min[10];
_kvaph3max = _max[10];
_kvatotmin = _min[11];
_kvatotmax = _max[11];
_pfph1min = _min[12];
_pfph1max = _max[12];
_pfph2min = _min[13];
_pfph2max = _max[13];
_pfph3min = _min[14];
_pfph3max = _max[14];
_pftotmin = _min[15];
_pftotmax = _max[15];
_ampsph1min = _min[19];
_ampsph1max = _max[19];
_ampsph2min = _min[20];
_ampsph2max = _max[20];
_ampsph3min = _min[21];
_ampsph3max = _max[21];
_ampstotmin = _min[22];
_ampstotmax = _max[22];
_voltsph1min = _min[16];
_voltsph1max = _max[16];
_voltsph2min = _min[17];
_voltsph2max = _max[17];
_voltsph3min = _min[18];
_voltsph3max = _max[18];
_pulse1min = _min[23];
_pulse1max = _max[23];
_pulse2min = _min[24];
_pulse2max = _max[24];
return "";
};
// The day count is at least 1, even for an empty range.
_daycount = (int) (__c.Max(1,_datelist.getSize()));
// Energy is summed power divided by readings per hour: with a divisor of 4, four readings of 10 kW
// give 40 / 4 = 10 kWh. Day energy is the total minus the night energy.
_totalkwh = _sum[3]/_intervaldivisor;
_nightkwh = _en[0][3]/_intervaldivisor;
_daykwh = (_sum[3]-_en[0][3])/_intervaldivisor;
// Average per day type: two Saturdays with a kW sum of 1920 at divisor 4 give 1920 / 8 = 240 kWh
// per Saturday, and no Saturdays gives 0.
_avedaykwh = _div(_en[1][3],_intervaldivisor*_days[1]);
_avesatkwh = _div(_en[2][3],_intervaldivisor*_days[2]);
_avesunkwh = _div(_en[3][3],_intervaldivisor*_days[3]);
_totalkwhph1 = _sum[0]/_intervaldivisor;
_nightkwhph1 = _en[0][0]/_intervaldivisor;
_daykwhph1 = (_sum[0]-_en[0][0])/_intervaldivisor;
_avedaykwhph1 = _div(_en[1][0],_intervaldivisor*_days[1]);
_avesatkwhph1 = _div(_en[2][0],_intervaldivisor*_days[2]);
_avesunkwhph1 = _div(_en[3][0],_intervaldivisor*_days[3]);
_totalkwhph2 = _sum[1]/_intervaldivisor;
_nightkwhph2 = _en[0][1]/_intervaldivisor;
_daykwhph2 = (_sum[1]-_en[0][1])/_intervaldivisor;
_avedaykwhph2 = _div(_en[1][1],_intervaldivisor*_days[1]);
_avesatkwhph2 = _div(_en[2][1],_intervaldivisor*_days[2]);
_avesunkwhph2 = _div(_en[3][1],_intervaldivisor*_days[3]);
_totalkwhph3 = _sum[2]/_intervaldivisor;
_nightkwhph3 = _en[0][2]/_intervaldivisor;
_daykwhph3 = (_sum[2]-_en[0][2])/_intervaldivisor;
_avedaykwhph3 = _div(_en[1][2],_intervaldivisor*_days[1]);
_avesatkwhph3 = _div(_en[2][2],_intervaldivisor*_days[2]);
_avesunkwhph3 = _div(_en[3][2],_intervaldivisor*_days[3]);
_totalkvarh = _sum[7]/_intervaldivisor;
_nightkvarh = _en[0][7]/_intervaldivisor;
_daykvarh = (_sum[7]-_en[0][7])/_intervaldivisor;
_avedaykvarh = _div(_en[1][7],_intervaldivisor*_days[1]);
_avesatkvarh = _div(_en[2][7],_intervaldivisor*_days[2]);
_avesunkvarh = _div(_en[3][7],_intervaldivisor*_days[3]);
_totalkvarhph1 = _sum[4]/_intervaldivisor;
_nightkvarhph1 = _en[0][4]/_intervaldivisor;
_daykvarhph1 = (_sum[4]-_en[0][4])/_intervaldivisor;
_avedaykvarhph1 = _div(_en[1][4],_intervaldivisor*_days[1]);
_avesatkvarhph1 = _div(_en[2][4],_intervaldivisor*_days[2]);
_avesunkvarhph1 = _div(_en[3][4],_intervaldivisor*_days[3]);
_totalkvarhph2 = _sum[5]/_intervaldivisor;
_nightkvarhph2 = _en[0][5]/_intervaldivisor;
_daykvarhph2 = (_sum[5]-_en[0][5])/_intervaldivisor;
_avedaykvarhph2 = _div(_en[1][5],_intervaldivisor*_days[1]);
_avesatkvarhph2 = _div(_en[2][5],_intervaldivisor*_days[2]);
_avesunkvarhph2 = _div(_en[3][5],_intervaldivisor*_days[3]);
_totalkvarhph3 = _sum[6]/_intervaldivisor;
_nightkvarhph3 = _en[0][6]/_intervaldivisor;
_daykvarhph3 = (_sum[6]-_en[0][6])/_intervaldivisor;
_avedaykvarhph3 = _div(_en[1][6],_intervaldivisor*_days[1]);
_avesatkvarhph3 = _div(_en[2][6],_intervaldivisor*_days[2]);
_avesunkvarhph3 = _div(_en[3][6],_intervaldivisor*_days[3]);
_totalkvah = _sum[11]/_intervaldivisor;
_nightkvah = _en[0][11]/_intervaldivisor;
_daykvah = (_sum[11]-_en[0][11])/_intervaldivisor;
_avedaykvah = _div(_en[1][11],_intervaldivisor*_days[1]);
_avesatkvah = _div(_en[2][11],_intervaldivisor*_days[2]);
_avesunkvah = _div(_en[3][11],_intervaldivisor*_days[3]);
_totalkvahph1 = _sum[8]/_intervaldivisor;
_nightkvahph1 = _en[0][8]/_intervaldivisor;
_daykvahph1 = (_sum[8]-_en[0][8])/_intervaldivisor;
_avedaykvahph1 = _div(_en[1][8],_intervaldivisor*_days[1]);
_avesatkvahph1 = _div(_en[2][8],_intervaldivisor*_days[2]);
_avesunkvahph1 = _div(_en[3][8],_intervaldivisor*_days[3]);
_totalkvahph2 = _sum[9]/_intervaldivisor;
_nightkvahph2 = _en[0][9]/_intervaldivisor;
_daykvahph2 = (_sum[9]-_en[0][9])/_intervaldivisor;
_avedaykvahph2 = _div(_en[1][9],_intervaldivisor*_days[1]);
_avesatkvahph2 = _div(_en[2][9],_intervaldivisor*_days[2]);
_avesunkvahph2 = _div(_en[3][9],_intervaldivisor*_days[3]);
_totalkvahph3 = _sum[10]/_intervaldivisor;
_nightkvahph3 = _en[0][10]/_intervaldivisor;
_daykvahph3 = (_sum[10]-_en[0][10])/_intervaldivisor;
_avedaykvahph3 = _div(_en[1][10],_intervaldivisor*_days[1]);
_avesatkvahph3 = _div(_en[2][10],_intervaldivisor*_days[2]);
_avesunkvahph3 = _div(_en[3][10],_intervaldivisor*_days[3]);
// Peaks come from the maxima and minimums from the smallest non-zero values; averages divide by
// the number of readings n.
_peakkw = _max[3];
_minkw = _mnz[3];
_avekw = _div(_sum[3],_n);
_peakkvar = _max[7];
_minkvar = _mnz[7];
_avekvar = _div(_sum[7],_n);
_peakkva = _max[11];
_minkva = _mnz[11];
_avekva = _div(_sum[11],_n);
_peakpf = _max[15];
_minpf = _mnz[15];
_avepf = _div(_sum[15],_n);
_peakkwph1 = _max[0];
_peakkwph2 = _max[1];
_peakkwph3 = _max[2];
_minkwph1 = _mnz[0];
_minkwph2 = _mnz[1];
_minkwph3 = _mnz[2];
_peakkvarph1 = _max[4];
_peakkvarph2 = _max[5];
_peakkvarph3 = _max[6];
_minkvarph1 = _mnz[4];
_minkvarph2 = _mnz[5];
_minkvarph3 = _mnz[6];
_peakkvaph1 = _max[8];
_peakkvaph2 = _max[9];
_peakkvaph3 = _max[10];
_minkvaph1 = _mnz[8];
_minkvaph2 = _mnz[9];
_minkvaph3 = _mnz[10];
// Each balance figure is that phase's mean over the range.
_kwbalph1 = _div(_sum[0],_n);
_kwbalph2 = _div(_sum[1],_n);
_kwbalph3 = _div(_sum[2],_n);
_kvarbalph1 = _div(_sum[4],_n);
_kvarbalph2 = _div(_sum[5],_n);
_kvarbalph3 = _div(_sum[6],_n);
_kvabalph1 = _div(_sum[8],_n);
_kvabalph2 = _div(_sum[9],_n);
_kvabalph3 = _div(_sum[10],_n);
_maxpfph1 = _max[12];
_maxpfph2 = _max[13];
_maxpfph3 = _max[14];
_minpfph1 = _mnz[12];
_minpfph2 = _mnz[13];
_minpfph3 = _mnz[14];
_avepfph1 = _div(_sum[12],_n);
_avepfph2 = _div(_sum[13],_n);
_avepfph3 = _div(_sum[14],_n);
// The peak and minimum volts use phase 1 only.
_peakvolts = _max[16];
_minvolts = _mnz[16];
_avevoltsph1 = _div(_sum[16],_n);
_avevoltsph2 = _div(_sum[17],_n);
_avevoltsph3 = _div(_sum[18],_n);
_peakampph1 = _max[19];
_peakampph2 = _max[20];
_peakampph3 = _max[21];
_minampph1 = _mnz[19];
_minampph2 = _mnz[20];
_minampph3 = _mnz[21];
_aveampph1 = _div(_sum[19],_n);
_aveampph2 = _div(_sum[20],_n);
_aveampph3 = _div(_sum[21],_n);
// Pulse totals and extremes are truncated to int.
_pulse1total = (int) (_sum[23]);
_pulse2total = (int) (_sum[24]);
_peakpulse1 = (int) (_max[23]);
_peakpulse2 = (int) (_max[24]);
_minpulse1 = (int) (_mnz[23]);
_minpulse2 = (int) (_mnz[24]);
_avepulse1 = _div(_sum[23],_n);
_avepulse2 = _div(_sum[24],_n);
return "";
}
}
