/*
 * Logs on to a logger script, opens the download window from the comms menu, and checks two
 * things. A three-day download writes a survey file that modreaddata reads back with matching
 * rows, dates and interval. The window refuses a missing file path, a lost connection and an end
 * date beyond the logger's clock. logOnAndOpenDownload and closeComms bracket each test, and the
 * script is destroyed in finally even if logging off fails. Dates come from today's date, so the
 * expected days move with the clock.
 */
package garterio.propower3;

import static garterio.propower3.AppHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import javafx.application.Platform;
import org.junit.jupiter.api.Test;

class DownloadSurveyTest {
	/**
	 * Format of the window's date boxes and of the dates quoted in the survey file.
	 */
	static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	/** Logs on to a stand-in on the port and opens the download window from the comms menu. */
	static Process logOnAndOpenDownload(String port) throws Exception {
		Process logger = startLogger(port);
		start();
		fx(() -> {
			modsettings._scanports = false;
			main._mnulogon_action();
			CommsLogOnTest.choosePort(port);
			commsmain._btnlogon_click();
		});
		// Waits for the live readings and a logger date, which the download checks below depend
		// on.
		waitUntil(() -> commsmain.liveReadingsActive && !commsmain._lbldate.getText().isEmpty(), 30000);
		// Posted without waiting for it to return; the test then polls until the download window
		// is initialized and showing.
		Platform.runLater(() -> {
			try {
				commsmain._mnudwndata_action();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		waitUntil(() -> moddownload._frmdownload.IsInitialized() && moddownload._frmdownload.getShowing(), 10000);
		return logger;
	}

	static void closeComms(Process logger) throws Exception {
		try {
			fx(commsmain::_mnuclose_action);
			waitUntil(() -> !commsmain.liveReadingsActive && !commsmain.frmComms.getShowing(), 10000);
		} finally {
			logger.destroy();
		}
	}

	@Test
	void downloadSavesTheLastThreeDaysAsASurveyFileThatReadsBack() throws Exception {
		Path dir = Files.createTempDirectory("pp3dl");
		LocalDate today = LocalDate.now(), start = today.minusDays(2);
		Process logger = logOnAndOpenDownload("/dev/ttyUSB22");
		try {
			fx(() -> {
				moddownload._txtstartdate.setText(start.format(DMY));
				moddownload._txtenddate.setText(today.format(DMY));
				moddownload._txtdatafilepath.setText(dir.resolve("survey").toString());
				moddownload._btndownloaddata_click();
			});
			// The first progress message names the start date's "dd/MM/" part; later ones give a
			// full date followed by "...".
			waitUntil(() -> moddownload._lblmsg.getText().startsWith("Downloading survey data... " + DMY.format(start).substring(0, 6)), 5000);
			waitUntil(() -> moddownload._lblmsg.getText().matches("Downloading survey data\\.\\.\\. \\d\\d/\\d\\d/\\d{4}\\.\\.\\."), 15000);
			// The window closes itself once the download ends.
			waitUntil(() -> !moddownload._frmdownload.getShowing(), 40000);
			assertEquals("Survey download complete.", fx(() -> moddownload._lblmsg.getText()));
			List<String> lines = Files.readAllLines(dir.resolve("survey.pp3"));
			// Reading lines are a quoted date, a time, then the values.
			List<String> readings = lines.stream().filter(l -> l.matches("\"\\d\\d/\\d\\d/\\d{4}\",\\d\\d:\\d\\d,.*")).collect(Collectors.toList());
			// 00:00 readings are left out because each closes the previous day under the next
			// day's date; today's would add tomorrow to the set.
			TreeSet<String> days = readings.stream().filter(l -> !l.contains(",00:00,")).map(l -> l.substring(1, 11)).collect(Collectors.toCollection(TreeSet::new));
			assertEquals(new TreeSet<>(List.of(start.format(DMY), start.plusDays(1).format(DMY), today.format(DMY))), days);
			// The first reading closes the first period of the start day.
			assertTrue(readings.get(0).startsWith("\"" + start.format(DMY) + "\",00:15,"), readings.get(0));
			// The third line from the end of the file holds tomorrow's date in quotes.
			assertEquals("\"" + today.plusDays(1).format(DMY) + "\"", lines.get(lines.size() - 3).trim());
			fx(() -> {
				main._selecteddirectory = dir.toString();
				main._selectedfilename = "survey.pp3";
				modreaddata._readdata();
			});
			// The read-back count includes the midnight readings left out of the day set.
			assertEquals(readings.size(), modreaddata._allrows.getSize());
			assertEquals(15, modreaddata._intervalminutes);
			assertEquals(start.format(DMY) + "|" + today.format(DMY), modreaddata._firstdate + "|" + modreaddata._lastdate);
		} finally {
			closeComms(logger);
		}
	}

	@Test
	void downloadRefusesAFutureEndDateNoFileAndALostLogger() throws Exception {
		LocalDate today = LocalDate.now();
		Process logger = logOnAndOpenDownload("/dev/ttyUSB23");
		try {
			fx(() -> {
				moddownload._txtstartdate.setText(today.minusDays(1).format(DMY));
				moddownload._txtenddate.setText(today.format(DMY));
				moddownload._txtdatafilepath.setText("");
			});
			// With an empty path, the download stops before touching the logger.
			assertEquals("No save file set!|Please set a folder & file name for data saving", answerDialog(moddownload::_btndownloaddata_click, null));
			fx(() -> moddownload._txtdatafilepath.setText(System.getProperty("java.io.tmpdir") + "/never"));
			// Logging off first makes the next press hit the lost-connection check before the date
			// check.
			fx(commsmain::logOff);
			waitUntil(() -> !commsmain.liveReadingsActive, 10000);
			assertEquals("Profile connection lost!|Please ensure Profie is powered, connected, and logged on.", answerDialog(moddownload::_btndownloaddata_click, null));
			assertEquals("Incorrect Parameters Set!|Some readings requested are in the future.\nPlease change the selected End Date.", answerDialog(() -> {
				// The year here is two-digit, unlike the window's boxes.
				commsmain.logDate = today.minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yy")); // the logger's clock a day behind
				moddownload._btndownloaddata_click();
			}, null));
			fx(moddownload::_btncancel_click);
			// A refused download must not create the .pp3 file.
			assertFalse(Files.exists(Path.of(System.getProperty("java.io.tmpdir"), "never.pp3")));
		} finally {
			closeComms(logger);
		}
	}
}
