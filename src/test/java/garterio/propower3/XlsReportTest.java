/*
 * Produces an XLS report from the example survey, loaded with multiplier 100 and an empty template
 * path, and reads the new file back with Apache POI. reports() lists the report files in the
 * temporary directory, so each test compares the list before and after to find what was written.
 * The first test checks both sheets row by row against modreaddata's rows and the named ranges;
 * the second points the template at a missing file and expects one message and no new report.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XlsReportTest {
	static final File TMP = new File(System.getProperty("java.io.tmpdir"));

	// the example survey with multiplier 100, so amps and kVA reach thousands
	@BeforeAll
	static void load() throws Exception {
		AppHarness.start();
		AppHarness.fx(() -> {
			modsettings._xlstemplatepath = "";
			main._mnuloaddatafile_action();
			main._txtmultiplier.setText("100");
			main._btnloaddatafile_click();
		});
		assertTrue(main._dataloaded);
	}

	static List<String> reports() {
		return Arrays.asList(TMP.list((d, n) -> n.matches("ProPower3Report-\\d+\\.xls")));
	}

	/**
	 * Any window whose scene root is a DialogPane counts as an open message dialog.
	 */
	static boolean dialogShowing() {
		return javafx.stage.Window.getWindows().stream().anyMatch(w -> w.getScene() != null && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane);
	}

	@Test
	void xlsReportWritesReadingsConsumptionAndNamedRanges() throws Exception {
		List<String> before = reports();
		// The action is posted without waiting for it, so this thread can watch for either a new
		// file or a dialog.
		javafx.application.Platform.runLater(() -> {
			try {
				main._mnuxlsreport_action();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		AppHarness.waitUntil(() -> reports().size() > before.size() || dialogShowing(), 30000);
		// A dialog here means the report failed, and its text becomes the failure message.
		if (AppHarness.fx(XlsReportTest::dialogShowing)) fail(AppHarness.answerDialog(() -> {}, null));
		String name = reports().stream().filter(n -> !before.contains(n)).findFirst().orElse(null);
		assertNotNull(name, "no report written");
		int n = modreaddata._datarows.getSize();
		// 768 rows are eight days of 96 quarter-hour readings.
		assertEquals(768, n);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(new File(TMP, name)))) {
			Sheet dem = wb.getSheet("Survey_Demand_Data"), con = wb.getSheet("Survey_Consumption_Data");
			assertSame(dem, wb.getSheetAt(0));
			// getLastRowNum is zero-based, so n means a header row plus n data rows.
			assertEquals(n, dem.getLastRowNum());
			assertEquals(n, con.getLastRowNum());
			assertEquals("Volts 3", dem.getRow(0).getCell(20).getStringCellValue());
			assertEquals("kWh Total", con.getRow(0).getCell(5).getStringCellValue());
			// first line of Profile-Example.txt: "09/01/2025",00:15,2.1,... kVA tot 6.7, amps tot 27.6
			Row r = dem.getRow(1);
			assertEquals("09/01/2025", new java.text.SimpleDateFormat("dd/MM/yyyy").format(r.getCell(0).getDateCellValue()));
			assertTrue(DateUtil.isCellDateFormatted(r.getCell(0)));
			assertEquals("00:15", r.getCell(1).getStringCellValue());
			assertEquals(210, r.getCell(2).getNumericCellValue(), 1e-9);
			assertEquals(670, r.getCell(13).getNumericCellValue(), 1e-9);
			assertEquals(0.82, r.getCell(17).getNumericCellValue(), 1e-9);
			assertEquals(1030, r.getCell(21).getNumericCellValue(), 1e-9);
			assertEquals(2760, r.getCell(24).getNumericCellValue(), 1e-9);
			assertEquals("09/01/2025 00:15", r.getCell(27).getStringCellValue());
			for (int i = 1; i <= n; i++) {
				main._datarow d = (main._datarow) modreaddata._datarows.Get(i - 1);
				assertEquals(d.time, dem.getRow(i).getCell(1).getStringCellValue());
				assertEquals(d.kWtot, dem.getRow(i).getCell(5).getNumericCellValue(), 1e-9);
				assertEquals(d.AmpsTot, dem.getRow(i).getCell(24).getNumericCellValue(), 1e-9);
				// Consumption values are the demand values divided by four, which is the kWh of a
				// 15-minute period.
				assertEquals(d.kWtot / 4, con.getRow(i).getCell(5).getNumericCellValue(), 1e-9);
				assertEquals(d.kVAtot / 4, con.getRow(i).getCell(13).getNumericCellValue(), 1e-9);
			}
			assertEquals(38, wb.getAllNames().size());
			for (Name nm : wb.getAllNames())
				assertTrue(nm.getRefersToFormula().matches("Survey_\\w+_Data!\\$[A-Z]+\\$2:\\$[A-Z]+\\$" + (n + 1)), nm.getRefersToFormula());
			// Columns A to AB are the 28 demand columns, cells 0 to 27.
			assertEquals("Survey_Demand_Data!$A$2:$AB$" + (n + 1), wb.getName("Range_WholeTable").getRefersToFormula());
			assertEquals("Survey_Consumption_Data!$F$2:$F$" + (n + 1), wb.getName("Range_kWhTot").getRefersToFormula());
		}
	}

	@Test
	void missingCustomTemplateShowsItsMessageAndNoReport() throws Exception {
		List<String> before = reports();
		try {
			modsettings._xlstemplatepath = "/nonexistent/custom.xls";
			String seen = AppHarness.answerDialog(() -> main._mnuxlsreport_action(), null);
			assertEquals("Can not find file /nonexistent/custom.xls|The selected template XLS file could not be found. Please check the XLS Report Template setting in File>Settings.", seen);
			// no second message (e.g. "Can not create report!") follows
			assertFalse(AppHarness.fx(XlsReportTest::dialogShowing));
		} finally {
			modsettings._xlstemplatepath = "";
		}
		assertEquals(before.size(), reports().size());
	}
}
