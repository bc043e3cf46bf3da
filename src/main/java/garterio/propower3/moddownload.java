/*
 * Runs the modal JavaFX "Download Survey Data" dialog, which pulls a date range of survey records
 * from a device over commsmain's serial stream and saves them to a file. The download click checks
 * the dates, save path and connection, then sends a fixed command sequence through SendCommand,
 * which pauses one second after each write and raises SendCommand_Complete. Each incoming chunk
 * passed to ReadAstream_DownloadData updates a blinking status label and is searched for the
 * quoted day after the end date. When it appears, DownloadEndDateFound writes
 * commsmain.receiveBuffer to the file, resets the download state, re-enables controls and closes
 * the form. State is shared through static fields, commsmain's receiveBuffer and downloadMode, and
 * the global DateTime date format, which several steps switch and then restore.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class moddownload {
/**
 * Single module instance. The resumable subs reach every field through it or through their parent.
 */
public static moddownload mostCurrent = new moddownload();
/**
 * Used as the CallSubDelayed target, so the completion events are delivered back to this module's
 * empty event subs.
 */
public static Class<?> getObject() {
    return moddownload.class;
    }
 public static BA ba;
 static {
		ba = new FxBA("garterio.propower3", "garterio.propower3.moddownload", null);
		ba.loadHtSubs(moddownload.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.moddownload", ba);
		}
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _jfx = null;
public static anywheresoftware.b4j.objects.Form _frmdownload = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnldownload = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbldwnldhead = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblstartdate = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblenddate = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblnote = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblmsg = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btncancel = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btndownloaddata = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnbrowse = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtstartdate = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtenddate = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtdatafilepath = null;
/**
 * Blink timer for lblMsg. It is created in Initialize with event name "t" and a 1000 ms interval,
 * and switched on and off by SetStatusMessage and the download subs.
 */
public static anywheresoftware.b4a.objects.Timer _t = null;
/**
 * Set by the download click from txtDataFilePath, with ".pp3" appended when missing. It is split
 * into the dir and name that DownloadEndDateFound writes to.
 */
public static String _savefilepath = "";
public static String _savefiledir = "";
public static String _savefilename = "";
/**
 * Start date in dd/MM/yy form. DownloadEndDateFound uses it as a regex pattern to find where the
 * saved data begins.
 */
public static String _shortstartdate = "";
/**
 * The day after the chosen end date, in dd/MM/yyyy. Its quoted form in the incoming stream marks
 * the end of the download.
 */
public static String _enddatestring = "";
public static garterio.propower3.datepicker_cd _startdatepicker = null;
public static garterio.propower3.datepicker_cd _enddatepicker = null;
public static anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togstartdate = null;
public static anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togenddate = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static garterio.propower3.main _main = null;
public static garterio.propower3.commsmain _commsmain = null;
public static garterio.propower3.modsetuplogging _modsetuplogging = null;
public static garterio.propower3.modbuildxls _modbuildxls = null;
public static garterio.propower3.miscmethods _miscmethods = null;
public static garterio.propower3.modpdfreport _modpdfreport = null;
public static garterio.propower3.modabout _modabout = null;
public static garterio.propower3.modreaddata _modreaddata = null;
public static garterio.propower3.modsettings _modsettings = null;
public static garterio.propower3.modsetupcurrent _modsetupcurrent = null;
public static garterio.propower3.modsetupvoltage _modsetupvoltage = null;
public static garterio.propower3.b4xcollections _b4xcollections = null;
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Save survey data as...");
// Opens in the folder of the last successful download, which the download click stores in
// modsettings._lastsavepath.
_fc.setInitialDirectory(_modsettings._lastsavepath);
_fc.SetExtensionFilter("Profile Data File",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.pp3"}));
// The path returned by the save dialog replaces whatever was typed in the field.
_txtdatafilepath.setText(_fc.ShowSave(_frmdownload));
return "";
}
/**
 * Closing the form also runs frmDownload_Closed, which re-enables commsmain's controls.
 */
public static String  _btncancel_click() throws Exception{
_frmdownload.Close();
return "";
}
/**
 * Only starts the state machine. The click handler returns at the first WaitFor, while the device
 * conversation continues on later events.
 */
public static void  _btndownloaddata_click() throws Exception{
ResumableSub_btnDownloadData_Click rsub = new ResumableSub_btnDownloadData_Click(null);
rsub.resume(ba, null);
}
/**
 * State machine for the download click. Each return after a WaitFor suspends it, and the framework
 * calls resume again with the stored state once SendCommand_Complete arrives.
 */
public static class ResumableSub_btnDownloadData_Click extends BA.ResumableSub {
public ResumableSub_btnDownloadData_Click(garterio.propower3.moddownload parent) {
this.parent = parent;
}
/**
 * The constructor is passed null, so parent is null here. Every member reached through it is
 * static, and Java resolves static members without dereferencing the instance.
 */
garterio.propower3.moddownload parent;
String _startdate = "";
String _enddate = "";
String _command = "";
int _noofdays = 0;
int _sdoffset = 0;
long _startticks = 0L;
long _endticks = 0L;
long _longenddate = 0L;
long _longprofdate = 0L;
b4j.example.dateutils._period _p = null;
b4j.example.dateutils._period _p2 = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _txtfileextmatch = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// DateTime formats are process-wide, so they are set explicitly before parsing the typed dates.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_startdate = parent._txtstartdate.getText().trim();
_enddate = parent._txtenddate.getText().trim();
if (true) break;

case 1:
this.state = 6;
// A false result from the shared validator ends the sub in case 3, before any state, file or
// device is touched.
if (parent._miscmethods._validatesurveydates(parent.mostCurrent._frmdownload,_startdate,_enddate)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
_command = "";
_noofdays = (int) (0);
_sdoffset = (int) (0);
// Both dates are parsed at the same time of day, so the day counts below depend only on the
// calendar dates.
_startticks = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_startdate,"12:00");
_endticks = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_enddate,"12:00");
// dd/MM/yyyy shortened to dd/MM/yy
parent._shortstartdate = _startdate.substring((int) (0),(int) (6))+_startdate.substring((int) (8));
// Adds one day. For example, an end date of day N gives longEndDate of day N+1, whose text becomes
// the end marker searched for in the stream.
_longenddate = anywheresoftware.b4a.keywords.Common.DateTime.Add(_endticks,(int) (0),(int) (0),(int) (1));
parent._enddatestring = anywheresoftware.b4a.keywords.Common.DateTime.Date(_longenddate);
anywheresoftware.b4a.keywords.Common.LogImpl("317629200","longEndDate is "+BA.NumberToString(_longenddate),0);
// commsmain.logDate is parsed as dd/MM/yy, and the format is put back at once because later Date
// calls and other modules read the same global setting.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yy");
_longprofdate = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._commsmain.logDate,"12:00");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// sdOffset is the number of days from the chosen start date to the device's log date, and it is
// the first number sent to the device.
_p = parent.mostCurrent._dateutils._periodbetweenindays(_startticks,_longprofdate);
_sdoffset = (int) (_p.Days);
// noOfDays counts from the start date to the day after the end date, so a single-day range gives
// 1.
_p2 = parent.mostCurrent._dateutils._periodbetweenindays(_startticks,_longenddate);
_noofdays = (int) (_p2.Days);
_txtfileextmatch = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// A path that fails this match gets ".pp3" appended in case 9, and one that matches is used as
// typed.
_txtfileextmatch = anywheresoftware.b4a.keywords.Common.Regex.Matcher(".pp3$",parent._txtdatafilepath.getText());
if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_txtfileextmatch.Find())) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._savefilepath = parent.mostCurrent._txtdatafilepath.getText()+".pp3";
 if (true) break;

