/*
 * Runs a JavaFX desktop application that loads a file of electrical readings (per-phase kW, kVAr,
 * kVA, power factor, voltage, current and two pulse counts), has modreaddata parse it, and fills a
 * summary panel with totals, projections, peaks, minimums, averages and phase balances. Startup
 * runs in a fixed order: the static initializer creates the shared BA context, start() initializes
 * every module's globals, and _appstart loads the layout, checks the licence, reads settings,
 * builds the context menu and may open a file named on the command line. Handlers share static
 * state: the selected path fields, _multiplier, _singlephase, _isdemo and _dataloaded. Each export
 * and view menu handler refuses to run until _dataloaded is true.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
	/**
	 * Holds one row of readings: the date and time as text, three per-phase values plus a total
	 * for each of kW, kVAr and kVA, per-phase and total power factor, three voltages, three
	 * currents plus a current total, and two integer pulse counts.
	 */
	public static class _datarow {
		public boolean IsInitialized;
		public String date;
		public String time;
		public double kW1;
		public double kW2;
		public double kW3;
		public double kWtot;
		public double kVAr1;
		public double kVAr2;
		public double kVAr3;
		public double kVArtot;
		public double kVA1;
		public double kVA2;
		public double kVA3;
		public double kVAtot;
		public double PF1;
		public double PF2;
		public double PF3;
		public double PFtot;
		public double V1;
		public double V2;
		public double V3;
		public double A1;
		public double A2;
		public double A3;
		public double AmpsTot;
		public int Pulse1;
		public int Pulse2;
		
		/**
		 * Marks the record as initialized and resets every field to an empty string or zero, so a
		 * reused instance keeps nothing from an earlier row.
		 */
		public void Initialize() {
			IsInitialized = true;
			date = "";
			time = "";
			kW1 = 0;
			kW2 = 0;
			kW3 = 0;
			kWtot = 0;
			kVAr1 = 0;
			kVAr2 = 0;
			kVAr3 = 0;
			kVArtot = 0;
			kVA1 = 0;
			kVA2 = 0;
			kVA3 = 0;
			kVAtot = 0;
			PF1 = 0;
			PF2 = 0;
			PF3 = 0;
			PFtot = 0;
			V1 = 0;
			V2 = 0;
			V3 = 0;
			A1 = 0;
			A2 = 0;
			A3 = 0;
			AmpsTot = 0;
			Pulse1 = 0;
			Pulse2 = 0;
		}
		 @Override
		public String toString() {
			// Delegates to BA.TypeToString, which renders the record's fields as text for logging.
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Instance through which handlers reach the module references and ba; those members are
	 * static, so mostCurrent.x and a plain reference to x name the same field.
	 */
	public static main mostCurrent = new main();
			
    /**
     * Runtime context shared by every handler. It is used to load the layout, raise events by name
     * and keep the last caught exception for LastException.
     */
    public static BA ba;
    
    
    static {
        // The context is built from this package and class name. loadHtSubs then indexes this
        // class's methods so that events raised by name, such as appstart, can be dispatched to
        // them.
        ba = new FxBA("garterio.propower3", "garterio.propower3.main", null);
        ba.loadHtSubs(main.class);
        // The SHELL and CREATE events are raised only when the context's class name ends with
        // ShellBA. With the plain FxBA created above, this branch is skipped.
        if (ba.getClass().getName().endsWith("ShellBA")) {
        	ba.raiseEvent2(null, true, "SHELL", false);
        	ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.main", ba);
        }
        
    }
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Application.launch constructs this class and calls start on the JavaFX application thread.
     */
    public static void main(String[] args) {
        launch(args);
        }
	@Override
	public void start(Stage stage) {
		try {
			// Sets the Prism rendering property so text is drawn without LCD subpixel smoothing.
			System.setProperty("prism.lcdtext", "false");
	        FxBA.application = this;
	        // Screen scaling is taken from the primary screen's DPI, so dip-based sizes in the
	        // layout scale with the display.
	        Common.setDensity(Screen.getPrimary().getDpi());
	        Common.LogDebug("Program started.");
	        // Module globals must exist before the Form is created and before appstart runs,
	        // because the handlers below dereference those widget and module fields.
	        initializeProcessGlobals();
			Form f = new Form();
			// Binds the JavaFX stage to a Form of 950 by 600 pixels. _appstart then loads the
			// layout into it and fixes its size.
			f.initWithStage(ba, stage, 950, 600);
	        // The raw command-line arguments are converted to a String array and passed with the
	        // form to _appstart. The first argument, if present, may be a data file path.
	        ba.raiseEvent(null, "appstart", f, (String[])getParameters().getRaw().toArray(new String[0]));
	
		} catch (Throwable e) { 
			BA.printException(e, true);
			System.exit(1);
					}
	    
	}
/**
 * Widget fields stay null until _process_globals replaces them with empty wrappers. They are
 * expected to be bound to the views of the Main layout when _appstart loads it.
 */
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX jfx = null;
public static anywheresoftware.b4j.objects.Form mainForm = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtdatafilepath = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtmultiplier = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txttitle = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnbrowse = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnloaddatafile = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btncancel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbldatafilepath = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbltitle = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblmultiplier = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblselectfiletitlemultiplier = null;
/**
 * These three path fields are kept in step by _btnbrowse_click, _txtdatafilepath_textchanged,
 * _loadfilefrompath and the demo branch of _btnloaddatafile_click; _btnloaddatafile_click checks
 * the directory and name pair before loading.
 */
public static String _selectedfilepath = "";
public static String _selectedfilename = "";
public static String _selecteddirectory = "";
public static String _datatitle = "";
/**
 * Parsed from the multiplier text field in _loaddatafile after an IsNumber check. _btncancel_click
 * resets it to 1.
 */
public static double _multiplier = 0;
public static anywheresoftware.b4j.objects.MenuItemWrapper.MenuBarWrapper _mnumain = null;
/**
 * Gate for every export, view and report menu handler. It becomes true only at the very end of a
 * successful _loaddatafile.
 */
public static boolean _dataloaded = false;
/**
 * Set by _checklicence. When true, browsing is disabled and _btnloaddatafile_click always loads
 * the bundled example file instead of the selected one.
 */
public static boolean _isdemo = false;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlsummary = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnloptions = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlsumcon = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlsumdem = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlsumvolts = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlsumright = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlprogress = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlselectdatafile = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnllogon = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlloadfile = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumtitle = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumsurveytitle = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumstartenddates = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumcon = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdem = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumvolts = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumcurrent = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumbalance = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkw = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkva = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvar = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdempf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumtotsurper = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumnightcon = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdaycon = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumaveday = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesun = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesat = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojmonth = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojyear = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakdem = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummindem = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedem = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakamps = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminamps = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumaveamps = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummaxpf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminpf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkwbal = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvabal = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvarbal = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumampsbal = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakvoltslabel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminvoltslabel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumtotkwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumtotkvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumtotkvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkwhm = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkvahm = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkvarhm = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkwhy = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkvahy = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumprojkvarhy = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumnightkwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumnightkvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumnightkvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdaykwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdaykvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumdaykvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedaykwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedaykvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedaykvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesatkwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesatkvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesatkvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesunkwh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesunkvah = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavesunkvarh = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakdemkw = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedemkw = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummindemkw = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakdemkva = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummindemkva = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedemkva = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedemkvar = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummindemkvar = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakdemkvar = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakdempf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummindempf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumavedempf = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakvolts = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminvolts = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminpfph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminpfph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminpfph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummaxpfph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummaxpfph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsummaxpfph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumaveampph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumaveampph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumaveampph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminampph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakampph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakampph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminampph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumminampph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpeakampph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkwbalph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkwbalph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkwbalph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvabalph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvarbalph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvarbalph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvabalph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvabalph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumkvarbalph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumampbalph1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumampbalph2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumampbalph3 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumstartdate = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumenddate = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnsumapplydates = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnviewchart = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnlogon = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpulseinputs = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpulse1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpulse1tot = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpulse2 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblsumpulse2tot = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblprogress = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblopencomms = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbldemoverinfo = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _cmbsumendtime = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _cmbsumstarttime = null;
public static garterio.propower3.circularprogressbar _circularprogressbar1 = null;
/**
 * Set in _process_globals; _checklicence builds _licencetext from it by appending a hire or demo
 * suffix, or by using it unchanged.
 */
public static String _apptitle = "";
public static String _licencetext = "";
public static anywheresoftware.b4j.objects.MenuItemWrapper.ContextMenuWrapper _contextmenu = null;
public static anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togstartdate = null;
public static anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper _togenddate = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtstartdate = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtenddate = null;
public static garterio.propower3.datepicker_cd _startdatepicker = null;
public static garterio.propower3.datepicker_cd _enddatepicker = null;
public static anywheresoftware.b4j.objects.CheckboxWrapper _chksinglephase = null;
/**
 * Copied from the single-phase checkbox each time a file is loaded, so toggling the box later has
 * no effect until the next load.
 */
public static boolean _singlephase = false;
public static b4j.example.dateutils _dateutils = null;
public static b4j.example.cssutils _cssutils = null;
public static garterio.propower3.commsmain _commsmain = null;
public static garterio.propower3.modsetuplogging _modsetuplogging = null;
public static garterio.propower3.modbuildxls _modbuildxls = null;
public static garterio.propower3.miscmethods _miscmethods = null;
public static garterio.propower3.modpdfreport _modpdfreport = null;
public static garterio.propower3.modabout _modabout = null;
public static garterio.propower3.moddownload _moddownload = null;
public static garterio.propower3.modreaddata _modreaddata = null;
public static garterio.propower3.modsettings _modsettings = null;
public static garterio.propower3.modsetupcurrent _modsetupcurrent = null;
public static garterio.propower3.modsetupvoltage _modsetupvoltage = null;
public static garterio.propower3.b4xcollections _b4xcollections = null;
/**
 * Guards initializeProcessGlobals so module globals are built only once per process.
 */
private static boolean processGlobalsRun;

/**
 * Shows a modal message that includes the exception's text, then returns true to the runtime.
 */
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException __ERROR,String __STACKTRACE) throws Exception{
jfx.Msgbox(mainForm,"An error has occured and the program will close. Please check that the file loaded is a valid Profile data file."+ "\n"+"If the Error persists please email Northgate Meters with a detailed description of the Error, a copy of the data file loaded, and the error description below."+ "\n"+BA.ObjectToString(__ERROR),"Fatal Error!");
return true;
}
/**
 * Startup sequence: loading the layout must come first because every later step reads or changes
 * layout widgets. The licence check must come before the optional command-line load, because
 * _isdemo decides whether that load happens.
 */
public static String  _appstart(anywheresoftware.b4j.objects.Form _form,String[] _args) throws Exception{
mainForm = _form;
mainForm.getRootPane().LoadLayout(ba,"Main");
// Adds the stylesheet from the assets folder after the layout is loaded, so its rules apply to the
// loaded views.
mainForm.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PP3Styles-main.css"));
mainForm.setResizable(anywheresoftware.b4a.keywords.Common.False);
mainForm.Show();
// The options pane stays hidden until _loaddatafile shows it together with the summary.
_pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.False);
_checklicence();
_loadsettings();
_setupcontextmenu("contextMenu");
_dataloaded = anywheresoftware.b4a.keywords.Common.False;
_lbldatafilepath.RequestFocus();
// A command-line file is opened only in licensed mode, and only the first argument is used. For
// example, running with two paths opens only the first.
if (_isdemo==anywheresoftware.b4a.keywords.Common.False && _args.length>0) { 
_loadfilefrompath(_args[(int) (0)]);
 };
return "";
}
// opens a data file whose path was passed on the command line
public static String  _loadfilefrompath(String _path) throws Exception{
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"")) { 
// The directory and file name are derived from the path because _btnloaddatafile_click checks
// existence by directory and name, not by full path.
_selectedfilepath = _path;
_selecteddirectory = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_selectedfilepath);
_selectedfilename = anywheresoftware.b4a.keywords.Common.File.GetName(_selectedfilepath);
_btnloaddatafile_click();
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba)),0);
 };
