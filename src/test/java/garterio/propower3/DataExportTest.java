/*
 * Checks the view-data CSV against readings rebuilt by SurveySummaryTest.rows for the example
 * survey's last hour, both with and without the header line. Also checks that each export menu
 * refuses to run with no data loaded. Both tests change shared static flags (showexportheaders,
 * dataloaded) and restore them in finally, so later tests in the same JVM see the old values.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class DataExportTest {
	@Test
	void viewDataWritesTheReadingsOfTheRangeAsCsv() throws Exception {
		AppHarness.start();
		AppHarness.fx(() -> main._chksinglephase.setChecked(false));
		AppHarness.loadExample();
		// the last hour of the survey: 16/01 23:15 .. the 17/01 00:00 reading that closes the 16th
		AppHarness.fx(() -> {
			main._txtstartdate.setText("16/01/2025");
			main._txtenddate.setText("16/01/2025");
			main._cmbsumstarttime.setSelectedIndex(main._cmbsumstarttime.getItems().IndexOf("23:00"));
			main._cmbsumendtime.setSelectedIndex(main._cmbsumendtime.getItems().IndexOf("24:00"));
			main._btnsumapplydates_click();
		});
		ArrayList<String> expected = new ArrayList<>();
		for (Object[] r : SurveySummaryTest.rows(LocalDateTime.of(2025, 1, 16, 23, 0), LocalDateTime.of(2025, 1, 17, 0, 0))) {
			// The date column comes from the reading time minus one minute. That way the 17/01
			// 00:00 reading, which closes the 16th, dates as 16/01, and the time column still
			// reads 00:00.
			StringBuilder sb = new StringBuilder(((LocalDateTime) r[0]).minusMinutes(1).format(SurveySummaryTest.DT).substring(0, 10))
					.append(',').append(((LocalDateTime) r[0]).format(SurveySummaryTest.DT).substring(11));
			for (double v : (double[]) r[1]) sb.append(',').append(String.format(java.util.Locale.US, "%.2f", v));
			// The file is split on '\n' only, so each CRLF line keeps its '\r'.
			expected.add(sb.append('\r').toString());
		}
		// The readings in range are 23:15, 23:30, 23:45 and 00:00.
		assertEquals(4, expected.size());
		boolean headers = modsettings._showexportheaders;
		try {
			modsettings._showexportheaders = true;
			Path csv = Path.of(Common.File.getDirTemp(), "PP3DataExport.csv");
			Files.deleteIfExists(csv);
			AppHarness.fx(() -> main._mnuviewdata_action());
			var lines = Files.readString(csv).split("\n");
			assertTrue(lines[0].startsWith("Date, Period End Time, kW1, kW2, kW3, kW Total, kVAr1,"), lines[0]);
			assertEquals(expected, java.util.List.of(lines).subList(1, lines.length));
			modsettings._showexportheaders = false;
			// Without headers, _buildcsvlines yields just the reading lines.
			assertEquals(expected, AppHarness.fx(() -> miscmethods._buildcsvlines().getObject()));
		} finally {
			modsettings._showexportheaders = headers;
		}
	}

	@Test
	void withoutDataEachExportAsksToLoadAFileFirst() throws Exception {
		AppHarness.start();
		boolean loaded = main._dataloaded;
		try {
			main._dataloaded = false;
			for (AppHarness.FxAction a : new AppHarness.FxAction[] {main::_mnuexportdata_action, main::_mnuviewdata_action,
					main::_mnuclipsummary_action, main::_mnusavesummary_action})
				assertEquals("No data file loaded!|Please first load a data file (select File>Load Data File)", AppHarness.answerDialog(a, null));
		} finally {
			main._dataloaded = loaded;
		}
	}
}