case 11:
this.state = 12;
parent._savefilepath = parent.mostCurrent._txtdatafilepath.getText();
 if (true) break;

case 12:
this.state = 13;
parent._savefiledir = anywheresoftware.b4a.keywords.Common.File.GetFileParent(parent._savefilepath);
parent._savefilename = anywheresoftware.b4a.keywords.Common.File.GetName(parent._savefilepath);
 if (true) break;

case 13:
this.state = 22;
// Checks run in this order and the first failure shows its message. Example: start equal to the
// log date gives sdOffset 0, and end equal to start gives noOfDays 1, so 1 > 1 is false and the
// download goes ahead; end one day later gives 2 > 1 and is rejected as future.
if (_noofdays>_sdoffset+1) { 
this.state = 15;
}else if(anywheresoftware.b4a.keywords.Common.File.Exists(parent._savefiledir,"")==anywheresoftware.b4a.keywords.Common.False || parent._savefilename.equals("") || parent._savefiledir.equals("")) { 
this.state = 17;
}else if(parent.mostCurrent._commsmain.liveReadingsActive==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 15:
this.state = 22;
parent.mostCurrent._jfx.Msgbox(parent.mostCurrent._frmdownload,"Some readings requested are in the future.\nPlease change the selected End Date.","Incorrect Parameters Set!");
 if (true) break;

case 17:
this.state = 22;
parent.mostCurrent._jfx.Msgbox(parent.mostCurrent._frmdownload,"Please set a folder & file name for data saving","No save file set!");
 if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._jfx.Msgbox(parent.mostCurrent._frmdownload,"Please ensure Profie is powered, connected, and logged on.","Profile connection lost!");
 if (true) break;

case 21:
this.state = 22;
// Remembered so the next Browse opens in this folder.
parent.mostCurrent._modsettings._lastsavepath = parent._savefiledir;
_setstatusmessage("Downloading survey data... "+parent._shortstartdate+"...",anywheresoftware.b4a.keywords.Common.True);
// Controls stay disabled until DownloadEndDateFound re-enables them after the file is written.
parent.mostCurrent._miscmethods._disablebuttons(_pnldownload);
parent.mostCurrent._miscmethods._disabletogglebuttons(_pnldownload);
parent.mostCurrent._miscmethods._disabletextfields(_pnldownload);
// Command sequence: Chr(6), start offset, CR, number of days, CR; each waits for SendCommand_Complete
_command = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (6)));
_sendcommand(_command);
// Suspends until SendCommand's delayed SendCommand_Complete event, so the device gets each part at
// least one second apart.
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 23;
return;