return "";
}
/**
 * Opens a file chooser filtered to .pp3 and .txt files, starting in the last directory from which
 * data was loaded. Writing the result into the path field also raises that field's TextChanged
 * event, which recomputes the same three path fields and suggests a survey title.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Select Profile Survey Data File");
_fc.setInitialDirectory(_modsettings._lastfileopenpath);
_fc.SetExtensionFilter("Profile Data File",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.pp3","*.txt"}));
_txtdatafilepath.setText(_fc.ShowOpen(mainForm));
_selectedfilepath = _txtdatafilepath.getText();
_selecteddirectory = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_selectedfilepath);
_selectedfilename = anywheresoftware.b4a.keywords.Common.File.GetName(_selectedfilepath);
return "";
}
/**
 * Restores the default title and a multiplier of 1, then hides the file panel; any data already
 * loaded stays as it was.
 */
public static String  _btncancel_click() throws Exception{
_datatitle = "Profile Energy Survey";
_multiplier = 1;
_pnlselectdatafile.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * In demo mode the selection is replaced by the bundled example file, and _selectedfilepath
 * becomes a URI rather than a plain path. The existence check below runs only in licensed mode.
 */
public static String  _btnloaddatafile_click() throws Exception{
if (_isdemo) { 
_selectedfilepath = anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Profile-Example.txt");
_selecteddirectory = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_selectedfilename = "Profile-Example.txt";
 };
try { 
if (_isdemo==anywheresoftware.b4a.keywords.Common.False) { 
// Existence is tested on the directory and file name pair, so a path typed into the field is
// accepted only if it names a real file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_selecteddirectory,_selectedfilename)) { 
_loaddatafile();
 }else {
jfx.Msgbox(mainForm,"Please select a valid Profile energy survey data file","No data file selected!");
 };
 }else {
_loaddatafile();
 };
 } 
       catch (Exception e39) {
			ba.setLastException(e39);
jfx.Msgbox(mainForm,"Please select a valid Profile energy survey data file."+ "\n"+"If the error persists please email Northgate Meters with a detailed description of the error, a copy of the data file loaded, and the error description below."+ "\n"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba)),"Not a valid Profile data file!");
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba)),0);
 };
