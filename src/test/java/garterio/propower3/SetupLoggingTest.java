/*
 * Runs the Set Logging form against a separately started logger process on a serial device path.
 * open starts the process, logs on, opens the form from the comms menu and waits for it to show
 * the 15 mins interval. close shuts whatever is still open, waits for live readings to stop and
 * kills the process. @Order makes the rejection test run first, because the other test closes the
 * form.
 */
package garterio.propower3;

import static garterio.propower3.AppHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Set Logging against the logger stand-in: clock, interval, and the date/time checks. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupLoggingTest {
	static Process logger;

	@BeforeAll
	static void open() throws Exception {
		logger = startLogger("/dev/ttyUSB31");
		logOn("/dev/ttyUSB31");
		fx(commsmain::_mnusetlogging_action);
		// The interval label is checked as well, so the tests begin only once the logger's
		// settings are shown, not merely when the window appears.
		waitUntil(() -> modsetuplogging._frmsetuplogging.stage != null && modsetuplogging._frmsetuplogging.stage.isShowing()
				&& modsetuplogging._lblcurrentinterval.getText().trim().equals("15 mins"), 30000);
	}

	@AfterAll
	static void close() throws Exception {
		// The clock test normally closes the form, so it is closed here only if it is still
		// showing.
		if (modsetuplogging._frmsetuplogging.stage != null && fx(() -> modsetuplogging._frmsetuplogging.stage.isShowing()))
			fx(modsetuplogging::_btnclose_click);
		if (commsmain.frmComms.IsInitialized()) fx(commsmain::_mnuclose_action);
		waitUntil(() -> !commsmain.liveReadingsActive, 20000);
		logger.destroy();
	}

	@Test
	@Order(2)
	void setsClockAndIntervalOnTheLogger() throws Exception {
		// Going back a day, an hour and two minutes makes the date, hour and minute all differ
		// from the live clock; when it is 10:30 now, hm is 09:28.
		LocalDateTime t = LocalDateTime.now().minusDays(1).minusHours(1).minusMinutes(2);
		String day = t.format(DateTimeFormatter.ofPattern("dd/MM/yy")), hm = t.format(DateTimeFormatter.ofPattern("HH:mm"));
		fx(() -> {
			modsetuplogging._txtsetdate.setText(t.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
			modsetuplogging._txtsettime.setText(hm);
			modsetuplogging._btnsetdt_click();
		});
		waitUntil(() -> modsetuplogging._lblmsg2.getText().equals("Set date/time complete"), 120000);
		waitUntil(() -> modsetuplogging._lblcurrentdate.getText().equals(day) && modsetuplogging._lblcurrenttime.getText().startsWith(hm), 10000);
		fx(modsetuplogging::_btninterval_click);
		waitUntil(() -> modsetuplogging._lblcurrentinterval.getText().trim().equals("30 mins"), 15000);
		fx(modsetuplogging::_btnclose_click);
		waitUntil(() -> commsmain.setupMode.equals("False") && commsmain._lblloginterval.getText().equals("Logging Period: 30 mins")
				&& commsmain._lbldate.getText().equals("Date: " + day), 30000);
	}

	@Test
	@Order(1)
	void rejectsBadDateOrTime() throws Exception {
		// The time is valid here, so only the month 13 in the date can cause the rejection.
		fx(() -> modsetuplogging._txtsettime.setText("12:00"));
		fx(() -> modsetuplogging._txtsetdate.setText("31/13/2024"));
		assertEquals("Invalid date!|Please ensure that the date entered is valid and in the form dd/MM/yyyy",
				answerDialog(modsetuplogging::_btnsetdt_click, null));
		fx(() -> modsetuplogging._txtsetdate.setText("01/01/2024"));
		fx(() -> modsetuplogging._txtsettime.setText("24:00"));
		assertTrue(answerDialog(modsetuplogging::_btnsetdt_click, null).startsWith("Incorrect time format!|"));
	}
}
