package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public JFX _jfx = null;
    public Form mainForm = null;
    public CheckboxWrapper _chkleftphase1 = null;
    public CheckboxWrapper _chkleftphase2 = null;
    public CheckboxWrapper _chkleftphase3 = null;
    public CheckboxWrapper _chkrightphase1 = null;
    public CheckboxWrapper _chkrightphase2 = null;
    public CheckboxWrapper _chkrightphase3 = null;
    public CheckboxWrapper _chkrighttotal = null;
    public CheckboxWrapper _chklefttotal = null;
    public CheckboxWrapper _chkfixscale = null;
    public CheckboxWrapper _chkfixscaler = null;
    public ComboBoxWrapper _cmbrightunit = null;
    public ComboBoxWrapper _cmbendtime = null;
    public ComboBoxWrapper _cmbstarttime = null;
    public TextInputControlWrapper.TextFieldWrapper _txtminscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtmaxscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtminscaler = null;
    public TextInputControlWrapper.TextFieldWrapper _txtmaxscaler = null;
    public LabelWrapper _lblchartdtwarning = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartstartdate = null;
    public TextInputControlWrapper.TextFieldWrapper _txtchartenddate = null;
    public miscmethods _collectionshelper = null;
    public modreaddata _readdata = null;
public boolean  _validateinputs() throws Exception{
long _startdt = 0L;
long _enddt = 0L;
String _stime = "";
String _etime = "";
 //Dim sTime As String=""
_stime = "";
 //Dim eTime As String=""
_etime = "";
 //sTime=collectionsHelper.addInteralPrefixToTime(cmbStartTime.Value)
_stime = _collectionshelper._addinteralprefixtotime /*String*/ (BA.ObjectToString(_cmbstarttime.getValue()));
 //Dim startDT As Long=collectionsHelper.parseDateTime(txtChartStartDate.Text.Trim, sTime)
_startdt = _collectionshelper._parsedatetime /*long*/ (_txtchartstartdate.getText().trim(),_stime);
 //eTime=cmbEndTime.Value
_etime = BA.ObjectToString(_cmbendtime.getValue());
 //Dim endDT As Long=collectionsHelper.parseDateTime(txtChartEndDate.Text.Trim, eTime)
_enddt = _collectionshelper._parsedatetime /*long*/ (_txtchartenddate.getText().trim(),_etime);
 //If validateSurveyDates(mainForm, txtChartStartDate.Text.Trim, txtChartEndDate.Text.Trim) = False Then Return False
if (_collectionshelper._validatesurveydates /*boolean*/ (mainForm,_txtchartstartdate.getText().trim(),_txtchartenddate.getText().trim())==__c.False) { 
if (true) return __c.False;};
 //If enddt < startdt Then
if (_enddt<_startdt) { 
 //jfx.Msgbox(mainForm,"The selected end DateTime is before the start DateTime. Please correct this error.","Invalid DateTime Range!")
_jfx.Msgbox(mainForm,"The selected end DateTime is before the start DateTime. Please correct this error.","Invalid DateTime Range!");
 //Return False
if (true) return __c.False;
 };
 //If chkFixScale.Checked Then
if (_chkfixscale.getChecked()) { 
 //If IsNumber(txtMinScale.Text)=False Then
if (__c.IsNumber(_txtminscale.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale")
_jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScale.Checked Then
if (_chkfixscale.getChecked()) { 
 //If IsNumber(txtMaxScale.Text)=False Then
if (__c.IsNumber(_txtmaxscale.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale")
_jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Main Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScaleR.Enabled And chkFixScaleR.Checked Then
if (_chkfixscaler.getEnabled() && _chkfixscaler.getChecked()) { 
 //If IsNumber(txtMinScaleR.Text)=False Then
if (__c.IsNumber(_txtminscaler.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale")
_jfx.Msgbox(mainForm,"The scale minimum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //If chkFixScaleR.Enabled And chkFixScaleR.Checked Then
if (_chkfixscaler.getEnabled() && _chkfixscaler.getChecked()) { 
 //If IsNumber(txtMaxScaleR.Text)=False Then
if (__c.IsNumber(_txtmaxscaler.getText())==__c.False) { 
 //jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale")
_jfx.Msgbox(mainForm,"The scale maximum value you have entered for the Overlay Chart is invalid. You must enter a number.","Invalid fixed scale");
 //Return False
if (true) return __c.False;
 };
 };
 //clampSurveyDates(txtChartStartDate, txtChartEndDate)
_collectionshelper._clampsurveydates (_txtchartstartdate,_txtchartenddate);
 //Return True
if (true) return __c.True;
return false;
}
public String  _checkdatarangewarning() throws Exception{
int _i = 0;
main._datarow _r1 = null;
main._datarow _r2 = null;
long _d1 = 0L;
long _d2 = 0L;
JavaObject _jo = null;
 //DateTime.TimeFormat="HH:mm:ss:SSS"
__c.DateTime.setTimeFormat("HH:mm:ss:SSS");
 //Dim i As Int = jfx.getPrimaryScreen.MaxX
_i = (int) (_jfx.getPrimaryScreen().getMaxX());
 //If rows.Size>i Then
if (_readdata._rows.getSize()>_i) { 
 //Dim r1 As datarow=rows.Get(0)
_r1 = (main._datarow)(_readdata._rows.Get((int) (0)));
 //Dim r2 As datarow=rows.Get(i-1)
_r2 = (main._datarow)(_readdata._rows.Get((int) (_i-1)));
 //Dim d1 As Long=collectionsHelper.parseDateTime(r1.date,r1.time)
_d1 = _collectionshelper._parsedatetime /*long*/ (_r1.date,_r1.time);
 //Dim d2 As Long=collectionsHelper.parseDateTime(r2.date,r2.time)
_d2 = _collectionshelper._parsedatetime /*long*/ (_r2.date,_r2.time);
 //applyRange(d1,d2)
_readdata._applyrange (_d1,_d2);
 //lblChartDTWarning.Visible=True
_lblchartdtwarning.setVisible(__c.True);
 //Dim jo As JavaObject
_jo = new JavaObject();
 //jo=lblChartDTWarning.Object
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lblchartdtwarning.getObject());
 //jo.RunMethod("setTextAlignment",Array("CENTER"))
_jo.RunMethod("setTextAlignment",new Object[]{(Object)("CENTER")});
 };
 //Return ""
if (true) return "";
return "";
}
public String  _chkfixscale_checkedchange(boolean _checked) throws Exception{
 //If Checked=True Then
if (_checked==__c.True) { 
 //txtMinScale.Enabled=True
_txtminscale.setEnabled(__c.True);
 //txtMaxScale.Enabled=True
_txtmaxscale.setEnabled(__c.True);
 //txtMinScale.SetAlphaAnimated(300,1)
_txtminscale.SetAlphaAnimated((int) (300),1);
 //txtMaxScale.SetAlphaAnimated(300,1)
_txtmaxscale.SetAlphaAnimated((int) (300),1);
 }else {
 //txtMinScale.Enabled=False
_txtminscale.setEnabled(__c.False);
 //txtMaxScale.Enabled=False
_txtmaxscale.setEnabled(__c.False);
 //txtMinScale.SetAlphaAnimated(300,0.5)
_txtminscale.SetAlphaAnimated((int) (300),0.5);
 //txtMaxScale.SetAlphaAnimated(300,0.5)
_txtmaxscale.SetAlphaAnimated((int) (300),0.5);
 };
return "";
}
public String  _chkfixscaler_checkedchange(boolean _checked) throws Exception{
TextInputControlWrapper.TextFieldWrapper _tw = null;
 //If Checked Then
if (_checked) { 
 //For Each tw As TextField In Array(txtMinScaleR,txtMaxScaleR)
_tw = new TextInputControlWrapper.TextFieldWrapper();
final Object[] group42 = new Object[]{_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen42 = group42.length
;int index42 = 0;
;
for (; index42 < groupLen42;index42++){
_tw = new TextInputControlWrapper.TextFieldWrapper();
_tw.setObject((TextField)(group42[index42]));
 //tw.Enabled=True
_tw.setEnabled(__c.True);
 //tw.SetAlphaAnimated(300,1)
_tw.SetAlphaAnimated((int) (300),1);
 }
;
 }else {
 //For Each tw As TextField In Array(txtMinScaleR,txtMaxScaleR)
_tw = new TextInputControlWrapper.TextFieldWrapper();
final Object[] group48 = new Object[]{_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen48 = group48.length
;int index48 = 0;
;
for (; index48 < groupLen48;index48++){
_tw = new TextInputControlWrapper.TextFieldWrapper();
_tw.setObject((TextField)(group48[index48]));
 //tw.Enabled=False
_tw.setEnabled(__c.False);
 //tw.SetAlphaAnimated(300,0.5)
_tw.SetAlphaAnimated((int) (300),0.5);
 }
;
 };
return "";
}
public String  _chklefttotal_checkedchange(boolean _checked) throws Exception{
CheckboxWrapper _cb = null;
 //If chkLeftTotal.Checked Then
if (_chklefttotal.getChecked()) { 
 //For Each cb As CheckBox In Array(chkLeftPhase1,chkLeftPhase2,chkLeftPhase3)
_cb = new CheckboxWrapper();
final Object[] group2 = new Object[]{_chkleftphase1.getObject(),_chkleftphase2.getObject(),_chkleftphase3.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_cb = new CheckboxWrapper();
_cb.setObject((CheckBox)(group2[index2]));
 //cb.Checked=True
_cb.setChecked(__c.True);
 //cb.Enabled=False
_cb.setEnabled(__c.False);
 //cb.SetAlphaAnimated(300,0.5)
_cb.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else {
 //For Each cb As CheckBox In Array(chkLeftPhase1,chkLeftPhase2,chkLeftPhase3)
_cb = new CheckboxWrapper();
final Object[] group7 = new Object[]{_chkleftphase1.getObject(),_chkleftphase2.getObject(),_chkleftphase3.getObject()};
final int groupLen7 = group7.length
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_cb = new CheckboxWrapper();
_cb.setObject((CheckBox)(group7[index7]));
 //cb.Enabled=True
_cb.setEnabled(__c.True);
 //cb.SetAlphaAnimated(300,1)
_cb.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}
public String  _chkmatchaxis_checkedchange(boolean _checked) throws Exception{
Node _n = null;
NodeWrapper.ConcreteNodeWrapper _cw = null;
 //If Checked Then
if (_checked) { 
 //chkFixScaleR.Checked=False
_chkfixscaler.setChecked(__c.False);
 //For Each n As Node In Array(chkFixScaleR,txtMinScaleR,txtMaxScaleR)
_cw = new NodeWrapper.ConcreteNodeWrapper();
final Object[] group2 = new Object[]{_chkfixscaler.getObject(),_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_n = (Node)(group2[index2]);
 //Dim cw As Node
_cw = new NodeWrapper.ConcreteNodeWrapper();
 //cw=n
_cw.setObject((Node)(_n));
 //cw.Enabled=False
_cw.setEnabled(__c.False);
 //cw.SetAlphaAnimated(300,0.5)
_cw.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else {
 //For Each n As Node In Array(chkFixScaleR,txtMinScaleR,txtMaxScaleR)
_cw = new NodeWrapper.ConcreteNodeWrapper();
final Object[] group7 = new Object[]{_chkfixscaler.getObject(),_txtminscaler.getObject(),_txtmaxscaler.getObject()};
final int groupLen7 = group7.length
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_n = (Node)(group7[index7]);
 //Dim cw As Node
_cw = new NodeWrapper.ConcreteNodeWrapper();
 //cw=n
_cw.setObject((Node)(_n));
 //cw.Enabled=True
_cw.setEnabled(__c.True);
 //cw.SetAlphaAnimated(300,1)
_cw.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}
public String  _chkrighttotal_checkedchange(boolean _checked) throws Exception{
CheckboxWrapper _chkr = null;
 //If chkRightTotal.Checked Then
if (_chkrighttotal.getChecked()) { 
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group2 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group2[index2]));
 //chkr.Checked=True
_chkr.setChecked(__c.True);
 //chkr.Enabled=False
_chkr.setEnabled(__c.False);
 //chkr.SetAlphaAnimated(300,0.5)
_chkr.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else if(_chkrighttotal.getChecked()==__c.False && (_cmbrightunit.getValue()).equals((Object)("Target Line"))
        || (_cmbrightunit.getValue()).equals((Object)("Pulse Input 1"))
        || (_cmbrightunit.getValue()).equals((Object)("Pulse Input 2"))) 
{ 
 //These units use phase 1 only, and the phase boxes are locked
 //chkRightPhase1.Checked=True
_chkrightphase1.setChecked(__c.True);
 //chkRightPhase2.Checked=False
_chkrightphase2.setChecked(__c.False);
 //chkRightPhase3.Checked=False
_chkrightphase3.setChecked(__c.False);
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group10 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen10 = group10.length
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group10[index10]));
 //chkr.Enabled=False
_chkr.setEnabled(__c.False);
 //chkr.SetAlphaAnimated(300,0.5)
_chkr.SetAlphaAnimated((int) (300),0.5);
 }
;
 }else {
 //For Each chkr As CheckBox In Array(chkRightPhase1,chkRightPhase2,chkRightPhase3)
_chkr = new CheckboxWrapper();
final Object[] group16 = new Object[]{_chkrightphase1.getObject(),_chkrightphase2.getObject(),_chkrightphase3.getObject()};
final int groupLen16 = group16.length
;int index16 = 0;
;
for (; index16 < groupLen16;index16++){
_chkr = new CheckboxWrapper();
_chkr.setObject((CheckBox)(group16[index16]));
 //chkr.Enabled=True
_chkr.setEnabled(__c.True);
 //chkr.SetAlphaAnimated(300,1)
_chkr.SetAlphaAnimated((int) (300),1);
 }
;
 };
return "";
}
}