return "";
}
/**
 * Starts the communications module.
 */
public static String  _btnlogon_click() throws Exception{
_commsmain._initialize();
return "";
}
/**
 * Rereads the data between the chosen start and end date-times and refreshes the summary. If the
 * dates fail validation or the end is earlier than the start, it returns early and the previous
 * figures stay on screen.
 */
public static String  _btnsumapplydates_click() throws Exception{
String _endtime = "";
String _starttime = "";
String _enddate = "";
String _startdate = "";
long _startdatetime = 0L;
long _enddatetime = 0L;
_endtime = "";
_starttime = "";
_enddate = "";
_startdate = "";
_startdatetime = 0L;
_enddatetime = 0L;
// These formats are set globally before any parsing, because _parsedatetime and the date fields
// use dd/MM/yyyy and HH:mm. They also stay in force for any later DateTime use.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
if (mostCurrent._miscmethods._validatesurveydates(mainForm,_txtstartdate.getText().trim(),_txtenddate.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// Clamping runs after validation and before the fields are read, so the values parsed below are
// the clamped ones.
mostCurrent._miscmethods._clampsurveydates(_txtstartdate,_txtenddate);
// Only the start time passes through _shifttimeforward; the end time is used exactly as chosen.
// This pairs with _shifttimeback, which _loaddatafile uses to choose the initial start time.
_starttime = mostCurrent._miscmethods._shifttimeforward(BA.ObjectToString(_cmbsumstarttime.getValue()));
_startdate = _txtstartdate.getText().trim();
_endtime = BA.ObjectToString(_cmbsumendtime.getValue());
_enddate = _txtenddate.getText().trim();
_startdatetime = mostCurrent._miscmethods._parsedatetime(_startdate,_starttime);
_enddatetime = mostCurrent._miscmethods._parsedatetime(_enddate,_endtime);
// Only a strictly earlier end is rejected. Equal start and end date-times, such as 01/03/2024
// 12:00 for both, pass through to _readdatarange.
if (_enddatetime<_startdatetime) { 
jfx.Msgbox(mainForm,"The selected end DateTime is before the start DateTime. Please correct this error.","Invalid DateTime Range!");
if (true) return "";
 };
mostCurrent._modreaddata._readdatarange(_startdatetime,_enddatetime);
// The loading state is cleared before the summary is redrawn, matching the order used in
// _loaddatafile.
mostCurrent._modreaddata._setloading(anywheresoftware.b4a.keywords.Common.False);
_updatesummary();
return "";
}
public static String  _btnviewchart_click() throws Exception{
_mnuviewcharts_action();
return "";
}
/**
 * Builds the summary panel's context menu with three items. Their event names mnuClipSummary,
 * mnuSaveSummary and mnuPdfSummary route their actions to the matching handlers below. It is
 * called once, from _appstart.
 */
public static String  _setupcontextmenu(String _contextmenuname) throws Exception{
anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _mnuclipsummary = null;
anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _mnusavesummary = null;
anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _mnupdfsummary = null;
mostCurrent._contextmenu.Initialize(mostCurrent.ba,_contextmenuname);
_mnuclipsummary = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
_mnusavesummary = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
_mnupdfsummary = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
_mnuclipsummary.Initialize(mostCurrent.ba,"Copy Summary to Clipboard","mnuClipSummary");
_mnusavesummary.Initialize(mostCurrent.ba,"Save Summary As Image...","mnuSaveSummary");
_mnupdfsummary.Initialize(mostCurrent.ba,"View Summary As PDF","mnuPdfSummary");
mostCurrent._contextmenu.getMenuItems().Add((javafx.scene.control.MenuItem)(_mnuclipsummary.getObject()));
mostCurrent._contextmenu.getMenuItems().Add((javafx.scene.control.MenuItem)(_mnusavesummary.getObject()));
mostCurrent._contextmenu.getMenuItems().Add((javafx.scene.control.MenuItem)(_mnupdfsummary.getObject()));
return "";
}
/**
 * Copies figures from modreaddata into the summary labels. NumberFormat2 is called with at least
 * one integer digit, exactly two decimals and digit grouping, so 12345.6 shows as 12,345.60. The
 * method must run after _readdata or _readdatarange has filled modreaddata.
 */
public static String  _updatesummary() throws Exception{
_lblsumsurveytitle.setText(_datatitle);
_lblsumstartenddates.setText("Start: "+_txtstartdate.getText()+" "+BA.ObjectToString(_cmbsumstarttime.getValue())+"         End: "+_txtenddate.getText()+" "+BA.ObjectToString(_cmbsumendtime.getValue()));
_lblsumtotkwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._totalkwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumtotkvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._totalkvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumtotkvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._totalkvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
// The monthly projection scales total energy to 30 days and the yearly one to 365 days. For
// example, 700 kWh over 14 days gives 30 × 700 / 14 = 1,500.00 per month and 365 × 700 / 14 =
// 18,250.00 per year.
_lblsumprojkwhm.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((30*mostCurrent._modreaddata._totalkwh)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumprojkvahm.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((30*mostCurrent._modreaddata._totalkvah)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumprojkvarhm.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((30*mostCurrent._modreaddata._totalkvarh)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumprojkwhy.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((365*mostCurrent._modreaddata._totalkwh)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumprojkvahy.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((365*mostCurrent._modreaddata._totalkvah)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumprojkvarhy.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(((365*mostCurrent._modreaddata._totalkvarh)/mostCurrent._modreaddata._daycount),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakdemkw.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakkw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedemkw.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avekw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummindemkw.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minkw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakdemkva.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakkva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummindemkva.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minkva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedemkva.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avekva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedemkvar.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avekvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummindemkvar.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minkvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakdemkvar.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakkvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakdempf.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakpf,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummindempf.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minpf,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedempf.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avepf,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
// Voltages are shown with exactly one decimal place, unlike the two decimals used for the other
// figures.
_lblsumpeakvolts.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakvolts,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.True));
_lblsumminvolts.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minvolts,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.True));
_lblsumminpfph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minpfph1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumminpfph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minpfph2,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumminpfph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minpfph3,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummaxpfph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._maxpfph1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummaxpfph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._maxpfph2,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsummaxpfph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._maxpfph3,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumaveampph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._aveampph1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumaveampph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._aveampph2,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumaveampph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._aveampph3,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumminampph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minampph1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumminampph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minampph2,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumminampph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._minampph3,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakampph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakampph1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakampph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakampph2,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumpeakampph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._peakampph3,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
// Each kW balance figure is 100 times that phase's balance value divided by the average kW,
// followed by a percent sign. For example, 36 against an average of 120 shows as 30.00%.
_lblsumkwbalph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kwbalph1)/mostCurrent._modreaddata._avekw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkwbalph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kwbalph2)/mostCurrent._modreaddata._avekw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkwbalph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kwbalph3)/mostCurrent._modreaddata._avekw,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
// The kVA and kVAr balances follow the same rule, divided by the average kVA and average kVAr
// respectively.
_lblsumkvabalph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvabalph1)/mostCurrent._modreaddata._avekva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkvarbalph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvarbalph1)/mostCurrent._modreaddata._avekvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkvarbalph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvarbalph2)/mostCurrent._modreaddata._avekvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkvabalph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvabalph2)/mostCurrent._modreaddata._avekva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkvabalph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvabalph3)/mostCurrent._modreaddata._avekva,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumkvarbalph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._kvarbalph3)/mostCurrent._modreaddata._avekvar,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
// current balance: each phase's average current as a share of the sum of all three
_lblsumampbalph1.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._aveampph1)/(mostCurrent._modreaddata._aveampph1+mostCurrent._modreaddata._aveampph2+mostCurrent._modreaddata._aveampph3),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
// With phase averages of 10, 12 and 18 amps the sum is 40, so the three labels read 25.00%, 30.00%
// and 45.00%. The three figures add up to 100% apart from rounding.
_lblsumampbalph2.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._aveampph2)/(mostCurrent._modreaddata._aveampph1+mostCurrent._modreaddata._aveampph2+mostCurrent._modreaddata._aveampph3),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
_lblsumampbalph3.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2((100*mostCurrent._modreaddata._aveampph3)/(mostCurrent._modreaddata._aveampph1+mostCurrent._modreaddata._aveampph2+mostCurrent._modreaddata._aveampph3),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)+"%");
// Average figures for Sundays, Saturdays and days, followed by day and night totals, each for kWh,
// kVAh and kVArh.
_lblsumavesunkwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesunkwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavesatkwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesatkwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedaykwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avedaykwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavesunkvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesunkvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavesatkvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesatkvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedaykvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avedaykvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavesunkvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesunkvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavesatkvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avesatkvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumavedaykvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._avedaykvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumdaykwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._daykwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumdaykvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._daykvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumdaykvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._daykvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumnightkwh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._nightkwh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumnightkvah.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._nightkvah,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
_lblsumnightkvarh.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._modreaddata._nightkvarh,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True));
// Pulse totals go through NumberToString, so they get no digit grouping and no fixed number of
// decimals, unlike the other labels.
_lblsumpulse1tot.setText(BA.NumberToString(mostCurrent._modreaddata._pulse1total));
_lblsumpulse2tot.setText(BA.NumberToString(mostCurrent._modreaddata._pulse2total));
return "";
}
/**
 * Reads licence.txt from the application's data folder, trims it and stores the result of
 * _islicencekeyvalid for that key in _isdemo. The UI is then enabled or disabled to match. This
 * runs after the layout loads because it changes widget state.
 */