case 22:
// Common exit for the validation failures, the message-box branches and the end of the command
// sequence.
this.state = -1;
;
if (true) break;

case 23:
this.state = 22;
// The numbers are sent as decimal ASCII text, not as binary values.
_command = BA.NumberToString(_sdoffset);
_sendcommand(_command);
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 24;
return;

case 24:
this.state = 22;
_command = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_sendcommand(_command);
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 25;
return;

case 25:
this.state = 22;
_command = BA.NumberToString(_noofdays);
_sendcommand(_command);
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 26;
return;

case 26:
this.state = 22;
// The buffer is emptied and downloadMode set just before the final CR, so the buffer holds only
// data that follows it.
parent.mostCurrent._commsmain.receiveBuffer = "";
parent.mostCurrent._commsmain.downloadMode = anywheresoftware.b4a.keywords.Common.True;
_command = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_sendcommand(_command);
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 27;
return;

case 27:
this.state = 22;
// Keeps the status label blinking while data arrives. It is switched off in DownloadEndDateFound.
parent._t.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

            }
        }
        
    }
}
/**
 * Empty target for the SendCommand_Complete event. Its only job is to resume a sub waiting on it.
 */
public static void  _sendcommand_complete() throws Exception{
}
/**
 * Called from ReadAstream_DownloadData once the end marker is seen. It raises
 * DownloadEndDateFound_Complete when it has finished.
 */
