/*
 * Runs a modal "Voltage Ranging Setup" window for a serial-connected instrument. _initialize sets
 * the shared commsmain.setupMode to "Voltage", builds the form from the "Setup_Voltage" layout and
 * a stylesheet, and blocks until the form closes. Text passed to _readastream_setupvoltage is
 * scanned with regexes, and the results update the status labels and enable or dim the phase
 * panel. The auto/manual and phase buttons each start a resumable sub that locks the buttons,
 * sends one letter through sendCommand, and waits for the SendCommand_Complete event that
 * sendCommand raises about a second later. Closing the form sends "Q" twice, then clears setupMode
 * and re-enables the main controls.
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

import b4j.example.cssutils;
import b4j.example.dateutils;

@SuppressWarnings("RedundantThrows")
public class modsetupvoltage {
    public static modsetupvoltage mostCurrent = new modsetupvoltage();

	/**
	 * The BA used to load the layout and to run, and later resume, the resumable subs declared
	 * below.
	 */
	public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modsetupvoltage", null);
    public static Common __c;
    public static JFX jfx;
	public static Form setupForm;
    public static LabelWrapper _lbllvorhv;
    public static LabelWrapper _lblautoranging;
    public static LabelWrapper _lblphasesetup;
    public static LabelWrapper _lblcurrentphasesetup;
    public static LabelWrapper _lblcurrentautoman;
    public static LabelWrapper _lblcurrentlvorhv;
    public static ButtonWrapper _btnsetlvorhv;
    public static ButtonWrapper _btnsetautoman;
    public static ButtonWrapper _btnsetphase;
    public static ButtonWrapper _btnclose;
    /**
     * Enabled at full opacity only after the instrument reports manual ranging; automatic ranging
     * disables it and fades it to half opacity.
     */
    public static PaneWrapper.ConcretePaneWrapper _pnlphasemode;
    public static PaneWrapper.ConcretePaneWrapper _pnlmain;

    static {
        ba.loadHtSubs(modsetupvoltage.class);
        // Only a BA whose class name ends in "ShellBA" gets the extra SHELL and CREATE events; an
        // ordinary FxBA skips them.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modsetupvoltage", ba);
        }
        // Every UI field starts as null here, so _process_globals must run before _initialize,
        // otherwise setupForm.Initialize throws a NullPointerException.
        __c = null;
        jfx = null;
        setupForm = null;
        _lbllvorhv = null;
        _lblautoranging = null;
        _lblphasesetup = null;
        _lblcurrentphasesetup = null;
        _lblcurrentautoman = null;
        _lblcurrentlvorhv = null;
        _btnsetlvorhv = null;
        _btnsetautoman = null;
        _btnsetphase = null;
        _btnclose = null;
        _pnlphasemode = null;
        _pnlmain = null;
    }

	public static Class<?> getObject(){
		return modsetupvoltage.class;
	}
    public static dateutils dateUtils = null;
    public static cssutils cssUtils = null;
    public static main _main = null;
    public static commsmain commsMain = null;
    public static modsetuplogging modSetupLogging = null;
    public static modbuildxls modBuildXls = null;
    public static miscmethods miscMethods = null;
    public static modpdfreport modPdfReport = null;
    public static modabout modAbout = null;
    public static moddownload modDownload = null;
    public static modreaddata modReadData = null;
    public static modsettings modSettings = null;
    public static modsetupcurrent modSetupCurrent = null;
    public static b4xcollections b4xCollections = null;

    public static String _btnclose_click() throws Exception {
        setupForm.Close();

        return "";
    }

    public static void _btnsetautoman_click() throws Exception {
        new ResumableSub_btnSetAutoMan_Click(null).resume(ba, null);
    }

    public static String _btnsetlvorhv_click() throws Exception {
        return "";
    }

    public static void _btnsetphase_click() throws Exception {
        new ResumableSub_btnSetPhase_Click(null).resume(ba, null);
    }

    public static String _frmsetupvoltage_closed() throws Exception {
        returnToMainScreen();

        return "";
    }

    /**
     * Intentionally empty. Its name is the event that CallSubDelayed in ResumableSub_SendCommand
     * raises, and the pending WaitFor("sendcommand_complete") calls resume on that same event.
     */
    public static void _sendcommand_complete() throws Exception {
    }

    /**
     * setupMode is set before the window appears and is reset to "False" only in
     * ResumableSub_ReturnToMainScreen. The form is 650 by 190 dips, is owned by _parent and cannot
     * be resized.
     */
    public static String _initialize(Form _parent) throws Exception {

		commsmain.setupMode = "Voltage";

        // setup the form
        setupForm.Initialize(ba, "frmSetupVoltage", Common.DipToCurrent(650), Common.DipToCurrent(190));
        setupForm.setTitle("Voltage Ranging Setup");
        setupForm.getRootPane().LoadLayout(ba, "Setup_Voltage");
        setupForm.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(), "PP3Styles-main.css"));
        setupForm.SetOwner(_parent);
        setupForm.setResizable(false);
        // ShowAndWait blocks, so _initialize returns only after the window has closed.
        setupForm.ShowAndWait();

        return "";
    }

    /**
     * Replaces the nulls left by the static initializer with fresh wrapper objects. This must
     * happen before _initialize uses setupForm.
     */
    public static String _process_globals() throws Exception {
        jfx = new JFX();
        setupForm = new Form();
        _lbllvorhv = new LabelWrapper();
        _lblautoranging = new LabelWrapper();
        _lblphasesetup = new LabelWrapper();
        _lblcurrentphasesetup = new LabelWrapper();
        _lblcurrentautoman = new LabelWrapper();
        _lblcurrentlvorhv = new LabelWrapper();
        _btnsetlvorhv = new ButtonWrapper();
        _btnsetautoman = new ButtonWrapper();
        _btnsetphase = new ButtonWrapper();
        _btnclose = new ButtonWrapper();
        _pnlphasemode = new PaneWrapper.ConcretePaneWrapper();
        _pnlmain = new PaneWrapper.ConcretePaneWrapper();

        return "";
    }

    /**
     * Parses one chunk of instrument text. Nothing happens unless live readings are active and the
     * chunk is longer than 54 characters, so shorter fragments are ignored rather than partially
     * applied.
     */
    public static String _readastream_setupvoltage(String _tempbuffer) throws Exception {
        Regex.MatcherWrapper mLvOrHv = new Regex.MatcherWrapper();
        Regex.MatcherWrapper mAutoMode = new Regex.MatcherWrapper();
        Regex.MatcherWrapper mManMode = new Regex.MatcherWrapper();
        Regex.MatcherWrapper mPhase = new Regex.MatcherWrapper();

        if (commsmain.liveReadingsActive) {
            if (_tempbuffer.length() > 54) {
                // Takes the whole phrase as the label text, for example "LV operation" from "...
                // LV operation ..."; either [L] or [H] may start it.
                mLvOrHv = Common.Regex.Matcher("[LH]\\S+\\s+operation", _tempbuffer);
                mAutoMode = Common.Regex.Matcher("automatic ranging", _tempbuffer);
                mManMode = Common.Regex.Matcher("manual    ranging", _tempbuffer);
                mPhase = Common.Regex.Matcher("phase set up : \\S+\\sphase operation", _tempbuffer);

                if (mLvOrHv.Find()) {
                    _lblcurrentlvorhv.setText(mLvOrHv.getMatch());
                }

                if (mAutoMode.Find()) {
                    _lblcurrentautoman.setText(mAutoMode.getMatch());
                    _pnlphasemode.setEnabled(false);
                    _pnlphasemode.SetAlphaAnimated(300, 0.5);
                }

                // This check runs after the automatic check, so if one chunk contains both phrases
                // the manual state wins and the panel ends up enabled.
                if (mManMode.Find()) {
                    // The pattern "manual" plus three spaces is replaced with "Manual". The
                    // reported four-space gap therefore becomes one space: "manual    ranging"
                    // turns into "Manual ranging".
                    _lblcurrentautoman.setText(Common.Regex.Replace("manual   ", mManMode.getMatch(), "Manual"));
                    _pnlphasemode.setEnabled(true);
                    _pnlphasemode.SetAlphaAnimated(300, 1);
                }

                if (mPhase.Find()) {
                    // Strips the fixed prefix, so "phase set up : 3 phase operation" is shown as
                    // "3 phase operation".
                    _lblcurrentphasesetup.setText(Common.Regex.Replace("phase set up : ", mPhase.getMatch(), ""));
                }

            }
        }
        return "";
    }

    /**
     * Returns at once. The two "Q" commands and the restoring of the main controls happen later as
     * the resumable sub is resumed.
     */
    public static void returnToMainScreen() throws Exception {
        new ResumableSub_ReturnToMainScreen(null).resume(ba, null);
    }

    /**
     * Returns before the command has finished. Callers that need to know when it is done must wait
     * for the sendcommand_complete event.
     */
    public static void sendCommand(String _command) throws Exception {
        new ResumableSub_SendCommand(null, _command).resume(ba, null);
    }

    /**
     * State machine. State 0 locks and dims the three buttons, sends "A", and suspends. State 2
     * runs on the completion event and restores them. State 1 sets -1, and the next loop pass
     * returns.
     */
    public static class ResumableSub_btnSetAutoMan_Click extends BA.ResumableSub {
        public ResumableSub_btnSetAutoMan_Click(modsetupvoltage parent) {
            // Callers pass null for parent. The parent.field accesses still work because those
            // fields are static, and Java resolves a static field through its type without
            // dereferencing the reference.
            this.parent = parent;
        }

        modsetupvoltage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        parent._btnsetautoman.setEnabled(false);
                        parent._btnclose.setEnabled(false);
                        parent._btnsetphase.setEnabled(false);
                        parent._btnsetautoman.SetAlphaAnimated(300, 0.5);
                        parent._btnclose.SetAlphaAnimated(300, 0.5);
                        parent._btnsetphase.SetAlphaAnimated(300, 0.5);
                        modsetupvoltage.sendCommand("A");
                        // state is set to 2 after WaitFor and before return, so the next resume
                        // goes straight to the restore step instead of sending again.
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = 1;
                        parent._btnsetautoman.setEnabled(true);
                        parent._btnclose.setEnabled(true);
                        parent._btnsetphase.setEnabled(true);
                        parent._btnsetautoman.SetAlphaAnimated(300, 1);
                        parent._btnclose.SetAlphaAnimated(300, 1);
                        parent._btnsetphase.SetAlphaAnimated(300, 1);
                        // break only leaves the switch. The while loop then reaches case 1, which
                        // ends the sub.
                        if (true) break;

                    case 1:
                        state = -1;

                }
            }
        }
    }

    /**
     * Same lock, send, wait and restore sequence as the auto/manual sub, but it sends "P" to
     * change the phase setting.
     */
    public static class ResumableSub_btnSetPhase_Click extends BA.ResumableSub {
        public ResumableSub_btnSetPhase_Click(modsetupvoltage parent) {
            this.parent = parent;
        }

        modsetupvoltage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        parent._btnsetautoman.setEnabled(false);
                        parent._btnclose.setEnabled(false);
                        parent._btnsetphase.setEnabled(false);
                        parent._btnsetautoman.SetAlphaAnimated(300, 0.5);
                        parent._btnclose.SetAlphaAnimated(300, 0.5);
                        parent._btnsetphase.SetAlphaAnimated(300, 0.5);
                        modsetupvoltage.sendCommand("P");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = 1;
                        parent._btnsetautoman.setEnabled(true);
                        parent._btnclose.setEnabled(true);
                        parent._btnsetphase.setEnabled(true);
                        parent._btnsetautoman.SetAlphaAnimated(300, 1);
                        parent._btnclose.SetAlphaAnimated(300, 1);
                        parent._btnsetphase.SetAlphaAnimated(300, 1);
                        if (true) break;

                    case 1:
                        state = -1;

                }
            }

        }
    }

    /**
     * Sends "Q" twice in sequence, each waiting for its own completion event. Because SendCommand
     * sleeps 1000 ms per command, the main controls come back about two seconds after the form
     * closes.
     */
    public static class ResumableSub_ReturnToMainScreen extends BA.ResumableSub {
        public ResumableSub_ReturnToMainScreen(modsetupvoltage parent) {
            this.parent = parent;
        }

        modsetupvoltage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        modsetupvoltage.sendCommand("Q");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = 1;
                        modsetupvoltage.sendCommand("Q");
                        Common.WaitFor("sendcommand_complete", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        state = 1;
						// setupMode is reset to the string "False", not a boolean, ending the
						// "Voltage" mode set in _initialize.
						commsmain.setupMode = "False";
						commsmain.enableControls();
                        if (true) break;

                    case 1:
                        state = -1;

                }
            }

        }
    }

    /**
     * Sends one command and signals completion after a fixed delay. It does not check for a reply.
     */
    public static class ResumableSub_SendCommand extends BA.ResumableSub {
        public ResumableSub_SendCommand(modsetupvoltage parent, String _command) {
            this.parent = parent;
            this._command = _command;
        }

        modsetupvoltage parent;
        String _command;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
						// The shared receive buffer is emptied before writing, which discards
						// whatever arrived before this command.
						commsmain.receiveBuffer = "";
						// The command is encoded as ASCII bytes, so a one-letter command such as
						// "A", "P" or "Q" is written as a single byte.
						commsmain.serialStreams.Write(_command.getBytes(("ASCII")));
                        // Suspends this sub for 1000 ms without blocking the UI thread. After
                        // that, the sub resumes in state 2.
                        Common.Sleep(ba, this, 1000);
                        this.state = 2;
                        return;
                    case 2:
                        state = 1;
                        if (true)
                            Common.CallSubDelayed(ba, modsetupvoltage.getObject(), "SendCommand_Complete");
                        if (true) break;

                    case 1:
                        state = -1;

                }
            }

        }
    }
}
