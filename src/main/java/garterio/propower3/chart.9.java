package garterio.propower3;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public CheckboxWrapper _chkleftphase1 = null;
    public CheckboxWrapper _chkleftphase2 = null;
    public CheckboxWrapper _chkleftphase3 = null;
    public CheckboxWrapper _chkrightphase1 = null;
    public CheckboxWrapper _chkrightphase2 = null;
    public CheckboxWrapper _chkrightphase3 = null;
    public CheckboxWrapper _chkrighttotal = null;
    public CheckboxWrapper _chklefttotal = null;
    public CheckboxWrapper _chkfixscale = null;
    public CheckboxWrapper _chkmatchaxis = null;
    public CheckboxWrapper _chkfixscaler = null;
    public String _charttype = "";
    public double _fixedmax = 0;
    public double _datamax = 0;
    public double _charttype2 = 0;
    public TextInputControlWrapper.TextFieldWrapper _txtminscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtmaxscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtmaxscaler = null;
    public modreaddata _readdata = null;

    public double  _calcleftmax(double _phase1val,double _phase2val,double _phase3val,double _singlemaxval,double _libemaxval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        //Get the left maximum value
         
        if (_chkfixscale.getChecked()) {
            _fixedmax =  (double)(Double.parseDouble(_txtmaxscale.getText()));
             
            return _fixedmax;
        }
 
        if (_charttype.equals("Bar")) {
             
            if (_chkleftphase1.getChecked() && _chkleftphase2.getChecked() && _chkleftphase3.getChecked()) {
                 
                // 99 means no single maximum was given
                if (_singlemaxval == 99) {
                    _fixedmax = _readdata._phase1max+_readdata._phase2max+_readdata._phase3max;
                } else {
                    _fixedmax = _singlemaxval;
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmax = _phase1val+_phase2val;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = _phase1val+_phase3val;
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = _phase2val+_phase3val;
                 
            } else {
                 
                _fixedmax = _libemaxval;
                 
            }
 
        } else if (_charttype.equals("Line")) {
             
            val1 = _phase1val;
            val2 = _phase2val;
            val3 = _phase3val;
             
            if (_singlemaxval == 99) {
                valmin = _libemaxval;
            } else {
                valmin = _singlemaxval;
            }
             
            valmax = __c.Max(val1,val2);
             
            if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                if (_chklefttotal.getChecked()) {
                    _fixedmax = valmin;
                } else {
                    _fixedmax = __c.Max(valmax,val3);
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _fixedmax = valmax;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = __c.Max(val1,val3);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _fixedmax = __c.Max(val2,val3);

            } else {
                 
                _fixedmax = _libemaxval;
                 
            }
                 
        }
         
        if (_usescaling) {
            return _fixedmax/_readdata._scaledivisor;
        } else {
            return _fixedmax;
        }
}
public double  _calcrightmax(double _phase1val,double _phase2val,double _phase3val,double _singlemaxval,double _libemaxval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        val1 = _phase1val;
        val2 = _phase2val;
        val3 = _phase3val;
         
        valmax = __c.Max(val1,val2);
         
        if (_singlemaxval == 99) {
            valmin = _libemaxval;
        } else {
            valmin = _singlemaxval;
        }
         
        if ((_chkmatchaxis.getChecked())&&(_chkfixscale.getChecked())) {
             
            _datamax =  (double)(Double.parseDouble(_txtmaxscale.getText()));
             
            return _datamax;
             
        } else if (_chkfixscaler.getChecked()) {
             
            _datamax =  (double)(Double.parseDouble(_txtmaxscaler.getText()));
             
            return _datamax;
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase2.getChecked())&&(_chkrightphase3.getChecked())) {
             
            if (_chkrighttotal.getChecked()) {
                _datamax = valmin;
            } else {
                _datamax = __c.Max(valmax,val3);
            }          
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase2.getChecked())) {
             
            _datamax = __c.Max(val1,val2);
             
        } else if ((_chkrightphase1.getChecked())&&(_chkrightphase3.getChecked())) {
             
            _datamax = __c.Max(val1,val3);
             
        } else if ((_chkrightphase2.getChecked())&&(_chkrightphase3.getChecked())) {
             
            _datamax = __c.Max(val2,val3);

        } else {
             
            _datamax = _libemaxval;
             
        }
         
        if (_usescaling) {
            _datamax = _datamax/_readdata._scaledivisor;
        }
        return _datamax;
}
public double  _calcleftmin(double _phase1val,double _phase2val,double _phase3val,double _singlemaxval,double _libemaxval,boolean _usescaling) throws Exception{
        
        double val1 = 0, val2=0, val3=0, valmax=0, valmin=0;
         
        //Get the minimum left
         
        if (_chkfixscale.getChecked()) {
            _charttype2 =  (double)(Double.parseDouble(_txtminscale.getText()));
             
            return _charttype2;
        } 
         
        if (_charttype.equals("Bar")) {
             
            // 99 marks a phase that is left out of the minimum
            if (_singlemaxval == 99) {
                _charttype2 = _libemaxval;
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _charttype2 = _minofphases(_phase1val,_phase2val,_phase3val);
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _charttype2 = _minofphases(_phase1val,_phase2val,99);
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _charttype2 = _minofphases(_phase1val,99,_phase3val);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _charttype2 = _minofphases(99,_phase2val,_phase3val);
                 
            } else {
                 
                _charttype2 = _libemaxval;
                 
            }
             
        } else if (_charttype.equals("Line")) {
             
            val1 = _phase1val;
            val2 = _phase2val;
            val3 = _phase3val;
             
            valmin = __c.Min(val1,val2);
             
            if (_singlemaxval == 99) {
                valmax = _libemaxval;
            } else {
                valmax = _singlemaxval;
            }         
             
            if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                if (_chklefttotal.getChecked()) {
                    _charttype2 = valmax;
                } else {
                    _charttype2 = __c.Min(valmin,val3);
                }
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase2.getChecked())) {
                 
                _charttype2 = valmin;
                 
            } else if ((_chkleftphase1.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _charttype2 = __c.Min(val1,val3);
                 
            } else if ((_chkleftphase2.getChecked())&&(_chkleftphase3.getChecked())) {
                 
                _charttype2 = __c.Min(val2,val3);
                 
            } else {
                 
                _charttype2 = _libemaxval;
                 
            }
                          
        }
         
        if (_usescaling) {
            return _charttype2/_readdata._scaledivisor;
        } else {
            return _charttype2;
        }
         
}
}
