package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;

public class modpdfreport 
{
	//Global variables (static) used in this module
	public static Constants pdfConstants;

	public static FontWrapper titleFont;
    public static FontWrapper bodyFont;
    
    public static miscmethods miscMethods;
    public static modreaddata dataReader;
    
    
    
    
    //Builds the pulse input report table and draws it onto A4 landscape pages
    public static String buildPulseInputReport() throws Exception
    {
        //Variable declarations
        String tempStr = "";
        TableWrapper.TableData tableData = null;
        
        //Initialise variable(s)
        tableData = new TableWrapper.TableData();
        tableData.Initialize();
        
        //Add main heading
        List rowList = new List();
        rowList = Common.ArrayToList(new String[] {"Pulse Inputs"});
        modpdfreport.addTableRow(rowList, headingFont, headingFont, tableData, 180, 125);
        
        //Add second heading
        rowList = Common.ArrayToList(new String[] {dataReader.periodLabel + " " + miscMethods.shiftTimeBack(dataReader.startDate) + " to " + dataReader.endTime + " " + dataReader.endDate});
        modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        
        //Add blank row
        rowList = Common.ArrayToList(new String[] {""});
        modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        
        //Add Pulse Input 1 info
        rowList = Common.ArrayToList(new String[] {"Pulse Input 1", "", "Occurred at (period ending)..."});
        modpdfreport.addTableRow(rowList, titleFont, columnHeadingFont, tableData, 180, 125);
        
        rowList = Common.ArrayToList(new String[] {"Survey Total", Common.NumberFormat(dataReader.surveyTotal1, 1, 2)});
        modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
        
        if (dataReader.surveyTotal1 == 0)
        {
            //Special processing in case no pulses at all are recorded - add 'N/A' to the three cells...
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(dataReader.averagePulses1, 1, 2)});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        }
        else
        {
            //Get date/time when peak pulses were recorded...
            tempStr = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPulses1), 25);  //Search column 25
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", Common.NumberFormat(dataReader.peakPulses1, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Get date/time when min pulses were recorded...
            tempStr = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPulses1), 25);  //Search column 25
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", Common.NumberFormat(dataReader.minPulses1, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(dataReader.averagePulses1, 1, 2)});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        }
        
        //Add Pulse Input 2 info
        rowList = Common.ArrayToList(new String[] {"Pulse Input 2"});
        modpdfreport.addTableRow(rowList, titleFont, bodyFont, tableData, 180, 125);
        
        rowList = Common.ArrayToList(new String[] {"Survey Total", Common.NumberFormat(dataReader.surveyTotal2, 1, 2)});
        modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);

        if (dataReader.surveyTotal2 == 0)
        {
            //Special processing in case no pulses at all are recorded - add 'N/A' to the three cells...
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(dataReader.averagePulses2, 1, 2)});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        }
        else
        {
            //Get date/time when peak pulses were recorded...
            tempStr = miscMethods.findRowDateTime(BA.NumberToString(dataReader.peakPulses2), 26);  //Search column 26
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", Common.NumberFormat(dataReader.peakPulses2, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Get date/time when min pulses were recorded...
            tempStr = miscMethods.findRowDateTime(BA.NumberToString(dataReader.minPulses2), 26);  //Search column 26
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", Common.NumberFormat(dataReader.minPulses2, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(dataReader.averagePulses2, 1, 2)});
            modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        }
        
        //Add blank row
        rowList = Common.ArrayToList(new String[] {""});
        modpdfreport.addTableRow(rowList, bodyFont, bodyFont, tableData, 180, 125);
        
        //Add pulse notice line
        rowList = Common.ArrayToList(new String[] {"Please note that the figures in the pulse input report are raw pulse counts only and do not take account of any pulse value/weight."});
        modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);
        
        //Add 'Min Period' notice line
        rowList = Common.ArrayToList(new String[] {"*All 'Min Period...' figures ignore zeros"});
        modpdfreport.addTableRow(rowList, bodyFont, titleFont, tableData, 180, 125);

        //Create Table Wrapper object as page may need to span multiple pages...
        TableWrapper t = new TableWrapper();
        t.Initialize();
        t.SetPosition(60,40);
        t.SetBottomMargin(0);
        t.SetData2((java.util.List)tableData.getObject(),1); 

        //Draw data onto pages...
        PageWrapper pw = new PageWrapper();
        while(t.HasMoreData())
        {
            pw.Initialize(aboutRef.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);
            t.DrawOn(pw.getObject());
        }

		return "";
    }

}
