/*
 * Writes a three-day survey of 30-minute readings, loads it through modreaddata as the main window
 * would, and checks the module's figures against figures recomputed from the same values. survey()
 * refills the static ends and vals lists that expected() reads, so each test calls survey() before
 * expected(). Each test sets its own night window, and the original window is restored at the end.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** modreaddata on a small survey the test writes: Fri 10 .. Sun 12/01/2025 at 30 minutes, midnights stamped with the next day. */
class SurveyReaderTest {
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
	static final LocalDateTime START = LocalDateTime.of(2025, 1, 10, 0, 0);
	/**
	 * Parallel lists: entry i holds reading i's period end and its 25 values, as parsed back from
	 * the written text.
	 */
	static final ArrayList<LocalDateTime> ends = new ArrayList<>();
	static final ArrayList<double[]> vals = new ArrayList<>();

	/**
	 * Each call makes a new temporary directory. The directory is registered before the file
	 * because deleteOnExit removes paths in reverse order, so the file goes first.
	 */
	static Path write(String name, String text) throws Exception {
		Path dir = Files.createTempDirectory("readtest");
		Files.writeString(dir.resolve(name), text);
		dir.toFile().deleteOnExit();
		dir.resolve(name).toFile().deleteOnExit();
		return dir;
	}

	/** Writes the survey (a prompt line first, CRLF endings, blank and partial lines at the end) and keeps what it wrote. */
	static Path survey() throws Exception {
		StringBuilder sb = new StringBuilder("Profile logger download 10/01/25\r\n");
		ends.clear();
		vals.clear();
		// 144 half-hour periods make exactly three days. Period i ends 30×(i+1) minutes after
		// START, so i=0 ends at 00:30 and i=47 ends at the next midnight.
		for (int i = 0; i < 144; i++) {
			LocalDateTime e = START.plusMinutes(30L * (i + 1));
			DayOfWeek dow = e.minusMinutes(1).getDayOfWeek();
			// Example: i=15 ends at 08:00 on the first day, a Friday, so k1 = 3 × 1 + 3 × 0.1 =
			// 3.3.
			double k1 = (e.getHour() < 7 ? 1 : 3) * (dow == DayOfWeek.SATURDAY ? 0.5 : dow == DayOfWeek.SUNDAY ? 0.25 : 1) + (i % 4) * 0.1;
			double k2 = 0.5 + (i % 3) * 0.1, k3 = 0.2 * (i % 2), r1 = 0.4, r2 = 0.3, r3 = 0.1 * (i % 5);
			double[] v = {k1, k2, k3, k1 + k2 + k3, r1, r2, r3, r1 + r2 + r3, k1 + r1, k2 + r2, k3 + r3, k1 + k2 + k3 + r1 + r2 + r3,
					0.8 + (i % 10) * 0.01, 0.9, 0.7, 0.85 + (i % 7) * 0.01, 240 + (i % 9) * 0.5, 241, 239, 4 * k1, 4 * k2, 4 * k3, 4 * (k1 + k2 + k3), i % 4, i % 2 * 3};
			// Reading 50 (Saturday 01:30) keeps only columns 17 and 18, so its kW and column 16
			// are zero, and the minimum figures must skip it.
			if (i == 50) for (int c = 0; c < 25; c++) if (c != 17 && c != 18) v[c] = 0;
			sb.append('"').append(e.format(DT).replace(" ", "\",")); // 00:00 carries the next day's date
			// Locale.US keeps a decimal point whatever the default locale is; columns 23 and 24
			// are written as whole numbers.
			for (int c = 0; c < 25; c++) sb.append(',').append(String.format(Locale.US, c > 22 ? "%.0f" : "%.2f", v[c]));
			sb.append("\r\n");
			// The line just written is cut after the date's quote and comma and before its CRLF,
			// then parsed back. vals therefore holds the rounded values the reader sees: 3 × 0.1
			// is not exactly 0.3 as a double, but it reads back as 0.30.
			String[] f = sb.substring(sb.lastIndexOf("\"") + 2, sb.length() - 2).split(",");
			double[] w = new double[25];
			for (int c = 0; c < 25; c++) w[c] = Double.parseDouble(f[c + 1]);
			ends.add(e);
			vals.add(w);
		}
		// The last line has too few fields and blank lines follow it; the first test's count of
		// 144 and its last date show the reader skips them.
		return write("survey.pp3", sb.append("\"13/01/2025\",00:30,1.0,2\r\n\r\n\r\n").toString());
	}

	/** Reads the file as main's _loaddatafile does. */
	static void read(Path dir, String name, double multiplier, boolean singlePhase) throws Exception {
		AppHarness.fx(() -> {
			main._selecteddirectory = dir.toString();
			main._selectedfilename = name;
			main._multiplier = multiplier;
			main._singlephase = singlePhase;
			modreaddata._readdata();
			modreaddata._setloading(false);
		});
	}

