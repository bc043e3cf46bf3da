package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkleftphase1 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkleftphase2 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkleftphase3 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkrightphase1 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkrightphase2 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chkrightphase3 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph1blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph2blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph2 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph3blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyph3 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph3 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph1blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph2blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph2 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyoverph3blob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeytotblob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyovertotblob = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeyovertot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblkeytot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblmainph2tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblmainph3tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbloverlaytottot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbloverlayph3tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbloverlayph2tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbloverlayph1tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblmainph1tot = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblmaintottot = null;
public garterio.propower3.modreaddata _moddata = null;

// Shows the value and key labels of each phase whose checkbox is ticked; totals only when all three are.
public String _updatephasevisibility() throws Exception{
if (_chkleftphase1.getChecked()==__c.True) { 
_lblmainph1tot.setVisible(__c.True);
_lblkeyph1.setVisible(__c.True);
_lblkeyph1blob.setVisible(__c.True);
 }else {
_lblmainph1tot.setVisible(__c.False);
_lblkeyph1.setVisible(__c.False);
_lblkeyph1blob.setVisible(__c.False);
 };
if (_chkleftphase2.getChecked()==__c.True) { 
_lblmainph2tot.setVisible(__c.True);
_lblkeyph2.setVisible(__c.True);
_lblkeyph2blob.setVisible(__c.True);
 }else {
_lblmainph2tot.setVisible(__c.False);
_lblkeyph2.setVisible(__c.False);
_lblkeyph2blob.setVisible(__c.False);
 };
if (_chkleftphase3.getChecked()==__c.True) { 
_lblmainph3tot.setVisible(__c.True);
_lblkeyph3.setVisible(__c.True);
_lblkeyph3blob.setVisible(__c.True);
 }else {
_lblmainph3tot.setVisible(__c.False);
_lblkeyph3.setVisible(__c.False);
_lblkeyph3blob.setVisible(__c.False);
 };
if (_chkleftphase1.getChecked()==__c.True && _chkleftphase2.getChecked()==__c.True && _chkleftphase3.getChecked()==__c.True) { 
_lblmaintottot.setVisible(__c.True);
_lblkeytot.setVisible(__c.True);
_lblkeytotblob.setVisible(__c.True);
 }else {
_lblmaintottot.setVisible(__c.False);
_lblkeytot.setVisible(__c.False);
_lblkeytotblob.setVisible(__c.False);
 };
if (_chkrightphase1.getChecked()==__c.True) { 
_lbloverlayph1tot.setVisible(__c.True);
_lblkeyoverph1.setVisible(__c.True);
_lblkeyoverph1blob.setVisible(__c.True);
 }else {
_lbloverlayph1tot.setVisible(__c.False);
_lblkeyoverph1.setVisible(__c.False);
_lblkeyoverph1blob.setVisible(__c.False);
 };
if (_chkrightphase2.getChecked()==__c.True) { 
_lbloverlayph2tot.setVisible(__c.True);
_lblkeyoverph2.setVisible(__c.True);
_lblkeyoverph2blob.setVisible(__c.True);
 }else {
_lbloverlayph2tot.setVisible(__c.False);
_lblkeyoverph2.setVisible(__c.False);
_lblkeyoverph2blob.setVisible(__c.False);
 };
if (_chkrightphase3.getChecked()==__c.True) { 
_lbloverlayph3tot.setVisible(__c.True);
_lblkeyoverph3.setVisible(__c.True);
_lblkeyoverph3blob.setVisible(__c.True);
 }else {
_lbloverlayph3tot.setVisible(__c.False);
_lblkeyoverph3.setVisible(__c.False);
_lblkeyoverph3blob.setVisible(__c.False);
 };
if (_chkrightphase1.getChecked()==__c.True && _chkrightphase2.getChecked()==__c.True && _chkrightphase3.getChecked()==__c.True) { 
_lbloverlaytottot.setVisible(__c.True);
_lblkeyovertot.setVisible(__c.True);
_lblkeyovertotblob.setVisible(__c.True);
 }else {
_lbloverlaytottot.setVisible(__c.False);
_lblkeyovertot.setVisible(__c.False);
_lblkeyovertotblob.setVisible(__c.False);
 };
return "";
}
// Fills the totals display with the readings that match the parameter chosen in the combo box.
public String _showselectedtotals(ComboBoxWrapper _paramscombo,PaneWrapper.ConcretePaneWrapper _strhint,LabelWrapper _strph1,LabelWrapper _strph2,LabelWrapper _strph3,LabelWrapper _strtot,LabelWrapper _strover) throws Exception{
switch (BA.switchObjectToInt(_paramscombo.getValue(),"kWh Consumption","kW Demand","kVAh Consumption","kVA Demand","kVArh Consumption","kVAr Demand","Power Factor","Volts (Period Ave)","Amps (Period Ave)","Pulse Input 1","Pulse Input 2")) {
case 0: 
case 1: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._kwhph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kwhph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kwhph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kwhtot /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kWh Totals:");
 break;
case 2: 
case 3: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._kvahph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvahph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvahph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvahtot /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kVAh Totals:");
 break;
case 4: 
case 5: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._kvarhph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvarhph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvarhph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._kvarhtot /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"kVArh Totals:");
 break;
case 6: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._pfph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._pfph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._pfph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._pfave /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"Ave PF:");
 break;
case 7: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._voltsave /*double*/ ,(int) (1),(int) (1),(int) (1),__c.True),"","","","Ave Volts:");
 break;
case 8: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,__c.NumberFormat2(_moddata._ampsph1 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._ampsph2 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),__c.NumberFormat2(_moddata._ampsph3 /*double*/ ,(int) (1),(int) (2),(int) (2),__c.True),"","Ave Amps:");
 break;
case 9: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,BA.NumberToString(_moddata._pulses1),"","","","Total Pulses:");
 break;
case 10: 
_settotalvalues(_strhint,_strph1,_strph2,_strph3,_strtot,_strover,BA.NumberToString(_moddata._pulses2),"","","","Total Pulses:");
 break;
}
;
return "";
}
}
