/*
 * Logs on once for the whole class to a logger script on a fixed port and drives the current and
 * voltage setup windows. After each button press it waits for the label to show the logger's new
 * setting and for the buttons to be enabled again. Closing a setup window must return the comms
 * window to setupMode "False" with Log Off enabled. After that, the comms labels are checked for
 * the change. AfterAll closes the comms window and waits for live readings to stop, and the script
 * is destroyed even if that fails.
 */
package garterio.propower3;

import static garterio.propower3.AppHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SetupInputsTest {
	static final String PORT = "/dev/ttyUSB40";
	static Process logger;

	@BeforeAll
	static void logOnToStandIn() throws Exception {
		logger = startLogger(PORT);
		// logOn waits until live readings run and Log On has finished.
		logOn(PORT);
	}

	@AfterAll
	static void logOffAndStop() throws Exception {
		try {
			fx(() -> commsmain.frmComms.Close());
			waitUntil(() -> !commsmain.liveReadingsActive, 10000);
		} finally {
			logger.destroy();
		}
	}

	@Test
	void currentSetupSetsRangingAndCTPrimaryOnTheLogger() throws Exception {
		fx(commsmain::_mnusetcurrent_action);
		// Waits for the window and for the first value read back from the logger.
		waitUntil(() -> modsetupcurrent.frmSetupCurrent.IsInitialized() && modsetupcurrent.frmSetupCurrent.getShowing() && modsetupcurrent._lblcurrentautoman.getText().equals("automatic ranging"), 20000);
		assertEquals("Full current operation", fx(() -> modsetupcurrent._lblcurrentfullpart.getText()));
		fx(modsetupcurrent::_btnsetautoman_click);
		// Switching to manual ranging enables the full-range panel.
		waitUntil(() -> modsetupcurrent._lblcurrentautoman.getText().equals("Manual ranging") && modsetupcurrent._pnlfullrange.getEnabled() && modsetupcurrent._btnclose.getEnabled(), 10000);
		assertEquals("200 amps range", fx(() -> modsetupcurrent._lblcurrentfullrange.getText()));
		fx(modsetupcurrent::_btnsetrange_click);
		// One press moves the range from 200 to 500 amps.
		waitUntil(() -> modsetupcurrent._lblcurrentfullrange.getText().equals("500 amps range") && modsetupcurrent._btnclose.getEnabled(), 10000);
		fx(modsetupcurrent::_btnsetfullpart_click);
		waitUntil(() -> modsetupcurrent._lblcurrentfullpart.getText().equals("Part current operation") && modsetupcurrent._btnclose.getEnabled(), 10000);
		fx(() -> {
			modsetupcurrent._txtctprimary.setText("750");
			modsetupcurrent._btnsetctprimary_click();
		});
		// A 750 A primary is shown as "750 :5".
		waitUntil(() -> modsetupcurrent._lblcurrentctratio.getText().equals("750 :5") && modsetupcurrent._btnclose.getEnabled(), 15000);
		// A CT primary that is not a whole number is refused with a box.
		assertEquals("Invalid CT primary!|Please ensure that the CT primary is entered as a whole number", answerDialog(() -> {
			modsetupcurrent._txtctprimary.setText("12a");
			modsetupcurrent._btnsetctprimary_click();
		}, null));
		fx(modsetupcurrent::_btnclose_click);
		waitUntil(() -> commsmain.setupMode.equals("False") && commsmain._btnlogoff.getEnabled(), 10000);
		// The comms window shows the new ratio only after setup mode ends.
		waitUntil(() -> commsmain._lblcurrentrange.getText().endsWith("CT ratio 750 :5"), 15000);
	}

	@Test
	void voltageSetupTogglesRangingAndPhaseOnTheLogger() throws Exception {
		fx(commsmain::_mnusetvolt_action);
		waitUntil(() -> modsetupvoltage.setupForm.IsInitialized() && modsetupvoltage.setupForm.getShowing() && modsetupvoltage._lblcurrentphasesetup.getText().equals("three phase operation"), 20000);
		assertEquals("LV operation", fx(() -> modsetupvoltage._lblcurrentlvorhv.getText()));
		assertEquals("automatic ranging", fx(() -> modsetupvoltage._lblcurrentautoman.getText()));
		// The phase panel stays disabled under automatic ranging and is enabled once ranging is
		// manual.
		assertFalse(fx(() -> modsetupvoltage._pnlphasemode.getEnabled()));
		fx(modsetupvoltage::_btnsetautoman_click);
		waitUntil(() -> modsetupvoltage._lblcurrentautoman.getText().equals("Manual ranging") && modsetupvoltage._pnlphasemode.getEnabled() && modsetupvoltage._btnsetphase.getEnabled(), 10000);
		fx(modsetupvoltage::_btnsetphase_click);
		waitUntil(() -> modsetupvoltage._lblcurrentphasesetup.getText().equals("single phase operation") && modsetupvoltage._btnclose.getEnabled(), 10000);
		fx(modsetupvoltage::_btnclose_click);
		waitUntil(() -> commsmain.setupMode.equals("False") && commsmain._btnlogoff.getEnabled(), 10000);
		// The comms label's spacing is matched as written.
		waitUntil(() -> commsmain._lblvoltrange.getText().startsWith("manual    ranging"), 15000);
	}
}