	/** {rows, days, kWh, night kWh, day kWh, weekday, Saturday, Sunday averages, peak kW, min kW, ave kW, peak V, min V, pulse 1}
	 *  over the readings whose period ends in (from, to]; 2 periods per hour, night after 22:00 up to 06:00. */
	static double[] expected(LocalDateTime from, LocalDateTime to) {
		double n = 0, tot = 0, night = 0, peak = 0, min = 1e9, peakV = 0, minV = 1e9, p1 = 0;
		double[] byDow = new double[8];
		HashSet<java.time.LocalDate> days = new HashSet<>();
		for (int i = 0; i < ends.size(); i++) {
			LocalDateTime e = ends.get(i);
			double[] v = vals.get(i);
			if (!e.isAfter(from) || e.isAfter(to)) continue;
			int m = e.getHour() * 60 + e.getMinute();
			n++;
			tot += v[3] / 2;
			// A period ending at midnight (m == 0) counts as night, and so does one ending at
			// exactly 06:00.
			if (m == 0 || m > 22 * 60 || m <= 6 * 60) night += v[3] / 2;
			days.add(e.minusMinutes(1).toLocalDate());
			byDow[e.minusMinutes(1).getDayOfWeek().getValue()] += v[3] / 2;
			peak = Math.max(peak, v[3]);
			if (v[3] != 0) min = Math.min(min, v[3]);
			peakV = Math.max(peakV, v[16]);
			if (v[16] != 0) minV = Math.min(minV, v[16]);
			p1 += v[23];
		}
		return new double[] {n, days.size(), tot, night, tot - night, byDow[5], byDow[6], byDow[7], peak, min, tot * 2 / n, peakV, minV, p1};
	}

	static double[] actual() {
		return new double[] {modreaddata._datarows.getSize(), modreaddata._daycount, modreaddata._totalkwh, modreaddata._nightkwh,
				modreaddata._daykwh, modreaddata._avedaykwh, modreaddata._avesatkwh, modreaddata._avesunkwh, modreaddata._peakkw,
				modreaddata._minkw, modreaddata._avekw, modreaddata._peakvolts, modreaddata._minvolts, modreaddata._pulse1total};
	}

	static void night(String start, String end) {
		modsettings._nightstart = start;
		modsettings._nightend = end;
	}

	static String[] saved;

	@BeforeAll
	static void save() throws Exception {
		AppHarness.start();
		saved = new String[] {modsettings._nightstart, modsettings._nightend};
	}

	@AfterAll
	static void restore() throws Exception {
		night(saved[0], saved[1]);
		AppHarness.loadExample();
	}

	@Test
	void readsTheReadingsAndComputesTheFigures() throws Exception {
		night("22:00", "06:00");
		read(survey(), "survey.pp3", 1, false);
		assertEquals(30, modreaddata._intervalminutes);
		assertEquals(2, modreaddata._intervaldivisor);
		assertEquals("10/01/2025|12/01/2025|00:30|00:00|144", modreaddata._firstdate + "|" + modreaddata._lastdate + "|"
				+ modreaddata._timelist.Get(0) + "|" + modreaddata._timelist.Get(143) + "|" + modreaddata._timelist.getSize());
		// (START, START + 3 days] holds all 144 period ends, the last being the midnight after
		// Sunday.
		double[] exp = expected(START, START.plusDays(3));
		assertEquals(3, exp[1]);
		assertArrayEquals(exp, actual(), 1e-9);
	}

	@Test
	void rangeNarrowsTheFiguresAndLeavesTheWholeFileFields() throws Exception {
		night("22:00", "06:00");
		read(survey(), "survey.pp3", 1, false);
		long min = modreaddata._mindate, max = modreaddata._maxdate;
		// Saturday as Apply builds it: start 00:00 shifted to the end of the first period, end 24:00
		AppHarness.fx(() -> modreaddata._readdatarange(miscmethods._parsedatetime("11/01/2025", miscmethods._shifttimeforward("00:00")),
				miscmethods._parsedatetime("11/01/2025", "24:00")));
		// (Saturday 00:00, Sunday 00:00] selects the 48 Saturday periods, 00:30 through 24:00.
		assertArrayEquals(expected(START.plusDays(1), START.plusDays(2)), actual(), 1e-9);
		assertEquals("11/01/2025 00:30 11/01/2025 24:00", modreaddata._startdate + " " + modreaddata._starttimekey + " "
				+ modreaddata._enddate + " " + modreaddata._endtimekey);
		assertEquals("10/01/2025|12/01/2025|144", modreaddata._firstdate + "|" + modreaddata._lastdate + "|" + modreaddata._timelist.getSize());
		assertEquals(min, modreaddata._mindate);
		assertEquals(max, modreaddata._maxdate);
	}

	@Test
	void multiplierAndSinglePhaseApplyAndAFileWithoutReadingsThrows() throws Exception {
		Path dir = survey();
		read(dir, "survey.pp3", 2.5, true);
		main._datarow r = (main._datarow) modreaddata._datarows.Get(0);
		double[] v = vals.get(0);
		// Single phase zeroes phases 2 and 3 and makes each total equal the scaled phase 1 value;
		// power factor, volts and pulse counts are not multiplied.
		assertArrayEquals(new double[] {2.5 * v[0], 0, 0, 2.5 * v[0], 2.5 * v[4], 0, 2.5 * v[8], v[12], 0, v[12], v[16], v[17], 2.5 * v[19], 0, 2.5 * v[19], v[23]},
				new double[] {r.kW1, r.kW2, r.kW3, r.kWtot, r.kVAr1, r.kVAr3, r.kVAtot, r.PF1, r.PF2, r.PFtot, r.V1, r.V2, r.A1, r.A3, r.AmpsTot, r.Pulse1}, 1e-9);
		double k1 = 0;
		for (double[] w : vals) k1 += w[0];
		assertEquals(2.5 * k1 / 2, modreaddata._totalkwh, 1e-9);

		Path bad = write("empty.txt", "Profile logger download\r\n\"10/01/2025\",00:30,1.0\r\n\r\n");
		assertThrows(Exception.class, () -> read(bad, "empty.txt", 1, false));
		assertFalse(modreaddata._loading);
		assertEquals(144, modreaddata._allrows.getSize(), "a failed read keeps the survey already loaded");
	}
}