public static String  _checklicence() throws Exception{
String _licencekey = "";
_licencekey = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt")) { 
_licencekey = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),"licence.txt").trim();
_isdemo = mostCurrent._modabout._islicencekeyvalid(_licencekey);
 }else {
// no licence file means the demo version
_isdemo = anywheresoftware.b4a.keywords.Common.True;
 };
if (_isdemo==anywheresoftware.b4a.keywords.Common.False) { 
// A key beginning with HIRE only changes the licence text. Both licensed branches enable browsing
// and the path field in the same way.
if (_licencekey.startsWith("HIRE")) { 
_licencetext = _apptitle+" Hire Licence";
_lbldemoverinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnbrowse.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txtdatafilepath.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txtdatafilepath.setEditable(anywheresoftware.b4a.keywords.Common.True);
_btnbrowse.setAlpha(1);
_txtdatafilepath.setAlpha(1);
 }else {
_licencetext = _apptitle;
_lbldemoverinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnbrowse.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txtdatafilepath.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txtdatafilepath.setEditable(anywheresoftware.b4a.keywords.Common.True);
_btnbrowse.setAlpha(1);
_txtdatafilepath.setAlpha(1);
 };
 }else {
_licencetext = _apptitle+" Demo";
_lbldemoverinfo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnbrowse.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txtdatafilepath.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txtdatafilepath.setEditable(anywheresoftware.b4a.keywords.Common.False);
_btnbrowse.setAlpha(0.5);
_txtdatafilepath.setAlpha(0.5);
 };
