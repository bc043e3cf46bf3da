/*
 * Shows a small undecorated popup form holding a date-picking dialog just below a text field, and
 * writes the chosen date back into that field as text. `_initialize` must be called first. It sets
 * up the shared BA, creates the popup owned by the caller's form, attaches the dialog to the
 * popup's root pane, and applies styling and the initial date through `_setdate`. `_opencalendar`
 * then runs a resumable state machine: it places and shows the popup, waits for the dialog's
 * "complete" event, and on a positive response fills the field, closes the popup and deselects the
 * toggle. `_frmcal_focuschanged` also closes the popup when it loses focus, resetting whichever
 * toggle `_opencalendar` last stored in `_togglebutton`.
 */
package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.NodeWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.Node;

public class datepicker_cd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once for the first instance and then reused
     * by every later instance of this class.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call; later calls keep the existing one and just rerun
        // the globals setup below.
        if (ba == null) {
            ba = new FxBA("garterio.propower3", "garterio.propower3.datepicker_cd", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode `_class_globals` is called by reflection; otherwise it is raised as an
        // event. Either way the wrapper fields get fresh objects.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", datepicker_cd.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public garterio.propower3.b4xdialog _dialog = null;
public garterio.propower3.b4xdatetemplate _datepicker = null;
public anywheresoftware.b4j.objects.Form _calform = null;
public anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togglebutton = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public garterio.propower3.main _main = null;
public garterio.propower3.commsmain _commsmain = null;
public garterio.propower3.modsetuplogging _modsetuplogging = null;
public garterio.propower3.modbuildxls _modbuildxls = null;
public garterio.propower3.miscmethods _miscmethods = null;
public garterio.propower3.modpdfreport _modpdfreport = null;
public garterio.propower3.modabout _modabout = null;
public garterio.propower3.moddownload _moddownload = null;
public garterio.propower3.modreaddata _modreaddata = null;
public garterio.propower3.modsettings _modsettings = null;
public garterio.propower3.modsetupcurrent _modsetupcurrent = null;
public garterio.propower3.modsetupvoltage _modsetupvoltage = null;
public garterio.propower3.b4xcollections _b4xcollections = null;


/**
 * Creates the popup, dialog, date template and toggle wrappers, which `_initialize` then
 * configures, so this has to run before them.
 */
public String  _class_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new garterio.propower3.b4xdialog();
_datepicker = new garterio.propower3.b4xdatetemplate();
_calform = new anywheresoftware.b4j.objects.Form();
_togglebutton = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
return "";
}
public String  _hidecalendar() throws Exception{
_calform.Close();
return "";
}
public String  _frmcal_focuschanged(boolean _hasfocus) throws Exception{
// close the calendar as soon as it loses focus
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_calform.Close();
// Keeps the toggle's pressed state in step with the popup being closed.
_togglebutton.setSelected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.objects.Form _frm,String _initdate) throws Exception{
innerInitialize(_ba);
// The popup is 320 by 300 dips, and its event prefix "frmCal" is what routes focus changes to
// `_frmcal_focuschanged`.
_calform.Initialize(ba,"frmCal",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_calform.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PP3Styles-main.css"));
_calform.SetOwner(_frm);
_calform.setResizable(anywheresoftware.b4a.keywords.Common.False);
_calform.SetFormStyle("UNDECORATED");
// The dialog uses the popup's root pane as its parent, so showing the dialog draws inside this
// form.
_dialog._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _calform.getRootPane().getObject())));
_datepicker._initialize(ba);
// `_setdate` also reapplies all of the styling, not just the date.
_setdate(_initdate);
return "";
}
public String  _setdate(String _datetext) throws Exception{
long _selecteddate = 0L;
int _color = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _btn = null;
Object[] _buttonarray = null;
int _i = 0;
// This one colour is shared by the day text, the weekday text and the month and year labels.
_color = (int) (0xff000000);
_dialog.bodyPadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_dialog.dialogStyle = _xui.Color_White;
_dialog.titlePadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_datepicker.dayTextColor = _color;
_datepicker.selectedColor = (int) (0xffd3e2f0);
_datepicker.todayColor = (int) (0xff0096c9);
_datepicker.weekdayTextColor = _color;
_datepicker._lblmonth.setTextColor(_color);
_datepicker._lblyear.setTextColor(_color);
_datepicker._lblyear.setFont(_xui.CreateFont(_jfx.CreateFont("Tahoma",(int) (14),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(float) (14)));
_datepicker._lblmonth.setFont(_xui.CreateFont(_jfx.CreateFont("Tahoma",(int) (14),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(float) (14)));
_datepicker.firstDayOfWeek = (int) (1);
// The date format is set globally, so the `DateTime.Date` call in the resumable sub writes text in
// this same format, and a value written back parses cleanly next time.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
try {
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datetext);
 } 
       catch (Exception e14) {
			// Recording the exception keeps it available as the last exception even though parsing
			// falls back to the current time.
			ba.setLastException(e14);
// fall back to today when the text is not a valid date
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
_datepicker.setDateValue(_selecteddate);
_btn = new anywheresoftware.b4a.objects.B4XViewWrapper();
// make the month and year navigation buttons transparent
_buttonarray = new Object[]{(Object)(_datepicker._btnmonthleft.getObject()),(Object)(_datepicker._btnmonthright.getObject()),(Object)(_datepicker._btnyearleft.getObject()),(Object)(_datepicker._btnyearright.getObject())};
{
// With a step of 1 and a limit of length minus 1, the loop visits indexes 0 to 3, one for each of
// the four navigation buttons.
final int step23 = 1;
final int limit23 = (int) (_buttonarray.length-1);
for (_i = (int) (0); (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23))) {
// Each raw node is wrapped so it can be recoloured through the B4XView API.
_btn = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttonarray[_i]);
_btn.setColor(_xui.Color_Transparent);
 }
};
return "";
}
public void  _opencalendar(anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtbox,anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togglefrom) throws Exception{
ResumableSub_OpenCalendar rsub = new ResumableSub_OpenCalendar(this,_txtbox,_togglefrom);
// Passing a null result starts the state machine at state 0.
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is matched by name here, so every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Shows the calendar form below the text box and, on a positive dialog result, writes the chosen date into it.
public static class ResumableSub_OpenCalendar extends BA.ResumableSub {
public ResumableSub_OpenCalendar(garterio.propower3.datepicker_cd parent,anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtbox,anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togglefrom) {
this.parent = parent;
this._txtbox = _txtbox;
this._togglefrom = _togglefrom;
}
garterio.propower3.datepicker_cd parent;
/**
 * These locals are fields so that their values survive between the return at `WaitFor` and the
 * later resume.
 */
anywheresoftware.b4a.objects.collections.Map _screenpos = null;
anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtbox;
int _result = 0;
anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togglefrom;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop, until state -1 returns for
    // good.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The caller's toggle is stored on the parent so the focus handler can deselect it later.
parent._togglebutton = _togglefrom;
_screenpos = new anywheresoftware.b4a.objects.collections.Map();
_screenpos = garterio.propower3.miscmethods._getnodescreenposition((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_txtbox.getObject())));
parent._calform.setWindowLeft(BA.ObjectToNumber(_screenpos.Get((Object)("x"))));
// The popup's top edge is placed at the text box's screen y plus its height, so it opens directly
// beneath the field and aligned with its left edge.
parent._calform.setWindowTop(BA.ObjectToNumber(_screenpos.Get((Object)("y")))+_txtbox.getHeight());
parent._calform.Show();
// `WaitFor` registers this sub for the dialog's "complete" event. State 5 is set before returning,
// so the resume that comes with the event reads the response.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog.show(parent._datepicker,"","",""));
this.state = 5;
return;
case 5:
this.state = 1;
// `result[0]` holds the dialog response code passed with the "complete" event.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any response other than positive goes straight to state 4, which ends the sub without changing
// the text.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The selected value is formatted with the global date format set in `_setdate`.
_txtbox.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._datepicker.getDateValue()));
parent._calform.Close();
_togglefrom.setSelected(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _complete(int _result) throws Exception{
}
}
