package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;

public class modpdfreport {
  public static Constants pdfConstants = null;
  public static FontWrapper fontHeading = null;
  public static FontWrapper bodyFont = null;
  public static miscmethods miscMethods = null;
  public static modreaddata dataReader = null;
	
	public static String buildPowerReport()  throws Exception {
		String pfver = "";
		String amver = ""; 
		String voltMsg = "";
		String repDateSmall = "";
		String repDatePlus = "";
		String fiveCols = "";
		String peakPF = "";
		String minPF = "";
		String aveP1 = "";
		String aveP2 = "";
		String aveP3 = "";
		String aveC = "";
		String peakVolt = "";
		String minVolt = "";
		String C[] = null;
		String peakCurrent = "";
		String minCurrent = "";
		List L = null;

		TableWrapper.TableData TableData = new TableWrapper.TableData();
		TableData.Initialize();
		List TList = new List();
	
		L = Common.ArrayToList(new String[] { "Power Factor, Amps & Volts" });
		addTableRow(L, fontBold, fontBold, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { dataReader.startDate + " " + miscMethods.shiftTimeBack(dataReader.startTime) + " to " + dataReader.endTime + " " + dataReader.endDate });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Power Factor", "Phase 1", "Phase 2", "Phase 3", "Circuit Total" });
		addTableRow(L, bodyFont, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Peak Period PF", Common.NumberFormat(dataReader.peakPfPhase1, 1, 2), Common.NumberFormat(dataReader.peakPfPhase2, 1, 2), Common.NumberFormat(dataReader.peakPfPhase3, 1, 2), Common.NumberFormat(dataReader.peakPfTotal, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Peak occurred at (period ending)", miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPfPhase1), 14), miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPfPhase2), 15), miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPfPhase3), 16), miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPfTotal), 17) });
		addTableRow(L, fontNote, fontTimestamp, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontItalic, fontItalic, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min Period PF*", Common.NumberFormat(dataReader.minPfPhase1, 1, 2), Common.NumberFormat(dataReader.minPfPhase2, 1, 2), Common.NumberFormat(dataReader.minPfPhase3, 1, 2), Common.NumberFormat(dataReader.minPfTotal, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min occurred at (period ending)", miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPfPhase1),14), miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPfPhase2),15), miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPfPhase3),16),miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPfTotal),17) });
		addTableRow(L, fontNote, fontTimestamp, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontItalic, fontItalic, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Average Period PF", Common.NumberFormat(dataReader.avgPfPhase1, 1, 2), Common.NumberFormat(dataReader.avgPfPhase2, 1, 2), Common.NumberFormat(dataReader.avgPfPhase3, 1, 2), Common.NumberFormat(dataReader.avgPfTotal, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Current(Amps)" });
		addTableRow(L, bodyFont, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Peak Period Amps", Common.NumberFormat(dataReader.peakAmpsPhase1, 1, 2), Common.NumberFormat(dataReader.peakAmpsPhase2, 1, 2), Common.NumberFormat(dataReader.peakAmpsPhase3, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] {"Peak occurred at (period ending)", miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakAmpsPhase1),21), miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakAmpsPhase2),22),miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakAmpsPhase3), 23) });
		addTableRow(L, fontNote, fontTimestamp, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontItalic, fontItalic, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min Period Amps*", Common.NumberFormat(dataReader.minAmpsPhase1, 1,2), Common.NumberFormat(dataReader.minAmpsPhase2, 1,2 ), Common.NumberFormat(dataReader.minAmpsPhase3,1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min occurred at (period ending)", miscMethods.findRowDateTime(BA.NumberToString(dataReader.minAmpsPhase1),21), miscMethods.findRowDateTime(BA.NumberToString(dataReader.minAmpsPhase2),22),miscMethods.findRowDateTime(BA.NumberToString(dataReader.minAmpsPhase3),23) });
		addTableRow(L, fontNote, fontTimestamp, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontItalic, fontItalic, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Average Period Amps", Common.NumberFormat(dataReader.avgAmpsPhase1, 1, 2), Common.NumberFormat(dataReader.avgAmpsPhase2, 1, 2), Common.NumberFormat(dataReader.avgAmpsPhase3, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Voltage(Volts)", "", "Occurred at (period ending)" });
		addTableRow(L, bodyFont, fontNote, TableData, 180, 125);
		peakVolt = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakVolts),18);
		L = Common.ArrayToList(new String[]{"Peak Period Volts", Common.NumberFormat(dataReader.peakVolts, 1, 2), peakVolt });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		minVolt = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minVolts),18);
		L = Common.ArrayToList(new String[]{"Min Period Volts*", Common.NumberFormat(dataReader.minVolts, 1, 2), minVolt });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[]{"Ave Period Volts", Common.NumberFormat(dataReader.avgVolts, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontItalic, fontItalic, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "*All 'Min Period...' figures ignore zeros" });
		addTableRow(L, fontNote, fontNote, TableData, 180, 125);
		TableWrapper Table = new TableWrapper();
		Table.Initialize();
		Table.SetPosition(60, 40);
		Table.SetBottomMargin(0);
		Table.SetData2(TableData.getObject(), 1);

		// start a new landscape A4 page for each part of the table until all rows are drawn
		PageWrapper Page = new PageWrapper();
		while (Table.HasMoreData()) {
			Page.Initialize(aboutRef.getObject(), Constants.PageSize.A4_LANDSCAPE);
			Table.DrawOn(Page.getObject());
		}
		return "";
	}

}
