package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import com.pdfjet.PDF;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;

public class modpdfreport {

	public static uk.co.jalmevik.b4j.pdfjet.Constants pdfConstants;
	public static miscmethods miscMethods;
	public static modreaddata dataReader;
	
	public static uk.co.jalmevik.b4j.pdfjet.FontWrapper bodyFont;
	public static uk.co.jalmevik.b4j.pdfjet.FontWrapper fontHeading;
	
	public static String buildDemandReport() throws Exception {
		PDF aboutRef = null;
		PDF aboutPage = null;
		PageWrapper aboutPdfPage = null;
		PageWrapper pdfPage = null;
		String PeakKwTime = "";
		String PeakPhase1KwTime = "";
		String PeakPhase2KwTime = "";
		String PeakCircuitKwTime = "";
		String MinKwTime = "";
		String MinPhase1KwTime = "";
		String MinPhase2KwTime = "";
		String MinCircuitKwTime = "";
		String KvaTime = "";
		String Phase1KvaTime = "";
		String Phase2KvaTime = "";
		String CircuitKvaTime = "";
		String KvarTime = "";
		String Phase1KvarTime = "";
		String Phase2KvarTime = "";
		String CircuitKvarTime = "";
		String MinKvaTime = "";
		String MinPhase1KvaTime = "";
		String MinPhase2KvaTime = "";
		String MinCircuitKvaTime = "";
		String MinKvarTime = "";
		String MinPhase1KvarTime = "";
		String MinPhase2KvarTime = "";
		String MinCircuitKvarTime = "";
		
		uk.co.jalmevik.b4j.pdfjet.TableWrapper.TableData dataTable = new uk.co.jalmevik.b4j.pdfjet.TableWrapper.TableData();
		dataTable.Initialize();
		
		List data = new List();
		
		List rowCells;
		
		//Generate the PDF
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Energy Demand"});
		addTableRow(rowCells, titleFont, titleFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {dataReader.startDate + " " + miscMethods.shiftTimeBack(dataReader.startTime) + " to " + dataReader.endDate + " " + dataReader.endTime});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kW","Phase 1","Phase 2","Phase 3","Circuit Total"});
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakKw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase1Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase2Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakCircuitKw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		PeakKwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakKw), 2);
		PeakPhase1KwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase1Kw), 3);
		PeakPhase2KwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase2Kw), 4);
		PeakCircuitKwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakCircuitKw), 5);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", PeakKwTime, PeakPhase1KwTime, PeakPhase2KwTime, PeakCircuitKwTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minKw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase1Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase2Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minCircuitKw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinKwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minKw), 2);
		MinPhase1KwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase1Kw), 3);
		MinPhase2KwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase2Kw), 4);
		MinCircuitKwTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minCircuitKw), 5);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinKwTime, MinPhase1KwTime, MinPhase2KwTime, MinCircuitKwTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);		

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);

		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgKw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase1Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase2Kw, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgCircuitKw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kVA","Phase 1","Phase 2","Phase 3","Circuit Total"});
		
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakKva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase1Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase2Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakCircuitKva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		KvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakKva), 10);
		Phase1KvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase1Kva), 11);
		Phase2KvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase2Kva), 12);
		CircuitKvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakCircuitKva), 13);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", KvaTime, Phase1KvaTime, Phase2KvaTime, CircuitKvaTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minKva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase1Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase2Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minCircuitKva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinKvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minKva), 10);
		MinPhase1KvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase1Kva), 11);
		MinPhase2KvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase2Kva), 12);
		MinCircuitKvaTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minCircuitKva), 13);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinKvaTime, MinPhase1KvaTime, MinPhase2KvaTime, MinCircuitKvaTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgKva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase1Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase2Kva, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgCircuitKva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
	
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kVAr","Phase 1","Phase 2","Phase 3","Circuit Total"});
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakKvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase1Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakPhase2Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.peakCircuitKvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		KvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakKvar), 6);
		Phase1KvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase1Kvar), 7);
		Phase2KvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPhase2Kvar), 8);
		CircuitKvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakCircuitKvar), 9);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", KvarTime, Phase1KvarTime, Phase2KvarTime, CircuitKvarTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minKvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase1Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minPhase2Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.minCircuitKvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinKvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minKvar), 6);
		MinPhase1KvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase1Kvar), 7);
		MinPhase2KvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPhase2Kvar), 8);
		MinCircuitKvarTime = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minCircuitKvar), 9);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinKvarTime, MinPhase1KvarTime, MinPhase2KvarTime, MinCircuitKvarTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgKvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase1Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgPhase2Kvar, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(dataReader.avgCircuitKvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontItalic, fontItalic, dataTable, 180, 125);

		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, lastSpacerFont, lastSpacerFont, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"*All 'Min Period...' figures ignore zeros"});
		addTableRow(rowCells, smallFont, smallFont, dataTable, 180, 125);
		
		
		
	
		uk.co.jalmevik.b4j.pdfjet.TableWrapper tablePage = new uk.co.jalmevik.b4j.pdfjet.TableWrapper();
		tablePage.Initialize();		
		
		tablePage.SetPosition(60, 25);
		tablePage.SetBottomMargin(0);
		tablePage.SetData2(dataTable.getObject(), 1);
		
		PageWrapper tempPage = new PageWrapper();
		
		// add A4 landscape pages until the whole table has been drawn
		while (tablePage.HasMoreData())
		{
			
			tempPage.Initialize(pdfDocument.getObject(),Constants.PageSize.A4_LANDSCAPE);
			tablePage.DrawOn(tempPage.getObject());
		}
		
		return "";
	}
}
