/*
 * Runs the current-ranging setup window: it shows a modal form, sends single-letter and numeric
 * commands to the connected device over commsmain's serial stream, and updates labels and panel
 * states from received status text. Each button handler is a resumable state machine that disables
 * the main panel's buttons and the range panels, calls _sendcommand, suspends in WaitFor until
 * SendCommand_Complete is raised, then re-enables the buttons. _sendcommand clears
 * commsmain.receiveBuffer, writes the command, sleeps one second and then raises that completion
 * event. Closing the form sends Q twice and hands control back through commsmain.setupMode and
 * enableControls.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class modsetupcurrent {
public static modsetupcurrent mostCurrent = new modsetupcurrent();
public static BA ba;
static {
		// Creates the module's BA context; loadHtSubs registers this class's subs so events and
		// CallSubDelayed can reach them by name.
		ba = new FxBA("garterio.propower3", "garterio.propower3.modsetupcurrent", null);
        ba.loadHtSubs(modsetupcurrent.class);
        // Runs only when the context is a ShellBA; otherwise no SHELL or CREATE event is raised
        // from here.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modsetupcurrent", ba);
        }
}

    
	   /**
	    * Returns the class that CallSubDelayed in ResumableSub_SendCommand uses as the target for
	    * SendCommand_Complete.
	    */
	   public static Class<?> getObject() {
		  return modsetupcurrent.class;
	   }

public static Common __c = null;
public static JFX jfx = null;
/**
 * Created in _process_globals and initialized in _initialize with the event prefix
 * frmSetupCurrent, which routes its Closed event to _frmsetupcurrent_closed.
 */
public static Form frmSetupCurrent = null;
public static PaneWrapper.ConcretePaneWrapper _pnlctratio = null;
public static PaneWrapper.ConcretePaneWrapper _pnlfullrange = null;
/**
 * Holds the buttons that miscmethods disables while a command sequence runs and enables again
 * afterwards.
 */
