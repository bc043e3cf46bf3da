/*
 * Runs a serial link to a metering device from a JavaFX form. It finds the port where the device
 * answers, logs on, turns the device's text output into gauges and labels, and hands off to the
 * setup and download modules. Incoming bytes arrive through AsyncStreams events and build up in
 * receiveBuffer or testBuffer, and the newdata handler routes that buffer by downloadMode and
 * setupMode. Log on, log off, port search and command sending run as resumable state machines that
 * pause on Sleep or WaitFor and resume when a matching *_Complete event is raised with
 * CallSubDelayed. All state is static and shared across these paths.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.GaugeWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.serial.Serial;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.control.Label;
import javafx.scene.control.Menu;

public class commsmain {
    /**
     * mostCurrent holds one instance, but all the state below is static, so every caller sees the
     * same form, port and buffers.
     */
    public static commsmain mostCurrent = new commsmain();
    /**
     * Runtime context for this class. It is passed to Sleep, WaitFor, CallSubDelayed and
     * AsyncStreams so that their callbacks come back to the subs of this class.
     */
    public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.commsmain", null);

    static {
        // Registers the subs of this class with ba at class load, before any event can fire, so
        // raised events such as astream_NewData and FindProfile_Complete can find their handlers.
        ba.loadHtSubs(commsmain.class);
        // When ba is a shell variant of the context, the SHELL and CREATE events are raised at
        // class load. With the normal context nothing more happens here.
        if (ba.getClass().getName().endsWith("ShellBA")) {

            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.commsmain", ba);
        }

    }
    public static Common __c = null;
    public static JFX jfx;

    /**
     * Returns the class itself, which CallSubDelayed uses as the target when it looks up the
     * *_Complete subs.
     */
    public static Class<?> getObject() {
        return commsmain.class;
    }

    /**
     * The comms window. _initialize checks IsInitialized on it to tell a first call from a repeat.
     */
    public static Form frmComms;
    public static Serial serial;
    /**
     * One stream wrapper serves both the port probe and the live link. openPort reinitialises it
     * with a new event name each time.
     */
    public static AsyncStreams serialStreams;
    public static ButtonWrapper _btnlogon = null;
    public static ButtonWrapper _btnlogoff = null;
    public static ButtonWrapper _btndownload = null;
    public static ComboBoxWrapper _cmbport = null;
    /**
     * Becomes true only when a chunk of buffered output contains six asterisks. Until then the
     * live-reading parser does nothing else, and log off resets it.
     */
    public static boolean liveReadingsActive = false;
    /**
     * When true, every incoming chunk goes to the download reader instead of the live or setup
     * readers, and the 1000-character buffer cap is not applied.
     */
    public static boolean downloadMode = false;
    /**
     * Accumulated ASCII text from the main stream. Sending a command empties it, so readers see
     * only what arrives after the last write. It is also emptied when the manual setup text is
     * handled, or when it grows past 1000 characters outside download mode.
     */
    public static String receiveBuffer = "";
    /**
     * Accumulated text from the test stream used during the port search. It is cleared before each
     * port is tried, so a reply from one port cannot count for the next.
     */
    public static String testBuffer = "";
    /**
     * Set by the test stream handler when the security-code prompt appears in testBuffer. The port
     * search treats it as proof that the device is on a port, and log on only opens the main
     * stream when it is true.
     */
    public static boolean securityCodeRequested = false;
    public static LabelWrapper _lblreading = null;
    public static LabelWrapper _lblkw = null;
    public static LabelWrapper _lblkva = null;
    public static LabelWrapper _lblkvar = null;
    public static LabelWrapper _lblamps = null;
    public static LabelWrapper _lblvolts = null;
    public static LabelWrapper _lblpf = null;
    public static LabelWrapper _lbldate = null;
    public static LabelWrapper _lbltime = null;
    public static LabelWrapper _lblloginterval = null;
    public static LabelWrapper _lblautolog = null;
    public static LabelWrapper _lblcurrentop = null;
    public static LabelWrapper _lblvoltop = null;
    public static LabelWrapper _lblcurrentrange = null;
    public static LabelWrapper _lblvoltrange = null;
    public static LabelWrapper _lblsettingshead = null;
    /**
     * Per-phase kW, kVA and kVAr values kept as text between separate readings, so the kVA step
     * can combine them with earlier kW and kVAr readings. An empty string means that reading has
     * not arrived since the globals were created.
     */
    public static String kwPhase1 = "";
    public static String kwPhase2 = "";
    public static String kwPhase3 = "";
    public static String kvaPhase1 = "";
    public static String kvaPhase2 = "";
    public static String kvaPhase3 = "";
    public static String kvarPhase1 = "";
    public static String kvarPhase2 = "";
    public static String kvarPhase3 = "";
    public static GaugeWrapper _gaugekw = null;
    public static GaugeWrapper _gaugekva = null;
    public static GaugeWrapper _gaugekvar = null;
    public static GaugeWrapper _gaugeamps1 = null;
    public static GaugeWrapper _gaugeamps2 = null;
    public static GaugeWrapper _gaugeamps3 = null;
    public static GaugeWrapper _gaugevolts = null;
    public static GaugeWrapper _gaugepf = null;
    public static PaneWrapper.ConcretePaneWrapper _pnlgauges = null;
    public static PaneWrapper.ConcretePaneWrapper _pnlbuttons = null;
    public static PaneWrapper.ConcretePaneWrapper _pnlsettings = null;
    /**
     * Chooses which reader gets incoming text outside download mode. "False" routes to live
     * readings, and "Logging", "Current" and "Voltage" route to the matching setup module. Any
     * other value, including the initial empty string, routes nowhere.
     */
    public static String setupMode = "";
    /**
     * Holds the dd/dd/dd part of the last date line parsed from live readings.
     */
    public static String logDate = "";
    /**
     * One-second timer that raises t_Tick to blink the status label. setReadingStatus turns it on
     * or off.
     */
    public static Timer timer;
    public static LabelWrapper _lbllogsettings = null;
    public static LabelWrapper _lblcurrentsettings = null;
    public static LabelWrapper _lblvoltsettings = null;
    public static MenuItemWrapper.MenuBarWrapper _mnucomms = null;
    /**
     * Maps each menu item's tag to its JavaFX item and is filled by addMenuTags. This lets the
     * logged-on and logged-off states enable items by tag wherever they sit in the menu tree.
     */
    public static Map menuTags;
    /**
     * The port the device was found on, or the one picked in the combo box. Log on reopens it as
     * the main stream after the search.
     */
    public static Object selectedPort;
    public static dateutils dateUtils;
    public static cssutils cssUtils;
    public static main _main;
    public static modsetuplogging modSetupLogging;
    public static modbuildxls modBuildXls;
    public static miscmethods miscMethods;
    public static modpdfreport modPdfReport;
    public static modabout modAbout;
    public static moddownload modDownload;
    public static modreaddata modReadData;
    public static modsettings modSettings;
    public static modsetupcurrent modSetupCurrent;
    public static modsetupvoltage modSetupVoltage;
    public static b4xcollections b4xCollections;

    /**
     * On an error in the main stream, both streams and the serial port are closed, then the
     * terminated handler runs, which does nothing here.
     */
    public static String _astream_error() throws Exception {
        closeStreams();
        _astream_terminated();
        return "";
    }

    /**
     * Handles each chunk from the main stream. The chunk is decoded as ASCII and appended to
     * receiveBuffer, so each reader gets all the text since the last clear rather than just the
     * new bytes.
     */
    public static String _astream_newdata(byte[] _buffer) throws Exception {
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mansetupmatcher = null;
        String _tempbuffer = "";
        _tempbuffer = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer, (int) (0), _buffer.length, "ASCII");
        receiveBuffer = receiveBuffer + _tempbuffer;
        _mansetupmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        // The manual setup screen text is checked before routing. When it is found,
        // ManSetupScreen_Complete is queued; that both empties the buffer and wakes the logging
        // setup flow waiting on that event. Because the call is queued, the routing below still
        // sees the current buffer.
        _mansetupmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("manual\\s+set\\s+up\\s+mode", receiveBuffer);
        if (_mansetupmatcher.Find()) {
            anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, commsmain.getObject(), "ManSetupScreen_Complete");
        }
        if (downloadMode == false) {
            // Caps memory outside download mode. Once the buffer is over 1000 characters it is
            // dropped before routing, so that chunk's reader gets an empty string and later
            // matches start from the next chunk.
            if (receiveBuffer.length() > 1000) {
                receiveBuffer = "";
            }
            // At most one of these branches runs because setupMode holds a single value. The
            // string "False" is the live-readings mode, set by log on and by the first form setup.
            if (setupMode.equals("False")) {
                _readastream_livereadings(receiveBuffer);
            }
            if (setupMode.equals("Logging")) {
                modSetupLogging._readastream_setuplogging(receiveBuffer);
            }
            if (setupMode.equals("Current")) {
                modSetupCurrent._readastream_setupcurrent(receiveBuffer);
            }
            if (setupMode.equals("Voltage")) {
                modSetupVoltage._readastream_setupvoltage(receiveBuffer);
            }

        } else {
            // In download mode the controls are disabled again on every chunk, and the whole
            // accumulated buffer goes to the download reader with no size cap.
            disableForSetup();
            modDownload._readastream_downloaddata(receiveBuffer);
        }
        return "";
    }

    /**
     * Terminated handler for the main stream. It does nothing, and both error handlers also call
     * it.
     */
    public static String _astream_terminated() throws Exception {
        return "";
    }

    /**
     * On an error in the test stream during the port search, the streams and the port are closed
     * in the same way as for the main stream.
     */
    public static String _astreamtest_error() throws Exception {
        closeStreams();
        _astream_terminated();
        return "";
    }

    /**
     * Handles chunks from the test stream opened during the port search. Text builds up in
     * testBuffer, and the flag is recomputed from the whole buffer on every chunk, so once the
     * prompt has arrived it stays true until testBuffer is cleared.
     */
    public static String _astreamtest_newdata(byte[] _buffer) throws Exception {
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _securitycodematcher = null;
        String _tempbuffer = "";
        _tempbuffer = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer, (int) (0), _buffer.length, "ASCII");
        testBuffer = testBuffer + _tempbuffer;
        _securitycodematcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        // The pattern is literal text with two spaces before "code" and is case sensitive, so any
        // other spacing or case will not set the flag.
        _securitycodematcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("please type in security  code", testBuffer);
        if (_securitycodematcher.Find()) {
            securityCodeRequested = true;
        } else {
            securityCodeRequested = false;
        }
        return "";
    }

    /**
     * Opens the download window. Readings are cleared and controls disabled first. The window is
     * placed 220 right of and 190 below the comms window's top-left corner; a comms window at
     * (100, 50) puts it at (320, 240).
     */
    public static String _btndownload_click() throws Exception {
        double _formtop = 0;
        double _formleft = 0;
        _lblreading.setText("");
        disableForSetup();
        _formleft = frmComms.getWindowLeft() + 220.0;
        _formtop = frmComms.getWindowTop() + 190.0;
        modDownload._initialize(frmComms, _formleft, _formtop);
        return "";
    }

    public static String _btnlogoff_click() throws Exception {
        logOff();
        return "";
    }

    public static String _btnlogon_click() throws Exception {
        logOn();
        return "";
    }

    /**
     * Closes the async streams before the serial port, so reading stops before the port under it
     * goes away. Used after every probe, on errors and on log off.
     */
    public static String closeStreams() throws Exception {
        serialStreams.Close();
        serial.Close();
        return "";
    }

    /**
     * Walks a menu tree depth first and records each item with a non-empty tag in _tagmap,
     * recursing into any item that is itself a Menu. A duplicate tag overwrites the earlier entry,
     * so the last item visited wins. Untagged items are skipped, but their children are still
     * visited.
     */
    public static String addMenuTags(anywheresoftware.b4a.objects.collections.Map _tagmap,
                                     anywheresoftware.b4a.objects.collections.List _collection) throws Exception {
        MenuItemWrapper.ConcreteMenuItemWrapper _topmenu = null;
        MenuItemWrapper.MenuWrapper _menu = null;
        _topmenu = new MenuItemWrapper.ConcreteMenuItemWrapper();
        _menu = new MenuItemWrapper.MenuWrapper();
        for (int _i = 0; _i < _collection.getSize(); _i++) {
            _topmenu = (MenuItemWrapper.ConcreteMenuItemWrapper)
                    anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                    (javafx.scene.control.MenuItem) (_collection.Get(_i)));
            // Null is checked first so that equals is never called on a missing tag.
            if (_topmenu.getTag() != null && _topmenu.getTag().equals("") == false) {
                _tagmap.Put(_topmenu.getTag(), _topmenu.getObject());
            }
            // Only Menu items have children; a plain item ends the recursion at that point.
            if (_topmenu.getObjectOrNull() instanceof Menu) {
                _menu = (MenuItemWrapper.MenuWrapper)
                        anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.MenuWrapper(),
                        (javafx.scene.control.Menu) (_topmenu.getObject()));
                addMenuTags(_tagmap, _menu.getMenuItems());
            }
        }
        return "";
    }

    /**
     * Puts the form in a busy state while a setup or download runs. The download and log off
     * buttons are greyed, readings cleared, gauges faded, every top-level menu disabled and the
     * settings panel faded to 0.2 over 300 ms. The log on button is not touched here;
     * enableControls reverses the rest.
     */
    public static String disableForSetup() throws Exception {
        MenuItemWrapper.ConcreteMenuItemWrapper _i = null;
        _i = new MenuItemWrapper.ConcreteMenuItemWrapper();
        _btndownload.setEnabled(false);
        _btndownload.setAlpha(0.5);
        _btnlogoff.setEnabled(false);
        _btnlogoff.setAlpha(0.5);
        _lblreading.setText("");
        clearReadings();
        _pnlgauges.setAlpha(0.5);
        _pnlgauges.setEnabled(false);
        miscMethods._fadelabelsout(_pnlsettings);
        // Only the top-level menus of the bar are disabled here; the items inside them keep their
        // own enabled state.
        for (int _i16 = 0; _i16 < _mnucomms.getMenus().getSize(); _i16++) {
            _i = (MenuItemWrapper.ConcreteMenuItemWrapper)
                    anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                    (javafx.scene.control.MenuItem) (_mnucomms.getMenus().Get(_i16)));
            _i.setEnabled(false);
        }
        _pnlsettings.setEnabled(false);
        _pnlsettings.SetAlphaAnimated(300, 0.2);
        return "";
    }

    /**
     * Sets the buttons and tagged menu items for a closed link, with only log on enabled. The
     * security flag is cleared so a later log on cannot act on an old probe result. menuTags must
     * be filled first, since each lookup is cast straight to a menu item.
     */
    public static String showLoggedOffState() throws Exception {
        MenuItemWrapper.ConcreteMenuItemWrapper _menuitem = null;
        _menuitem = new MenuItemWrapper.ConcreteMenuItemWrapper();
        _btndownload.setEnabled(false);
        _btndownload.setAlpha(0.5);
        _btnlogon.setEnabled(true);
        _btnlogon.SetAlphaAnimated(500, 1);
        _btnlogoff.setEnabled(false);
        _btnlogoff.setAlpha(0.5);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("LogOn")));
        _menuitem.setEnabled(true);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("LogOff")));
        _menuitem.setEnabled(false);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("DwnLd")));
        _menuitem.setEnabled(false);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetLog")));
        _menuitem.setEnabled(false);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetCur")));
        _menuitem.setEnabled(false);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetVolt")));
        _menuitem.setEnabled(false);
        securityCodeRequested = false;
        return "";
    }

    /**
     * The reverse of showLoggedOffState, for an open link: download, log off and the three setup
     * items are enabled, and log on is disabled. The live-reading parser calls it on every
     * qualifying chunk, so the same state is reapplied while readings flow.
     */
    public static String showLoggedOnState() throws Exception {
        MenuItemWrapper.ConcreteMenuItemWrapper _menuitem = null;
        _menuitem = new MenuItemWrapper.ConcreteMenuItemWrapper();
        _btndownload.setEnabled(true);
        _btndownload.SetAlphaAnimated(500, 1);
        _btnlogon.setEnabled(false);
        _btnlogon.setAlpha(0.5);
        _btnlogoff.setEnabled(true);
        _btnlogoff.SetAlphaAnimated(500, 1);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("LogOn")));
        _menuitem.setEnabled(false);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("LogOff")));
        _menuitem.setEnabled(true);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("DwnLd")));
        _menuitem.setEnabled(true);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetLog")));
        _menuitem.setEnabled(true);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetCur")));
        _menuitem.setEnabled(true);
        _menuitem = (MenuItemWrapper.ConcreteMenuItemWrapper)
                anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                (javafx.scene.control.MenuItem) (menuTags.Get("SetVolt")));
        _menuitem.setEnabled(true);
        return "";
    }

    /**
     * Undoes disableForSetup once a setup or download ends. Buttons, gauges, settings labels and
     * every top-level menu come back with 300 ms fades. It enables log off and download but leaves
     * log on as it was.
     */
    public static String enableControls() throws Exception {
        MenuItemWrapper.ConcreteMenuItemWrapper _i = null;
        _i = new MenuItemWrapper.ConcreteMenuItemWrapper();
        _btndownload.setEnabled(true);
        _btndownload.SetAlphaAnimated(300, 1);
        _btnlogoff.setEnabled(true);
        _btnlogoff.SetAlphaAnimated(300, 1);
        _pnlgauges.SetAlphaAnimated(300, 1);
        _pnlgauges.setEnabled(true);
        miscMethods._fadelabelsin(_pnlsettings);
        for (int _i16 = 0; _i16 < _mnucomms.getMenus().getSize(); _i16++) {
            _i = (MenuItemWrapper.ConcreteMenuItemWrapper)
                    anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(),
                    (javafx.scene.control.MenuItem) (_mnucomms.getMenus().Get(_i16)));
            _i.setEnabled(true);
        }
        _pnlsettings.setEnabled(true);
        _pnlsettings.SetAlphaAnimated(300, 1);
        return "";
    }

    /**
     * Starts the port search state machine, which returns at its first pause. Callers get the
     * outcome by waiting for findprofile_complete and then reading securityCodeRequested and
     * selectedPort.
     */
    public static void findProfile(final boolean _scanports) throws Exception{
        new ResumableSub_FindProfile(null,_scanports).resume(ba, null);
    }

    /**
     * Empty sub named after the SendCommand_Complete event that sendCommand raises. The state
     * machines that call WaitFor on that name are the ones that act on it.
     */
    public static void _sendcommand_complete() throws Exception {
    }

    /**
     * When the window closes with an initialised stream, the device is logged off so the port is
     * closed. If the stream was never initialised, there is nothing to close.
     */
    public static String _frmcomms_closed() throws Exception {
        if (serialStreams.IsInitialized()) {
            logOff();
        }
        return "";
    }

    /**
     * Shows the comms window. The first call builds it; later calls either show it again or, if it
     * is already up, restore it and bring it to the front. On first build the order matters: the
     * layout must load before setupGauges and addMenuTags touch its views, and menuTags must be
     * filled before showLoggedOffState looks items up.
     */
    public static String _initialize() throws Exception {
        JavaObject _jo = null;
        JavaObject _jowindow = null;
        if (frmComms.IsInitialized() == false) {
            setupMode = "False";
            // The window is 950 by 710 dips, 20 more than the 690 layout height.
            frmComms.Initialize(ba, "frmComms", anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (950)),
                    anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (690 + 20)));
            frmComms.setTitle("Profile Communications & Setup");
            frmComms.SetFormStyle(("DECORATED").toUpperCase());
            frmComms.getRootPane().LoadLayout(ba, "CommsMain");
            frmComms.getStylesheets().Add(anywheresoftware.b4a.keywords.Common.File.GetUri
                    (anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "PP3Styles-main.css"));
            frmComms.setResizable(false);
            frmComms.Show();
            serial.Initialize("");
            setupGauges();
            menuTags.Initialize();
            addMenuTags(menuTags, _mnucomms.getMenus());
            showLoggedOffState();
            // The event prefix "t" ties the timer to _t_tick, which fires every 1000 ms once the
            // timer is enabled.
            timer.Initialize(ba, "t", 1000);

            // The combo lists the ports present when the window is first built; later calls do not
            // refresh it.
            _cmbport.getItems().AddAll(serial.ListPorts());
            // With port scanning off, the user picks a port and presses log on. With it on, the
            // combo is greyed and log on starts at once, searching every port.
            if (modSettings._scanports == false) {
                _cmbport.setEnabled(true);
                _cmbport.setAlpha(1.0);
            } else {
                _cmbport.setEnabled(false);
                _cmbport.setAlpha(0.5);
                logOn();
            }

        } else {
            // The window exists but was closed or hidden. It is shown again and the port choice
            // logic repeats, so scanning mode logs on afresh each time the window reopens.
            if (!frmComms.getShowing()) {
                frmComms.Show();
                if (modSettings._scanports == false) {
                    _cmbport.setEnabled(true);
                    _cmbport.setAlpha(1.0);
                    showLoggedOffState();
                } else {
                    _cmbport.setEnabled(false);
                    _cmbport.setAlpha(0.5);
                    logOn();
                }
            } else {
                // Already showing: restore it if minimised and bring it to the front
                _jowindow = new JavaObject();
                // Reaches the JavaFX Stage held in the form's stage field, so the window can be
                // restored and raised through reflection calls.
                _jowindow = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                        (new JavaObject(), frmComms);
                _jo = new JavaObject();
                _jo = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                        _jowindow.GetField("stage"));
                if (_jo.RunMethod("isIconified", (Object[]) anywheresoftware.b4a.keywords.Common.Null).equals(true)) {
                    _jo.RunMethod("setIconified", new Object[]{false});
                }
                _jo.RunMethod("toFront", (Object[]) anywheresoftware.b4a.keywords.Common.Null);
                _jo.RunMethod("requestFocus", (Object[]) anywheresoftware.b4a.keywords.Common.Null);
            }
        }
        return "";
    }

    /**
     * Starts the log off sequence, which returns at its first pause.
     */
    public static void logOff() throws Exception{
        new ResumableSub_LogOff(null).resume(ba, null);
    }

    /**
     * Starts the log on sequence, which returns at its first pause.
     */
    public static void logOn() throws Exception{
        new ResumableSub_LogOn(null).resume(ba, null);
    }

    /**
     * Empty sub named after the FindProfile_Complete event raised at the end of the port search.
     * Log on waits on that name.
     */
    public static void _findprofile_complete() throws Exception {
    }

    /**
     * Runs through CallSubDelayed after the manual setup screen text is seen. Clearing the buffer
     * here means that text is not matched again on the next chunk. The logging setup flow also
     * waits on this event name.
     */
    public static String _mansetupscreen_complete() throws Exception {
        receiveBuffer = "";
        return "";
    }

    public static String _mnuclose_action() throws Exception {
        frmComms.Close();
        return "";
    }

    /**
     * This menu entry shares the download button's handler.
     */
    public static String _mnudwndata_action() throws Exception {
        _btndownload_click();
        return "";
    }

    public static String _mnulogoff_action() throws Exception {
        logOff();
        return "";
    }

    public static String _mnulogon_action() throws Exception {
        logOn();
        return "";
    }

    /**
     * Each setup menu action starts a state machine that moves the device into a setup screen and
     * then opens the matching setup module.
     */
    public static void _mnusetcurrent_action() throws Exception {
        new ResumableSub_mnuSetCurrent_Action(null).resume(ba, null);
    }

    public static void _mnusetlogging_action() throws Exception {
        new ResumableSub_mnuSetLogging_Action(null).resume(ba, null);
    }

    public static void _mnusetvolt_action() throws Exception {
        new ResumableSub_mnuSetVolt_Action(null).resume(ba, null);
    }

    /**
     * Opens the named port at 9600 baud, 8 data bits, 1 stop bit and parity 0, then wraps its
     * streams in AsyncStreams with _streamname as the event prefix. "astream" routes data to
     * _astream_newdata, and "astreamTest" routes it to _astreamtest_newdata. Any failure to open
     * is recorded as the last exception and reported as false instead of thrown.
     */
    public static boolean openPort(final Object _port, final String _streamname) throws Exception {
        try {
            serial.Open(BA.ObjectToString(_port));
            serial.SetParams((int) (9600), (int) (8), (int) (1), (int) (0));
            serialStreams.Initialize(ba, serial.GetInputStream(), serial.GetOutputStream(), _streamname);
            return true;

        } catch (Exception e) {
            ba.setLastException(e);
            return false;
        }
    }

    /**
     * Starts parsing one matched reading. It may pause while a gauge scale changes, so the label
     * or gauge can update after the caller has moved on to the next match.
     */
    public static void parseLiveReadings(final String _strmatch, final String _dataregex,
                                    final LabelWrapper _lblname, final GaugeWrapper _gaugename) throws Exception {
        new ResumableSub_ParseLiveReadings(null,_strmatch,_dataregex,_lblname,_gaugename).resume(ba, null);

    }
    public static void _setgaugemax_complete() throws Exception {
    }

    /**
     * Creates every shared object and resets the flags and strings to their starting values. It
     * has to run before _initialize or any handler, since they all use these fields without
     * checks.
     */
    public static String _process_globals() throws Exception {
        jfx = new JFX();
        frmComms = new Form();
        serial = new Serial();
        serialStreams = new AsyncStreams();
        _btnlogon = new ButtonWrapper();
        _btnlogoff = new ButtonWrapper();
        _btndownload = new ButtonWrapper();
        _cmbport = new ComboBoxWrapper();
        liveReadingsActive = false;
        downloadMode = false;
        receiveBuffer = "";
        testBuffer = "";
        securityCodeRequested = false;
        _lblreading = new LabelWrapper();
        _lblkw = new LabelWrapper();
        _lblkva = new LabelWrapper();
        _lblkvar = new LabelWrapper();
        _lblamps = new LabelWrapper();
        _lblvolts = new LabelWrapper();
        _lblpf = new LabelWrapper();
        _lbldate = new LabelWrapper();
        _lbltime = new LabelWrapper();
        _lblloginterval = new LabelWrapper();
        _lblautolog = new LabelWrapper();
        _lblcurrentop = new LabelWrapper();
        _lblvoltop = new LabelWrapper();
        _lblcurrentrange = new LabelWrapper();
        _lblvoltrange = new LabelWrapper();
        _lblsettingshead = new LabelWrapper();
        kwPhase1 = "";
        kwPhase2 = "";
        kwPhase3 = "";
        kvaPhase1 = "";
        kvaPhase2 = "";
        kvaPhase3 = "";
        kvarPhase1 = "";
        kvarPhase2 = "";
        kvarPhase3 = "";
        _gaugekw = new GaugeWrapper();
        _gaugekva = new GaugeWrapper();
        _gaugekvar = new GaugeWrapper();
        _gaugeamps1 = new GaugeWrapper();
        _gaugeamps2 = new GaugeWrapper();
        _gaugeamps3 = new GaugeWrapper();
        _gaugevolts = new GaugeWrapper();
        _gaugepf = new GaugeWrapper();
        _pnlgauges = new PaneWrapper.ConcretePaneWrapper();
        _pnlbuttons = new PaneWrapper.ConcretePaneWrapper();
        _pnlsettings = new PaneWrapper.ConcretePaneWrapper();
        setupMode = "";
        logDate = "";
        timer = new Timer();
        _lbllogsettings = new LabelWrapper();
        _lblcurrentsettings = new LabelWrapper();
        _lblvoltsettings = new LabelWrapper();
        _mnucomms = new MenuItemWrapper.MenuBarWrapper();
        menuTags = new anywheresoftware.b4a.objects.collections.Map();
        // Holds a bare Object until a port is chosen or found.
        selectedPort = new Object();
        return "";
    }

    /**
     * Turns the accumulated main-stream text into live readings. Nothing is parsed until a chunk
     * containing six asterisks arms the parser, and after that only buffers longer than 54
     * characters are examined. Each reading has its own pattern, and each match is either handed
     * to parseLiveReadings or written straight to a label.
     */
    public static String _readastream_livereadings(String _bufferstr) throws Exception {
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _kwmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _ampsmatcherdecimal = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _ampsmatcherint = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _kvamatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _kvarmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _voltsmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _datematcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _timematcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _logintervalmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _autologmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _manualmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _manualmatcherwait = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _logfinishmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _currentopmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _currentrangematcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _currentrangebigmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _voltopmatcher = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _voltrangematcher = null;
        _kwmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _ampsmatcherdecimal = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _ampsmatcherint = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _kvamatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _kvarmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _voltsmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _datematcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _timematcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _logintervalmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _autologmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _manualmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _manualmatcherwait = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _logfinishmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _currentopmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _currentrangematcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _currentrangebigmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _voltopmatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        _voltrangematcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        if (liveReadingsActive == true) {
            // A buffer of 54 characters or fewer is skipped, leaving every label as it was.
            if (_bufferstr.length() > 54) {
                // The logged-on state is shown on any qualifying buffer, so the controls become
                // active only once readings actually flow.
                showLoggedOnState();
                // ****************** kW REGEX
                _kwmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("\\s+.\\d+\\.\\d+\\s+.\\d+\\.\\d+\\s+.\\d+" +
                        "\\.\\d+\\s+KW\\s$"), _bufferstr);
                // ****************** Amps REGEX 1
                _ampsmatcherdecimal = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+amps\\s$")
                        , _bufferstr);
                // The same but for ints
                _ampsmatcherint = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("\\s+\\d+\\s+\\d+\\s+\\d+\\s+amps\\s$"), _bufferstr);
                //		********************* KVA REGEX
                _kvamatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+KVA$"), _bufferstr);
                // ******************** kVAr REGEX
                _kvarmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("\\s+.\\d+\\.\\d+\\s+.\\d+\\.\\d+\\s+.\\d+\\.\\d+\\s+KVAr\\s$"), _bufferstr);
                // Most reading patterns end with $, so they match only when that reading sits at
                // the end of the buffer. A reading with further text after it is picked up only
                // when it again arrives last.
                _voltsmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+\\d+\\.\\d+\\s+Volts\\s$"), _bufferstr);
                // Unanchored patterns such as date and time find their first occurrence anywhere
                // in the accumulated buffer.
                _datematcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("date\\s\\d\\d/\\d\\d/\\d\\d"), _bufferstr);
                _timematcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("time\\s\\d\\d:\\d\\d:\\d\\d"), _bufferstr);
                // Matches "Log", a number, and a three-letter word followed by s, such as "Log 15
                // mins".
                _logintervalmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("Log\\s\\d+\\s\\w\\w\\ws"), _bufferstr);
                _autologmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("logging\\sautomatic"), _bufferstr);
                // Check to see if set up manually
                _manualmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("logging\\still\\s\\d\\d/\\d\\d" +
                        "/\\d\\d\\stime\\s\\d\\d:\\d\\d:\\d\\d"), _bufferstr);
                // Set up manually and waiting until a given date and time
                _manualmatcherwait = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("waiting\\still\\s\\d\\d/\\d\\d" +
                        "/\\d\\d\\stime\\s\\d\\d:\\d\\d:\\d\\d"), _bufferstr);
                // Manual logging finished
                _logfinishmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("logging\\sfinished\\s"), _bufferstr);
                // Four word characters followed by "current operation"; the whole match is shown
                // unchanged.
                _currentopmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("\\w\\w\\w\\w\\scurrent\\soperation"), _bufferstr);
                // Two range forms: a plain one with a number before "amps range", and a bracketed
                // one ending in a number and ":5". Both start with C followed by a or m. If both
                // match, the bracketed form is written last and its text stays.
                _currentrangematcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("C[am]\\w+\\s+ranging" +
                        "\\s+\\d+\\s+amps\\s+range"), _bufferstr);
                _currentrangebigmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("\\[C[am]\\w+\\s+ranging" +
                        "\\s,\\sCT.+\\s\\d+\\s:5"), _bufferstr);
                // An L or H, then non-space characters, then "operation"; the match is shown
                // unchanged.
                _voltopmatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher
                        (("[LH]\\S+\\s+operation"), _bufferstr);
                // A word, then "ranging", then exactly 23 whitespace characters.
                _voltrangematcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\w+\\s+ranging\\s{23}",
                        _bufferstr);

                //////////////////////////////////////
                //	Each reading is passed to parseLiveReadings with:
                //		The text of the regex match
                //		A regex that picks the values out of the match
                //		A label to show the values on
                //		A gauge to show the values on
                if (_kwmatcher.Find()) {
                    // The leading dot in the kW and kVAr value patterns keeps one character in
                    // front of each number, such as a minus sign.
                    parseLiveReadings(_kwmatcher.getMatch(), ".\\d+\\.\\d+", _lblkw, _gaugekw);
                }

                //	************** kVA
                if (_kvamatcher.Find()) {
                    // The kVA and volts value patterns take only digits and a decimal point, so
                    // their values carry no leading character.
                    parseLiveReadings(_kvamatcher.getMatch(), "\\d+\\.\\d+", _lblkva, _gaugekva);
                }
                //	************** kVAr
                if (_kvarmatcher.Find()) {
                    parseLiveReadings(_kvarmatcher.getMatch(), ".\\d+\\.\\d+", _lblkvar, _gaugekvar);
                }
                //	************** Volts
                if (_voltsmatcher.Find()) {
                    parseLiveReadings(_voltsmatcher.getMatch(), "\\d+\\.\\d+", _lblvolts, _gaugevolts);
                }
                //	************** Amps int
                if (_ampsmatcherint.Find()) {
                    // Both amps forms feed the same label and gauge. If both match, the decimal
                    // parse is started second.
                    parseLiveReadings(_ampsmatcherint.getMatch(), "\\d+", _lblamps, _gaugeamps1);
                }
                //	***************** Amps decimal
                if (_ampsmatcherdecimal.Find()) {
                    parseLiveReadings(_ampsmatcherdecimal.getMatch(), "\\d+\\.\\d+", _lblamps, _gaugeamps1);
                }
                //		************* Date
                if (_datematcher.Find()) {
                    // Replace swaps "date" for "Date:". logDate then drops the first five
                    // characters, "date ", keeping the dd/dd/dd part.
                    _lbldate.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace("date", _datematcher.getMatch(), "Date:"));
                    logDate = _datematcher.getMatch().substring((int) (5));
                }
                //		************* Time
                if (_timematcher.Find()) {
                    _lbltime.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace("time", _timematcher.getMatch(), "Time:"));
                }
                //		********* LogInterval
                if (_logintervalmatcher.Find()) {
                    // "Log 15 mins", for example, is shown as "Logging Period: 15 mins".
                    _lblloginterval.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace("Log", _logintervalmatcher.getMatch(), "Logging Period:"));
                }
                // ********** Log Automatic
                if (_autologmatcher.Find()) {
                    // The four logging states all write the same label. They are checked in the
                    // order automatic, manual logging, manual waiting, finished, so the last one
                    // that matches sets the text.
                    _lblautolog.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace
                            (("logging"), _autologmatcher.getMatch(), "Logging"));
                }
                if (_manualmatcher.Find()) {
                    _lblautolog.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace
                            (("logging"), _manualmatcher.getMatch(), "Manual, logging"));
                }
                if (_manualmatcherwait.Find()) {
                    _lblautolog.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace
                            (("waiting"), _manualmatcherwait.getMatch(), "Manual, waiting"));
                }
                // The finished state replaces "logging" with "Manual, logging", so "logging
                // finished " becomes "Manual, logging finished ".
                if (_logfinishmatcher.Find()) {
                    _lblautolog.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace
                            (("logging"), _logfinishmatcher.getMatch(), "Manual, logging"));
                }
                if (_currentopmatcher.Find()) {
                    _lblcurrentop.setText(_currentopmatcher.getMatch());
                }
                if (_currentrangematcher.Find()) {
                    // Replace removes every uppercase C in the match, not just the first.
                    _lblcurrentrange.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace("C", _currentrangematcher.getMatch(), ""));
                }
                if (_currentrangebigmatcher.Find()) {
                    _lblcurrentrange.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace
                            (("\\[C"), _currentrangebigmatcher.getMatch(), ""));
                }
                if (_voltopmatcher.Find()) {
                    _lblvoltop.setText(_voltopmatcher.getMatch());
                }
                if (_voltrangematcher.Find()) {
                    _lblvoltrange.setText(anywheresoftware.b4a.keywords.Common.Regex.Replace("C", _voltrangematcher.getMatch(), ""));
                }
            }
        } else {
            // Until armed, each chunk is only checked for the six-asterisk marker; readings are
            // first parsed on the next chunk after it appears.
            if (_bufferstr.contains("******")) {
                liveReadingsActive = true;
            }
        }
        return "";
    }

    /**
     * Starts sending one command. Callers that must wait use WaitFor on sendcommand_complete,
     * which arrives about a second after the write.
     */
    public static void sendCommand(final String _command) throws Exception{
        new ResumableSub_SendCommand(null,_command).resume(ba, null);
    }
    /**
     * Resets the display: all eight gauges go to zero, every Label child of the gauges panel is
     * emptied, and each settings panel child is emptied unless its tag is "heading". The settings
     * loop casts each child straight to a Label and reads its tag, so every child there must be a
     * Label with a tag set. The stored phase strings are left unchanged.
     */
    public static String clearReadings() throws Exception {
        NodeWrapper.ConcreteNodeWrapper _pnlgaugeitem = null;
        LabelWrapper _lblname = null;
        _pnlgaugeitem = new NodeWrapper.ConcreteNodeWrapper();
        _lblname = new LabelWrapper();
        _gaugeamps1.setValue(0.0);
        _gaugeamps2.setValue(0.0);
        _gaugeamps3.setValue(0.0);
        _gaugekva.setValue(0.0);
        _gaugekvar.setValue(0.0);
        _gaugekw.setValue(0.0);
        _gaugevolts.setValue(0.0);
        _gaugepf.setValue(0.0);
        for (int _i16 = 0; _i16 < _pnlgauges.getSize(); _i16++) {
            _pnlgaugeitem = (NodeWrapper.ConcreteNodeWrapper)
                    anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                    (javafx.scene.Node) (_pnlgauges.Get(_i16)));
            if (_pnlgaugeitem.getObjectOrNull() instanceof Label) {
                _lblname = (LabelWrapper)
                        anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (javafx.scene.control.Label) (_pnlgaugeitem.getObject()));
                _lblname.setText("");
            }
        }
        for (int _i16 = 0; _i16 < _pnlsettings.getSize(); _i16++) {
            _lblname = (LabelWrapper)
                    anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (javafx.scene.control.Label) (_pnlsettings.Get(_i16)));
            if (_lblname.getTag().equals("heading") == false) {
                _lblname.setText("");
            }
        }
        return "";
    }

    /**
     * Starts a rescale of one gauge. Callers WaitFor setgaugemax_complete before setting the
     * value, so the scale is in place first.
     */
    public static void setGaugeMax(final GaugeWrapper _gauge, final double _value) throws Exception{
        new ResumableSub_SetGaugeMax(null,_gauge,_value).resume(ba, null);
    }
    /**
     * Sets fixed display options on the eight gauges through reflection calls on the underlying
     * gauge objects. kW, kVA, kVAr and power factor get two decimals and the three amps gauges
     * none; power factor and volts scale automatically. The second and third amps gauges get a
     * transparent foreground and black and light grey needles, and the first hides its value text.
     */
    public static String setupGauges() throws Exception {
        JavaObject _jo1 = null;
        JavaObject _jo2 = null;
        JavaObject _jo3 = null;
        JavaObject _jo4 = null;
        JavaObject _jo5 = null;
        JavaObject _jo6 = null;
        JavaObject _jo7 = null;
        JavaObject _jo8 = null;
        _jo1 = new JavaObject();
        _jo2 = new JavaObject();
        _jo3 = new JavaObject();
        _jo4 = new JavaObject();
        _jo5 = new JavaObject();
        _jo6 = new JavaObject();
        _jo7 = new JavaObject();
        _jo8 = new JavaObject();
        _jo1 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugekw.getObject());
        _jo2 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugekva.getObject());
        _jo3 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugekvar.getObject());
        _jo4 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugeamps1.getObject());
        _jo5 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugeamps2.getObject());
        _jo6 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugeamps3.getObject());
        _jo7 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugepf.getObject());
        _jo8 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper
                (new JavaObject(), _gaugevolts.getObject());
        _jo1.RunMethod("setDecimals", new Object[]{(Object) (2)});
        _jo2.RunMethod("setDecimals", new Object[]{(Object) (2)});
        _jo3.RunMethod("setDecimals", new Object[]{(Object) (2)});
        _jo4.RunMethod("setDecimals", new Object[]{(Object) (0)});
        // Opaque dark red, RGB(128, 0, 0)
        _jo4.RunMethod("setNeedleColor", new Object[]{jfx.Colors.From32Bit(-8388608)});
        _jo4.RunMethod("setValueVisible", new Object[]{(Object) (false)});
        _jo5.RunMethod("setDecimals", new Object[]{(Object) (0)});
        _jo5.RunMethod("setForegroundBaseColor", new Object[]{(Object) (jfx.Colors.Transparent)});
        _jo5.RunMethod("setNeedleColor", new Object[]{jfx.Colors.Black});
        _jo6.RunMethod("setDecimals", new Object[]{(Object) (0)});
        _jo6.RunMethod("setForegroundBaseColor", new Object[]{(Object) (jfx.Colors.Transparent)});
        _jo6.RunMethod("setNeedleColor", new Object[]{jfx.Colors.LightGray});
        // Power factor and volts scale themselves. The other gauges get fixed ranges later from
        // setGaugeMax, which also turns their auto scaling off.
        _jo7.RunMethod("setAutoScale", new Object[]{(Object) (true)});
        _jo7.RunMethod("setDecimals", new Object[]{(Object) (2)});
        _jo7.RunMethod("setTickLabelDecimals", new Object[]{(Object) (1)});
        _jo8.RunMethod("setAutoScale", new Object[]{(Object) (true)});
        return "";
    }

    /**
     * Blinks the status label while the timer runs: white on even seconds of the clock and green
     * RGB(0, 132, 0) on odd ones, so the colour flips once a second.
     */
    public static String _t_tick() throws Exception {
        if (DateTime.GetSecond(DateTime.getNow()) % 2 == 0) {
            _lblreading.setTextColor(jfx.Colors.White);
        } else {
            _lblreading.setTextColor(jfx.Colors.ARGB((int) (255), (int) (0), (int) (132), (int) (0)));
        }
        return "";
    }
    /**
     * Shows a status line. With blink, the timer starts flashing it. Without blink, the timer
     * stops and the label is fixed at opaque green, the same colour the tick uses on odd seconds,
     * so a stopped blink never leaves it white.
     */
    public static String setReadingStatus(final String _status, final boolean _blink) throws Exception {
        _lblreading.setText(_status);
        if (_blink == true) {
            timer.setEnabled(true);
        } else {
            timer.setEnabled(false);
            _lblreading.setTextColor(jfx.Colors.ARGB((int) (255), (int) (0), (int) (132), (int) (0)));
            _lblreading.setAlpha(1.0);
        }
        return "";
    }
    /**
     * Voltage setup disables the form and sends "M" then "V", each followed by the send's
     * one-second wait, then opens the voltage setup module. The state field holds the step to
     * resume at: each return is a pause, and the awaited event calls resume again at the stored
     * step.
     */
    public static class ResumableSub_mnuSetVolt_Action extends BA.ResumableSub {
        public ResumableSub_mnuSetVolt_Action(commsmain parent) {
            this.parent = parent;
        }
        commsmain parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        commsmain.disableForSetup();
                        commsmain.sendCommand("M");
                        // WaitFor registers this object as the waiter. The next step is stored
                        // after the call because the resume comes later through the event, not
                        // inside this call.
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        commsmain.sendCommand("V");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        commsmain.modSetupVoltage._initialize(commsmain.frmComms);
                        // Step 2 is the last one; once the module opens, state -1 ends the machine
                        // on the next pass of the loop.
                        if (true) break;
                }
            }
        }
    }
    /**
     * Logging setup sends only "M". Instead of the fixed one-second send wait, it waits until the
     * newdata handler sees the manual setup screen text.
     */
    public static class ResumableSub_mnuSetLogging_Action extends BA.ResumableSub {
        public ResumableSub_mnuSetLogging_Action(commsmain parent) {
            this.parent = parent;
        }
        commsmain parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        commsmain.disableForSetup();
                        commsmain.sendCommand("M");
                        Common.WaitFor("mansetupscreen_complete", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        commsmain.modSetupLogging._initialize(commsmain.frmComms);
                        if (true) break;
                }
            }
        }
    }
    /**
     * Current setup follows the same steps as voltage setup, with "I" as the second command.
     */
    public static class ResumableSub_mnuSetCurrent_Action extends BA.ResumableSub {
        public ResumableSub_mnuSetCurrent_Action(commsmain parent) {
            this.parent = parent;
        }
        commsmain parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        commsmain.disableForSetup();
                        commsmain.sendCommand("M");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        commsmain.sendCommand("I");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        commsmain.modSetupCurrent._initialize(commsmain.frmComms);
                        if (true) break;
                }
            }
        }
    }
    /**
     * Parses one matched reading line into three values and updates labels, gauges and status text
     * according to which gauge it belongs to. The values come from running _dataregex again over
     * the match, and the first three found are used. At least three are needed because volts also
     * reads indexes 0 to 2. Gauge identity, tested with equals, picks the branch.
     */
    public static class ResumableSub_ParseLiveReadings extends BA.ResumableSub {
        public ResumableSub_ParseLiveReadings(commsmain parent,
                                              String _strmatch, String _dataregex, LabelWrapper _lblname, GaugeWrapper _gaugename) {
            this.parent = parent;
            this._strmatch = _strmatch;
            this._dataregex = _dataregex;
            this._lblname = _lblname;
            this._gaugename = _gaugename;
        }
        commsmain parent;
        String _strmatch;
        String _dataregex;
        LabelWrapper _lblname;
        GaugeWrapper _gaugename;
        /**
         * These are fields rather than locals so their values survive across pauses in resume.
         */
        anywheresoftware.b4a.objects.collections.List _lstvalues = null;
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
        double _data1 = 0;
        double _data2 = 0;
        double _data3 = 0;
        String _maxamps = "";
        double _totalkw = 0;
        String _pf1 = "";
        String _pf2 = "";
        String _pf3 = "";
        double _totalkvar = 0;
        double _totalkva = 0;
        double _pftot = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._lstvalues = new anywheresoftware.b4a.objects.collections.List();
                        this._lstvalues.Initialize();
                        this._matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
                        this._matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(this._dataregex, this._strmatch);
                    // Loop over value matches: state 1 tests Find, state 3 stores the match and
                    // returns to 1, and state 4 runs once no match remains. For example, " 230.1
                    // 231.0  229.8 Volts " with \d+\.\d+ gives the three strings 230.1, 231.0 and
                    // 229.8.
                    case 1:
                        this.state = 4;
                        if (this._matcher.Find()) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 1;
                        this._lstvalues.Add((Object) (this._matcher.getMatch()));
                        if (true) break;

                    case 4:
                        this.state = 5;
                        this._data1 = BA.ObjectToNumber(this._lstvalues.Get((int) (0)));
                        this._data2 = BA.ObjectToNumber(this._lstvalues.Get((int) (1)));
                        this._data3 = BA.ObjectToNumber(this._lstvalues.Get((int) (2)));
                    case 5:
                        this.state = 10;
                        // Volts shows only the first value; every other reading lists its three
                        // phases on separate lines.
                        if (this._gaugename.equals(commsmain._gaugevolts)) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        if (true) break;

                    case 7:
                        this.state = 10;
                        this._lblname.setText("Volts: " + BA.NumberToString(this._data1));
                        if (true) break;

                    case 9:
                        this.state = 10;
                        this._lblname.setText("Phase 1: " + BA.NumberToString(this._data1) + "\n" + "Phase 2: " + BA.NumberToString(this._data2) + "\n" + "Phase 3: " + BA.NumberToString(this._data3));
                        if (true) break;

                    // Second dispatch by gauge. A gauge not listed, such as power factor, falls
                    // through to state 29 and ends.
                    case 10:
                        this.state = 29;
                        if (this._gaugename.equals(commsmain._gaugevolts)) {
                            this.state = 12;
                        } else if (this._gaugename.equals(commsmain._gaugeamps1)) {
                            this.state = 14;
                        } else if (this._gaugename.equals(commsmain._gaugekva)) {
                            this.state = 16;
                        } else if (this._gaugename.equals(commsmain._gaugekw)) {
                            this.state = 26;
                        } else if (this._gaugename.equals(commsmain._gaugekvar)) {
                            this.state = 28;
                        }
                        if (true) break;

                    // The volts gauge scales itself, so its value is set at once without a
                    // rescale.
                    case 12:
                        this.state = 29;
                        commsmain._gaugevolts.setValue(this._data1);
                        commsmain.setReadingStatus("Reading Amps....", false);
                        if (true) break;

                    case 14:
                        this.state = 29;
                        // The amps scale follows the largest phase. Phases of 12, 61 and 40 give
                        // 61, so setGaugeMax picks 500 for all three amps gauges before state 30
                        // sets their values.
                        this._maxamps = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Max(this._data1, anywheresoftware.b4a.keywords.Common.Max(this._data2, this._data3)));
                        commsmain.setGaugeMax(commsmain._gaugeamps1, (double) (Double.parseDouble(this._maxamps)));
                        Common.WaitFor("setgaugemax_complete", ba, this, null);
                        this.state = 30;
                        return;

                    // kVA readings are stored per phase, then combined with the last kW and kVAr
                    // readings if those have arrived.
                    case 16:
                        this.state = 17;
                        commsmain.kvaPhase1 = BA.NumberToString(this._data1);
                        commsmain.kvaPhase2 = BA.NumberToString(this._data2);
                        commsmain.kvaPhase3 = BA.NumberToString(this._data3);
                    case 17:
                        this.state = 24;
                        if (commsmain.kwPhase1.equals("") == false && commsmain.kwPhase2.equals("") == false && commsmain.kwPhase3.equals("") == false) {
                            this.state = 19;
                        }
                        if (true) break;

                    case 19:
                        // Power factor per phase is kW / kVA
                        this.state = 20;
                        // With kW phases 3, 2 and 1 and kVA phases 4, 4 and 2, total kW is 6 and
                        // the phase factors are 0.75, 0.5 and 0.5. They are formatted with at
                        // least one integer digit and at most two decimals.
                        this._totalkw = Double.parseDouble(commsmain.kwPhase1) + Double.parseDouble(commsmain.kwPhase2) + Double.parseDouble(commsmain.kwPhase3);
                        this._pf1 = anywheresoftware.b4a.keywords.Common.NumberFormat((double) (Double.parseDouble(commsmain.kwPhase1) / Double.parseDouble(commsmain.kvaPhase1)), (int) (1), (int) (2));
                        this._pf2 = anywheresoftware.b4a.keywords.Common.NumberFormat((double) (Double.parseDouble(commsmain.kwPhase2) / Double.parseDouble(commsmain.kvaPhase2)), (int) (1), (int) (2));
                        this._pf3 = anywheresoftware.b4a.keywords.Common.NumberFormat((double) (Double.parseDouble(commsmain.kwPhase3) / Double.parseDouble(commsmain.kvaPhase3)), (int) (1), (int) (2));
                        commsmain._lblpf.setText("Phase 1: " + this._pf1 + "\nPhase 2: " + this._pf2 + "\nPhase 3: " + this._pf3);
                    case 20:
                        this.state = 23;
                        // Totals also need all three kVAr phases. Without them only the per-phase
                        // factors are shown, and the PF and kVA gauges keep their values.
                        if (commsmain.kvarPhase1.equals("") == false && commsmain.kvarPhase2.equals("") == false && commsmain.kvarPhase3.equals("") == false) {
                            this.state = 22;
                        }
                        if (true) break;

                    case 22:
                        this.state = 23;
                        this._totalkvar = Double.parseDouble(commsmain.kvarPhase1) + Double.parseDouble(commsmain.kvarPhase2) + Double.parseDouble(commsmain.kvarPhase3);
                        // Total kVA is derived as sqrt(kW² + kVAr²) rather than summed from the
                        // kVA reading. A total kW of 6 and total kVAr of 8 give 10 kVA and a power
                        // factor of 0.6.
                        this._totalkva = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(this._totalkw, 2) + anywheresoftware.b4a.keywords.Common.Power(this._totalkvar, 2));
                        this._pftot = this._totalkw / this._totalkva;
                        commsmain.setGaugeMax(commsmain._gaugekva, this._totalkva);
                        Common.WaitFor("setgaugemax_complete", ba, this, null);
                        this.state = 31;
                        return;

                    case 23:
                        this.state = 24;
                    case 24:
                        this.state = 29;
                        // The status text names the next reading in the cycle Volts, Amps, kW,
                        // kVAr, kVA, then back to Volts.
                        commsmain.setReadingStatus("Reading Volts....", false);
                        if (true) break;

                    case 26:
                        this.state = 29;
                        // The kW scale and value both use the sum of the three phases; 1.5 + 2.0 +
                        // 0.5 = 4.0, which gives a maximum of 50.
                        commsmain.setGaugeMax(commsmain._gaugekw, this._data1 + this._data2 + this._data3);
                        Common.WaitFor("setgaugemax_complete", ba, this, null);
                        this.state = 32;
                        return;

                    case 28:
                        this.state = 29;
                        commsmain.kvarPhase1 = BA.NumberToString(this._data1);
                        commsmain.kvarPhase2 = BA.NumberToString(this._data2);
                        commsmain.kvarPhase3 = BA.NumberToString(this._data3);
                        commsmain.setGaugeMax(commsmain._gaugekvar, this._data1 + this._data2 + this._data3);
                        Common.WaitFor("setgaugemax_complete", ba, this, null);
                        this.state = 33;
                        return;

                    // Shared end step that every branch reaches to finish.
                    case 29:
                        this.state = -1;
                        if (true) break;

                    // After the amps rescale completes, all three needles are set, one per phase.
                    case 30:
                        this.state = 29;
                        commsmain._gaugeamps1.setValue(this._data1);
                        commsmain._gaugeamps2.setValue(this._data2);
                        commsmain._gaugeamps3.setValue(this._data3);
                        commsmain.setReadingStatus("Reading kW....", false);
                        if (true) break;

                    // Resumes after the kVA rescale and rejoins the status step through state 23.
                    case 31:
                        this.state = 23;
                        commsmain._gaugepf.setValue(this._pftot);
                        commsmain._gaugekva.setValue(this._totalkva);
                        if (true) break;

                    // The kW phases are stored only after the gauge is set, so the next kVA
                    // reading uses these values. The status text is set directly here, leaving the
                    // timer and label colour unchanged.
                    case 32:
                        this.state = 29;
                        commsmain._gaugekw.setValue(this._data1 + this._data2 + this._data3);
                        commsmain.kwPhase1 = BA.NumberToString(this._data1);
                        commsmain.kwPhase2 = BA.NumberToString(this._data2);
                        commsmain.kwPhase3 = BA.NumberToString(this._data3);
                        commsmain._lblreading.setText("Reading kVAr....");
                        if (true) break;

                    // The kVAr gauge shows the phase sum; its phase strings were stored before the
                    // pause.
                    case 33:
                        this.state = 29;
                        commsmain._gaugekvar.setValue(this._data1 + this._data2 + this._data3);
                        commsmain.setReadingStatus("Reading kVA....", false);
                        if (true) break;
                }
            }
        }
    }
    /**
     * Sends one ASCII command on the main stream. The receive buffer is emptied first so readers
     * see only what arrives after the write. After a fixed one-second Sleep, SendCommand_Complete
     * is raised for whichever flow is waiting on it.
     */
    public static class ResumableSub_SendCommand extends BA.ResumableSub {
        public ResumableSub_SendCommand(commsmain parent,String _command) {
            this.parent = parent;
            this._command = _command;
        }
        commsmain parent;
        String _command;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        commsmain.receiveBuffer = "";
                        // Encoding with "ASCII" matches the ASCII decoding used on receive.
                        commsmain.serialStreams.Write(_command.getBytes("ASCII"));
                        Common.Sleep(ba, this, 1000);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        Common.CallSubDelayed(ba, commsmain.getObject(), "SendCommand_Complete");
                        if (true) break;
                }
            }
        }
    }
    /**
     * Chooses a gauge maximum from fixed bands and applies it only if it differs from the current
     * one. The checks run in rising order and each later match overwrites the last: up to 50 gives
     * 50, above 50 gives 500, above 500 gives 1000, above 1000 gives 1500, above 1500 gives 2000.
     * So 320 gives 500 and 1800 gives 2000.
     */
    public static class ResumableSub_SetGaugeMax extends BA.ResumableSub {
        public ResumableSub_SetGaugeMax(commsmain parent,GaugeWrapper _gauge,double _value) {
            this.parent = parent;
            this._gauge = _gauge;
            this._value = _value;
        }
        commsmain parent;
        GaugeWrapper _gauge;
        double _value;
        double _maxset = 0;
        JavaObject _jo1 = null;
        double _existingmax = 0;
        JavaObject _jo2 = null;
        JavaObject _jo3 = null;


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._maxset = 0;
                        this._jo1 = new JavaObject();
                        this._jo1 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this._gauge.getObject());
                        // The current maximum is read before any change, so an unchanged band
                        // skips both the rescale and the one-second pause.
                        this._existingmax = BA.ObjectToNumber(this._jo1.RunMethod("getMaxValue", (Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
                    case 1:
                        this.state = 6;
                        // A value of 50 or less, including zero or a negative value, gives 50.
                        if (this._value <= 50) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        this._maxset = 50;
                        if (true) break;

                    case 6:
                        this.state = 7;
                    case 7:
                        this.state = 12;
                        if (this._value > 50) {
                            this.state = 9;
                        }
                        if (true) break;

                    case 9:
                        this.state = 12;
                        this._maxset = 500;
                        if (true) break;

                    case 12:
                        this.state = 13;
                    case 13:
                        this.state = 18;
                        if (this._value > 500) {
                            this.state = 15;
                        }
                        if (true) break;

                    case 15:
                        this.state = 18;
                        this._maxset = 1000;
                        if (true) break;

                    case 18:
                        this.state = 19;
                    case 19:
                        this.state = 24;
                        if (this._value > 1000) {
                            this.state = 21;
                        }
                        if (true) break;

                    case 21:
                        this.state = 24;
                        this._maxset = 1500;
                        if (true) break;

                    case 24:
                        this.state = 25;
                    case 25:
                        this.state = 30;
                        if (this._value > 1500) {
                            this.state = 27;
                        }
                        if (true) break;

                    case 27:
                        this.state = 30;
                        this._maxset = 2000;
                        if (true) break;

                    case 30:
                        this.state = 31;
                    case 31:
                        this.state = 40;
                        // When the band equals the existing maximum, the flow goes straight to
                        // state 40 and completes without sleeping.
                        if (this._existingmax != this._maxset) {
                            this.state = 33;
                        }
                        if (true) break;

                    case 33:
                        this.state = 34;
                    case 34:
                        this.state = 39;
                        // The three amps gauges share one scale
                        if (this._gauge.equals(commsmain._gaugeamps1)) {
                            this.state = 36;
                        } else {
                            this.state = 38;
                        }
                        if (true) break;

                    // Gauges 2 and 3 get exactly the settings of gauge 1. Major ticks are a tenth
                    // of the maximum and minor ticks a hundredth, so 500 gives 50 and 5.
                    case 36:
                        this.state = 39;
                        this._jo2 = new JavaObject();
                        this._jo2 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), commsmain._gaugeamps2.getObject());
                        this._jo3 = new JavaObject();
                        this._jo3 = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), commsmain._gaugeamps3.getObject());
                        // Auto scaling is turned off before the fixed maximum is set.
                        this._jo1.RunMethod("setAutoScale", new Object[]{(Object) (false)});
                        this._jo1.RunMethod("setMajorTickSpace", new Object[]{(Object) (this._maxset / 10.0)});
                        this._jo1.RunMethod("setMinorTickSpace", new Object[]{(Object) (this._maxset / 10.0 / 10.0)});
                        this._jo1.RunMethod("setMaxValue", new Object[]{(Object) (this._maxset)});
                        this._jo2.RunMethod("setAutoScale", new Object[]{(Object) (false)});
                        this._jo2.RunMethod("setMajorTickSpace", new Object[]{(Object) (this._maxset / 10.0)});
                        this._jo2.RunMethod("setMinorTickSpace", new Object[]{(Object) (this._maxset / 10.0 / 10.0)});
                        this._jo2.RunMethod("setMaxValue", new Object[]{(Object) (this._maxset)});
                        this._jo3.RunMethod("setAutoScale", new Object[]{(Object) (false)});
                        this._jo3.RunMethod("setMajorTickSpace", new Object[]{(Object) (this._maxset / 10.0)});
                        this._jo3.RunMethod("setMinorTickSpace", new Object[]{(Object) (this._maxset / 10.0 / 10.0)});
                        this._jo3.RunMethod("setMaxValue", new Object[]{(Object) (this._maxset)});
                        if (true) break;

                    case 38:
                        this.state = 39;
                        this._jo1.RunMethod("setAutoScale", new Object[]{(Object) (false)});
                        this._jo1.RunMethod("setMajorTickSpace", new Object[]{(Object) (this._maxset / 10.0)});
                        this._jo1.RunMethod("setMinorTickSpace", new Object[]{(Object) (this._maxset / 10.0 / 10.0)});
                        this._jo1.RunMethod("setMaxValue", new Object[]{(Object) (this._maxset)});
                        if (true) break;

                    case 39:
                        this.state = 40;
                        // After a rescale the machine pauses one second before raising completion,
                        // so callers set the value only after that delay.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (1000));
                        this.state = 41;
                        return;
                    case 40:
                        this.state = -1;
                        // Completion is queued with CallSubDelayed, so it reaches the waiting
                        // caller through the event queue rather than inside this call.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, commsmain.getObject(), "SetGaugeMax_Complete");
                        if (true) break;

                    case 41:
                        this.state = 40;
                        if (true) break;
                }
            }
        }
    }
    /**
     * Log on. With port scanning on, every port is probed; otherwise only the combo box port is.
     * If the device answered with the security prompt, that port is reopened as the main stream
     * and "EDSL" is sent and waited for. setupMode then becomes "False" so later text goes to live
     * readings; this happens whether or not the prompt was seen.
     */
    public static class ResumableSub_LogOn extends BA.ResumableSub {
        public ResumableSub_LogOn(commsmain parent) {
            this.parent = parent;
        }
        commsmain parent;


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                    case 1:
                        this.state = 20;
                        if (commsmain.modSettings._scanports == true) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // The status is shown without blink before the search starts.
                        commsmain.setReadingStatus("Logging on, please wait....", false);
                        commsmain.findProfile(true);
                        Common.WaitFor("findprofile_complete", ba, this, null);
                        this.state = 21;
                        return;
                    case 4:
                        this.state = 7;
                        if (commsmain.securityCodeRequested == true) {
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        this.state = 7;
                        // If the port will not reopen, the command is skipped and the flow goes
                        // straight to setting setupMode.
                        if (commsmain.openPort(commsmain.selectedPort, "astream") == false) {
                            if (true) break;
                        }
                        commsmain.sendCommand("EDSL");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 22;
                        return;
                    case 7:
                        this.state = 20;
                        commsmain.setupMode = "False";
                        if (true) break;

                    case 9:
                        this.state = 10;
                    case 10:
                        this.state = 19;
                        // With no port selected, nothing is probed; the message box is the whole
                        // result, and state 19 then ends the machine.
                        if (commsmain._cmbport.getValue() == null) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        if (true) break;

                    case 12:
                        this.state = 19;
                        commsmain.jfx.Msgbox(commsmain.frmComms, "Please first select a comms port.", "No Comms Port Selected!");
                        if (true) break;

                    case 14:
                        this.state = 15;
                        // The combo value is kept as selectedPort because a search without
                        // scanning probes exactly that port.
                        commsmain.selectedPort = commsmain._cmbport.getValue();
                        commsmain.setReadingStatus("Logging on via " + BA.ObjectToString(commsmain.selectedPort) + ", please wait....", false);
                        commsmain.findProfile(false);
                        Common.WaitFor("findprofile_complete", ba, this, null);
                        this.state = 23;
                        return;
                    case 15:
                        this.state = 18;
                        if (commsmain.securityCodeRequested == true) {
                            this.state = 17;
                        }
                        if (true) break;

                    case 17:
                        this.state = 18;
                        if (commsmain.openPort(commsmain.selectedPort, "astream") == false) {
                            if (true) break;
                        }
                        commsmain.sendCommand("EDSL");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 24;
                        return;
                    case 18:
                        this.state = 19;
                        commsmain.setupMode = "False";
                        if (true) break;

                    case 19:
                        this.state = 20;
                        if (true) break;

                    case 20:
                        this.state = -1;
                        if (true) break;

                    // States 21 to 24 are resume points after each pause; each leads back to the
                    // check that follows its wait.
                    case 21:
                        this.state = 4;
                        if (true) break;

                    case 22:
                        this.state = 7;
                        if (true) break;

                    case 23:
                        this.state = 15;
                        if (true) break;

                    case 24:
                        this.state = 18;
                        if (true) break;
                }
            }
        }
    }
    /**
     * Log off sends "QQQQ" twice, each followed by the one-second send wait, then closes the
     * streams and port. Clearing downloadMode and liveReadingsActive means the next log on must
     * see the asterisk marker again. Finally the readings are emptied and the logged-off controls
     * shown.
     */
    public static class ResumableSub_LogOff extends BA.ResumableSub {
        public ResumableSub_LogOff(commsmain parent) {
            this.parent = parent;
        }
        commsmain parent;


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // The status text is emptied directly here; the timer state is not
                        // changed.
                        commsmain._lblreading.setText("");
                        commsmain.sendCommand("QQQQ");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        commsmain.sendCommand("QQQQ");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        commsmain.closeStreams();
                        commsmain.downloadMode = false;
                        commsmain.liveReadingsActive = false;
                        commsmain.clearReadings();
                        commsmain.showLoggedOffState();
                        if (true) break;
                }
            }
        }
    }
    /**
     * Searches ports for the device. Each candidate is opened on the test stream and sent "S", and
     * it counts as found if the security-code prompt arrives within the send wait. The first port
     * that answers becomes selectedPort and ends the loop. Its streams are closed either way, so
     * the caller must reopen it. If no port answers, a message box is shown, and
     * FindProfile_Complete is raised at the end in every case.
     */
    public static class ResumableSub_FindProfile extends BA.ResumableSub {
        public ResumableSub_FindProfile(commsmain parent,boolean _scanports) {
            this.parent = parent;
            this._scanports = _scanports;
        }
        commsmain parent;
        boolean _scanports;
        anywheresoftware.b4a.objects.collections.List _lstports = null;
        Object _port = null;

        /**
         * Loop variables are kept as fields so the port loop can continue after each pause.
         */
        private BA.IterableList group8;
        private int index8;
        private int groupLen8;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        this._lstports = new anywheresoftware.b4a.objects.collections.List();
                        this._lstports.Initialize();
                    case 1:
                        this.state = 6;
                        if (this._scanports) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        this._lstports = commsmain.serial.ListPorts();
                        if (true) break;

                    case 5:
                        this.state = 6;
                        // Without scanning, the list holds only the previously chosen port.
                        this._lstports.Add((Object) (commsmain.selectedPort));
                        if (true) break;

                    case 6:
                        this.state = 17;
                        // State 21 is the loop test: while index8 is below the length, the next
                        // port is taken and state 8 runs; otherwise state 17 checks the result. An
                        // empty list goes straight to 17.
                        this.group8 = this._lstports;
                        this.index8 = 0;
                        this.groupLen8 = group8.getSize();
                        this.state = 21;
                        if (true) break;

                    case 8:
                        this.state = 9;
                        commsmain._lblreading.setText("Looking for Profile on " + BA.ObjectToString(this._port));
                        // testBuffer is cleared for each port so prompt text from an earlier port
                        // does not count here.
                        commsmain.testBuffer = "";
                        // A zero Sleep returns control to the message queue before the port is
                        // opened, then resumes at state 23.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int) (0));
                        this.state = 23;
                        return;
                    case 9:
                        this.state = 16;
                        // A port that fails to open is skipped, moving on to the next one without
                        // sending anything.
                        if (commsmain.openPort(this._port, "astreamTest") == true) {
                            this.state = 11;
                        }
                        if (true) break;

                    case 11:
                        this.state = 12;
                        // "S" is sent on the test stream; the one-second wait inside sendCommand
                        // is the window in which the prompt must arrive.
                        commsmain.sendCommand("S");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 24;
                        return;
                    case 12:
                        this.state = 15;
                        if (commsmain.securityCodeRequested == true) {
                            this.state = 14;
                        }
                        if (true) break;

                    case 14:
                        this.state = 15;
                        commsmain._lblreading.setText("Profile found on " + BA.ObjectToString(this._port));
                        commsmain.selectedPort = this._port;
                        // The test stream on the found port is closed before leaving the loop; log
                        // on reopens the port as the main stream.
                        commsmain.closeStreams();
                        //ExitFor
                        this.state = 17;
                        // Setting state 17 and continuing leaves the port loop at once, so later
                        // ports are never opened.
                        continue;
                    case 15:
                        this.state = 16;
                        commsmain.closeStreams();
                        if (true) break;

                    case 16:
                        this.state = 22;
                        if (true) break;
                    case 17:
                        this.state = 20;
                        // securityCodeRequested still holds the result of the last probe, so false
                        // here means no port answered.
                        if (commsmain.securityCodeRequested == false) {
                            this.state = 19;
                        }
                        if (true) break;

                    case 19:
                        this.state = 20;
                        commsmain.setReadingStatus("No Profile Found!", false);
                        commsmain.jfx.Msgbox(commsmain.frmComms, "Please check Profile is powered and connected to a USB port. If connection is definitely OK, please power Profile off and on before retrying Log On.", "No Profile found!");
                        if (true) break;

                    case 20:
                        this.state = -1;
                        // Raised in both outcomes, so the waiting log on always resumes.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, commsmain.getObject(), "FindProfile_Complete");
                        if (true) break;

                    case 21:
                        this.state = 17;
                        if (index8 < groupLen8) {
                            this.state = 8;
                            this._port = group8.Get(index8);
                        }
                        if (true) break;

                    // Moves to the next port and returns to the loop test.
                    case 22:
                        this.state = 21;
                        index8++;
                        if (true) break;

                    case 23:
                        this.state = 9;
                        if (true) break;

                    case 24:
                        this.state = 12;
                        if (true) break;
                }
            }
        }
    }
}