return "";
}
/**
 * Reads the title, multiplier and phase mode from the file panel, has modreaddata read the file,
 * then shows the summary and seeds the date and time controls from the data. If the multiplier is
 * not a number, it returns before anything is read.
 */
public static String  _loaddatafile() throws Exception{
anywheresoftware.b4a.objects.collections.List _endtimes = null;
anywheresoftware.b4a.objects.collections.List _starttimes = null;
String _starttime = "";
String _endtime = "";
_starttimes = new anywheresoftware.b4a.objects.collections.List();
_endtimes = new anywheresoftware.b4a.objects.collections.List();
_starttime = "";
_endtime = "";
_datatitle = _txttitle.getText().trim();
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txtmultiplier.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
jfx.Msgbox(mainForm,"Please enter a valid number as Data Multiplier","Invalid Data Mulitplier.");
if (true) return "";
 };
// Safe to parse directly because IsNumber has already accepted the same trimmed text.
_multiplier = (double)(Double.parseDouble(_txtmultiplier.getText().trim()));
_singlephase = _chksinglephase.getChecked();
// _readdata takes no arguments; the title, multiplier and single-phase fields are assigned first
// so they hold their new values when it runs.
mostCurrent._modreaddata._readdata();
mostCurrent._modreaddata._setloading(anywheresoftware.b4a.keywords.Common.False);
_pnlselectdatafile.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlsummary.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The date fields start at the first and last dates found in the data, so the default range covers
// the whole file.
_txtstartdate.setText(mostCurrent._modreaddata._firstdate);
_txtenddate.setText(mostCurrent._modreaddata._lastdate);
_cmbsumstarttime.getItems().Clear();
_cmbsumendtime.getItems().Clear();
_endtimes.Initialize();
// End times are offered as the distinct, sorted timestamps, while start times come from
// _adjusttimelist. The two combo boxes can therefore hold different lists.
_endtimes = mostCurrent._miscmethods._distinctsortedtimes(mostCurrent._modreaddata._timelist);
_starttimes.Initialize();
_starttimes = mostCurrent._miscmethods._adjusttimelist(mostCurrent._modreaddata._timelist,mainForm);
_cmbsumstarttime.getItems().AddAll(_starttimes);
_cmbsumendtime.getItems().AddAll(_endtimes);
// The initial start time is the first timestamp passed through _shifttimeback. If the time list is
// empty, Get(0) throws, and the exception is reported by _btnloaddatafile_click as an invalid
// file.
_starttime = mostCurrent._miscmethods._shifttimeback(BA.ObjectToString(mostCurrent._modreaddata._timelist.Get((int) (0))));
// a last reading at midnight is shown as the end of the day
_endtime = BA.ObjectToString((mostCurrent._modreaddata._timelist.Get((int) (mostCurrent._modreaddata._timelist.getSize()-1)).equals((Object)("00:00"))?"24:00":mostCurrent._modreaddata._timelist.Get((int) (mostCurrent._modreaddata._timelist.getSize()-1))));
mostCurrent._modreaddata._timelist.Get((int) (mostCurrent._modreaddata._timelist.getSize()-1));
// If a computed time is missing from its combo box list, IndexOf returns -1 and that combo box is
// left with no selection.
_cmbsumstarttime.setSelectedIndex(_cmbsumstarttime.getItems().IndexOf((Object)(_starttime)));
_cmbsumendtime.setSelectedIndex(_cmbsumendtime.getItems().IndexOf((Object)(_endtime)));
_updatesummary();
// The directory is remembered as the next browse start only in licensed mode, so the assets folder
// used by the demo is never saved.
if (_isdemo==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._modsettings._lastfileopenpath = _selecteddirectory;
 };
// Set last, so an exception anywhere above leaves the previous value unchanged.
_dataloaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * If the settings file is missing, defaults are written and then read. If reading an existing file
 * fails, the error is logged and the file is replaced by defaults, which are then read, so the
 * settings map is always populated on return.
 */
public static String  _loadsettings() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("ProPower3"),mostCurrent._modsettings._settingsfilename)) { 
try { 
mostCurrent._modsettings._readsettingsmap();
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba)),0);
mostCurrent._modsettings._savedefaultsettings();
mostCurrent._modsettings._readsettingsmap();
 };
 }else {
mostCurrent._modsettings._savedefaultsettings();
mostCurrent._modsettings._readsettingsmap();
 };