public static PaneWrapper.ConcretePaneWrapper _pnlmain = null;
public static PaneWrapper.ConcretePaneWrapper _pnlpartfullcurrent = null;
public static LabelWrapper _lblsetctprimary = null;
public static LabelWrapper _lblctratio = null;
public static LabelWrapper _lblfullrange = null;
public static LabelWrapper _lblautoranging = null;
public static LabelWrapper _lblfullpartcurrent = null;
public static LabelWrapper _lblcurrentfullpart = null;
public static LabelWrapper _lblcurrentautoman = null;
public static LabelWrapper _lblcurrentfullrange = null;
public static LabelWrapper _lblcurrentctratio = null;
public static TextInputControlWrapper.TextFieldWrapper _txtctprimary = null;
public static ButtonWrapper _btnsetctprimary = null;
public static ButtonWrapper _btnclose = null;
public static ButtonWrapper _btnsetrange = null;
public static ButtonWrapper _btnsetautoman = null;
public static ButtonWrapper _btnsetfullpart = null;
public static dateutils _dateutils = null;
public static cssutils _cssutils = null;
public static main _main = null;
public static commsmain _commsmain = null;
public static modsetuplogging _modsetuplogging = null;
public static modbuildxls _modbuildxls = null;
public static miscmethods _miscmethods = null;
public static modpdfreport _modpdfreport = null;
public static modabout _modabout = null;
public static moddownload _moddownload = null;
public static modreaddata _modreaddata = null;
public static modsettings _modsettings = null;
public static modsetupvoltage _modsetupvoltage = null;
public static b4xcollections _b4xcollections = null;
public static String  _btnclose_click() throws Exception{
frmSetupCurrent.Close();
return "";
}
public static void  _btnsetautoman_click() throws Exception{
// parent is passed as null, but every member the state machine reaches through it is static, so
// Java resolves those by class and no NullPointerException occurs.
ResumableSub_btnSetAutoMan_Click rsub = new ResumableSub_btnSetAutoMan_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_btnSetAutoMan_Click extends BA.ResumableSub {
public ResumableSub_btnSetAutoMan_Click(garterio.propower3.modsetupcurrent parent) {
this.parent = parent;
}
garterio.propower3.modsetupcurrent parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The state field picks the next step: 0 is the entry, each return after WaitFor suspends
    // until the event resumes the sub at the next state, and -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._miscmethods._disablebuttons(parent._pnlmain);
_disablerangepanels();
// WaitFor is registered as soon as _sendcommand returns at its one-second Sleep, so it is already
// waiting when SendCommand_Complete is raised.
_sendcommand("A");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
// Buttons come back here, but the range panels stay dimmed until _readastream_setupcurrent sees
// status text that enables them.
parent._miscmethods._enablebuttons(parent._pnlmain);
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Has no body; the CallSubDelayed to this name is what resumes the sub suspended in
 * WaitFor("sendcommand_complete").
 */
public static void  _sendcommand_complete() throws Exception{
return;
}
public static void  _btnsetctprimary_click() throws Exception{
ResumableSub_btnSetCTPrimary_Click rsub = new ResumableSub_btnSetCTPrimary_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_btnSetCTPrimary_Click extends BA.ResumableSub {
public ResumableSub_btnSetCTPrimary_Click(garterio.propower3.modsetupcurrent parent) {
this.parent = parent;
}
garterio.propower3.modsetupcurrent parent;
String _ctprimary = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._miscmethods._disablebuttons(parent._pnlmain);
_disablerangepanels();
 if (true) break;

case 1:
this.state = 6;
// IsMatch requires the whole text to match, so only digits pass: 400 passes, while 40.5, " 400" or
// an empty field fail and show the message.
if (Common.Regex.IsMatch("\\d+",parent._txtctprimary.getText()) == false) { 
this.state = 3;
}else { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// After the message the state moves to 6, which re-enables the buttons; nothing is sent.
parent.jfx.Msgbox(parent.frmSetupCurrent,"Please ensure that the CT primary is entered as a whole number","Invalid CT primary!");
 if (true) break;

case 5:
this.state = 6;
// The text is copied before the first send, so edits to the field during the one-second waits do
// not change the value sent in state 7.
_ctprimary = parent._txtctprimary.getText();
// Sends C, then the digits, then a carriage return, each as a separate write about one second
// apart.
_sendcommand("C");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_sendcommand(_ctprimary);Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
// terminate the entry with a carriage return
_sendcommand(BA.ObjectToString(Common.Chr((int) (13))));Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
parent._miscmethods._enablebuttons(parent._pnlmain);
if (true) break;

            }
        }
    }
}
public static void  _btnsetfullpart_click() throws Exception{
ResumableSub_btnSetFullPart_Click rsub = new ResumableSub_btnSetFullPart_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_btnSetFullPart_Click extends BA.ResumableSub {
public ResumableSub_btnSetFullPart_Click(garterio.propower3.modsetupcurrent parent) {
this.parent = parent;
}
garterio.propower3.modsetupcurrent parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._miscmethods._disablebuttons(parent._pnlmain);
_disablerangepanels();
// Same sequence as the auto/manual handler, with command P.
_sendcommand("P");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
parent._miscmethods._enablebuttons(parent._pnlmain);
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _btnsetrange_click() throws Exception{
ResumableSub_btnSetRange_Click rsub = new ResumableSub_btnSetRange_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_btnSetRange_Click extends BA.ResumableSub {
public ResumableSub_btnSetRange_Click(garterio.propower3.modsetupcurrent parent) {
this.parent = parent;
}
garterio.propower3.modsetupcurrent parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._miscmethods._disablebuttons(parent._pnlmain);
_disablerangepanels();
// Same sequence as the auto/manual handler, with command F.
_sendcommand("F");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
parent._miscmethods._enablebuttons(parent._pnlmain);
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Disables the three range panels and dims them to half opacity; within this module only
 * _readastream_setupcurrent enables them again.
 */
public static String  _disablerangepanels() throws Exception{
_pnlpartfullcurrent.setEnabled(__c.False);
_pnlpartfullcurrent.setAlpha((double) (0.5));
_pnlctratio.setEnabled(__c.False);
_pnlctratio.setAlpha((double) (0.5));
_pnlfullrange.setEnabled(__c.False);
_pnlfullrange.setAlpha((double) (0.5));
return "";
}
public static String  _frmsetupcurrent_closed() throws Exception{
_returntomainscreen();
return "";
}
/**
 * Sets commsmain.setupMode to "Current" before the form opens; _returntomainscreen sets it back to
 * "False".
 */
public static String  _initialize(Form _parent) throws Exception{
_commsmain.setupMode = "Current";
frmSetupCurrent.Initialize(ba,"frmSetupCurrent",Common.DipToCurrent((int) (650)),Common.DipToCurrent((int) (300)));
frmSetupCurrent.setTitle("Current Ranging Setup");
frmSetupCurrent.getRootPane().LoadLayout(ba,"Setup_Current");
frmSetupCurrent.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(),"PP3Styles-main.css"));
frmSetupCurrent.SetOwner(_parent);
frmSetupCurrent.setResizable(__c.False);
// ShowAndWait blocks until the form closes, so _initialize returns only after the window is gone.
frmSetupCurrent.ShowAndWait();
return "";
}
public static String  _process_globals() throws Exception{
jfx = new JFX();
frmSetupCurrent = new Form();
_pnlctratio = new PaneWrapper.ConcretePaneWrapper();
_pnlfullrange = new PaneWrapper.ConcretePaneWrapper();
_pnlmain = new PaneWrapper.ConcretePaneWrapper();
_pnlpartfullcurrent = new PaneWrapper.ConcretePaneWrapper();
_lblsetctprimary = new LabelWrapper();
_lblctratio = new LabelWrapper();
_lblfullrange = new LabelWrapper();
_lblautoranging = new LabelWrapper();
_lblfullpartcurrent = new LabelWrapper();
_lblcurrentfullpart = new LabelWrapper();
_lblcurrentautoman = new LabelWrapper();
_lblcurrentfullrange = new LabelWrapper();
_lblcurrentctratio = new LabelWrapper();
_txtctprimary = new TextInputControlWrapper.TextFieldWrapper();
_btnsetctprimary = new ButtonWrapper();
_btnclose = new ButtonWrapper();
_btnsetrange = new ButtonWrapper();
_btnsetautoman = new ButtonWrapper();
_btnsetfullpart = new ButtonWrapper();
return "";
}
// parses the device's status text and updates the current ranging labels and panels
public static String  _readastream_setupcurrent(String _receivedtext) throws Exception{
// Text is parsed only while live readings are active and it is longer than 54 characters; shorter
// fragments are ignored.
if (_commsmain.liveReadingsActive==__c.True && _receivedtext.length()>54) { 
// Four word characters before "current operation", so it matches both "part current operation" and
// "full current operation".
Regex.MatcherWrapper _matchercurrent = Common.Regex.Matcher("\\w\\w\\w\\w\\scurrent\\soperation",_receivedtext);
Regex.MatcherWrapper _matcherauto = Common.Regex.Matcher("automatic ranging",_receivedtext);
Regex.MatcherWrapper _matchermanual = Common.Regex.Matcher("manual\\s+ranging",_receivedtext);
if (_matchercurrent.Find()) { 
// _lblcurrentautoman still holds the value from an earlier message here, because this call updates
// it only further down.
if ((_matchercurrent.getMatch()).equals("part current operation") && (_lblcurrentautoman.getText()).equals("automatic ranging")==__c.False) { 
// Example: "part current operation" becomes "Part current operation".
_lblcurrentfullpart.setText(Common.Regex.Replace("part",_matchercurrent.getMatch(),"Part"));
_pnlctratio.setEnabled(__c.True);
_pnlctratio.SetAlphaAnimated((int) (300),(double) (1));
// A match such as "CT ratio 400 :5" leaves "400 :5" in the ratio label.
Regex.MatcherWrapper _matcherdetail = Common.Regex.Matcher("CT\\sratio\\s\\d+\\s:5",_receivedtext);
if (_matcherdetail.Find()) { 
_lblcurrentctratio.setText(Common.Regex.Replace("CT\\sratio\\s",_matcherdetail.getMatch(),""));
_lblcurrentfullrange.setText("Part current mode in use");
 };
 }else {
// Reached for full operation and also for part operation while automatic ranging is shown; "full
// current operation" becomes "Full current operation", while text without "full" is kept as is.
_lblcurrentfullpart.setText(Common.Regex.Replace("full",_matchercurrent.getMatch(),"Full"));
_pnlctratio.setEnabled(__c.False);
_pnlctratio.setAlpha((double) (0.5));
Regex.MatcherWrapper _matcherdetail = Common.Regex.Matcher("\\d+\\s+amps\\s+range",_receivedtext);
if (_matcherdetail.Find()) { 
_lblcurrentfullrange.setText(Common.Regex.Replace("\\s+\\d+\\s+amps\\s+range",_matcherdetail.getMatch(),""));
_lblcurrentctratio.setText("Full current mode in use");
 };
 };
 };
// Runs after the current block, so automatic ranging disables the CT ratio panel even if the part
// branch just enabled it.
if (_matcherauto.Find()) { 
_lblcurrentautoman.setText(_matcherauto.getMatch());
_pnlfullrange.setEnabled(__c.False);
_pnlfullrange.setAlpha((double) (0.5));
_pnlpartfullcurrent.setEnabled(__c.False);
_pnlpartfullcurrent.setAlpha((double) (0.5));
_pnlctratio.setEnabled(__c.False);
_pnlctratio.setAlpha((double) (0.5));
 };
if (_matchermanual.Find()) { 
// The literal has three spaces: "manual   ranging" becomes "Manual ranging", and any other spacing
// leaves the text unchanged.
_lblcurrentautoman.setText(Common.Regex.Replace("manual   ",_matchermanual.getMatch(),"Manual"));
// Compares against the label as set above, which reads "Full current operation" only after the
// full branch has run in this or an earlier message.
if ((_lblcurrentfullpart.getText()).equals("Full current operation")) { 
_pnlfullrange.setEnabled(__c.True);
_pnlfullrange.SetAlphaAnimated((int) (300),(double) (1));
 }else {
_pnlfullrange.setEnabled(__c.False);
_pnlfullrange.setAlpha((double) (0.5));
 };
_pnlpartfullcurrent.setEnabled(__c.True);
_pnlpartfullcurrent.SetAlphaAnimated((int) (300),(double) (1));
 };
 };
return "";
}
/**
 * Called from the Closed handler; sends Q twice, each followed by about a one-second wait, before
 * clearing setupMode and re-enabling the main controls.
 */
public static void  _returntomainscreen() throws Exception{
ResumableSub_ReturnToMainScreen rsub = new ResumableSub_ReturnToMainScreen(null);
rsub.resume(ba, null);
}
public static class ResumableSub_ReturnToMainScreen extends BA.ResumableSub {
public ResumableSub_ReturnToMainScreen(garterio.propower3.modsetupcurrent parent) {
this.parent = parent;
}
garterio.propower3.modsetupcurrent parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sendcommand("Q");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
;
_sendcommand("Q");Common.WaitFor("sendcommand_complete", ba, this, null);
this.state = 3;
return;
case 3:
this.state = 1;
;
 if (true) break;

case 1:
this.state = -1;
parent._commsmain.setupMode = "False";
parent._commsmain.enableControls();
if (true) break;

            }
        }
    }
}
/**
 * Returns as soon as the state machine reaches its Sleep, so each caller must call WaitFor
 * straight after it, as every caller here does.
 */
public static void  _sendcommand(String _command) throws Exception{
ResumableSub_SendCommand rsub = new ResumableSub_SendCommand(null,_command);
rsub.resume(ba, null);
}
public static class ResumableSub_SendCommand extends BA.ResumableSub {
public ResumableSub_SendCommand(garterio.propower3.modsetupcurrent parent,String _command) {
this.parent = parent;
this._command = _command;
}
garterio.propower3.modsetupcurrent parent;
String _command;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clearing the buffer before writing drops any text received before this command.
parent._commsmain.receiveBuffer = "";
// Commands go out as ASCII bytes with no terminator added; the CT primary sequence sends its own
// carriage return.
parent._commsmain.serialStreams.Write(_command.getBytes("ASCII"));
// This 1000 ms Sleep is the only pacing between consecutive commands.
Common.Sleep(ba,this,(int) (1000));
this.state = 2;
return;
case 2:
this.state = 1;
;
// Raised through the message queue rather than called directly, so it reaches the caller's WaitFor
// after the current event finishes.
Common.CallSubDelayed(ba,modsetupcurrent.getObject(),"SendCommand_Complete");
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
