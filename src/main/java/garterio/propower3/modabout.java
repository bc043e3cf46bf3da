/*
 * Runs the About dialog, which shows product and contact details and lets the user enter, check
 * and store a licence key. `_initialize` builds the form, pre-fills the key from licence.txt and
 * blocks until the window closes. The close handler then asks main to re-check the licence. The
 * button handler first screens the key format, then calls `_islicencekeyvalid`. That method either
 * sums the bytes of a full key or passes a hire key to `_islicencedatevalid`. The date check also
 * fills the start and end date strings that the success message shows. `_process_globals` must run
 * before `_initialize`, because it creates every view and sets the checksum target.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class modabout {
    public static modabout mostCurrent = new modabout();
    /**
     * Runtime context handed to the form and layout calls, so that events from the dialog's views
     * reach the static handlers in this module.
     */
    public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modabout", null);
    public static Common __c;
    public static JFX _jfx;
    public static Form _frmabout;
    public static ImageViewWrapper _imgprofilelogo;
    public static ImageViewWrapper _imgnfelogo;
    public static LabelWrapper _lblpp3;
    public static LabelWrapper _lblnfe;
    public static LabelWrapper _lblemail;
    public static LabelWrapper _lblweb;
    public static LabelWrapper _lblpp3c;
    public static LabelWrapper _lblpp3d;
    public static LabelWrapper _lblpp3b;
    public static LabelWrapper _lblphone;
    public static LabelWrapper _lblcopyright;
    public static LabelWrapper _lbllicence;
    public static TextInputControlWrapper.TextFieldWrapper _txtlicence;
    public static ButtonWrapper _btnlicence;
    /**
     * Filled only by a successful hire-date check; otherwise they keep their earlier text, which
     * starts out empty.
     */
    public static String _licencestart;
    public static String _licenceend;
    /**
     * Target value for both checksum tests; `_process_globals` sets it, and until then it is zero.
     */
    public static int _licencechecksum;
    public static b4j.example.dateutils _dateutils;
    public static b4j.example.cssutils _cssutils;
    public static garterio.propower3.main _main;
    public static garterio.propower3.commsmain _commsmain;
    public static garterio.propower3.modsetuplogging _modsetuplogging;
    public static garterio.propower3.modbuildxls _modbuildxls;
    public static garterio.propower3.miscmethods _miscmethods;
    public static garterio.propower3.modpdfreport _modpdfreport;
    public static garterio.propower3.moddownload _moddownload;
    public static garterio.propower3.modreaddata _modreaddata;
    public static garterio.propower3.modsettings _modsettings;
    public static garterio.propower3.modsetupcurrent _modsetupcurrent;
    public static garterio.propower3.modsetupvoltage _modsetupvoltage;
    public static garterio.propower3.b4xcollections _b4xcollections;

    static {
        // Registers this module's subs with the runtime; the two extra events are raised only
        // under the debug shell runtime.
        ba.loadHtSubs(modabout.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modabout", ba);
        }
        // Only defaults; the real view objects are created later in `_process_globals`.
        __c = null;
        _jfx = null;
        _frmabout = null;
        _imgprofilelogo = null;
        _imgnfelogo = null;
        _lblpp3 = null;
        _lblnfe = null;
        _lblemail = null;
        _lblweb = null;
        _lblpp3c = null;
        _lblpp3d = null;
        _lblpp3b = null;
        _lblphone = null;
        _lblcopyright = null;
        _lbllicence = null;
        _txtlicence = null;
        _btnlicence = null;
        _licencestart = "";
        _licenceend = "";
        _licencechecksum = 0;
        _dateutils = null;
        _cssutils = null;
        _main = null;
        _commsmain = null;
        _modsetuplogging = null;
        _modbuildxls = null;
        _miscmethods = null;
        _modpdfreport = null;
        _moddownload = null;
        _modreaddata = null;
        _modsettings = null;
        _modsetupcurrent = null;
        _modsetupvoltage = null;
        _b4xcollections = null;
    }

    public static String _btnlicence_click() throws Exception{
		// Trimming first means a key pasted with surrounding spaces still matches the full-string
		// patterns below.
		final String userKey = _txtlicence.getText().trim();
		//Reject anything that is neither a full key, a hire key nor blank
		if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[\\dABCDEF]{4}-[\\dABCDEF]{4}-[\\dABCDEF]{4}", userKey))) {
			if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("HIRE-[\\dABCDEF]{4}-[\\dABCDEF]{4}-[\\dABCDEF]{4}", userKey)) && anywheresoftware.b4a.keywords.Common.Not(userKey.equals(""))) { 
				_jfx.Msgbox(_frmabout,"The licence key entered is invalid. Please correct it, or submit a blank key to enable software in demo mode only.","Invalid licence Key!");
				// A malformed key also wipes the stored key, so the next `_initialize` shows an
				// empty field.
				anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt","");
				if (true) return "";
			};
		};
		//True when the key is invalid or expired
		final boolean _isexpired = _islicencekeyvalid(userKey);
		if (anywheresoftware.b4a.keywords.Common.Not(userKey.equals("")) && _isexpired) { 
			_jfx.Msgbox(_frmabout,"The licence key entered is invalid or has expired. Please correct it, or submit a blank key to enable software in demo mode only.","Invalid or expired licence Key!");
			// The rejected key is still written to licence.txt, so it reappears in the field next
			// time.
			anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt",userKey);
		}else if(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("HIRE-[\\dABCDEF]{4}-[\\dABCDEF]{4}-[\\dABCDEF]{4}", userKey) && _isexpired==false) { 
			_jfx.Msgbox(_frmabout,"Software licence valid from "+_licencestart+" to "+_licenceend+".","Valid hire licence submitted.");
			anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt",userKey);
			_lblpp3c.setText("Version "+_main._apptitle+" Hire Licence");
		}else if(userKey.equals("")) { 
			_jfx.Msgbox(_frmabout,"You have submitted a blank licence key. The software will operate in demonstration mode only. Only internal data may be analysed.","Demo mode");
			anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt",userKey);
			_lblpp3c.setText("Version "+_main._apptitle+" Demo");
		}else if(_isexpired==false) { 
			//Full licence valid
			_jfx.Msgbox(_frmabout,"You have submitted a valid full licence key. Thank you, and enjoy using ProPower 3.","Valid full licence submitted");
			anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt",userKey);
			_lblpp3c.setText("Version "+_main._apptitle);
		};
		return "";
	}
    public static boolean  _islicencedatevalid(String _key) throws Exception{
		// Sets the app-wide date format, which later governs the `DateTime.Date` strings built
		// below.
		anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
		try {
		final ByteConverter _converter = new ByteConverter();
		//The start date digits are scattered through the key
		final byte[] _licencestartbytes = _converter.HexToBytes(BA.ObjectToString(_key.charAt((int) (8)))+BA.ObjectToString(_key.charAt((int) (15)))
				+BA.ObjectToString(_key.charAt((int) (18)))+BA.ObjectToString(_key.charAt((int) (5)))+BA.ObjectToString(_key.charAt((int) (16)))
				+BA.ObjectToString(_key.charAt((int) (13)))+BA.ObjectToString(_key.charAt((int) (7)))+BA.ObjectToString(_key.charAt((int) (11))));
		// The 32 bytes form four 8-byte groups, and each group carries one offset byte in its last
		// slot. `LongsFromBytes` turns them into four longs.
		final long[] _longparts = _converter.LongsFromBytes(new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) (_licencestartbytes[1] + 27), 0, 0, 0, 0, 0, 0,
				0, (byte) (_licencestartbytes[3] + 167), 0, 0, 0, 0, 0, 0, 0, (byte) (_licencestartbytes[2] + 1), 0, 0, 0, 0, 0, 0, 0,
				(byte) (_licencestartbytes[0] + 3)});
		// Each long is formatted with at least two integer digits and no decimals. The four
		// strings are joined, five zeros are appended, and the result is parsed as a tick count.
		final long _licencestartticks = (long) Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_longparts[0], 2, 0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_longparts[1], 2, 0)
				+anywheresoftware.b4a.keywords.Common.NumberFormat(_longparts[2], 2, 0)+anywheresoftware.b4a.keywords.Common.NumberFormat(_longparts[3], 2, 0)+"00000");
		//A hire licence runs for one month
		final long _licenceendticks = anywheresoftware.b4a.keywords.Common.DateTime.Add(_licencestartticks,(int) (0),(int) (1),(int) (0));
		final byte[] _checksumbytes = _converter.HexToBytes(BA.ObjectToString(_key.charAt((int) (6)))+BA.ObjectToString(_key.charAt((int) (17)))
				+BA.ObjectToString(_key.charAt((int) (12)))+BA.ObjectToString(_key.charAt((int) (10))));
		// The byte cast wraps the sum modulo 256 before it is compared with the int target.
		final byte _checksum = (byte) (_checksumbytes[1]+_checksumbytes[0]);
		// A start later than now fails the check, so a key does not work before its start date.
		if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_licencestartticks) { 
			//Doesn't start until a later date
			if (true) return anywheresoftware.b4a.keywords.Common.False;
		}
		// The end tick is exclusive: at exactly one month after the start the key already fails.
		if(anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=_licenceendticks || _checksum!=_licencechecksum) { 
			//Expired or bad checksum
			if (true) return anywheresoftware.b4a.keywords.Common.False;
		}
		// The shared date strings are set only on this success path.
		_licencestart = anywheresoftware.b4a.keywords.Common.DateTime.Date(_licencestartticks);
		//The licence ends one day before the end date
		final long _tdateend = anywheresoftware.b4a.keywords.Common.DateTime.Add(_licenceendticks,(int) (0),(int) (0),(int) (-1));
		_licenceend = anywheresoftware.b4a.keywords.Common.DateTime.Date(_tdateend);
		if (true) return anywheresoftware.b4a.keywords.Common.True;
		} 
       catch (Exception e73) {
			// Reached when a short key makes `charAt` go out of range, or when `HexToBytes`
			// rejects a character.
			ba.setLastException(e73);
			//Incorrect characters in the key
			if (true) return anywheresoftware.b4a.keywords.Common.False;
		};
		// Every path inside the try block returns, so this line only satisfies the compiler.
		return false;
	}
    //Returns True when the key is invalid or expired
    public static boolean  _islicencekeyvalid(String _key) throws Exception{
		//No key = demo mode
		if (_key.equals("")) { 
			// A blank key counts as "not licensed", which is why the click handler tests for blank
			// before treating this result as an error.
			if (true) return anywheresoftware.b4a.keywords.Common.True;};
		if (_key.startsWith("HIRE-")) { 
			// The date check returns True for a good key, so the result is inverted to keep this
			// method's True-means-bad rule.
			if (true) return anywheresoftware.b4a.keywords.Common.Not(_islicencedatevalid(_key));
		}
		else {
			try {
				// Assumes the xxxx-xxxx-xxxx layout: the three parts are taken from fixed offsets
				// around the two dashes.
				final String _part1 = _key.substring((int) (0),(int) (4));
				final String _part2 = _key.substring((int) (5),(int) (9));
				final String _part3 = _key.substring((int) (10));
				final ByteConverter _converter = new ByteConverter();
				final byte[] _tmpbytes1 = _converter.HexToBytes(_part1);
				final byte[] _tmpbytes2 = _converter.HexToBytes(_part2);
				final byte[] _tmpbytes3 = _converter.HexToBytes(_part3);
				// Adds the first two bytes of each part, six bytes in all. If part 3 is longer
				// than four hex digits, its extra bytes are ignored.
				final byte _checksum = (byte) (_tmpbytes1[(int) (0)]+_tmpbytes1[(int) (1)]+_tmpbytes2[(int) (0)]+_tmpbytes2[(int) (1)]+_tmpbytes3[(int) (0)]+_tmpbytes3[(int) (1)]);
				if (anywheresoftware.b4a.keywords.Common.Not(_checksum==_licencechecksum)) { 
					if (true) return anywheresoftware.b4a.keywords.Common.True;};
				if (true) return anywheresoftware.b4a.keywords.Common.False;
				} 
           catch (Exception e31) {
				// A key shorter than ten characters makes `substring` throw, and bad hex makes
				// `HexToBytes` throw; both count as invalid.
				ba.setLastException(e31);
				//Invalid length or characters
				if (true) return anywheresoftware.b4a.keywords.Common.True;
			};
		};
		return false;
	}
    public static String  _frmabout_closed() throws Exception{
		// Lets main re-read the stored key and update the licence state once the dialog is
		// dismissed.
		_main._checklicence();
		return "";
	}
    public static String  _imgnfelogo_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
		// Opens the vendor site in the system's default handler.
		_jfx.ShowExternalDocument("https://www.vendor.example");
		return "";
	}
    public static String  _imgnfelogo_mouseentered(NodeWrapper.MouseEventWrapper _event) throws Exception{
		// The hand cursor marks the logo as clickable; the matching exit handler restores the
		// default cursor.
		_imgnfelogo.setMouseCursor(_jfx.Cursors.HAND);
		return "";
	}
    public static String  _imgnfelogo_mouseexited(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_imgnfelogo.setMouseCursor(_jfx.Cursors.DEFAULT);
		return "";
	}
    public static String  _initialize(Form _owner) throws Exception{
		// The event prefix "frmAbout" is what links the form's Closed event to `_frmabout_closed`.
		_frmabout.Initialize(ba,"frmAbout",anywheresoftware.b4a.keywords.Common.DipToCurrent(500),anywheresoftware.b4a.keywords.Common.DipToCurrent(400));
		_frmabout.setTitle("About ProPower 3");
		_frmabout.SetFormStyle("UTILITY");
		// Loading the layout attaches the designer views to the matching view fields, so the label
		// and text field below can be used.
		_frmabout.getRootPane().LoadLayout(ba,"About");
		_frmabout.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PP3Styles-main.css"));
		// Setting the owner ties the dialog to the calling window.
		_frmabout.SetOwner(_owner);
		_frmabout.setResizable(false);
		// The initial label text comes from main's licence text; the click handler replaces it
		// after a key is submitted.
		_lblpp3c.setText("Version "+_main._licencetext);
		//Show the stored licence key, if any
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt")) { 
			// Pre-fills whatever was last written, whether that was valid, rejected or blank.
			final String _storedkey = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt");
			_txtlicence.setText(_storedkey);
		}
		else {
			_txtlicence.setText("");
		};
		// Blocks here until the form closes, so `_initialize` returns only after the close handler
		// has run.
		_frmabout.ShowAndWait();
		return "";
	}
    public static String  _lblemail_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_jfx.ShowExternalDocument("mailto:info@vendor.example");
		return "";
	}
    public static String  _lblemail_mouseentered(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_lblemail.setMouseCursor(_jfx.Cursors.HAND);
		return "";
	}
    public static String  _lblemail_mouseexited(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_lblemail.setMouseCursor(_jfx.Cursors.DEFAULT);
		return "";
	}
    public static String  _lblweb_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_jfx.ShowExternalDocument("https://www.vendor.example");
		return "";
	}
    public static String  _lblweb_mouseentered(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_lblweb.setMouseCursor(_jfx.Cursors.HAND);
		return "";
	}
    public static String  _lblweb_mouseexited(NodeWrapper.MouseEventWrapper _event) throws Exception{
		_lblweb.setMouseCursor(_jfx.Cursors.DEFAULT);
		return "";
	}
	/**
	 * Must run before `_initialize`; without it, `_frmabout` and the views are still null.
	 */
	public static String _process_globals() throws Exception{
		_jfx = new JFX();
		_frmabout = new Form();
		_imgprofilelogo = new ImageViewWrapper();
		_imgnfelogo = new ImageViewWrapper();
		_lblpp3 = new LabelWrapper();
		_lblnfe = new LabelWrapper();
		_lblemail = new LabelWrapper();
		_lblweb = new LabelWrapper();
		_lblpp3c = new LabelWrapper();
		_lblpp3d = new LabelWrapper();
		_lblpp3b = new LabelWrapper();
		_lblphone = new LabelWrapper();
		_lblcopyright = new LabelWrapper();
		_lbllicence = new LabelWrapper();
		_txtlicence = new TextInputControlWrapper.TextFieldWrapper();
		_btnlicence = new ButtonWrapper();
		//Date strings
		_licencestart = "";
		_licenceend = "";
		// Both key types must produce this byte sum to pass.
		_licencechecksum = (int) (3);
		return "";
	}

public static Class<?> getObject() {
		return modabout.class;
	}
}