public static void  _downloadenddatefound() throws Exception{
ResumableSub_DownloadEndDateFound rsub = new ResumableSub_DownloadEndDateFound(null);
rsub.resume(ba, null);
}
/**
 * State machine that saves the buffered data and restores the dialog. It suspends once for
 * SendCommand and once for a one-second Sleep.
 */
public static class ResumableSub_DownloadEndDateFound extends BA.ResumableSub {
public ResumableSub_DownloadEndDateFound(garterio.propower3.moddownload parent) {
this.parent = parent;
}
garterio.propower3.moddownload parent;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matchshortstartdate = null;
int _matchinx = 0;
anywheresoftware.b4a.objects.collections.List _lstdata = null;
String _command = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yy");
_matchshortstartdate = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Finds the first occurrence of the dd/MM/yy start date anywhere in the accumulated buffer. When
// there is none, the buffer is saved whole.
_matchshortstartdate = anywheresoftware.b4a.keywords.Common.Regex.Matcher(parent._shortstartdate,parent.mostCurrent._commsmain.receiveBuffer);
if (true) break;

case 1:
this.state = 4;
if (_matchshortstartdate.Find()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Trim the buffer so it starts one character before the start date
_matchinx = _matchshortstartdate.GetStart((int) (0));
parent.mostCurrent._commsmain.receiveBuffer = parent.mostCurrent._commsmain.receiveBuffer.substring((int) (_matchinx-1));
 if (true) break;

case 4:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_lstdata = new anywheresoftware.b4a.objects.collections.List();
_lstdata.Initialize();
_lstdata.Clear();
// The buffer becomes one list item per "\n"-separated line.
_lstdata.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\n",parent.mostCurrent._commsmain.receiveBuffer)));
// Two blank lines are appended to the saved data
_lstdata.Add((Object)(""));
_lstdata.Add((Object)(""));
// WriteList writes each item as a line and replaces any existing file with this name.
anywheresoftware.b4a.keywords.Common.File.WriteList(parent._savefiledir,parent._savefilename,_lstdata);
// A final CR is sent to the device after the file is written.
_command = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
_sendcommand(_command);
anywheresoftware.b4a.keywords.Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 5;
return;
case 5:
this.state = -1;
;
// Download state is cleared and the blink timer stopped before the non-blinking completion
// message, which leaves the label fully visible.
parent.mostCurrent._commsmain.downloadMode = anywheresoftware.b4a.keywords.Common.False;
parent._t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setstatusmessage("Survey download complete.",anywheresoftware.b4a.keywords.Common.False);
// The completion message stays on screen for one second before the controls come back.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 6;
return;
case 6:
this.state = -1;
;
parent.mostCurrent._miscmethods._enablebuttons(parent.mostCurrent._pnldownload);
parent.mostCurrent._miscmethods._enabletogglebuttons(parent.mostCurrent._pnldownload);
parent.mostCurrent._miscmethods._enabletextfields(parent.mostCurrent._pnldownload);
// Resumes ReadAstream_DownloadData, which is waiting on this event to close the form.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent.mostCurrent.getObject(),"DownloadEndDateFound_Complete");
if (true) break;

            }
        }
        
    }
}
public static String  _frmcal_closed() throws Exception{
return "";
}
/**
 * Runs on every close, whether by Cancel, by the end of a download or otherwise, and hands control
 * back to commsmain.
 */
public static String  _frmdownload_closed() throws Exception{
_commsmain.enableControls();
return "";
}
/**
 * Builds and shows the dialog at the given position over its owner. ShowAndWait blocks this call
 * until the form closes.
 */
