package garterio.propower3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;

public class modpdfreport {
	public static Constants pdfConstants;
	public static FontWrapper titleFont, bodyFont;
	public static miscmethods miscMethods;
	public static modreaddata dataReader;
	
	public static String buildEnergyReport() throws Exception {
		PageWrapper page = null;
		TableWrapper table =  null;
		TableWrapper.TableData data = new TableWrapper.TableData();
		data.Initialize();
		List dummyList = new List();
		
		//************************************************************************************************************************
		//Energy Consumption table.
		addTableRow(Common.ArrayToList(new String[]{"Energy Consumption"}), headingFont, headingFont, data, 180, 125);
		String surveyDateLine = dataReader.kwhSurveyLabel + " " + miscMethods.shiftTimeBack(dataReader.kwhStartDate) + " to " + dataReader.kwhEndDate + " " + dataReader.kwhUnitLabel;
		addTableRow(Common.ArrayToList(new String[]{surveyDateLine}), titleFont, titleFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"kWh","Phase 1","Phase 2","Phase 3","Circuit Total"}), bodyFont, titleFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(dataReader.kwhSurveyPhase1,1,2), Common.NumberFormat(dataReader.kwhSurveyPhase2,1,2),
			Common.NumberFormat(dataReader.kwhSurveyPhase3,1,2), Common.NumberFormat(dataReader.kwhSurveyCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(dataReader.kwhNightPhase1,1,2), Common.NumberFormat(dataReader.kwhNightPhase2,1,2),
			Common.NumberFormat(dataReader.kwhNightPhase3,1,2), Common.NumberFormat(dataReader.kwhNightCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(dataReader.kwhDayPhase1,1,2), Common.NumberFormat(dataReader.kwhDayPhase2,1,2),
			Common.NumberFormat(dataReader.kwhDayPhase3,1,2), Common.NumberFormat(dataReader.kwhDayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(dataReader.kwhWeekdayPhase1,1,2), Common.NumberFormat(dataReader.kwhWeekdayPhase2,1,2),
			Common.NumberFormat(dataReader.kwhWeekdayPhase3,1,2), Common.NumberFormat(dataReader.kwhWeekdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(dataReader.kwhSundayPhase1,1,2), Common.NumberFormat(dataReader.kwhSundayPhase2,1,2),
			Common.NumberFormat(dataReader.kwhSundayPhase3,1,2), Common.NumberFormat(dataReader.kwhSundayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(dataReader.kwhSaturdayPhase1,1,2), Common.NumberFormat(dataReader.kwhSaturdayPhase2,1,2),
			Common.NumberFormat(dataReader.kwhSaturdayPhase3,1,2), Common.NumberFormat(dataReader.kwhSaturdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * dataReader.kwhSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kwhSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((30d * dataReader.kwhSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kwhSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * dataReader.kwhSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kwhSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((365d * dataReader.kwhSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kwhSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		
		
		//************************************************************************************************************************
		//kVAh rows.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"kVAh"}), bodyFont, titleFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(dataReader.kvahSurveyPhase1,1,2), Common.NumberFormat(dataReader.kvahSurveyPhase2,1,2),
			Common.NumberFormat(dataReader.kvahSurveyPhase3,1,2), Common.NumberFormat(dataReader.kvahSurveyCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(dataReader.kvahNightPhase1,1,2), Common.NumberFormat(dataReader.kvahNightPhase2,1,2),
			Common.NumberFormat(dataReader.kvahNightPhase3,1,2), Common.NumberFormat(dataReader.kvahNightCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(dataReader.kvahDayPhase1,1,2), Common.NumberFormat(dataReader.kvahDayPhase2,1,2),
			Common.NumberFormat(dataReader.kvahDayPhase3,1,2), Common.NumberFormat(dataReader.kvahDayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(dataReader.kvahWeekdayPhase1,1,2), Common.NumberFormat(dataReader.kvahWeekdayPhase2,1,2),
			Common.NumberFormat(dataReader.kvahWeekdayPhase3,1,2), Common.NumberFormat(dataReader.kvahWeekdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(dataReader.kvahSundayPhase1,1,2), Common.NumberFormat(dataReader.kvahSundayPhase2,1,2),
			Common.NumberFormat(dataReader.kvahSundayPhase3,1,2), Common.NumberFormat(dataReader.kvahSundayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(dataReader.kvahSaturdayPhase1,1,2), Common.NumberFormat(dataReader.kvahSaturdayPhase2,1,2),
			Common.NumberFormat(dataReader.kvahSaturdayPhase3,1,2), Common.NumberFormat(dataReader.kvahSaturdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * dataReader.kvahSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kvahSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((30d * dataReader.kvahSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kvahSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * dataReader.kvahSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kvahSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((365d * dataReader.kvahSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kvahSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		
		
		//************************************************************************************************************************
		//kVArh rows.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"kVArh"}), bodyFont, titleFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(dataReader.kvarhSurveyPhase1,1,2), Common.NumberFormat(dataReader.kvarhSurveyPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhSurveyPhase3,1,2), Common.NumberFormat(dataReader.kvarhSurveyCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(dataReader.kvarhNightPhase1,1,2), Common.NumberFormat(dataReader.kvarhNightPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhNightPhase3,1,2), Common.NumberFormat(dataReader.kvarhNightCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(dataReader.kvarhDayPhase1,1,2), Common.NumberFormat(dataReader.kvarhDayPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhDayPhase3,1,2), Common.NumberFormat(dataReader.kvarhDayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(dataReader.kvarhWeekdayPhase1,1,2), Common.NumberFormat(dataReader.kvarhWeekdayPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhWeekdayPhase3,1,2), Common.NumberFormat(dataReader.kvarhWeekdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(dataReader.kvarhSundayPhase1,1,2), Common.NumberFormat(dataReader.kvarhSundayPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhSundayPhase3,1,2), Common.NumberFormat(dataReader.kvarhSundayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(dataReader.kvarhSaturdayPhase1,1,2), Common.NumberFormat(dataReader.kvarhSaturdayPhase2,1,2),
			Common.NumberFormat(dataReader.kvarhSaturdayPhase3,1,2), Common.NumberFormat(dataReader.kvarhSaturdayCircuit,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * dataReader.kvarhSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kvarhSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((30d * dataReader.kvarhSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((30d * dataReader.kvarhSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * dataReader.kvarhSurveyPhase1)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kvarhSurveyPhase2)/dataReader.surveyDays,1,2),
			Common.NumberFormat((365d * dataReader.kvarhSurveyPhase3)/dataReader.surveyDays,1,2), Common.NumberFormat((365d * dataReader.kvarhSurveyCircuit)/dataReader.surveyDays,1,2)}), titleFont, bodyFont, data, 180, 125);		

		//************************************************************************************************************************
		//Footnotes.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"*Night time is defined as 00:00 to 07:00.  **Projected figures work on whole days only. They may be inaccurate if the report includes only parts of a some days."}), footnoteFont, footnoteFont, data, 180, 125);

		table = new TableWrapper();
		table.Initialize();
		table.SetPosition(60f, 10f);
		table.SetBottomMargin(0);
		table.SetData2((java.util.List)(data.getObject()), 1);
		page = new PageWrapper();
		// One A4 landscape page per chunk of rows until the table is fully drawn.
		while ( table.HasMoreData() ) {
			page.Initialize(pdfDocument.getObject(), ((Constants.PageSize)(null)).A4_LANDSCAPE);
			table.DrawOn(page.getObject());
		}

		return "";
	};

}
