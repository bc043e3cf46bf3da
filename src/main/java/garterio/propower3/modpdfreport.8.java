package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;

public class modpdfreport
{
	public static Constants pdfConstants;
	public static FontWrapper headerFont;
	public static FontWrapper bodyFont;
	public static miscmethods miscMethods;
	public static modreaddata dataReader;

	// Adds a landscape page with per-phase demand shares and the exported chart image below them.
	public static String createPhaseBalanceReport(String kwOrKvar, String chartName, String chartOut) throws Exception {
		PageWrapper pg = new PageWrapper();
		pg.Initialize(aboutRef.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);

		drawLeftMarginText(pg, titleFont, "Phase Balance", 20f, 0);
		drawLeftMarginText(pg, headerFont, modreaddata.ActivityReportType + " " + miscmethods.shiftTimeBack(modreaddata.startDate) + " to " + modreaddata.endDate + " " + modreaddata.endTime, 40f, 0);

		TableWrapper.TableData phaseTable = new TableWrapper.TableData();
		phaseTable.Initialize();

		switch (BA.switchObjectToInt(kwOrKvar, "kW Demand", "kVAr Demand")) {
			case 0: {
				float kw1Per = (float)(100.0 * (modreaddata.phase1Kw / modreaddata.totalKw));
				float kw2Per = (float)(100.0 * (modreaddata.phase2Kw / modreaddata.totalKw));
				float kw3Per = (float)(100.0 * (modreaddata.phase3Kw / modreaddata.totalKw));

				float kva1Per = (float)(100.0 * (modreaddata.phase1Kva / modreaddata.totalKva));
				float kva2Per = (float)(100.0 * (modreaddata.phase2Kva / modreaddata.totalKva));
				float kva3Per = (float)(100.0 * (modreaddata.phase3Kva / modreaddata.totalKva));

				addTableRow(Common.ArrayToList(new String[]{"", "Average kW", "Phase %", "", "Average kVA", "Phase %"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 1", Common.NumberFormat(modreaddata.phase1Kw, 1, 2), Common.NumberFormat(kw1Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase1Kva, 1, 2), Common.NumberFormat(kva1Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 2", Common.NumberFormat(modreaddata.phase2Kw, 1, 2), Common.NumberFormat(kw2Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase2Kva, 1, 2), Common.NumberFormat(kva2Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 3", Common.NumberFormat(modreaddata.phase3Kw, 1, 2), Common.NumberFormat(kw3Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase3Kva, 1, 2), Common.NumberFormat(kva3Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				break;
			}
			case 1: {
				float kvar1Per = (float)(100.0 * (modreaddata.phase1Kvar / modreaddata.totalKvar));
				float kvar2Per = (float)(100.0 * (modreaddata.phase2Kvar / modreaddata.totalKvar));
				float kvar3Per = (float)(100.0 * (modreaddata.phase3Kvar / modreaddata.totalKvar));

				float amps1Per = (float)(100.0 * (modreaddata.phase1Amps / modreaddata.totalAmps));
				float amps2Per = (float)(100.0 * (modreaddata.phase2Amps / modreaddata.totalAmps));
				float amps3Per = (float)(100.0 * (modreaddata.phase3Amps / modreaddata.totalAmps));

				addTableRow(Common.ArrayToList(new String[]{"", "Average kVAr", "Phase %", "", "Average Amps", "Phase %"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 1", Common.NumberFormat(modreaddata.phase1Kvar, 1, 2), Common.NumberFormat(kvar1Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase1Amps, 1, 2), Common.NumberFormat(amps1Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 2", Common.NumberFormat(modreaddata.phase2Kvar, 1, 2), Common.NumberFormat(kvar2Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase2Amps, 1, 2), Common.NumberFormat(amps2Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 3", Common.NumberFormat(modreaddata.phase3Kvar, 1, 2), Common.NumberFormat(kvar3Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata.phase3Amps, 1, 2), Common.NumberFormat(amps3Per, 1, 2) + "%"}), headerFont, bodyFont, phaseTable, 80, 125);
				break;
			}
			default:
				break;
		}

		TableWrapper tbl2 = new TableWrapper();
		tbl2.Initialize();
		tbl2.SetPosition(30f, 60f);
		tbl2.SetBottomMargin(0f);
		tbl2.SetData2(phaseTable.getObject(), 1);

		// Keep drawing until every row of the table has been placed.
		while (tbl2.HasMoreData()) {
			tbl2.DrawOn(pg.getObject());
		}

		// Export the chart and draw its image below the table
		exportPieCharts(kwOrKvar, chartName, chartOut);
		ImageWrapper img1 = new ImageWrapper();
		img1.Initialize(aboutRef.getObject(), File.OpenInput(File.getDirTemp(), chartOut).getObject(), 1);
		img1.SetPosition(0f, 160f);
		img1.DrawOn(pg.getObject());
		return "";
	}
}