public static String  _initialize(anywheresoftware.b4j.objects.Form _owner,double _left,double _top) throws Exception{
String _today = "";
_frmdownload.Initialize(ba,"frmDownload",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (470)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_frmdownload.setTitle("Download Survey Data");
_frmdownload.getRootPane().LoadLayout(ba,"DownloadData");
_frmdownload.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PP3Styles-main.css"));
_frmdownload.SetOwner(_owner);
_frmdownload.setResizable(anywheresoftware.b4a.keywords.Common.False);
// Undecorated, so the window has no title-bar close button and leaves through Cancel or a finished
// download.
_frmdownload.SetFormStyle("UNDECORATED");
_frmdownload.setWindowLeft(_left);
_frmdownload.setWindowTop(_top);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Both date fields default to today in dd/MM/yyyy, the format the download click parses.
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_txtstartdate.setText(_today);
_txtenddate.setText(_today);
// The pickers start at the current time, passed as a tick count string. The toggle handlers
// re-initialise them from the typed text.
_startdatepicker._initialize(ba,_frmdownload,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_enddatepicker._initialize(ba,_frmdownload,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lblmsg.setText("");
// The timer is re-created on each Initialize with a one-second interval, so ticks line up with the
// even/odd second test in t_Tick.
_t.Initialize(ba,"t",(long) (1000));
_frmdownload.ShowAndWait();
return "";
}
/**
 * Creates fresh wrappers and empties the path and date strings. The download depends on these
 * being empty until set by the click.
 */
public static String  _process_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_frmdownload = new anywheresoftware.b4j.objects.Form();
_pnldownload = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lbldwnldhead = new anywheresoftware.b4j.objects.LabelWrapper();
_lblstartdate = new anywheresoftware.b4j.objects.LabelWrapper();
_lblenddate = new anywheresoftware.b4j.objects.LabelWrapper();
_lblnote = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmsg = new anywheresoftware.b4j.objects.LabelWrapper();
_btncancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_btndownloaddata = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnbrowse = new anywheresoftware.b4j.objects.ButtonWrapper();
_txtstartdate = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtenddate = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtdatafilepath = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_t = new anywheresoftware.b4a.objects.Timer();
_savefilepath = "";
_savefiledir = "";
_savefilename = "";
_shortstartdate = "";
_enddatestring = "";
_startdatepicker = new garterio.propower3.datepicker_cd();
_enddatepicker = new garterio.propower3.datepicker_cd();
_togstartdate = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_togenddate = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
return "";
}
/**
 * Handles one received chunk of text during a download, and closes the form once the end marker is
 * found in it.
 */
public static void  _readastream_downloaddata(String _incomingstream) throws Exception{
ResumableSub_ReadAstream_DownloadData rsub = new ResumableSub_ReadAstream_DownloadData(null,_incomingstream);
rsub.resume(ba, null);
}
public static class ResumableSub_ReadAstream_DownloadData extends BA.ResumableSub {
public ResumableSub_ReadAstream_DownloadData(garterio.propower3.moddownload parent,String _incomingstream) {
this.parent = parent;
this._incomingstream = _incomingstream;
}
garterio.propower3.moddownload parent;
String _incomingstream;
String _strrsp = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matchdate = null;
String _strdwnldenddate = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matchenddate = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// Chunks of 20 characters or fewer skip the progress update but are still checked for the end
// marker.
if (_incomingstream.length()>20) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Look for a dd/MM/yyyy date in the last 20 characters
_strrsp = _incomingstream.substring((int) (_incomingstream.length()-20));
_matchdate = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The first dd/MM/yyyy date in the chunk's last 20 characters is shown as progress.
_matchdate = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\d{2}/\\d{2}/\\d{4}",_strrsp);
 if (true) break;

case 4:
this.state = 7;
if (_matchdate.Find()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_setstatusmessage("Downloading survey data... "+_matchdate.getMatch()+"...",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = 9;
;
// Wraps endDateString in double quotes (character 34). The end is detected only when that quoted
// day-after date appears within this single chunk.
_strdwnldenddate = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+parent._enddatestring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)));
_matchenddate = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matchenddate = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_strdwnldenddate,_incomingstream);
if (true) break;

case 9:
this.state = 12;
if (_matchenddate.Find()) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("317760272","dwnLoadEndDate found: "+parent._enddatestring,0);
// Waits for the file to be written and the controls restored before closing.
_downloadenddatefound();
anywheresoftware.b4a.keywords.Common.WaitFor("downloadenddatefound_complete", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 12;
;
// Closing triggers frmDownload_Closed.
parent._frmdownload.Close();
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
        
    }
}
/**
 * Sends one command and raises SendCommand_Complete about one second later. Callers pair it with
 * WaitFor to keep the writes in order.
 */
