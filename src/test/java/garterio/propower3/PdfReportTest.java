/*
 * Builds the PDF report and summary from the example survey and reads them back with the pdfinfo
 * and pdftotext command-line tools. It checks page counts and headline figures, and that turning
 * off the consumption section drops one page. build waits for three signs: the progress panel
 * hides, the summary panel is fully opaque and the report base name changes. Then it waits for the
 * file to end in "%%EOF", so a partly written file is never read. Settings changed for one build
 * are put back in finally.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import java.nio.file.*;
import javafx.scene.control.Label;
import org.junit.jupiter.api.Test;

class PdfReportTest {
	static String tool(String cmd, Path pdf) throws Exception {
		// pdfinfo takes just the path; pdftotext -layout writes the text to stdout via "-".
		Process p = new ProcessBuilder(cmd.equals("pdfinfo") ? new String[] {cmd, pdf.toString()} : new String[] {cmd, "-layout", pdf.toString(), "-"}).redirectErrorStream(true).start();
		String s = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return s;
	}

	static String tail(Path pdf) {
		try {
			byte[] b = Files.readAllBytes(pdf);
			// The last 16 bytes, or the whole file if shorter. A missing file yields "", so the
			// wait keeps polling.
			return new String(b, Math.max(0, b.length - 16), Math.min(16, b.length));
		} catch (java.io.IOException e) {
			return "";
		}
	}

	static int pages(Path pdf) throws Exception {
		// (?s) lets .* cross lines, so only the digits after "Pages:" remain.
		return Integer.parseInt(tool("pdfinfo", pdf).replaceAll("(?s).*Pages:\\s+(\\d+).*", "$1"));
	}

	/** Runs the menu sub; returns the PDF it wrote to the temp folder once the summary is back. */
	static Path build(AppHarness.FxAction menu) throws Exception {
		String before = modpdfreport.pdfBaseName;
		AppHarness.fx(menu);
		// Each build sets a new base name, so an unchanged name means this build has not finished.
		AppHarness.waitUntil(() -> !main._pnlprogress.getVisible() && main._pnlsummary.getAlpha() == 1 && !modpdfreport.pdfBaseName.equals(before), 120000);
		Path pdf = Path.of(Common.File.getDirTemp(), modpdfreport.pdfBaseName + ".pdf");
		AppHarness.waitUntil(() -> tail(pdf).contains("%%EOF"), 10000);
		return pdf;
	}

	@Test
	void reportAndSummaryCarryTheSurveyAndSectionsFollowTheSettings() throws Exception {
		AppHarness.loadExample();
		Path rep = build(() -> main._mnupdfreport_action());
		assertEquals("100%", AppHarness.fx(() -> main._pnlprogress.getObject().lookupAll(".label").stream()
				.map(n -> ((Label) n).getText()).filter(t -> t.endsWith("%")).findFirst().orElse("")));
		String txt = tool("pdftotext", rep).replaceAll("\\s+", " ");
		// The full report is 14 pages; with conrep off, the check below expects 13.
		assertEquals(14, pages(rep));
		assertTrue(txt.contains("Energy Consumption") && txt.contains("Total For Survey Period "
				+ Common.NumberFormat(modreaddata._totalkwhph1, 1, 2)), txt);
		assertTrue(txt.contains("Peak Period Demand " + Common.NumberFormat(modreaddata._peakkwph1, 1, 2)));
		assertTrue(txt.contains(miscmethods._findrowdatetime(anywheresoftware.b4a.BA.NumberToString(modreaddata._peakkw), 5)));
		assertTrue(txt.contains("Phase Balance") && txt.contains("Power Factor, Amps & Volts"));
		assertEquals(1, pages(build(() -> main._mnupdfsummary_action())));
		boolean con = modsettings._conrep;
		modsettings._conrep = false;
		try {
			rep = build(() -> main._mnupdfreport_action());
		} finally {
			modsettings._conrep = con;
		}
		txt = tool("pdftotext", rep);
		assertEquals(13, pages(rep));
		assertFalse(txt.contains("Energy Consumption"));
		assertTrue(txt.contains("Energy Demand"));
	}

	@Test
	void aTitlePageLogoWithAnUpperCaseExtensionIsDrawn() throws Exception {
		AppHarness.loadExample();
		// The copy's extension is upper case, and the report must still be 14 pages with this logo
		// set.
		Path logo = Files.copy(Path.of("src/main/resources/Files/Vendor-Logo.png"), Path.of(Common.File.getDirTemp(), "Logo.PNG"), StandardCopyOption.REPLACE_EXISTING);
		modsettings._pdfreplogopath = logo.toString();
		try {
			assertEquals(14, pages(build(() -> main._mnupdfreport_action())));
		} finally {
			modsettings._pdfreplogopath = "";
		}
	}
}
