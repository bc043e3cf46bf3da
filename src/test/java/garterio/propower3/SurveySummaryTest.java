/*
 * Compares the main window's summary labels with figures computed straight from the bundled
 * example survey file. rows() parses each line into a period end and its 25 values and keeps those
 * ending within (from, to]. expected() turns these into formatted strings keyed by label suffix,
 * and assertSummary reads each label by reflection. One test loads, narrows and widens the range;
 * the other checks that rejected input changes nothing.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SurveySummaryTest {
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

	/** Rows of the example survey whose period ends in (from, to]: end time, then the 25 values. */
	static ArrayList<Object[]> rows(LocalDateTime from, LocalDateTime to) throws Exception {
		ArrayList<Object[]> out = new ArrayList<>();
		for (String line : Files.readAllLines(Path.of("src/main/resources/Files/Profile-Example.txt"))) {
			// Stripping the quotes leaves the date, the time and then the 25 values, so the values
			// start at field 2; every line is taken as a reading.
			String[] f = line.replace("\"", "").split(",");
			LocalDateTime end = LocalDateTime.parse(f[0] + " " + f[1], DT);
			double[] v = new double[25];
			for (int i = 0; i < 25; i++) v[i] = Double.parseDouble(f[i + 2]);
			if (end.isAfter(from) && !end.isAfter(to)) out.add(new Object[] {end, v});
		}
		return out;
	}

	/** Summary figures computed straight from the file (15-minute readings, night = periods ending 00:15..07:00). */
	static Map<String, String> expected(LocalDateTime from, LocalDateTime to) throws Exception {
		double tot = 0, night = 0, sat = 0, peak = 0, min = 1e9, kva = 0, amps1 = 0, kw1 = 0, volts = 0, pulse1 = 0;
		var days = new java.util.HashSet<java.time.LocalDate>();
		var sats = new java.util.HashSet<java.time.LocalDate>();
		var rows = rows(from, to);
		for (Object[] r : rows) {
			LocalDateTime end = (LocalDateTime) r[0];
			double[] v = (double[]) r[1];
			var day = end.minusMinutes(1).toLocalDate();
			days.add(day);
			int m = end.getHour() * 60 + end.getMinute();
			// Readings are kW over 15 minutes, so each adds a quarter of its value as kWh.
			tot += v[3] / 4;
			if (m > 0 && m <= 420) night += v[3] / 4;
			if (day.getDayOfWeek() == java.time.DayOfWeek.SATURDAY) { sat += v[3] / 4; sats.add(day); }
			peak = Math.max(peak, v[3]);
			if (v[3] != 0) min = Math.min(min, v[3]);
			kva += v[11]; amps1 += v[19]; kw1 += v[0]; volts = Math.max(volts, v[16]); pulse1 += v[23];
		}
		DecimalFormat f2 = new DecimalFormat("#,##0.00"), f1 = new DecimalFormat("#,##0.0");
		int n = rows.size();
		// projkwhm is 30 times the mean kWh per day. kwbalph1 is phase 1's share of all kW,
		// because tot × 4 gives back the sum of the kW totals: if phase 1 sums to a third of that,
		// the label shows 33.33%.
		return Map.of("totkwh", f2.format(tot), "nightkwh", f2.format(night), "daykwh", f2.format(tot - night),
				"avesatkwh", f2.format(sats.isEmpty() ? 0 : sat / sats.size()), "projkwhm", f2.format(30 * tot / days.size()),
				"peakdemkw", f2.format(peak), "mindemkw", f2.format(min), "avedemkva", f2.format(kva / n),
				"aveampph1", f2.format(amps1 / n), "kwbalph1", f2.format(100 * kw1 / (tot * 4)) + "%");
	}

	static void assertSummary(Map<String, String> exp) throws Exception {
		for (var e : exp.entrySet()) {
			// Each map key must be the suffix of a public static field named _lblsum plus the key,
			// because getField finds only public fields and get(null) reads a static one.
			var lbl = (anywheresoftware.b4j.objects.LabelWrapper) main.class.getField("_lblsum" + e.getKey()).get(null);
			assertEquals(e.getValue(), AppHarness.fx(() -> lbl.getText()), e.getKey());
		}
	}

	@Test
	void loadShowsTheExampleSurveyAndApplyNarrowsItToTwoDays() throws Exception {
		AppHarness.start();
		// Unchecking single phase before the load keeps all three phases in the totals.
		AppHarness.fx(() -> main._chksinglephase.setChecked(false));
		AppHarness.loadExample();
		assertTrue(main._dataloaded);
		// The last reading ends at the midnight after the final survey day, which is why the end
		// date field shows the day before last.
		LocalDateTime first = LocalDateTime.of(2025, 1, 9, 0, 0), last = LocalDateTime.of(2025, 1, 17, 0, 0);
		assertSummary(expected(first, last));
		assertEquals("09/01/2025", AppHarness.fx(() -> main._txtstartdate.getText()));
		assertEquals("16/01/2025", AppHarness.fx(() -> main._txtenddate.getText()));
		// Peak volts and pulse 1 are checked separately because they use one decimal and no
		// decimals respectively.
		assertEquals("245.1", AppHarness.fx(() -> main._lblsumpeakvolts.getText()));
		assertEquals("2747", AppHarness.fx(() -> main._lblsumpulse1tot.getText()));

		// Saturday 11th and Sunday 12th, whole days
		AppHarness.fx(() -> {
			main._txtstartdate.setText("11/01/2025");
			main._txtenddate.setText("12/01/2025");
			main._cmbsumstarttime.setSelectedIndex(main._cmbsumstarttime.getItems().IndexOf("00:00"));
			main._cmbsumendtime.setSelectedIndex(main._cmbsumendtime.getItems().IndexOf("24:00"));
			main._btnsumapplydates_click();
		});
		// The upper bound is the midnight that closes Sunday, which matches the 24:00 end time.
		assertSummary(expected(LocalDateTime.of(2025, 1, 11, 0, 0), LocalDateTime.of(2025, 1, 13, 0, 0)));
		assertEquals("Start: 11/01/2025 00:00         End: 12/01/2025 24:00", AppHarness.fx(() -> main._lblsumstartenddates.getText()));
		// The range holds only weekend days, so the weekday average is zero.
		assertEquals("0.00", AppHarness.fx(() -> main._lblsumavedaykwh.getText()));

		// dates outside the survey are clamped to it, giving the whole survey again
		AppHarness.fx(() -> {
			main._txtstartdate.setText("01/01/2025");
			main._txtenddate.setText("31/01/2025");
			main._btnsumapplydates_click();
		});
		assertEquals("09/01/2025", AppHarness.fx(() -> main._txtstartdate.getText()));
		assertEquals("16/01/2025", AppHarness.fx(() -> main._txtenddate.getText()));
		assertSummary(expected(first, last));
	}

	@Test
	void rejectsBadMultiplierAndBadDateRanges() throws Exception {
		AppHarness.start();
		// The reference is kept to show that the rejected load assigns no new row list.
		Object rowsBefore = modreaddata._allrows;
		AppHarness.fx(() -> {
			main._mnuloaddatafile_action();
			main._txtmultiplier.setText("abc");
		});
		assertEquals("Invalid Data Mulitplier.|Please enter a valid number as Data Multiplier",
				AppHarness.answerDialog(main::_btnloaddatafile_click, null));
		assertSame(rowsBefore, modreaddata._allrows);
		// The selection panel stays open after the rejection, so it is cancelled here.
		assertTrue(AppHarness.fx(() -> main._pnlselectdatafile.getVisible()));
		AppHarness.fx(() -> main._btncancel_click());

		AppHarness.loadExample();
		String total = AppHarness.fx(() -> main._lblsumtotkwh.getText());
		String[][] cases = {
				{"11/01/2025", "abc", "00:00", "24:00", "Invalid End Date.|Please ensure the end date is valid"},
				{"12/01/2025", "11/01/2025", "00:00", "24:00", "End date before start date!|The selected survey end date is before the start date"},
				{"12/01/2025", "12/01/2025", "12:00", "06:00", "Invalid DateTime Range!|The selected end DateTime is before the start DateTime"}};
		for (String[] c : cases) {
			AppHarness.fx(() -> {
				main._txtstartdate.setText(c[0]);
				main._txtenddate.setText(c[1]);
				main._cmbsumstarttime.setSelectedIndex(main._cmbsumstarttime.getItems().IndexOf(c[2]));
				main._cmbsumendtime.setSelectedIndex(main._cmbsumendtime.getItems().IndexOf(c[3]));
			});
			String seen = AppHarness.answerDialog(main::_btnsumapplydates_click, null);
			// startsWith allows more text after the expected message, and the unchanged total
			// shows that a rejected apply recomputes nothing.
			assertTrue(seen.startsWith(c[4]), seen);
			assertEquals(total, AppHarness.fx(() -> main._lblsumtotkwh.getText()));
		}
	}
}
