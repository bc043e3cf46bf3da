/*
 * Runs a setup window in which the user sets the device's logging mode, log interval, clock and
 * manual start time, and clears its stored data, by sending single-character commands over
 * commsmain.serialStreams. Each button handler runs as a resumable sub. It sends a command and
 * then suspends on Sleep or WaitFor until a named completion sub is raised with CallSubDelayed.
 * Lines passed to _readastream_setuplogging are routed by four shared boolean flags, and they
 * raise the completion subs those handlers wait on. Date and time are set by pressing "+" or "-"
 * until the values parsed into _setyear, _setmonth, _setday, _sethour and _setminute match the
 * target. When the form closes, _returntomainscreen resets every flag and hands control back to
 * commsmain.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class modsetuplogging {
    public static modsetuplogging mostCurrent = new modsetuplogging();
    /**
     * Runtime context for this module. Every Sleep, WaitFor, CallSubDelayed and timer in the file
     * is bound to it, so all the resumable subs here resume through this one object.
     */
    public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modsetuplogging", null);
    public static Common __c;
    public static JFX _jfx;
    public static Form _frmsetuplogging;
    public static LabelWrapper _lbldt;
    public static LabelWrapper _lblsetdt;
    public static LabelWrapper _lblloginterval;
    public static LabelWrapper _lblautolog;
    public static LabelWrapper _lblcurrentautolog;
    public static LabelWrapper _lblcurrentinterval;
    public static LabelWrapper _lblcurrentdate;
    public static LabelWrapper _lblcurrenttime;
    public static LabelWrapper _lblprogress;
    public static ButtonWrapper _btnautolog;
    public static ButtonWrapper _btninterval;
    public static ButtonWrapper _btnclose;
    public static ButtonWrapper _btnsetdt;
    public static ButtonWrapper _btnsetlogstart;
    public static ButtonWrapper _btncleardata;
    /**
     * Set when a line seen during the close sequence contains a lowercase y. It decides whether
     * _returntomainscreen answers with "y" and waits for the memory-clear report.
     */
    public static boolean _setupactive;
    /**
     * While true, incoming lines are parsed as the device's date and time echo into the _set*
     * fields. It takes priority over the other three flags when _readastream_setuplogging picks a
     * branch.
     */
    public static boolean _settingdatetime;
    /**
     * Set only during the close sequence in _returntomainscreen. It routes lines to the y-prompt
     * and date-line checks in _readastream_setuplogging.
     */
    public static boolean _sendstatusdatarequest;
    /**
     * Set by the clear-data handler after it answers the confirmation with "y". While true, every
     * line goes to _parsestatusline, and each such line enables the timeout timer t3.
     */
    public static boolean _clearmemrequested;
    public static PaneWrapper.ConcretePaneWrapper _pnlmain;
    public static PaneWrapper.ConcretePaneWrapper _pnllogstart;
    public static PaneWrapper.ConcretePaneWrapper _pnlprogress;
    public static datepicker_cd _setdatepicker;
    public static datepicker_cd _logstartdatepicker;
    public static LabelWrapper _lblsetlogstart;
    public static LabelWrapper _lbllogstartmsg;
    public static LabelWrapper _lblwipememwarning;
    public static LabelWrapper _lblmsg2;
    public static TextInputControlWrapper.TextFieldWrapper _txtsettime;
    public static TextInputControlWrapper.TextFieldWrapper _txtlogstarttime;
    public static TextInputControlWrapper.TextFieldWrapper _txtsetdate;
    public static TextInputControlWrapper.TextFieldWrapper _txtlogstartdate;
    public static circularprogressbar _circularprogressbar1;
    /**
     * Latest date and time values parsed from device lines, held as two-digit strings such as
     * "03". DoSetDTLoop rereads them after every key press, so they must be refreshed by incoming
     * lines for its loop to reach the target.
     */
    public static String _parsedtime;
    public static String _setyear;
    public static String _setmonth;
    public static String _setday;
    public static String _sethour;
    public static String _setminute;
    /**
     * _t2 drives the one-second blink of the status message and _t3 is the 60-second memory-clear
     * timeout. Both are created in _process_globals and given their intervals in the Initialize
     * sub.
     */
    public static Timer _t2;
    public static Timer _t3;
    public static ButtonWrapper.ToggleButtonWrapper _togsetdate;
    public static ButtonWrapper.ToggleButtonWrapper _toglogstart;
    /**
     * References to other modules. None of them is assigned by this file, which reaches those
     * modules through their static members instead.
     */
    public static dateutils _dateutils;
    public static cssutils _cssutils;
    public static main _main;
    public static commsmain _commsmain;
    public static modbuildxls _modbuildxls;
    public static miscmethods _miscmethods;
    public static modpdfreport _modpdfreport;
    public static modabout _modabout;
    public static moddownload _moddownload;
    public static modreaddata _modreaddata;
    public static modsettings _modsettings;
    public static modsetupcurrent _modsetupcurrent;
    public static modsetupvoltage _modsetupvoltage;
    public static b4xcollections _b4xcollections;

    static {
        // Registers this class's subs with the runtime context, so the names given to
        // CallSubDelayed and WaitFor can be resolved to methods here.
        ba.loadHtSubs(modsetuplogging.class);
        // The SHELL and CREATE events are raised only when the context's class name ends in
        // ShellBA.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modsetuplogging", ba);
        }
        // Every field starts as null, false or an empty string. The objects are created later by
        // _process_globals, so no control or timer can be used before that runs.
        __c = null;
        _jfx = null;
        _frmsetuplogging = null;
        _lbldt = null;
        _lblsetdt = null;
        _lblloginterval = null;
        _lblautolog = null;
        _lblcurrentautolog = null;
        _lblcurrentinterval = null;
        _lblcurrentdate = null;
        _lblcurrenttime = null;
        _lblprogress = null;
        _btnautolog = null;
        _btninterval = null;
        _btnclose = null;
        _btnsetdt = null;
        _btnsetlogstart = null;
        _btncleardata = null;
        _setupactive = false;
        _settingdatetime = false;
        _sendstatusdatarequest = false;
        _clearmemrequested = false;
        _pnlmain = null;
        _pnllogstart = null;
        _pnlprogress = null;
        _setdatepicker = null;
        _logstartdatepicker = null;
        _lblsetlogstart = null;
        _lbllogstartmsg = null;
        _lblwipememwarning = null;
        _lblmsg2 = null;
        _txtsettime = null;
        _txtlogstarttime = null;
        _txtsetdate = null;
        _txtlogstartdate = null;
        _circularprogressbar1 = null;
        _parsedtime = "";
        _setyear = "";
        _setmonth = "";
        _setday = "";
        _sethour = "";
        _setminute = "";
        _t2 = null;
        _t3 = null;
        _togsetdate = null;
        _toglogstart = null;
        _dateutils = null;
        _cssutils = null;
        _main = null;
        _commsmain = null;
        _modbuildxls = null;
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

    /**
     * Used as the target of every CallSubDelayed here, so completion subs are looked up in this
     * module.
     */
    public static Class<?> getObject() {
        return modsetuplogging.class;
    }

    /**
     * Each click handler only starts its resumable sub and returns at once. The rest of the work
     * continues on later resumes from Sleep or WaitFor, so the UI thread is not blocked while
     * commands are exchanged.
     */
    public static void _btnautolog_click() throws Exception {
        new ResumableSub_btnAutoLog_Click(null).resume(ba, null);
    }

    /**
     * This empty sub, like the other empty _complete subs below, exists only as a target. Raising
     * it with CallSubDelayed resumes whichever sub is suspended in WaitFor on its lowercase name,
     * here every sendcommand_complete waiter.
     */
    public static void _sendcommand_complete() throws Exception {}

    /**
     * Raised at the end of a successful set-log-start sequence. It resumes btnAutoLog_Click, which
     * waits for it before sending "A".
     */
    public static void _btnsetlogstart_click_complete() throws Exception {}

    public static void _btncleardata_click() throws Exception {
        new ResumableSub_btnClearData_Click(null).resume(ba, null);
    }

    /**
     * Raised by _parsestatusline when the device reports the start of logging. It resumes the
     * clear-data handler so that handler can re-enable buttons and report completion.
     */
    public static void _manualclearmem_complete() throws Exception {}

    /**
     * Closing the form ends the ShowAndWait in the Initialize sub.
     */
    public static String _btnclose_click() throws Exception {
        _frmsetuplogging.Close();
        return "";
    }

    public static void _btninterval_click() throws Exception {
        new ResumableSub_btnInterval_Click(null).resume(ba, null);
    }

    /**
     * The date and time fields are validated inside the resumable sub, so an invalid entry only
     * shows a message box and sends nothing.
     */
    public static void _btnsetdt_click() throws Exception {
        new ResumableSub_btnSetDT_Click(null).resume(ba, null);
    }

    /**
     * Resumes a set-date/time or set-log-start handler once all three date fields have been
     * stepped.
     */
    public static void _setthedate_complete() throws Exception {}

    /**
     * Resumes the waiting handler once hour and minute have been stepped.
     */
    public static void _setthetime_complete() throws Exception {}

    public static void _btnsetlogstart_click() throws Exception {
        new ResumableSub_btnSetLogStart_Click(null).resume(ba, null);
    }

    /**
     * Raised when a line contains "please confirm change". The receive buffer is emptied before
     * the clear-data handler resumes and sends its "y".
     */
    public static String _confirm_request() throws Exception {
        commsmain.receiveBuffer = "";
        return "";
    }

    /**
     * Disabling takes effect at once at half opacity, while _enablelogstartpanel fades back over
     * 300 ms. Several handlers call this only when getEnabled is true, so an already dimmed panel
     * is left as it is.
     */
    public static String _disablelogstartpanel() throws Exception {
        _pnllogstart.setEnabled(false);
        _pnllogstart.setAlpha(0.5);
        return "";
    }

    /**
     * _setvalue must be one of "Year", "Month", "Day", "Hour" or "Minute", and _targetvalue a
     * numeric string in the same two-digit form as the parsed field.
     */
    public static void _dosetdtloop(String _setvalue, String _targetvalue) throws Exception {
        new ResumableSub_DoSetDTLoop(null, _setvalue, _targetvalue).resume(ba, null);
    }

    /**
     * Called from the manual-logging branches of _readastream_setuplogging, so the start panel
     * comes back whenever a status line shows manual mode.
     */
    public static String _enablelogstartpanel() throws Exception {
        _pnllogstart.setEnabled(true);
        _pnllogstart.SetAlphaAnimated(300, 1.0);
        return "";
    }

    // Returns the key ("+" or "-") that moves the device value towards the target.
    public static String _getoperator(String _current, String _target) throws Exception {
        // Both strings are parsed as doubles, so "09" and "9" compare as equal. For current "07"
        // and target "12" the result is "+", for "12" and "07" it is "-", and for equal values it
        // stays empty.
        String _operator = "";
        if (Double.parseDouble(_current) > Double.parseDouble(_target)) {
            _operator = "-";
        } else if (Double.parseDouble(_current) < Double.parseDouble(_target)) {
            _operator = "+";
        }
        return _operator;
    }

    /**
     * Runs when the form closes and starts the sequence that takes the device out of setup and
     * re-enables the main controls.
     */
    public static String _frmsetuplogging_closed() throws Exception {
        _returntomainscreen();
        return "";
    }

    /**
     * The caller passes the owning form. The resumable sub suspends until the device answers the
     * "L" command, so the window appears only after that reply.
     */
    public static void _initialize(Form _parent) throws Exception {
        new ResumableSub_Initialize(null, _parent).resume(ba, null);
    }

    /**
     * Raised when a line contains "disable old readings". It releases the Initialize sub to show
     * the form, with the buffer emptied first.
     */
    public static String _logsetupscreen_complete() throws Exception {
        commsmain.receiveBuffer = "";
        return "";
    }

    public static String _parsestatusline(String _line) throws Exception {
        // Each status line enables the 60-second timeout. It is switched off only when the device
        // reports that logging starts, and if it fires first, t3_tick aborts the session.
        _t3.setEnabled(true);
        // The pattern allows any whitespace between words, so "S start  logging at" also matches.
        // The flag is cleared before the completion is raised, so later lines fall back to the
        // other branches.
        if (Regex.Matcher("S\\s+start\\s+logging\\s+at", _line).Find()) {
            _clearmemrequested = false;
            _t3.setEnabled(false);
            Common.CallSubDelayed(ba, getObject(), "ManualClearMem_Complete");
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        // Creates the controls, date pickers, progress bar and timers and resets the four routing
        // flags. This must run before the Initialize sub, which uses _frmsetuplogging, the text
        // fields and both timers.
        _jfx = new JFX();
        _frmsetuplogging = new Form();
        _lbldt = new LabelWrapper();
        _lblsetdt = new LabelWrapper();
        _lblloginterval = new LabelWrapper();
        _lblautolog = new LabelWrapper();
        _lblcurrentautolog = new LabelWrapper();
        _lblcurrentinterval = new LabelWrapper();
        _lblcurrentdate = new LabelWrapper();
        _lblcurrenttime = new LabelWrapper();
        _lblprogress = new LabelWrapper();
        _btnautolog = new ButtonWrapper();
        _btninterval = new ButtonWrapper();
        _btnclose = new ButtonWrapper();
        _btnsetdt = new ButtonWrapper();
        _btnsetlogstart = new ButtonWrapper();
        _btncleardata = new ButtonWrapper();
        _setupactive = false;
        _settingdatetime = false;
        _sendstatusdatarequest = false;
        _clearmemrequested = false;
        _pnlmain = new PaneWrapper.ConcretePaneWrapper();
        _pnllogstart = new PaneWrapper.ConcretePaneWrapper();
        _pnlprogress = new PaneWrapper.ConcretePaneWrapper();
        _setdatepicker = new datepicker_cd();
        _logstartdatepicker = new datepicker_cd();
        _lblsetlogstart = new LabelWrapper();
        _lbllogstartmsg = new LabelWrapper();
        _lblwipememwarning = new LabelWrapper();
        _lblmsg2 = new LabelWrapper();
        _txtsettime = new TextInputControlWrapper.TextFieldWrapper();
        _txtlogstarttime = new TextInputControlWrapper.TextFieldWrapper();
        _txtsetdate = new TextInputControlWrapper.TextFieldWrapper();
        _txtlogstartdate = new TextInputControlWrapper.TextFieldWrapper();
        _circularprogressbar1 = new circularprogressbar();
        _parsedtime = "";
        _setyear = "";
        _setmonth = "";
        _setday = "";
        _sethour = "";
        _setminute = "";
        _t2 = new Timer();
        _t3 = new Timer();
        _togsetdate = new ButtonWrapper.ToggleButtonWrapper();
        _toglogstart = new ButtonWrapper.ToggleButtonWrapper();
        return "";
    }

    public static String _readastream_setuplogging(String _line) throws Exception {
        // These two checks run for every line whatever the flags are, so a confirmation prompt or
        // the setup-screen marker is noticed in any mode.
        if (Regex.Matcher("please\\s+confirm\\s+change", _line).Find()) {
            Common.CallSubDelayed(ba, getObject(), "Confirm_Request");
        }
        if (Regex.Matcher("disable\\s+old\\s+readings", _line).Find()) {
            Common.CallSubDelayed(ba, getObject(), "LogSetupScreen_Complete");
        }
        // Exactly one of the following branches handles the line, in priority order: date/time
        // setting, close-sequence status request, pending memory clear, then live readings.
        if (_settingdatetime) {
            // Dates arrive as dd/MM/yy. For example, "12/03/24" gives day "12", month "03" and
            // year "24", which matches the two-digit year that SetTheDate takes from the user's
            // text.
            Regex.MatcherWrapper _matchdate = Regex.Matcher("\\d\\d/\\d\\d/\\d\\d", _line);
            Regex.MatcherWrapper _matchtime = Regex.Matcher("\\d\\d:\\d\\d:\\d\\d", _line);
            if (_matchdate.Find()) {
                Common.LogImpl("35308428", "matchDate.Find=" + _matchdate.getMatch(), 0);
                String _parseddate = _matchdate.getMatch();
                _setyear = _parseddate.substring(6);
                _setmonth = _parseddate.substring(3, 5);
                _setday = _parseddate.substring(0, 2);
                Common.LogImpl("35308442", "setYear = " + _setyear, 0);
                Common.LogImpl("35308443", "setMonth = " + _setmonth, 0);
                Common.LogImpl("35308444", "setDay = " + _setday, 0);
            }
            // For "14:05:30" the hour is "14" and the minute "05". The seconds are dropped,
            // because only hour and minute are stepped.
            if (_matchtime.Find()) {
                DateTime.setTimeFormat("HH:mm:ss");
                _parsedtime = _matchtime.getMatch();
                _sethour = _parsedtime.substring(0, 2);
                _setminute = _parsedtime.substring(3, 5);
                Common.LogImpl("35308454", "setHour = " + _sethour, 0);
                Common.LogImpl("35308455", "setMinute = " + _setminute, 0);
            }
            DateTime.setTimeFormat("HH:mm:ss");
        } else if (_sendstatusdatarequest) {
            // The parentheses form a capture group, so the pattern matches any line containing a
            // lowercase y and sets _setupactive.
            Regex.MatcherWrapper _matchyesprompt = Regex.Matcher("(y)", _line);
            // A line with "date" followed by a dd/dd/dd date raises ClearMem_Complete. That
            // resumes the close sequence if it is waiting after sending "y".
            Regex.MatcherWrapper _matchsetupread = Regex.Matcher("date\\s\\d\\d/\\d\\d/\\d\\d", _line);
            if (_matchyesprompt.Find()) {
                _setupactive = true;
            }
            if (_matchsetupread.Find()) {
                Common.CallSubDelayed(ba, getObject(), "ClearMem_Complete");
            }
        } else if (_clearmemrequested) {
            // While a memory clear is pending, every line goes to _parsestatusline, which enables
            // the timeout and watches for the completion message.
            _parsestatusline(_line);
        } else {
            // Lines are parsed only while commsmain reports live readings and only if they are
            // longer than 54 characters. Shorter lines are ignored here.
            if (commsmain.liveReadingsActive && _line.length() > 54) {
                // The date and time patterns must both match in the same line, and the time needs
                // its two leading spaces. For "date 12/03/24  time 14:05:30", the labels get
                // "12/03/24" and "14:05:30".
                Regex.MatcherWrapper _matchdate = Regex.Matcher("date\\s\\d\\d/\\d\\d/\\d\\d", _line);
                Regex.MatcherWrapper _matchtime = Regex.Matcher("\\s\\stime\\s\\d\\d:\\d\\d:\\d\\d", _line);
                // The interval needs digits followed by three word characters and an s. For "Log
                // 15 mins" the label gets " 15 mins", with a leading space, because only "Log" is
                // removed.
                Regex.MatcherWrapper _matchloginterval = Regex.Matcher("Log\\s\\d+\\s\\w\\w\\ws", _line);
                Regex.MatcherWrapper _matchautologging = Regex.Matcher("logging\\sautomatic", _line);
                Regex.MatcherWrapper _matchmanuallogging = Regex.Matcher("logging\\still\\s\\d\\d/\\d\\d/\\d\\d\\stime\\s\\d\\d:\\d\\d:\\d\\d",
                        _line);
                Regex.MatcherWrapper _matchmanualwaiting = Regex.Matcher("waiting\\still\\s\\d\\d/\\d\\d/\\d\\d\\stime\\s\\d\\d:\\d\\d:\\d\\d",
                        _line);
                Regex.MatcherWrapper _matchloggingfinished = Regex.Matcher("logging\\sfinished", _line);
                if (_matchdate.Find() && _matchtime.Find()) {
                    _lblcurrentdate.setText(Regex.Replace("date\\s", _matchdate.getMatch(), ""));
                    _lblcurrenttime.setText(Regex.Replace("\\s\\stime\\s", _matchtime.getMatch(), ""));
                }
                if (_matchloginterval.Find()) {
                    _lblcurrentinterval.setText(Regex.Replace("Log", _matchloginterval.getMatch(), ""));
                }
                // Automatic logging dims the manual start panel. Each of the three manual states
                // below enables it again.
                if (_matchautologging.Find()) {
                    _lblcurrentautolog.setText(Regex.Replace("logging", _matchautologging.getMatch(), "Logging"));
                    _disablelogstartpanel();
                }
                // For "logging till 12/03/24 time 08:00:00" the label reads "Manual, logging till
                // 12/03/24 time 08:00:00".
                if (_matchmanuallogging.Find()) {
                    _lblcurrentautolog.setText(Regex.Replace("logging", _matchmanuallogging.getMatch(), "Manual, logging"));
                    _enablelogstartpanel();
                }
                // The label then contains "waiting till", the text btnAutoLog_Click searches for
                // to decide whether to set a start time before sending "A".
                if (_matchmanualwaiting.Find()) {
                    _lblcurrentautolog.setText(Regex.Replace("waiting", _matchmanualwaiting.getMatch(), "Manual, waiting"));
                    _enablelogstartpanel();
                }
                // A finished run is shown as "Manual, logging finished", and the start panel is
                // enabled again.
                if (_matchloggingfinished.Find()) {
                    _lblcurrentautolog.setText(Regex.Replace("logging", _matchloggingfinished.getMatch(), "Manual, logging"));
                    _enablelogstartpanel();
                }
            }
        }
        return "";
    }

    public static void _returntomainscreen() throws Exception {
        new ResumableSub_ReturnToMainScreen(null).resume(ba, null);
    }

    /**
     * Raised from the status-request branch when a dated line arrives. It resumes the close
     * sequence after its "y".
     */
    public static void _clearmem_complete() throws Exception {}

    public static void _sendcommand(String _command) throws Exception {
        // Callers that need the command to finish before their next step must WaitFor
        // sendcommand_complete. A call without that runs alongside whatever follows.
        new ResumableSub_SendCommand(null, _command).resume(ba, null);
    }

    /**
     * _date must be dd/MM/yyyy with a four-digit year, as validated by the click handlers.
     */
    public static void _setthedate(String _date) throws Exception {
        new ResumableSub_SetTheDate(null, _date).resume(ba, null);
    }

    /**
     * Resumes SetTheDate or SetTheTime after each field has reached its target.
     */
    public static void _dosetdtloop_complete() throws Exception {}

    /**
     * _timetext must be HH:mm, as checked by the click handlers' time pattern.
     */
    public static void _setthetime(String _timetext) throws Exception {
        new ResumableSub_SetTheTime(null, _timetext).resume(ba, null);
    }

    // Blinks the status message once per second.
    public static String _t2_tick() throws Exception {
        // Even seconds hide the message and odd ones show it. On a one-second timer it is visible
        // roughly one second in every two.
        if (DateTime.GetSecond(DateTime.getNow()) % 2 == 0) {
            _lblmsg2.setAlpha(0.0);
        } else {
            _lblmsg2.setAlpha(1.0);
        }
        return "";
    }

    public static String _t3_tick() throws Exception {
        // Fires when no line has reported the start of logging within 60 seconds of the timeout
        // being enabled. It clears both status displays, informs the user, closes the form, logs
        // off and then stops itself.
        commsmain.setReadingStatus("", false);
        _setstatusmessage("", false);
        JFX.Msgbox(_frmsetuplogging,
                "The clear memory routine has timed out. Please power your Profile off & on again, then Log On to retry.",
                "Memory clear time out");
        _frmsetuplogging.Close();
        commsmain.logOff();
        _t3.setEnabled(false);
        return "";
    }

    public static String _toglogstart_selectedchange(boolean _selected) throws Exception {
        // Deselecting the other toggle keeps the two date toggles from being selected together.
        if (_togsetdate.getSelected()) {
            _togsetdate.setSelected(false);
        }
        if (_selected) {
            // The picker is re-initialised from the field's trimmed text each time, so it opens on
            // whatever date is typed there, and is anchored to that field and toggle.
            _logstartdatepicker._initialize(ba, _frmsetuplogging, _txtlogstartdate.getText().trim());
            _logstartdatepicker._opencalendar(_txtlogstartdate, _toglogstart);
        } else {
            _logstartdatepicker._hidecalendar();
        }
        return "";
    }

    public static String _togsetdate_selectedchange(boolean _selected) throws Exception {
        if (_toglogstart.getSelected()) {
            _toglogstart.setSelected(false);
        }
        if (_selected) {
            // The same pattern as the log-start toggle, using the clock-setting field and its
            // picker.
            _setdatepicker._initialize(ba, _frmsetuplogging, _txtsetdate.getText().trim());
            _setdatepicker._opencalendar(_txtsetdate, _togsetdate);
        } else {
            _setdatepicker._hidecalendar();
        }
        return "";
    }

    public static String _setstatusmessage(String _message, boolean _blink) throws Exception {
        // With blink true, t2 is re-initialised to one second and started. With blink false it
        // stops and the label is forced fully visible, so a stopped blink cannot leave the message
        // hidden.
        _lblmsg2.setText(_message);
        if (_blink) {
            _t2.Initialize(ba, "t2", 1000L);
            _t2.setEnabled(true);
        } else {
            _t2.setEnabled(false);
            _lblmsg2.setAlpha(1.0);
        }
        return "";
    }

    /**
     * Sets the device clock's hour and minute in two stepping passes. Each numbered state runs
     * until it suspends, records the state to resume at and returns; a state of -1 ends the sub.
     */
    public static class ResumableSub_SetTheTime extends BA.ResumableSub {
        modsetuplogging parent;
        String _timetext;
        String _targettime = "";
        String _targethour = "";
        String _targetminute = "";

        public ResumableSub_SetTheTime(modsetuplogging parent, String _timetext) {
            this.parent = parent;
            this._timetext = _timetext;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        DateTime.setTimeFormat("HH:mm:ss");
                        // Appending ":00" gives HH:mm:00. For example, "14:05" becomes "14:05:00",
                        // so the hour is "14" and the minute "05".
                        _targettime = _timetext + ":00";
                        _targethour = _targettime.substring(0, 2);
                        _targetminute = _targettime.substring(3, 5);
                        commsmain.setReadingStatus("Setting hour.....", false);
                        modsetuplogging._setstatusmessage("Setting hour.....", true);
                        modsetuplogging._dosetdtloop("Hour", _targethour);
                        Common.WaitFor("dosetdtloop_complete", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // The "T" between the two passes is awaited, so the minute pass starts
                        // only after SendCommand's one-second pause.
                        modsetuplogging._sendcommand("T");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        commsmain.setReadingStatus("Setting minute.....", false);
                        modsetuplogging._setstatusmessage("Setting minute.....", true);
                        modsetuplogging._dosetdtloop("Minute", _targetminute);
                        Common.WaitFor("dosetdtloop_complete", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        // Raising SetTheTime_Complete resumes the caller's WaitFor on
                        // setthetime_complete.
                        Common.CallSubDelayed(ba, modsetuplogging.getObject(), "SetTheTime_Complete");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Steps year, month and day in that order, with an awaited "T" sent between month and day.
     */
    public static class ResumableSub_SetTheDate extends BA.ResumableSub {
        modsetuplogging parent;
        String _date;
        String _targetyear = "";
        String _targetmonth = "";
        String _targetday = "";

        public ResumableSub_SetTheDate(modsetuplogging parent, String _date) {
            this.parent = parent;
            this._date = _date;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        Common.LogImpl("35898241", "SetTheDate", 0);
                        Common.LogImpl("35898242", _date, 0);
                        DateTime.setDateFormat("dd/MM/yyyy");
                        // For "12/03/2024" the year is "24" from index 8, the month "03" and the
                        // day "12". The year therefore has the same two digits as the value parsed
                        // from device lines.
                        _targetyear = _date.substring(8);
                        _targetmonth = _date.substring(3, 5);
                        _targetday = _date.substring(0, 2);
                        Common.LogImpl("35898254", _targetyear, 0);
                        Common.LogImpl("35898255", _targetmonth, 0);
                        Common.LogImpl("35898256", _targetday, 0);
                        commsmain.setReadingStatus("Setting year.....", false);
                        modsetuplogging._setstatusmessage("Setting year.....", true);
                        modsetuplogging._dosetdtloop("Year", _targetyear);
                        Common.WaitFor("dosetdtloop_complete", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        commsmain.setReadingStatus("Setting month.....", false);
                        modsetuplogging._setstatusmessage("Setting month.....", true);
                        modsetuplogging._dosetdtloop("Month", _targetmonth);
                        Common.WaitFor("dosetdtloop_complete", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        modsetuplogging._sendcommand("T");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        commsmain.setReadingStatus("Setting day.....", false);
                        modsetuplogging._setstatusmessage("Setting day.....", true);
                        modsetuplogging._dosetdtloop("Day", _targetday);
                        Common.WaitFor("dosetdtloop_complete", ba, this, null);
                        state = 4;
                        return;
                    case 4:
                        state = -1;
                        Common.CallSubDelayed(ba, modsetuplogging.getObject(), "SetTheDate_Complete");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empties the shared receive buffer, writes the command as ASCII bytes, waits one second and
     * then raises SendCommand_Complete. Every awaited command therefore takes at least one second.
     */
    public static class ResumableSub_SendCommand extends BA.ResumableSub {
        modsetuplogging parent;
        String _command;

        public ResumableSub_SendCommand(modsetuplogging parent, String _command) {
            this.parent = parent;
            this._command = _command;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        commsmain.receiveBuffer = "";
                        commsmain.serialStreams.Write(_command.getBytes("ASCII"));
                        Common.Sleep(ba, this, 1000);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.CallSubDelayed(ba, modsetuplogging.getObject(), "SendCommand_Complete");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * After the form closes, switches commsmain into its setup state and sends "Q". If a line
     * containing y arrived, it answers "y" and waits for the memory-clear report. It then sends
     * "Q" again, resets every flag and returns control to commsmain.
     */
    public static class ResumableSub_ReturnToMainScreen extends BA.ResumableSub {
        modsetuplogging parent;

        public ResumableSub_ReturnToMainScreen(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        commsmain.disableForSetup();
                        modsetuplogging._sendstatusdatarequest = true;
                        modsetuplogging._sendcommand("Q");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // _setupactive was set by _readastream_setuplogging while the first "Q"
                        // was outstanding, because _sendstatusdatarequest was already true.
                        if (modsetuplogging._setupactive) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The "y" is not awaited. The sub waits instead for ClearMem_Complete,
                        // which is raised when a dated line arrives while _sendstatusdatarequest
                        // is set.
                        modsetuplogging._sendcommand("y");
                        commsmain.setReadingStatus("Please wait while memory is cleared...", true);
                        modsetuplogging._setstatusmessage("Please wait while memory is cleared...", true);
                        Common.WaitFor("clearmem_complete", ba, this, null);
                        state = 6;
                        return;
                    case 4:
                        state = -1;
                        modsetuplogging._sendcommand("Q");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 7;
                        return;
                    case 5:
                        state = 1;
                        continue;
                    case 6:
                        state = 4;
                        continue;
                    case 7:
                        state = -1;
                        // All four flags and the timeout are reset, so lines arriving after the
                        // window closes go to the live-readings branch of
                        // _readastream_setuplogging.
                        modsetuplogging._sendstatusdatarequest = false;
                        modsetuplogging._setupactive = false;
                        modsetuplogging._clearmemrequested = false;
                        modsetuplogging._settingdatetime = false;
                        modsetuplogging._t3.setEnabled(false);
                        commsmain.setupMode = "False";
                        commsmain.setReadingStatus("", false);
                        commsmain.enableControls();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Initialize extends BA.ResumableSub {
        modsetuplogging parent;
        Form _parent;

        public ResumableSub_Initialize(modsetuplogging parent, Form _parent) {
            this.parent = parent;
            this._parent = _parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = -1;
                            // setupMode is "Logging" while this window is in use. The close
                            // sequence sets it back to "False".
                            commsmain.setupMode = "Logging";
                            modsetuplogging._setupactive = false;
                            modsetuplogging._settingdatetime = false;
                            modsetuplogging._sendstatusdatarequest = false;
                            modsetuplogging._clearmemrequested = false;
                            // DipToCurrent scales the 650 by 300 size to the current screen
                            // density.
                            modsetuplogging._frmsetuplogging.Initialize(ba, "frmSetupLogging", Common.DipToCurrent(650),
                                    Common.DipToCurrent(300));
                            modsetuplogging._frmsetuplogging.setTitle("Logging and Clock Setup");
                            modsetuplogging._frmsetuplogging.getRootPane().LoadLayout(ba, "Setup_Logging");
                            modsetuplogging._frmsetuplogging.getStylesheets().Add(File.GetUri(File.getDirAssets(), "PP3Styles-main.css"));
                            modsetuplogging._frmsetuplogging.SetOwner(_parent);
                            modsetuplogging._frmsetuplogging.setResizable(false);
                            // The fields are prefilled with the current date and time in
                            // dd/MM/yyyy and HH:mm, the same forms the click handlers validate and
                            // split.
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm");
                            modsetuplogging._txtsetdate.setText(DateTime.Date(DateTime.getNow()));
                            modsetuplogging._txtlogstartdate.setText(DateTime.Date(DateTime.getNow()));
                            modsetuplogging._txtsettime.setText(DateTime.Time(DateTime.getNow()));
                            modsetuplogging._txtlogstarttime.setText(DateTime.Time(DateTime.getNow()));
                            // t2 ticks every second for the blinking message. t3 is a 60-second
                            // timeout that stays off until a memory clear enables it.
                            modsetuplogging._t2.Initialize(ba, "t2", 1000L);
                            modsetuplogging._t3.Initialize(ba, "t3", 60000L);
                            modsetuplogging._lblmsg2.setText("");
                            // The form is shown only after a line containing "disable old
                            // readings" raises LogSetupScreen_Complete.
                            modsetuplogging._sendcommand("L");
                            Common.WaitFor("logsetupscreen_complete", ba, this, null);
                            state = 1;
                            return;
                        }
                    case 1:
                        state = -1;
                        // ShowAndWait blocks until the form closes, so this sub stays active for
                        // the whole session.
                        modsetuplogging._frmsetuplogging.ShowAndWait();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Steps a device date/time field with "+" / "-" keys until it matches the target value.
    public static class ResumableSub_DoSetDTLoop extends BA.ResumableSub {
        modsetuplogging parent;
        String _setvalue;
        String _targetvalue;
        String _operator = "";
        String _setval = "";

        public ResumableSub_DoSetDTLoop(modsetuplogging parent, String _setvalue, String _targetvalue) {
            this.parent = parent;
            this._setvalue = _setvalue;
            this._targetvalue = _targetvalue;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // States 1 to 11 read the shared field named by _setvalue. States 12 to 28
                    // loop: compare with the target, press a key, sleep 300 ms, reread the field,
                    // empty the buffer and compare again.
                    case 0:
                        state = 1;
                        Common.LogImpl("36094849",
                                "DoSetDTLoop: , setValue=" + _setvalue + ", targetValue=" + _targetvalue, 0);
                        _operator = "";
                        _setval = "";
                        continue;
                    case 1:
                        state = 12;
                        if (_setvalue.equals("Year")) {
                            state = 3;
                            continue;
                        }
                        if (_setvalue.equals("Month")) {
                            state = 5;
                            continue;
                        }
                        if (_setvalue.equals("Day")) {
                            state = 7;
                            continue;
                        }
                        if (_setvalue.equals("Hour")) {
                            state = 9;
                            continue;
                        }
                        if (_setvalue.equals("Minute")) {
                            state = 11;
                        }
                        continue;
                    case 3:
                        state = 12;
                        _setval = modsetuplogging._setyear;
                        continue;
                    case 5:
                        state = 12;
                        _setval = modsetuplogging._setmonth;
                        continue;
                    case 7:
                        state = 12;
                        _setval = modsetuplogging._setday;
                        continue;
                    case 9:
                        state = 12;
                        _setval = modsetuplogging._sethour;
                        continue;
                    case 11:
                        state = 12;
                        _setval = modsetuplogging._setminute;
                        continue;
                    case 12:
                        state = 27;
                        // The comparison is plain string equality on two-digit strings, and the
                        // loop leaves through state 27 only when they are equal.
                        if (!_setval.equals(_targetvalue)) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        // For example, with month "03" and target "05" a "+" is sent. If the echo
                        // then gives "04", another "+" follows, and at "05" the loop ends and
                        // raises DoSetDTLoop_Complete.
                        _operator = modsetuplogging._getoperator(_setval, _targetvalue);
                        commsmain.receiveBuffer = "";
                        commsmain.serialStreams.Write(_operator.getBytes("ASCII"));
                        // The 300 ms pause lets the echoed value reach the _set* field through
                        // _readastream_setuplogging before it is read again.
                        Common.Sleep(ba, this, 300);
                        state = 28;
                        return;
                    case 15:
                        state = 26;
                        if (_setvalue.equals("Year")) {
                            state = 17;
                            continue;
                        }
                        if (_setvalue.equals("Month")) {
                            state = 19;
                            continue;
                        }
                        if (_setvalue.equals("Day")) {
                            state = 21;
                            continue;
                        }
                        if (_setvalue.equals("Hour")) {
                            state = 23;
                            continue;
                        }
                        if (_setvalue.equals("Minute")) {
                            state = 25;
                        }
                        continue;
                    case 17:
                        state = 26;
                        _setval = modsetuplogging._setyear;
                        continue;
                    case 19:
                        state = 26;
                        _setval = modsetuplogging._setmonth;
                        continue;
                    case 21:
                        state = 26;
                        _setval = modsetuplogging._setday;
                        continue;
                    case 23:
                        state = 26;
                        _setval = modsetuplogging._sethour;
                        continue;
                    case 25:
                        state = 26;
                        _setval = modsetuplogging._setminute;
                        continue;
                    case 26:
                        // The buffer is emptied before the next comparison, so the echo just
                        // handled is not carried into the next key press.
                        state = 12;
                        commsmain.receiveBuffer = "";
                        continue;
                    case 27:
                        state = -1;
                        Common.CallSubDelayed(ba, modsetuplogging.getObject(), "DoSetDTLoop_Complete");
                        continue;
                    case 28:
                        state = 15;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btnSetLogStart_Click extends BA.ResumableSub {
        modsetuplogging parent;
        String _enter = "";

        public ResumableSub_btnSetLogStart_Click(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // The time must be two-digit HH:mm from 00:00 to 23:59. For example,
                        // "07:30" passes, while "7:30" and "24:00" fail.
                        if (!Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",
                                modsetuplogging._txtlogstarttime.getText().trim())) {
                            state = 3;
                            continue;
                        }
                        // This passes false as the second argument, where btnSetDT_Click passes
                        // true for its date check.
                        if (!miscmethods._isvaliddate(modsetuplogging._txtlogstartdate.getText().trim(), false)) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 8;
                        JFX.Msgbox(modsetuplogging._frmsetuplogging,
                                "Please ensure that the time is entered in the form HH:mm",
                                "Incorrect time format!");
                        continue;
                    case 5:
                        state = 8;
                        JFX.Msgbox(modsetuplogging._frmsetuplogging,
                                "Please ensure that the date entered is valid and in the form dd/MM/yyyy",
                                "Invalid date!");
                        continue;
                    case 7:
                        state = 8;
                        // Buttons, date pickers and text fields in the main panel stay disabled
                        // for the whole exchange, so a second command sequence cannot start from
                        // this window meanwhile.
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        miscmethods._disabledatepickers(modsetuplogging._pnlmain);
                        miscmethods._disabletextfields(modsetuplogging._pnlmain);
                        modsetuplogging._pnllogstart.setEnabled(false);
                        modsetuplogging._pnllogstart.SetAlphaAnimated(300, 0.5);
                        commsmain.setReadingStatus("Setting manual logging start time...", false);
                        modsetuplogging._setstatusmessage("Setting manual logging start time...", false);
                        // "S" and then "Y" are each awaited, so commands reach the device at least
                        // a second apart.
                        modsetuplogging._sendcommand("S");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 9;
                        return;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 8;
                        // _settingdatetime is set before "Y" is sent, so the reply lines that
                        // follow are parsed into the _set* fields that SetTheDate and SetTheTime
                        // step from.
                        modsetuplogging._settingdatetime = true;
                        commsmain.receiveBuffer = "";
                        modsetuplogging._sendcommand("Y");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 10;
                        return;
                    case 10:
                        state = 8;
                        DateTime.setDateFormat("dd/MM/yyyy");
                        modsetuplogging._setthedate(modsetuplogging._txtlogstartdate.getText().trim());
                        Common.WaitFor("setthedate_complete", ba, this, null);
                        state = 11;
                        return;
                    case 11:
                        state = 8;
                        modsetuplogging._sendcommand("T");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 12;
                        return;
                    case 12:
                        state = 8;
                        modsetuplogging._setthetime(modsetuplogging._txtlogstarttime.getText().trim());
                        Common.WaitFor("setthetime_complete", ba, this, null);
                        state = 13;
                        return;
                    case 13:
                        state = 8;
                        modsetuplogging._settingdatetime = false;
                        // Chr(13) is a carriage return. It is sent only after both passes have
                        // finished and echo parsing has been switched off.
                        _enter = BA.ObjectToString(Common.Chr(13));
                        modsetuplogging._sendcommand(_enter);
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 14;
                        return;
                    case 14:
                        state = 8;
                        modsetuplogging._sendcommand("N");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 15;
                        return;
                    case 15:
                        state = 8;
                        // Only the successful path gets here and raises
                        // btnSetLogStart_Click_Complete. A validation failure ends after its
                        // message box without raising it.
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        miscmethods._enabledatepickers(modsetuplogging._pnlmain);
                        miscmethods._enabletextfields(modsetuplogging._pnlmain);
                        modsetuplogging._pnllogstart.setEnabled(true);
                        modsetuplogging._pnllogstart.SetAlphaAnimated(300, 1.0);
                        commsmain.setReadingStatus("Set manual logging start time complete", false);
                        modsetuplogging._setstatusmessage("Set manual logging start time complete", false);
                        Common.CallSubDelayed(ba, modsetuplogging.getObject(), "btnSetLogStart_Click_Complete");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btnSetDT_Click extends BA.ResumableSub {
        modsetuplogging parent;
        String _enter = "";

        public ResumableSub_btnSetDT_Click(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 14;
                        if (!Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",
                                modsetuplogging._txtsettime.getText().trim())) {
                            state = 3;
                            continue;
                        }
                        if (!miscmethods._isvaliddate(modsetuplogging._txtsetdate.getText().trim(), true)) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 14;
                        JFX.Msgbox(modsetuplogging._frmsetuplogging,
                                "Please ensure that the time is entered in the form HH:mm",
                                "Incorrect time format!");
                        continue;
                    case 5:
                        state = 14;
                        JFX.Msgbox(modsetuplogging._frmsetuplogging,
                                "Please ensure that the date entered is valid and in the form dd/MM/yyyy",
                                "Invalid date!");
                        continue;
                    case 7:
                        state = 8;
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        miscmethods._disabledatepickers(modsetuplogging._pnlmain);
                        miscmethods._disabletextfields(modsetuplogging._pnlmain);
                        continue;
                    case 8:
                        state = 13;
                        // The start panel is dimmed if it is enabled and is not re-enabled by this
                        // handler. A later status line showing manual mode turns it back on.
                        if (modsetuplogging._pnllogstart.getEnabled()) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 13;
                        modsetuplogging._disablelogstartpanel();
                        continue;
                    case 13:
                        state = 14;
                        commsmain.setReadingStatus("Setting date and time...", false);
                        modsetuplogging._setstatusmessage("Setting date and time...", false);
                        // "D" is sent with _settingdatetime already true, so the echoed current
                        // date and time fill the _set* fields before stepping begins.
                        modsetuplogging._settingdatetime = true;
                        commsmain.receiveBuffer = "";
                        modsetuplogging._sendcommand("D");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 15;
                        return;
                    case 14:
                        state = -1;
                        continue;
                    case 15:
                        state = 14;
                        DateTime.setDateFormat("dd/MM/yyyy");
                        modsetuplogging._setthedate(modsetuplogging._txtsetdate.getText().trim());
                        Common.WaitFor("setthedate_complete", ba, this, null);
                        state = 16;
                        return;
                    case 16:
                        state = 14;
                        modsetuplogging._sendcommand("T");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 17;
                        return;
                    case 17:
                        state = 14;
                        modsetuplogging._setthetime(modsetuplogging._txtsettime.getText().trim());
                        Common.WaitFor("setthetime_complete", ba, this, null);
                        state = 18;
                        return;
                    case 18:
                        state = 14;
                        // Echo parsing stops before the carriage return, so lines after it are
                        // handled by the other branches again.
                        modsetuplogging._settingdatetime = false;
                        _enter = BA.ObjectToString(Common.Chr(13));
                        modsetuplogging._sendcommand(_enter);
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 19;
                        return;
                    case 19:
                        state = 14;
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        miscmethods._enabledatepickers(modsetuplogging._pnlmain);
                        miscmethods._enabletextfields(modsetuplogging._pnlmain);
                        commsmain.setReadingStatus("Set date/time complete", false);
                        modsetuplogging._setstatusmessage("Set date/time complete", false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btnInterval_Click extends BA.ResumableSub {
        modsetuplogging parent;

        public ResumableSub_btnInterval_Click(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Only the main buttons are disabled here. The date/time handlers also
                        // disable pickers and text fields.
                        state = 1;
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 1:
                        state = 6;
                        if (modsetuplogging._pnllogstart.getEnabled()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        modsetuplogging._disablelogstartpanel();
                        continue;
                    case 6:
                        state = -1;
                        // "L", "Y" and "N" are sent one after another, each awaited, before the
                        // buttons are re-enabled.
                        modsetuplogging._sendcommand("L");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        modsetuplogging._sendcommand("Y");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 8;
                        return;
                    case 8:
                        state = -1;
                        modsetuplogging._sendcommand("N");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btnClearData_Click extends BA.ResumableSub {
        modsetuplogging parent;
        String _com = "";

        public ResumableSub_btnClearData_Click(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Buttons are disabled before the confirmation dialog. Answering anything
                        // other than Yes leads to the state that re-enables them.
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 1:
                        {
                            state = 12;
                            int _response = JFX.Msgbox2(modsetuplogging._frmsetuplogging,
                                    "All survey data will be deleted. Do you wish to continue?",
                                    "Please confirm data deletion.", "Yes", "", "No", JFX.MSGBOX_CONFIRMATION);
                            // -1 is the positive ("Yes") dialog response
                            if (_response == -1) {
                                state = 3;
                                continue;
                            }
                            state = 11;
                            continue;
                        }
                    case 3:
                        state = 4;
                        // Buttons are disabled again on the Yes path before the start panel is
                        // dimmed and the clear begins.
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 4:
                        state = 9;
                        if (modsetuplogging._pnllogstart.getEnabled()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        modsetuplogging._disablelogstartpanel();
                        continue;
                    case 9:
                        state = 12;
                        commsmain.setReadingStatus("Please wait while memory is cleared...", true);
                        modsetuplogging._setstatusmessage("Please wait while memory is cleared...", true);
                        // The character with code 4 is sent first. The sub then waits for
                        // Confirm_Request, raised when a line contains "please confirm change".
                        _com = BA.ObjectToString(Common.Chr(4));
                        modsetuplogging._sendcommand(_com);
                        Common.WaitFor("confirm_request", ba, this, null);
                        state = 13;
                        return;
                    case 11:
                        state = 12;
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 12;
                        commsmain.receiveBuffer = "";
                        // The "y" reply is awaited, so SendCommand's one-second pause has passed
                        // before the flag below is set.
                        modsetuplogging._sendcommand("y");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 14;
                        return;
                    case 14:
                        state = 12;
                        // Once _clearmemrequested is set, every later line goes to
                        // _parsestatusline. That enables the 60-second timeout and raises
                        // ManualClearMem_Complete on "S start logging at".
                        modsetuplogging._clearmemrequested = true;
                        commsmain.receiveBuffer = "";
                        Common.WaitFor("manualclearmem_complete", ba, this, null);
                        state = 15;
                        return;
                    case 15:
                        state = 12;
                        // Reached only after ManualClearMem_Complete. If t3_tick fires first, the
                        // form is closed instead and this step does not run.
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        commsmain.setReadingStatus("Memory clear complete", false);
                        modsetuplogging._setstatusmessage("Memory clear complete", false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btnAutoLog_Click extends BA.ResumableSub {
        modsetuplogging parent;
        String _txt = "";
        Regex.MatcherWrapper _matchwaittil = null;

        public ResumableSub_btnAutoLog_Click(modsetuplogging parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        miscmethods._disablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 1:
                        state = 6;
                        if (modsetuplogging._pnllogstart.getEnabled()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        modsetuplogging._disablelogstartpanel();
                        continue;
                    case 6:
                        state = 7;
                        // Reads the mode label written by _readastream_setuplogging. It contains
                        // "waiting till" only when the last status line showed manual mode waiting
                        // for its start time.
                        _txt = modsetuplogging._lblcurrentautolog.getText();
                        _matchwaittil = new Regex.MatcherWrapper();
                        _matchwaittil = Regex.Matcher("waiting till", _txt);
                        continue;
                    case 7:
                        state = 12;
                        // Without "waiting till", "A" is sent directly and the sub ends by
                        // re-enabling buttons.
                        if (!_matchwaittil.Find()) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        modsetuplogging._sendcommand("A");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 13;
                        return;
                    case 11:
                        state = 12;
                        // Otherwise the manual start is set to today at 00:00 through
                        // btnSetLogStart_Click, and its completion is awaited before "A" is sent.
                        DateTime.setDateFormat("dd/MM/yyyy");
                        modsetuplogging._txtlogstartdate.setText(DateTime.Date(DateTime.getNow()));
                        modsetuplogging._txtlogstarttime.setText("00:00");
                        modsetuplogging._btnsetlogstart_click();
                        Common.WaitFor("btnsetlogstart_click_complete", ba, this, null);
                        state = 14;
                        return;
                    case 12:
                        state = -1;
                        // Both paths end here, so the main buttons are re-enabled once "A" has
                        // been sent.
                        miscmethods._enablebuttons(modsetuplogging._pnlmain);
                        continue;
                    case 13:
                        state = 12;
                        continue;
                    case 14:
                        state = 12;
                        modsetuplogging._sendcommand("A");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        state = 15;
                        return;
                    case 15:
                        state = 12;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