public static void  _sendcommand(String _command) throws Exception{
ResumableSub_SendCommand rsub = new ResumableSub_SendCommand(null,_command);
rsub.resume(ba, null);
}
public static class ResumableSub_SendCommand extends BA.ResumableSub {
public ResumableSub_SendCommand(garterio.propower3.moddownload parent,String _command) {
this.parent = parent;
this._command = _command;
}
garterio.propower3.moddownload parent;
String _command;

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Clear the receive buffer before sending
parent.mostCurrent._commsmain.receiveBuffer = "";
// The command text is encoded as ASCII bytes.
parent.mostCurrent._commsmain.serialStreams.Write(_command.getBytes("ASCII"));
// The one-second pause gives the device time to respond before the next command in the sequence.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 1;
return;
case 1:
this.state = -1;
;
// Delayed, so the waiting sub resumes from the message queue and not inside this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent.mostCurrent.getObject(),"SendCommand_Complete");
if (true) break;

            }
        }
        
    }
}
/**
 * Empty target for the DownloadEndDateFound_Complete event that resumes ReadAstream_DownloadData.
 */
public static void  _downloadenddatefound_complete() throws Exception{
}
/**
 * Runs each timer tick while blinking is on.
 */
public static String  _t_tick() throws Exception{
// Blink the status message once per second
if (anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow())%2==0) { 
// On even wall-clock seconds the label is hidden, and on odd seconds it is shown.
_lblmsg.setAlpha(0);
 }else {
_lblmsg.setAlpha(1);
 };
return "";
}
/**
 * Opens or hides the end-date calendar, first clearing the start toggle so at most one toggle
 * stays selected.
 */
public static String  _togenddate_selectedchange(boolean _selected) throws Exception{
if (_togstartdate.getSelected()==anywheresoftware.b4a.keywords.Common.True) { 
_togstartdate.setSelected(anywheresoftware.b4a.keywords.Common.False);};
if (_selected) { 
// The picker is rebuilt from the typed text so the calendar opens at that date.
_enddatepicker._initialize(ba,_frmdownload,_txtenddate.getText().trim());
_enddatepicker._opencalendar(_txtenddate,_togenddate);
 }else {
_enddatepicker._hidecalendar();
 };
return "";
}
/**
 * Mirror of the end-date handler for the start date, clearing the end toggle first.
 */
public static String  _togstartdate_selectedchange(boolean _selected) throws Exception{
if (_togenddate.getSelected()==anywheresoftware.b4a.keywords.Common.True) { 
_togenddate.setSelected(anywheresoftware.b4a.keywords.Common.False);};
if (_selected) { 
_startdatepicker._initialize(ba,_frmdownload,_txtstartdate.getText().trim());
_startdatepicker._opencalendar(_txtstartdate,_togstartdate);
 }else {
_startdatepicker._hidecalendar();
 };
return "";
}
/**
 * Sets the status text. With blink true the timer starts; with false it stops and alpha is reset
 * to 1, so the label is never left hidden at alpha 0 from a blink phase.
 */
public static String  _setstatusmessage(String _message,boolean _blink) throws Exception{
_lblmsg.setText(_message);
if (_blink) { 
_t.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblmsg.setAlpha(1);
 };
return "";
}
}