return "";
}
/**
 * Saves settings when the window closes, which keeps the last open and save directories for the
 * next run.
 */
public static String  _mainform_closed() throws Exception{
mostCurrent._modsettings._writesettingsmap();
return "";
}
public static String  _mnuabout_action() throws Exception{
mostCurrent._modabout._initialize(mainForm);
return "";
}
/**
 * Copies a snapshot image of the summary panel, as currently drawn, to the system clipboard.
 */
public static String  _mnuclipsummary_action() throws Exception{
if (_dataloaded) { 
JFX.ClipboardWrapper.SetImage((javafx.scene.image.Image)(_pnlsummary.Snapshot().getObject()));
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
public static String  _mnuclose_action() throws Exception{
mainForm.Close();
return "";
}
/**
 * Builds the CSV lines before showing the save dialog, then writes them only if the chosen
 * directory exists and the file name is not empty. A cancelled dialog therefore writes nothing and
 * leaves the save path unchanged.
 */
public static String  _mnuexportdata_action() throws Exception{
anywheresoftware.b4a.objects.collections.List _csvlines = null;
String _fname = "";
anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
String _dir = "";
String _filename = "";
_fname = "";
_filename = "";
if (_dataloaded) { 
_csvlines = new anywheresoftware.b4a.objects.collections.List();
_csvlines.Initialize();
_csvlines = mostCurrent._miscmethods._buildcsvlines();
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Save Data As...");
_fc.setInitialDirectory(mostCurrent._modsettings._lastsavepath);
_fc.SetExtensionFilter("CSV File",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.csv"}));
_fc.setInitialFileName(_datatitle+" Data Export");
_fname = _fc.ShowSave(mainForm);
_dir = "";
_filename = "";
_dir = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_fname);
_filename = anywheresoftware.b4a.keywords.Common.File.GetName(_fname);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,"") && (_filename).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteList(_dir,_filename,_csvlines);
// Stored only after a successful write, so the next save dialog opens where this file went.
mostCurrent._modsettings._lastsavepath = _dir;
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
public static String  _mnuhelp_action() throws Exception{
// Opens the help page in the system's default handler for web documents.
jfx.ShowExternalDocument("https://www.northgate-meters.example/propower-3-help/");
return "";
}
/**
 * Only shows the file panel and focuses it; loading waits for the load button.
 */
public static String  _mnuloaddatafile_action() throws Exception{
_pnlselectdatafile.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbldatafilepath.RequestFocus();
return "";
}
public static String  _mnulogon_action() throws Exception{
_commsmain._initialize();
return "";
}
/**
 * Dims the summary to 10% opacity and shows the progress overlay before building the report. On
 * success this method leaves the overlay visible, and only _setprogress(100) removes it. On
 * failure the catch block restores the panel itself and shows the error message.
 */
public static String  _mnupdfreport_action() throws Exception{
if (_dataloaded) { 
try { 
_setprogress((int) (0));
_pnlsummary.setAlpha(0.1);
_pnlprogress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._modpdfreport._buildpdfreport(_pnlsummary);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba).getMessage(),0);
jfx.Msgbox(mainForm,"The PDF report could not be created. Please check the error details below & close any open reports before trying again."+ "\n"+ "\n"+"Error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba).getMessage(),"Can not create report!");
_pnlprogress.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlsummary.setAlpha(1);
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data File loaded!");
 };
return "";
}
/**
 * Same overlay handling as the full report, except that this method calls _setprogress(100) itself
 * once the summary PDF is built.
 */
public static String  _mnupdfsummary_action() throws Exception{
if (_dataloaded) { 
try { 
_setprogress((int) (0));
_pnlsummary.setAlpha(0.1);
_pnlprogress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._modpdfreport._buildsummaryreport(_pnlsummary);
_setprogress((int) (100));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
jfx.Msgbox(mainForm,"The PDF report could not be created. Please check the error details below & close any open reports before trying again."+ "\n"+ "\n"+"Error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba).getMessage(),"Can not create report!");
_pnlprogress.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlsummary.setAlpha(1);
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
/**
 * Saves a PNG snapshot of the summary panel. An empty file name from a cancelled dialog skips the
 * write.
 */
public static String  _mnusavesummary_action() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _fname = "";
String _dir = "";
String _filename = "";
_fname = "";
_dir = "";
_filename = "";
if (_dataloaded) { 
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setTitle("Save Summary As...");
_fc.setInitialDirectory(mostCurrent._modsettings._lastsavepath);
_fc.SetExtensionFilter("Image File",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.png"}));
_fc.setInitialFileName(_datatitle+" Summary Report");
_fname = _fc.ShowSave(mainForm);
_dir = "";
_filename = "";
_dir = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_fname);
_filename = anywheresoftware.b4a.keywords.Common.File.GetName(_fname);
if ((_filename).equals("") == false) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
// The stream is closed in finally, even when the snapshot write throws. In that case the exception
// propagates and the save path below is not updated.
try {
_pnlsummary.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()));
} finally {
_out.Close();
}
mostCurrent._modsettings._lastsavepath = _dir;
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
/**
 * Tells the settings dialog whether a summary is on screen, so it knows whether to reapply the
 * summary dates when it closes.
 */
public static String  _mnusettings_action() throws Exception{
if (_pnlsummary.getVisible()) { 
mostCurrent._modsettings._applysummarydatesonclose = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._modsettings._applysummarydatesonclose = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._modsettings._initialize(mainForm);
return "";
}
/**
 * Each click builds and initializes a new chart object.
 */
public static String  _mnuviewcharts_action() throws Exception{
garterio.propower3.chart _chart = null;
if (_dataloaded) { 
_chart = new garterio.propower3.chart();
_chart._initialize(mostCurrent.ba);
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
/**
 * Writes the CSV to a fixed file name in the temporary folder, overwriting any earlier export, and
 * opens it with the system's default program. A write that fails, for example because another
 * program holds the file open, is reported and logged.
 */
public static String  _mnuviewdata_action() throws Exception{
anywheresoftware.b4a.objects.collections.List _csvlines = null;
if (_dataloaded) { 
try { 
_csvlines = new anywheresoftware.b4a.objects.collections.List();
_csvlines.Initialize();
_csvlines = mostCurrent._miscmethods._buildcsvlines();
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"PP3DataExport.csv",_csvlines);
jfx.ShowExternalDocument(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"PP3DataExport.csv"));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
jfx.Msgbox(mainForm,"The data file could not be created, it may already be open."+ "\n"+"Please save if required and close any open data files before trying again.","Can not create data file!");
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba)),0);
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
public static String  _mnuxlsreport_action() throws Exception{
if (_dataloaded) { 
try { 
mostCurrent._modbuildxls._exportreport(mainForm);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba).getMessage(),0);
jfx.Msgbox(mainForm,"The report could not be created. Please check the error details below & close any open reports before trying again."+ "\n"+ "\n"+"Error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.ba).getMessage(),"Can not create report!");
 };
 }else {
jfx.Msgbox(mainForm,"Please first load a data file (select File>Load Data File)","No data file loaded!");
 };
return "";
}
// right click shows the summary context menu at the pointer, left click hides it
public static String  _pnlsummary_mousepressed(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
anywheresoftware.b4j.object.JavaObject _jojme = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
double _mx = 0;
double _my = 0;
_jojme = new anywheresoftware.b4j.object.JavaObject();
// The context menu is wrapped in a JavaObject so that ContextMenu.show(Node, x, y) can be called
// with screen coordinates taken from the raw MouseEvent, which places the menu at the pointer.
_jojme.setObject(_contextmenu.getObject());
if (_eventdata.getSecondaryButtonPressed()) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((javafx.scene.input.MouseEvent)(_eventdata.getObject()));
_mx = BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_my = BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_jojme.RunMethod("show",new Object[]{_pnlsummary.getObject(),(Object)(_mx),(Object)(_my)});
 }else if(_eventdata.getPrimaryButtonPressed()) {
// Hiding is attempted only if the menu was initialized.
if (_contextmenu.IsInitialized()) { 
_jojme.RunMethod("hide",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 };
return "";
}
/**
 * Replaces each widget field with an empty wrapper and resets the scalar state to its defaults. It
 * is called once, through initializeProcessGlobals, before the layout is loaded.
 */
public static String  _process_globals() throws Exception{
jfx = new anywheresoftware.b4j.objects.JFX();
mainForm = new anywheresoftware.b4j.objects.Form();
_txtdatafilepath = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtmultiplier = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txttitle = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_btnbrowse = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnloaddatafile = new anywheresoftware.b4j.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbldatafilepath = new anywheresoftware.b4j.objects.LabelWrapper();
_lbltitle = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmultiplier = new anywheresoftware.b4j.objects.LabelWrapper();
_lblselectfiletitlemultiplier = new anywheresoftware.b4j.objects.LabelWrapper();
_selectedfilepath = "";
_selectedfilename = "";
_selecteddirectory = "";
_datatitle = "";
_multiplier = 0;
_mnumain = new anywheresoftware.b4j.objects.MenuItemWrapper.MenuBarWrapper();
_dataloaded = anywheresoftware.b4a.keywords.Common.False;
_isdemo = anywheresoftware.b4a.keywords.Common.False;
_pnlsummary = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnloptions = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlsumcon = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlsumdem = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlsumvolts = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlsumright = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlprogress = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlselectdatafile = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnllogon = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_pnlloadfile = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_lblsumtitle = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumsurveytitle = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumstartenddates = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumcon = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdem = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumvolts = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumcurrent = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumbalance = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkw = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkva = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvar = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdempf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumtotsurper = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumnightcon = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdaycon = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumaveday = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesun = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesat = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojmonth = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojyear = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakdem = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummindem = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedem = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakamps = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminamps = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumaveamps = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummaxpf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminpf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkwbal = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvabal = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvarbal = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumampsbal = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakvoltslabel = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminvoltslabel = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumtotkwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumtotkvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumtotkvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkwhm = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkvahm = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkvarhm = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkwhy = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkvahy = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumprojkvarhy = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumnightkwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumnightkvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumnightkvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdaykwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdaykvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumdaykvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedaykwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedaykvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedaykvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesatkwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesatkvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesatkvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesunkwh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesunkvah = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavesunkvarh = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakdemkw = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedemkw = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummindemkw = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakdemkva = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummindemkva = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedemkva = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedemkvar = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummindemkvar = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakdemkvar = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakdempf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummindempf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumavedempf = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakvolts = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminvolts = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminpfph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminpfph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminpfph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummaxpfph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummaxpfph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsummaxpfph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumaveampph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumaveampph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumaveampph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminampph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakampph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakampph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminampph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumminampph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpeakampph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkwbalph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkwbalph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkwbalph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvabalph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvarbalph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvarbalph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvabalph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvabalph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumkvarbalph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumampbalph1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumampbalph2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumampbalph3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumstartdate = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumenddate = new anywheresoftware.b4j.objects.LabelWrapper();
_btnsumapplydates = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnviewchart = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnlogon = new anywheresoftware.b4j.objects.ButtonWrapper();
_lblsumpulseinputs = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpulse1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpulse1tot = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpulse2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lblsumpulse2tot = new anywheresoftware.b4j.objects.LabelWrapper();
_lblprogress = new anywheresoftware.b4j.objects.LabelWrapper();
_lblopencomms = new anywheresoftware.b4j.objects.LabelWrapper();
_lbldemoverinfo = new anywheresoftware.b4j.objects.LabelWrapper();
_cmbsumendtime = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_cmbsumstarttime = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_circularprogressbar1 = new garterio.propower3.circularprogressbar();
_apptitle = "3.0";
_licencetext = "";
_contextmenu = new anywheresoftware.b4j.objects.MenuItemWrapper.ContextMenuWrapper();
_togstartdate = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_togenddate = new anywheresoftware.b4j.objects.ButtonWrapper.ToggleButtonWrapper();
_txtstartdate = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtenddate = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_startdatepicker = new garterio.propower3.datepicker_cd();
_enddatepicker = new garterio.propower3.datepicker_cd();
_chksinglephase = new anywheresoftware.b4j.objects.CheckboxWrapper();
_singlephase = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The end and start toggles exclude each other. Deselecting the start toggle raises its own change
 * event with false, which hides its calendar. Each time the toggle is selected, the picker is
 * reinitialized from the current end date text before the calendar opens beside the field and
 * toggle.
 */
public static String  _togenddate_selectedchange(boolean _selected) throws Exception{
if (_togstartdate.getSelected()) { 
_togstartdate.setSelected(anywheresoftware.b4a.keywords.Common.False);};
if (_selected) { 
_enddatepicker._initialize(mostCurrent.ba,mainForm,_txtenddate.getText().trim());
_enddatepicker._opencalendar(_txtenddate,_togenddate);
 }else {
_enddatepicker._hidecalendar();
 };
return "";
}
/**
 * Mirror of the end-date handler: it clears the end toggle, then opens or hides the start
 * calendar, reinitialized from the current start date text.
 */
public static String  _togstartdate_selectedchange(boolean _selected) throws Exception{
if (_togenddate.getSelected()) { 
_togenddate.setSelected(anywheresoftware.b4a.keywords.Common.False);};
if (_selected) { 
_startdatepicker._initialize(mostCurrent.ba,mainForm,_txtstartdate.getText().trim());
_startdatepicker._opencalendar(_txtstartdate,_togstartdate);
 }else {
_startdatepicker._hidecalendar();
 };
return "";
}
/**
 * Recomputes the path fields from the typed or chosen text and suggests a title. A name ending in
 * .pp3 or .txt has its last four characters removed, so site1.txt gives the prefix plus site1,
 * while site1.csv is kept whole. Matching is case-sensitive, so SITE1.TXT keeps its extension.
 */
public static String  _txtdatafilepath_textchanged(String _oldtext,String _newtext) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m1 = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m2 = null;
_m1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m2 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_selectedfilepath = _txtdatafilepath.getText();
_selecteddirectory = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_selectedfilepath);
_selectedfilename = anywheresoftware.b4a.keywords.Common.File.GetName(_selectedfilepath);
_m1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher(".pp3$",_selectedfilename);
_m2 = anywheresoftware.b4a.keywords.Common.Regex.Matcher(".txt$",_selectedfilename);
if (_m1.Find()==anywheresoftware.b4a.keywords.Common.True || _m2.Find()==anywheresoftware.b4a.keywords.Common.True) { 
_txttitle.setText("Profile Energy Survey: "+_selectedfilename.substring((int) (0),_selectedfilename.length()-4));
 }else {
_txttitle.setText("Profile Energy Survey: "+_selectedfilename);
 };
return "";
}
/**
 * The value always goes to the circular bar. Only exactly 100 hides the overlay and restores the
 * summary's full opacity, so 99 just updates the bar.
 */
public static String  _setprogress(int _progress) throws Exception{
_circularprogressbar1._setprogressvalue(_progress);
if (_progress==100) { 
_pnlprogress.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlsummary.setAlpha(1);
 };
return "";
}

/**
 * Key parts kept across calls to decodeBytes. The first two are built once; the third is rewritten
 * on every call.
 */
private static byte[][] keyParts;
/**
 * The flag is set before any module runs, so a re-entrant call returns at once, and a failed run
 * is not retried. Modules are initialized in the listed order. Checked exceptions are rethrown as
 * RuntimeException, which start() catches and turns into process exit.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        dateutils._process_globals();
cssutils._process_globals();
main._process_globals();
commsmain._process_globals();
modsetuplogging._process_globals();
modbuildxls._process_globals();
miscmethods._process_globals();
modpdfreport._process_globals();
modabout._process_globals();
moddownload._process_globals();
modreaddata._process_globals();
modsettings._process_globals();
modsetupcurrent._process_globals();
modsetupvoltage._process_globals();
b4xcollections._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
// XORs the bytes in place with the package name, an empty key part and a value derived from the given number
public static String decodeBytes(final byte[] b, int key) throws Exception {
    // The anonymous Runnable is run directly on the calling thread, not on a new one; it is used
    // only to group the body.
    new Runnable() { public void run() {
		try {
	    // Integer division halves the key before the offset is added. For example, key 7 gives 3 +
	    // 70337 = 70340.
	    final int keyValue = key / 2 + 70337;
		if (keyParts == null) {
			keyParts = new byte[3][];
			// Created on the first call only; later calls reuse the first two parts.
			keyParts[0] = BA.packageName.getBytes("UTF8");
			keyParts[1] = "".getBytes("UTF8"); 			
		}
		// Splits keyValue into four big-endian bytes. For example, 70340 is 0x000112C4, giving
		// 0x00, 0x01, 0x12 and 0xC4.
		keyParts[2] = new byte[] {(byte) (keyValue >>> 24), (byte) (keyValue >>> 16), (byte) (keyValue >>> 8), (byte) (keyValue)};
    	// Each key part is applied over the whole array in turn, cycling through the part with i
    	// modulo its length. Because XOR undoes itself, applying the same parts again restores the
    	// original bytes.
    	for (int j = 0; j < 3; j++) {
    		for (int i = 0; i < b.length; i++) {
    			b[i] = (byte) (b[i] ^ keyParts[j][i % keyParts[j].length]);	
    		}
    	}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }}.run();
	// The caller's array is changed in place, so it holds the result bytes afterwards; those bytes
	// are read as UTF-8 to form the returned string.
	return new String(b, "UTF8");
}
}
