/*
 * Builds the survey PDF report: a document is opened in the temp folder, fonts are bound to it,
 * and then table sections, chart images and a cover page are appended as A4 landscape pages before
 * the document is closed and, on success, opened with fx.ShowExternalDocument. Table sections fill
 * a pdfjet table row by row through addTableRow, then draw it until no data remains. Chart
 * sections fill JavaFX charts from the survey rows, snapshot them to PNG files in the temp folder
 * and read those files back as page images. All state is static and shared: pdfDoc is the one
 * current document, and the chart, series, pie data and font objects are reused by every section
 * and cleared after each chart. _process_globals must run first, then createPdfDocument, then
 * setUpFonts, before any section method; ResumableSub_BuildPDFReport runs the full report in that
 * order, pausing between sections to report progress.
 */
package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.PaneWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jNumberAxis;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYSeries;


import uk.co.jalmevik.b4j.pdfjet.CellWrapper;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PDFWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;
import uk.co.jalmevik.b4j.pdfjet.TextLineWrapper;

// Creates the PDF report
public class modpdfreport {
public static modpdfreport mostCurrent = new modpdfreport();
/**
 * The BA passed to chart, form, Sleep and Close calls; events raised on it by name, such as the
 * PDFjetDoc close event and the piePDF pie events, are dispatched to the methods of this class.
 */
public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);
//Global variables (static) used in this module
public static Common __c;
public static JFX fx;
/**
 * The single document every section draws onto. Only _writeimagepage, _buildsummaryreport and the
 * resumable builder create a document themselves, through createPdfDocument; every other section
 * method adds pages to whatever pdfDoc holds, so a document must already be initialised when they
 * run.
 */
public static PDFWrapper pdfDoc;
/**
 * Gives the page sizes and core fonts; some methods read them through this instance and others
 * through the Constants class directly.
 */
public static Constants pdfConstants;
//Forms
public static Form chartWindow;
/**
 * Panes on the chart form: _pnlpdfchart holds the bar or line chart, while _pnlpiecharts holds the
 * two pie panes _pnlpie1 and _pnlpie2. Each export makes one group visible and hides the other
 * before taking its snapshot.
 */
public static PaneWrapper.ConcretePaneWrapper _pnlpdfchart;
public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;
public static PaneWrapper.ConcretePaneWrapper _pnlpie1;
public static PaneWrapper.ConcretePaneWrapper _pnlpie2;
/**
 * Chart objects shared by every export; each export initialises the chart again, fills it,
 * snapshots it, then removes its series and detaches it from its parent.
 */
public static b4jStackedBarChart stackedChart;
public static b4jLineChart _linechart;
public static b4jPieChart pieChart;
public static b4jPieChart _piecharttwo;
/**
 * Three slices each, one per phase, created in _process_globals. kW and kVAr pies load
 * primaryPhaseData and kVA and amps pies load secondaryPhaseData, so with the shown callers the
 * two pies of one phase-balance page never load the same slice objects.
 */
public static b4jPieChart.b4jPieData[] primaryPhaseData;
public static b4jPieChart.b4jPieData[] secondaryPhaseData;
/**
 * Series filled by addChartSeries: chartSeries holds phase 1 or the only series of a pulse chart,
 * secondSeriesList and thirdSeriesList hold phases 2 and 3, and singleSeriesList holds the circuit
 * total. They are cleared after each chart so the next export starts empty.
 */
public static b4jXYSeries chartSeries;
public static b4jXYSeries secondSeriesList;
public static b4jXYSeries thirdSeriesList;
public static b4jXYSeries singleSeriesList;
/**
 * Fonts are created against the current pdfDoc, so setUpFonts must give each its face and size
 * again after every createPdfDocument and before any text is drawn.
 */
public static FontWrapper _fontnormal;
public static FontWrapper _fontbold;
public static FontWrapper spacerFont;
public static FontWrapper titleFont;
public static FontWrapper fontHeading;
public static FontWrapper _fonttitle;
public static FontWrapper smallValueFont;
public static FontWrapper bodyFont;
public static FontWrapper smallLabelFont;
public static FontWrapper smallFont;
//Variables
// base name (without extension) of the PDF file written to the temp folder
public static String pdfBaseName;
//External objects
public static dateutils dateUtils;
public static cssutils cssUtils;
/**
 * Other modules of the program; this class reads the survey title, application title and
 * single-phase flag from main, survey figures and rows from modReadData, date helpers from
 * miscMethods and section switches from modSettings.
 */
public static main _main;
public static commsmain commsMain;
public static modsetuplogging modSetupLogging;
public static modbuildxls modBuildXls;
public static miscmethods miscMethods;
public static modabout modAbout;
public static moddownload modDownload;
public static modreaddata modReadData;
public static modsettings modSettings;
public static modsetupcurrent modSetupCurrent;
public static modsetupvoltage modSetupVoltage;
public static b4xcollections _b4xcollections;

    static {
        // Registers this class's methods with ba so events raised by name, such as the document
        // close and the pie label events, reach them here.
        ba.loadHtSubs(modpdfreport.class);
        // Only under a shell BA are the SHELL and CREATE events raised for this module.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modpdfreport", ba);
        }
        // Every field starts null, and pdfBaseName empty; _process_globals creates the actual
        // objects later, so no export can run before it.
        __c = null;
        fx = null;
        pdfDoc = null;
        pdfConstants = null;
        chartWindow = null;
        _pnlpdfchart = null;
        _pnlpiecharts = null;
        _pnlpie1 = null;
        _pnlpie2 = null;
        stackedChart = null;
        _linechart = null;
        pieChart = null;
        _piecharttwo = null;
        primaryPhaseData = null;
        secondaryPhaseData = null;
        chartSeries = null;
        secondSeriesList = null;
        thirdSeriesList = null;
        singleSeriesList = null;
        _fontnormal = null;
        _fontbold = null;
        spacerFont = null;
        titleFont = null;
        fontHeading = null;
        _fonttitle = null;
        smallValueFont = null;
        bodyFont = null;
        smallLabelFont = null;
        smallFont = null;
        pdfBaseName = "";
        dateUtils = null;
        cssUtils = null;
        _main = null;
        commsMain = null;
        modSetupLogging = null;
        modBuildXls = null;
        miscMethods = null;
        modAbout = null;
        modDownload = null;
        modReadData = null;
        modSettings = null;
        modSetupCurrent = null;
        modSetupVoltage = null;
        _b4xcollections = null;
    }

    /**
     * Returns the class itself as this module's object.
     */
    public static Class<?> getObject() {
        return modpdfreport.class;
    }

    /**
     * Draws each header string at its own x from xpos and the shared baseline top, reusing one
     * text line by resetting text and position before each draw. xpos needs at least as many
     * entries as collist; an empty collist draws nothing. For example headers "kW" and "kVA" with
     * xpos 100 and 200 and top 50 land at (100,50) and (200,50).
     */
    public static String _addtext_reppagecolheaders(PageWrapper page, FontWrapper font, List collist, float top, List xpos) throws Exception {
        TextLineWrapper txt = new TextLineWrapper();
        txt.Initialize(font.getObject());
        // black
        txt.SetColor(0);
        int step = 1;
        // limit is size minus one, so the loop runs once per entry; for an empty list the limit is
        // -1 and the body never runs.
        int limit = collist.getSize() - 1;
        for (int i = 0; i <= limit; i += step) {
            txt.SetText(BA.ObjectToString(collist.Get(i)));
            txt.SetPosition((float) BA.ObjectToNumber(xpos.Get(i)), top);
            txt.DrawOn(page.getObject());
        }
        return "";
    }

    /**
     * Draws a column of numbers at the fixed x xpos, each at the y stored at the same index of
     * vect. Values are formatted with at least one integer digit and at most two decimals, so
     * 3.14159 prints as 3.14 and 2.5 as 2.5. vect must be at least as long as collist.
     */
    public static String _addtext_reppagecolfigures(PageWrapper page, FontWrapper font, List collist, List vect, float xpos) throws Exception {
        TextLineWrapper txt = new TextLineWrapper();
        txt.Initialize(font.getObject());
        // black
        txt.SetColor(0);
        int step = 1;
        int limit = collist.getSize() - 1;
        for (int i = 0; i <= limit; i += step) {
            txt.SetText(Common.NumberFormat(BA.ObjectToNumber(collist.Get(i)), 1, 2));
            txt.SetPosition(xpos, (float) BA.ObjectToNumber(vect.Get(i)));
            txt.DrawOn(page.getObject());
        }
        return "";
    }

    /**
     * Builds one borderless row from rowlist and appends it to table. Index 0 is a left aligned
     * label in font_label of width collzeroWidth; every later cell is right aligned text in
     * font_body of width colWidth. A one-element list gives a heading or spacer row holding only
     * the label cell, and an empty list appends an empty row. With the report widths 180 and 125,
     * a five-cell row spans 180 + 4 × 125 = 680 points.
     */
    public static String addTableRow(List rowlist, FontWrapper font_label, FontWrapper font_body, TableWrapper.TableData table, int collzeroWidth, int colWidth) throws Exception {
        TableWrapper.CellList thisrow = new TableWrapper.CellList();
        CellWrapper cell = new CellWrapper();
        thisrow.Initialize();
        int step = 1;
        int limit = rowlist.getSize() - 1;
        for (int i = 0; i <= limit; i += step) {
            // The first cell is always treated as the row label, whichever font the caller passes
            // for the body.
            if (i == 0) {
                cell.Initialize2(font_label.getObject(), BA.ObjectToString(rowlist.Get(i)));
                // left aligned
                cell.SetTextAlignment(0);
                cell.SetWidth(collzeroWidth);
            } else {
                cell.Initialize2(font_body.getObject(), BA.ObjectToString(rowlist.Get(i)));
                // right aligned
                cell.SetTextAlignment(2097152);
                cell.SetWidth(colWidth);
            }
            // Each cell is fully set up before its object is added, because the same wrapper is
            // initialised again for the next index.
            cell.SetNoBorders();
            thisrow.Add(cell.getObject());
        }
        table.AddRow(thisrow.getObject());
        return "";
    }

    public static String drawCenteredText( PageWrapper pdfPage , FontWrapper pdfFont , String myLine , float startPageOffset , int color )
            throws Exception {

        float pageWidth ;
        float lineWidth ;
        float xPosition = 0.0f;

        // Create the text line
        TextLineWrapper newTextLine = new TextLineWrapper();
        newTextLine.Initialize2(pdfFont.getObject() , myLine );
        newTextLine.SetColor(color);
           
        // Get width of page and line and calculate center position
        pageWidth = pdfPage.GetWidth() ;
        lineWidth = newTextLine.GetWidth() ;
        // The width is taken after Initialize2 has set both font and text, so the measurement
        // matches the text that is drawn.
        xPosition = (float) ( pageWidth / 2.0d - lineWidth / 2.0d );
        
        // Write line to page
        newTextLine.SetPosition(xPosition , startPageOffset);
        newTextLine.DrawOn(pdfPage.getObject());

        return "";

    }
   
    /**
     * Draws myLine at a fixed left margin of x = 30 and y = startPageOffset. Unlike
     * drawCenteredText it never measures the line, so long text just runs on to the right.
     */
    public static String drawLeftMarginText( PageWrapper pdfPage , FontWrapper pdfFont , String myLine , float startPageOffset , int color )
            throws Exception {
 
        float xPosition = 0.0f;

        // Create the text line
        TextLineWrapper newTextLine = new TextLineWrapper();
        newTextLine.Initialize2(pdfFont.getObject() , myLine );
        newTextLine.SetColor(color);
           
         xPosition = (float) 30 ;
         
         // Write line to page
         newTextLine.SetPosition(xPosition , startPageOffset);
         newTextLine.DrawOn(pdfPage.getObject());

        return "";

    }
    
    /**
     * Produces a separate one-page PDF holding one PNG from the temp folder: it opens a new
     * document named from reportFileName, places the image at (5,5) on an A4 landscape page and
     * closes the document at once. createPdfDocument replaces pdfDoc and pdfBaseName, so this
     * shares them with any report being built at the same time. No fonts are set up because no
     * text is drawn.
     */
    public static String _writeimagepage( String reportFileName, String snapshotPngFile )
  		  throws Exception {
  		
    	PageWrapper impPage = null;
    	File.InputStreamWrapper inStream = null;
  		inStream = new File.InputStreamWrapper();
  		ImageWrapper snapshotImage = null;
  		
  		// A fresh wrapper is assigned first so createPdfDocument initialises a new document object
  		// rather than the one used before.
  		pdfDoc = new PDFWrapper();
        pdfDoc = createPdfDocument( reportFileName );
        
        impPage = new PageWrapper();
        impPage.Initialize( pdfDoc.getObject() , pdfConstants.PageSize.A4_LANDSCAPE );
        snapshotImage = new ImageWrapper();
        // The snapshot file must already exist in the temp folder under snapshotPngFile.
        inStream = File.OpenInput( File.getDirTemp() , snapshotPngFile );
        // image type 1 of the PDF library
        snapshotImage.Initialize( pdfDoc.getObject() , inStream.getObject(), 1 );
        snapshotImage.SetPosition( 5f, 5f );
        snapshotImage.DrawOn( impPage.getObject());
        // Close writes the file; its outcome arrives through the PDFjetDoc close event, which
        // opens the file on success.
        pdfDoc.Close( ba );

  		return "";
  	}
    
    /**
     * Starts the full report as a resumable sequence and returns as soon as it first pauses; the
     * document is closed, and the finished file opened, only when the last state runs. The parent
     * passed is null, and the sequence reaches only static members through it.
     */
    public static void _buildpdfreport( PaneWrapper.ConcretePaneWrapper pnlViewArea ) 
	  throws Exception {
		new ResumableSub_BuildPDFReport( null , pnlViewArea ).resume( ba , null );
	}
    
    /**
     * Writes a separate PDF named SummaryReport-<ticks>.pdf holding only the snapshot page of
     * pnlViewArea. Fonts are bound to the new document even though the snapshot page draws no
     * text. As a side effect _drawsnapshotwatermark leaves the pane at 0.1 opacity on screen.
     */
    public static String _buildsummaryreport( PaneWrapper.ConcretePaneWrapper pnlViewArea ) 
	  throws Exception {
		
		pdfDoc = new PDFWrapper();
	    pdfDoc = createPdfDocument( "SummaryReport" );
	    
	    setUpFonts();
	    _drawsnapshotwatermark( pnlViewArea );
	        
	    pdfDoc.Close( ba );

		return "";
	}
    
    /**
     * Resets the given pie chart, places it to fill pnlViewArea and loads three phase slices for
     * chartType. Each slice is 100 × phase value / divisor: for the demand types the divisor is
     * the circuit average, so phases of 10, 12 and 8 kW over an average of 30 give 33.33, 40 and
     * 26.67; for amps it is the sum of the three phase averages. An unknown chartType leaves the
     * chart with no data. eventName routes the chart's events; "piePDF" ties pieChart to
     * _piepdf_transformlabel.
     */
    public static String addPhasePieChart( String chartType , PaneWrapper.ConcretePaneWrapper pnlViewArea , b4jPieChart pieChart , String eventName )
            throws Exception {

	    // Initialize and RemoveAllData run on every call, so repeated exports start from an empty
	    // chart instead of adding to earlier slices.
	    pieChart.Initialize( ba , eventName );
	    pieChart.RemoveAllData();
	  	pieChart.setLabelLineLength( 12 );
	  	pieChart.setAnimated( false );
	  	pieChart.setLegendSide( b4jPieChart.SIDE_BOTTOM );
	  	pieChart.setLegendVisible( true );
	  	pieChart.SetPadding( 0 , 40 , 0 , 0 );
	  	pieChart.setLabelsVisible( true );
	    // The chart is sized from the pane's width and height as they are at the time of the call.
	    pnlViewArea.AddNode( pieChart.getObject() , 0d , 0d , pnlViewArea.getWidth() , pnlViewArea.getHeight() );
	    
	    // Each slice is the phase's share of the period total, in percent
	    switch(BA.switchObjectToInt(chartType, "kW Demand", 
				"kVA Demand", "kVAr Demand", "Period Ave Amps")) {
	        case 0: 
	        { // kW Demand:
	    		// The three kW shares add up to 100 only when _avekw equals the sum of the three
	    		// phase figures divided by the same count; the values are plotted as computed.
	    		primaryPhaseData[0].Initialize("Phase 1",100 * (modReadData._kwbalph1 / modReadData._avekw));		
	    	    primaryPhaseData[1].Initialize("Phase 2",100 * (modReadData._kwbalph2 / modReadData._avekw));		
	    	    primaryPhaseData[2].Initialize("Phase 3",100 * (modReadData._kwbalph3 / modReadData._avekw));		
	    	    pieChart.AddAllData( primaryPhaseData );
	    	    break;
	        }
	        case 1: 
	        { // kVA Demand
	    		secondaryPhaseData[0].Initialize("Phase 1",100 * (modReadData._kvabalph1 / modReadData._avekva));		
	    	    secondaryPhaseData[1].Initialize("Phase 2",100 * (modReadData._kvabalph2 / modReadData._avekva));		
	    	    secondaryPhaseData[2].Initialize("Phase 3",100 * (modReadData._kvabalph3 / modReadData._avekva));		
	    	    pieChart.AddAllData( secondaryPhaseData );				
	    	    break;
	    	}
	        case 2: 
	        { // kVAr Demand
	    		primaryPhaseData[0].Initialize("Phase 1",100 * (modReadData._kvarbalph1 / modReadData._avekvar));		
	    	    primaryPhaseData[1].Initialize("Phase 2",100 * (modReadData._kvarbalph2 / modReadData._avekvar));		
	    	    primaryPhaseData[2].Initialize("Phase 3",100 * (modReadData._kvarbalph3 / modReadData._avekvar));		
	    	    pieChart.AddAllData( primaryPhaseData );
	    	    break;
	    	}
	        case 3: 
	        { // Period Ave Amps
	    		// Amps have no circuit average here, so each phase is divided by the sum of all
	    		// three: 20, 25 and 15 A give 33.33, 41.67 and 25.
	    		secondaryPhaseData[0].Initialize("Phase 1",100 * (modReadData._aveampph1 / (modReadData._aveampph1 + modReadData._aveampph2 + modReadData._aveampph3)));		
	    	    secondaryPhaseData[1].Initialize("Phase 2",100 * (modReadData._aveampph2 / (modReadData._aveampph1 + modReadData._aveampph2 + modReadData._aveampph3)));		
	    	    secondaryPhaseData[2].Initialize("Phase 3",100 * (modReadData._aveampph3 / (modReadData._aveampph1 + modReadData._aveampph2 + modReadData._aveampph3)));		
	    	    pieChart.AddAllData( secondaryPhaseData );
	    	    break;
	    	}
	            
	    }

	    return "";

	}

	/**
	 * Fills lineSeries with one point per data row, labelled "date time" and valued from the row
	 * field chosen by seriesID. The 25 fields of the row are packed into an array read at seriesID
	 * - 2, so the column constants map straight onto it: kvaTotal = 13 reads index 11 (kVAtot) and
	 * pulsePort2 = 26 reads index 24 (Pulse2). The series is re-initialised with seriesName and
	 * returned. An empty list still names the series but adds no points.
	 */
	public static b4jXYSeries buildSeries(List dataList, b4jXYSeries lineSeries, String seriesName, int seriesID, boolean scaled) throws Exception{
		main._datarow dataRow = null;
		final anywheresoftware.b4a.objects.collections.List iv_dataList = new anywheresoftware.b4a.objects.collections.List();
		iv_dataList.Initialize();
		// The wrapper takes the list object that dataList holds, so the loop reads the caller's
		// rows in their order.
		iv_dataList.setObject((java.util.List)(dataList.getObject()));
		lineSeries.Initialize(seriesName);
		{
			final int step103 = 1;
			final int limit103 = (int) (iv_dataList.getSize() - 1);
			// The loop steps by one from 0 to size minus one; the second half of the condition
			// never applies because the step is positive.
			for (int index103 = 0; (step103 > 0 && index103 <= limit103) || (step103 < 0 && index103 >= limit103) ; index103 = ((int)(0 + index103 + step103))) {
				dataRow = (main._datarow)(iv_dataList.Get(index103));
				double dataArray[] = new double[] {dataRow.kW1,dataRow.kW2,dataRow.kW3,dataRow.kWtot,dataRow.kVAr1,dataRow.kVAr2,dataRow.kVAr3,dataRow.kVArtot,dataRow.kVA1,dataRow.kVA2,dataRow.kVA3,dataRow.kVAtot,dataRow.PF1,dataRow.PF2,dataRow.PF3,dataRow.PFtot,dataRow.V1,dataRow.V2,dataRow.V3,dataRow.A1,dataRow.A2,dataRow.A3,dataRow.AmpsTot,dataRow.Pulse1,dataRow.Pulse2};
				// seriesID 2 selects the first value of the row
				if (scaled){
					lineSeries.Add((dataRow.date + " " + dataRow.time),(dataArray[seriesID-2]/modReadData._intervaldivisor));
				}else{
					lineSeries.Add((dataRow.date + " " + dataRow.time),dataArray[seriesID-2]);
				}
			}
		}
		return lineSeries;
	}
	
	/**
	 * Adds one A4 landscape page holding a stacked bar chart of seriesName over dataList. The
	 * chart gets a category axis of row times and an auto-ranging value axis, is placed on the
	 * chart form, filled through addChartSeries, snapshotted to fileName in the temp folder and
	 * read back as a PNG at (5,0). isPeriod chooses the title: periodName after the series name,
	 * or a second line with the survey start and end. Pages go to the current pdfDoc.
	 */
	public static String exportChartToPdf(List dataList, String seriesName, String fileName, boolean isPeriod, String periodName) throws Exception{
		flm.b4j.charts.b4jCategoryAxis bottomAxis = null;
		flm.b4j.charts.b4jNumberAxis rightAxis = null;
		PageWrapper pages = null;
		ImageWrapper image = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper outStream = null;
		anywheresoftware.b4a.objects.streams.File.InputStreamWrapper inStream = null;
		pages = new PageWrapper();
		
		pages.Initialize(pdfDoc.getObject(), Constants.PageSize.A4_LANDSCAPE);
		
        bottomAxis = new flm.b4j.charts.b4jCategoryAxis();
        rightAxis = new flm.b4j.charts.b4jNumberAxis();
        bottomAxis.Initialize(ba, "");
        bottomAxis.setLabel("DateTime (Period End)");
        // Zero start and end margins let the first and last bars sit at the axis ends.
        bottomAxis.setEndMargin(0);
        bottomAxis.setStartMargin(0);
        rightAxis.Initialize(ba, "");
        rightAxis.setLabel(seriesName);
        rightAxis.setAutoRanging(true);
        stackedChart.Initialize(ba, 
        		(javafx.scene.chart.Axis)(bottomAxis.getObject()), 
				(javafx.scene.chart.Axis)(rightAxis.getObject()), 
				"SBC-PDF");
        stackedChart.setAnimated(false);
		// The non-period title shows the start time through _shifttimeback while the end time is
		// printed as stored.
		if(isPeriod==true) {
			stackedChart.setTitle(main._datatitle + ": " + seriesName + " " + periodName);
		} else {
			stackedChart.setTitle(main._datatitle + ": " + seriesName + "\n" + modReadData._startday + 
					" " + miscMethods._shifttimeback(modReadData._starttime) + 
					" to " + modReadData._endday + " " + modReadData._endtime);
		}
		stackedChart.setVerticalGridLinesVisible(false);
		stackedChart.setCategoryGap(-1);
		
		// The form is rebuilt with the standard stylesheet before the chart node is added, since
		// its panes hold and size the chart for the snapshot.
		createChartForm(false);
		_pnlpiecharts.setVisible(false);
		_pnlpdfchart.setVisible(true);
		// 830 × 590 DIP is the same size createChartForm gives the form, so the chart fills the
		// form it is captured on.
		_pnlpdfchart.AddNode(stackedChart.getObject(), 0, 0, anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (830)), 
				anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (590)));
		addChartSeries(dataList,seriesName);
		// Pulse charts carry a single series; three-phase surveys stack all three phases;
		// single-phase surveys show only the first phase, even though addChartSeries also filled
		// the other two lists.
		if(seriesName.equals("Pulse Input 1") || seriesName.equals("Pulse Input 2")){
			stackedChart.AddAllSeries(chartSeries);
		} else if(main._singlephase==false) {
			stackedChart.AddAllSeries(chartSeries, secondSeriesList, thirdSeriesList);
		} else {
			stackedChart.AddAllSeries(chartSeries);
		}
		
		// The PNG is written and closed before it is reopened for the page image; fileName is
		// overwritten on every export, so each page must be built before the next export uses the
		// same name.
		outStream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), fileName, false);
		stackedChart.Snapshot().WriteToStream(outStream.getObject());
		outStream.Close();
		
		image = new ImageWrapper();
		inStream = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), fileName);
		// Type 1 is the value the cover page also pairs with .png files, matching the PNG written
		// just above.
		image.Initialize(pdfDoc.getObject(), inStream.getObject(), 1);
		image.SetPosition((float)5,(float)0);
		image.DrawOn(pages.getObject());
		
		// Clearing the shared series and detaching the chart leave them ready for the next export.
		// The phase 2 and 3 lists are checked first because only pulse series may have been built
		// so far, leaving them uninitialised.
		chartSeries.Clear();
		if(secondSeriesList.IsInitialized()) {
			secondSeriesList.Clear();
		}
		if(thirdSeriesList.IsInitialized()) {
			thirdSeriesList.Clear();
		}
		stackedChart.RemoveAllSeries();
		stackedChart.RemoveNodeFromParent();
		
		return "";
	}
	
	/**
	 * Maps a chart name to the exporter used for one period: consumption totals and pulse inputs
	 * become stacked bars through exportChartToPdf, while demand, power factor, volts and amps
	 * become per-phase line charts through createChartPage. isPeriod is always true here, so
	 * periodName, a date in the daily loops, ends the chart title. A name that matches none of the
	 * eleven leaves the document unchanged.
	 */
	public static String exportChartByType(List dataList, String chartName, String fileName, String periodName) throws Exception{
		switch (BA.switchObjectToInt(chartName,"kWh Consumption","kVAh Consumption","kVArh Consumption","kW Demand","kVA Demand","kVAr Demand","Power Factor","Period Ave Volts","Period Ave Amps","Pulse Input 1","Pulse Input 2")) {
		case 0: //kWh Consumption
			exportChartToPdf(dataList, "kWh Consumption",fileName, true, periodName);
			break;
		case 1: //kVAh Consumption
			exportChartToPdf(dataList, "kVAh Consumption",fileName, true, periodName);
			break;
		case 2: //kVArh Consumption
			exportChartToPdf(dataList, "kVArh Consumption",fileName, true, periodName);
			break;
		case 3: //kW Demand
			createChartPage(dataList, "kW Demand",fileName, true, periodName, false);
			break;
		case 4: //kVA Demand
			createChartPage(dataList, "kVA Demand",fileName, true, periodName, false);
			break;
		case 5: //kVAr Demand
			createChartPage(dataList, "kVAr Demand",fileName, true, periodName, false);
			break;
		case 6: //Power Factor
			createChartPage(dataList, "Power Factor",fileName, true, periodName, false);
			break;
		case 7: //Period Ave Volts
			createChartPage(dataList, "Period Ave Volts",fileName, true, periodName, false);
			break;
		case 8: //Period Ave Amps
			createChartPage(dataList, "Period Ave Amps",fileName, true, periodName, false);
			break;
		case 9: //Pulse Input 1
			exportChartToPdf(dataList, "Pulse Input 1",fileName, true, periodName);
			break;
		case 10: //Pulse Input 2
			exportChartToPdf(dataList, "Pulse Input 2",fileName, true, periodName);
			break;
		default:
			break;
		}
		return "";
	}

    /**
     * Appends the raw survey rows as a multi-page table: one header row, then one row per entry of
     * modReadData._datarows. isEnergy switches the labels of the first twelve value columns to
     * kWh, kVArh and kVAh and divides those twelve values by _intervaldivisor; power factor,
     * volts, amps and pulses print unchanged. Every value has exactly two decimals and no
     * grouping, so 1234.5 shows as 1234.50.
     */
    public static String _createdatatable(boolean isEnergy) throws Exception { //Create the chart data table
        TableWrapper.TableData pdftable = new TableWrapper.TableData();
        TableWrapper.CellList pdfrow;
        CellWrapper pdfcell = new CellWrapper();
        List headers = new List();
        PageWrapper page = new PageWrapper();
        TableWrapper pdfPageTable;
        pdftable.Initialize();
        pdfrow = new TableWrapper.CellList();
        pdfrow.Initialize();
        if (!isEnergy) {
            // Both header lists hold 27 labels: date, period end, 23 measurements and the two
            // pulse inputs, in the same order as the row values below.
            headers.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date", "Period End", "kW 1", "kW 2", "kW 3", "kW Total", "kVAr 1", "kVAr 2", "kVAr 3", "kVAr Total", "kVA 1", "kVA 2", "kVA 3", "kVA Total", "PF 1", "PF 2", "PF 3", "PF Total", "Volts 1", "Volts 2", "Volts 3", "Amps 1", "Amps 2", "Amps 3", "Amps Total", "Pulse Input 1", "Pulse Input 2"}));
        } else {
            headers.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date", "Period End", "kWh 1", "kWh 2", "kWh 3", "kWh Total", "kVArh 1", "kVArh 2", "kVArh 3", "kVArh Total", "kVAh 1", "kVAh 2", "kVAh 3", "kVAh Total", "PF 1", "PF 2", "PF 3", "PF Total", "Volts 1", "Volts 2", "Volts 3", "Amps 1", "Amps 2", "Amps 3", "Amps Total", "Pulse Input 1", "Pulse Input 2"}));
        }
        // Alignment 1048576 centres the text, 2097152 aligns it right
        for (int h = 0; h <= 1; h++) {

            // Column widths: Date and Period End 35, the 23 measurement columns 30, the two pulse
            // columns 35, giving 4 × 35 + 23 × 30 = 830 points. Placed at x = 10, the table ends
            // at 840 on an 842-point landscape page.
            pdfcell.Initialize2(smallLabelFont.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
        }
        // The middle loop covers headers 2 to size minus 3, that is indices 2 to 24, leaving the
        // last two for the wider pulse columns.
        for (int h = 2; h <= headers.getSize() - 3; h++) {
            pdfcell.Initialize2(smallLabelFont.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(30.0F);
            pdfcell.SetTextAlignment(2097152);
            pdfrow.Add(pdfcell.getObject());
        }
        for (int h = headers.getSize() - 2; h <= headers.getSize() - 1; h++) {
            pdfcell.Initialize2(smallLabelFont.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(2097152);
            pdfrow.Add(pdfcell.getObject());
        }
        pdftable.AddRow(pdfrow.getObject());
        // The values array follows the header order from kW 1 onward, so vals[col] belongs under
        // header col + 2; for example vals[23] is Pulse1 under "Pulse Input 1".
        for (int r = 0; r <= modReadData._datarows.getSize() - 1; r++) {
            main._datarow dr = (main._datarow) modReadData._datarows.Get(r);
            double[] vals = {dr.kW1, dr.kW2, dr.kW3, dr.kWtot, dr.kVAr1, dr.kVAr2, dr.kVAr3, dr.kVArtot, dr.kVA1, dr.kVA2, dr.kVA3, dr.kVAtot, dr.PF1, dr.PF2, dr.PF3, dr.PFtot, dr.V1, dr.V2, dr.V3, dr.A1, dr.A2, dr.A3, dr.AmpsTot, dr.Pulse1, dr.Pulse2};
            // A new row and cell wrapper for each data row keep the rows already added apart from
            // the one being built.
            pdfrow = new TableWrapper.CellList();
            pdfcell = new CellWrapper();

            pdfrow.Initialize();
            pdfcell.Initialize2(smallValueFont.getObject(), dr.date);
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
            pdfcell.Initialize2(smallValueFont.getObject(), dr.time);
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
            // Columns 0 to 11 are the kW, kVAr and kVA groups, the only ones scaled for the energy
            // table; with a divisor of 4, a kW1 of 12 prints as 3.00.
            for (int col = 0; col <= 11; col++) {
                if (!isEnergy) {
                    pdfcell.Initialize2(smallValueFont.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                    pdfcell.SetTextAlignment(2097152);
                    pdfcell.SetWidth(30.0F);
                    pdfrow.Add(pdfcell.getObject());
                } else {
                    pdfcell.Initialize2(smallValueFont.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col] / modReadData._intervaldivisor, 1, 2, 2, false));
                    pdfcell.SetTextAlignment(2097152);
                    pdfcell.SetWidth(30.0F);
                    pdfrow.Add(pdfcell.getObject());
                }
            }
            // Columns 12 to 22 are power factor, volts and amps including Amps Total, all 30 wide
            // like their headers.
            for (int col = 12; col <= 22; col++) {
                pdfcell.Initialize2(smallValueFont.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                pdfcell.SetTextAlignment(2097152);
                pdfcell.SetWidth(30.0F);
                pdfrow.Add(pdfcell.getObject());
            }
            // The pulse columns are 35 wide to match their wider header cells.
            for (int col = 23; col <= 24; col++) {
                pdfcell.Initialize2(smallValueFont.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                pdfcell.SetTextAlignment(2097152);
                pdfcell.SetWidth(35.0F);
                pdfrow.Add(pdfcell.getObject());
            }
            pdftable.AddRow(pdfrow.getObject());
        }
        // The table starts at (10,10); the 1 passed to SetData2 marks one header row.
        pdfPageTable = new TableWrapper();
        pdfPageTable.Initialize();
        pdfPageTable.SetPosition(10, 10);
        pdfPageTable.SetData2(pdftable.getObject(), 1);
        // Each pass starts a new A4 landscape page on the same wrapper and draws as many rows as
        // fit; HasMoreData turns false once every row is placed, so a long survey spans several
        // pages.
        while (pdfPageTable.HasMoreData()) {
            page.Initialize(pdfDoc.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);
            pdfPageTable.DrawOn(page.getObject());
        }

        return "";
    }

    /**
     * Renders two phase pie charts on the chart form and saves the whole pie pane as pngName in
     * the temp folder; it adds nothing to the PDF itself, and the caller reads the PNG back.
     * chartType1 goes to pieChart in _pnlpie1 and chartType2 to _piecharttwo in _pnlpie2.
     */
    public static String exportPieCharts(String chartType1, String chartType2, String pngName) throws Exception {
        ImageViewWrapper.ImageWrapper pieImage;
        File.OutputStreamWrapper pieOut = new File.OutputStreamWrapper();

        // The form is rebuilt first so both pie panes are fresh before the charts are added to
        // them.
        createChartForm(false);
        _pnlpiecharts.setVisible(true);
        _pnlpdfchart.setVisible(false);

        addPhasePieChart(chartType1, _pnlpie1, pieChart, "piePDF");
        addPhasePieChart(chartType2, _pnlpie2, _piecharttwo, "piePDF2");

        pieOut = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), pngName, false);

        // The snapshot is taken of the parent pane, so both pies land in one image.
        pieImage = _pnlpiecharts.Snapshot();
        pieImage.WriteToStream(pieOut.getObject());

        pieOut.Close();

        return "";
    }

	// Initialises every report font on the current PDF document with its face and size
	public static String setUpFonts() throws Exception
	{
		// Sizes run from 30 for the cover title, 14 for section titles, 12 for normal, bold and
		// spacer text, 10 for headings and body, 5 for table data and labels, down to 4 for
		// footnotes. Each font is tied to the document current at this call.
		_fonttitle.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		_fonttitle.SetSize(30);
		_fontnormal.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA);
		_fontnormal.SetSize(12);
		
		smallValueFont.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA);
		smallValueFont.SetSize(5);
		
		smallLabelFont.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		smallLabelFont.SetSize(5);
		
		titleFont.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		titleFont.SetSize(14);
		
		spacerFont.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA);
		spacerFont.SetSize(12);
		
		bodyFont.Initialize(pdfDoc.getObject(),pdfConstants.CoreFont.HELVETICA);
		bodyFont.SetSize(10);
		
		fontHeading.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		fontHeading.SetSize(10);
		
		_fontbold.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		_fontbold.SetSize(12);
		
		smallFont.Initialize(pdfDoc.getObject(), pdfConstants.CoreFont.HELVETICA);
		smallFont.SetSize(4);

		return "";

	}

	/**
	 * Adds one A4 landscape page holding a line chart of ValueLabel over Values, built like
	 * exportChartToPdf but with line series and no point symbols. TotalCircuitChart loads the
	 * total-circuit stylesheet and plots only singleSeriesList, which addChartSeries fills for kW,
	 * kVA and kVAr demand and power factor; otherwise single-phase surveys show phase 1 and
	 * three-phase surveys all three phases.
	 */
	public static String createChartPage(List Values, String ValueLabel, String FileName,
										 boolean IsPeriod, String PeriodName, boolean TotalCircuitChart) throws Exception {

		PageWrapper chartPage = null;
		ImageWrapper chartImage = null;
		File.InputStreamWrapper chartImageIn = null;
		b4jCategoryAxis catAxis = null;
		b4jNumberAxis numberAxis = null;
		File.OutputStreamWrapper chartImageOut = null;

		chartPage = new PageWrapper();
		chartPage.Initialize(pdfDoc.getObject(), Constants.PageSize.A4_LANDSCAPE);

		catAxis = new b4jCategoryAxis();
		catAxis.Initialize(ba,"");
		catAxis.setLabel("DateTime (Period End)");
		catAxis.setEndMargin(0.0d);
		catAxis.setStartMargin(0.0d);
		// No gap at the axis ends, so the lines run from edge to edge of the plot.
		catAxis.setGapStartAndEnd(false);

		numberAxis = new b4jNumberAxis();
		numberAxis.Initialize(ba,"");
		numberAxis.setLabel(ValueLabel);
		numberAxis.setAutoRanging(true);
		// Zero is not forced into the value range, so a narrow spread such as power factors
		// between 0.9 and 1 fills the chart height.
		numberAxis.setForceZeroInRange(false);

		_linechart.Initialize(ba, catAxis.getObject(), numberAxis.getObject(),"LC_PDF");
		_linechart.setAnimated(false);
		if(IsPeriod)
			_linechart.setTitle(_main._datatitle + ": " + ValueLabel + " " + PeriodName);
		else
			_linechart.setTitle(_main._datatitle + ": " + ValueLabel + "\n" +
							modReadData._startday + " " + miscMethods._shifttimeback(modReadData._starttime) +
							" to " + modReadData._endday + " " + modReadData._endtime);

		_linechart.setVerticalGridLinesVisible(false);
		_linechart.setCreateSymbols(false);
		// The stylesheet is chosen by the same flag that chooses which series are plotted.
		createChartForm(TotalCircuitChart);
		_pnlpiecharts.setVisible(false);
		_pnlpdfchart.setVisible(true);
		_pnlpdfchart.AddNode(_linechart.getObject(), 0, 0, Common.DipToCurrent(830), Common.DipToCurrent(590));
		addChartSeries(Values, ValueLabel);
		if(TotalCircuitChart)
			_linechart.AddAllSeries(singleSeriesList);
		else {
			if(_main._singlephase)
               	_linechart.AddAllSeries(chartSeries);
           	else
               	_linechart.AddAllSeries(chartSeries,secondSeriesList,thirdSeriesList);
		}
		// render the chart to an image file, then place that image on the PDF page
		chartImageOut = new File.OutputStreamWrapper();
		// The snapshot is written and the stream closed before the same file is reopened as the
		// page image.
		chartImageOut = Common.File.OpenOutput(Common.File.getDirTemp(),FileName,false);
		_linechart.Snapshot().WriteToStream(chartImageOut.getObject());
		chartImageOut.Close();
		chartImage = new ImageWrapper();
		chartImageIn = new File.InputStreamWrapper();
		chartImageIn = Common.File.OpenInput(Common.File.getDirTemp(),FileName);
   		chartImage.Initialize(pdfDoc.getObject(), chartImageIn.getObject(), 1);
		chartImage.SetPosition(5f,0f);
		chartImage.DrawOn(chartPage.getObject());
		// All four shared series are cleared, including the circuit total, each only if it has
		// been initialised.
		if (chartSeries.IsInitialized())
			chartSeries.Clear();
		if (secondSeriesList.IsInitialized())
			secondSeriesList.Clear();
		if(thirdSeriesList.IsInitialized())
			thirdSeriesList.Clear();
		if(singleSeriesList.IsInitialized())
			singleSeriesList.Clear();
		_linechart.RemoveAllSeries();
		_linechart.RemoveNodeFromParent();
		return "";
	}

	/**
	 * Opens <Title>-<ticks>.pdf in the temp folder and initialises pdfDoc on it with author,
	 * subject and the survey title. pdfBaseName keeps the name without extension for the close
	 * handler, so a later call before the first document's close completes changes which file that
	 * handler opens. The event prefix "PDFjetDoc" routes the close result to
	 * _pdfjetdoc_closecomplete. Returns pdfDoc itself, which callers assign back to the same
	 * field.
	 */
	public static PDFWrapper createPdfDocument(String Title) throws Exception {
		File.OutputStreamWrapper 	pdfOut = null;

		// The current time in ticks makes each run's name distinct, for example
		// ProfileEnergyReport-<ticks>.pdf.
		pdfBaseName = Title + "-" + BA.NumberToString(Common.DateTime.getNow());
		pdfOut = new File.OutputStreamWrapper();
		pdfOut = Common.File.OpenOutput(Common.File.getDirTemp(),pdfBaseName + ".pdf",false);
		pdfDoc.Initialize("PDFjetDoc",pdfOut.getObject());
		pdfDoc.SetAuthor("ProPower3");
		pdfDoc.SetSubject("Profile Energy Survey");
		pdfDoc.SetTitle(_main._datatitle);
		return pdfDoc;
	}

	// Adds a landscape page with per-phase demand shares and the exported chart image below them.
	public static String _createphasebalancereport(String kwOrKvar, String chartName, String chartOut) throws Exception {
		// Page layout: title at y 20, survey range at y 40, table at (30,60) and the pie image at
		// (0,160). kwOrKvar picks the table: "kW Demand" lists kW and kVA averages with their
		// phase shares, "kVAr Demand" lists kVAr and amps, and any other value leaves the table
		// empty. The same names go on to exportPieCharts, so with the shown callers the pies match
		// the table's two quantity groups.
		PageWrapper pg = new PageWrapper();
		pg.Initialize(pdfDoc.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);

		drawLeftMarginText(pg, titleFont, "Phase Balance", 20f, 0);
		drawLeftMarginText(pg, fontHeading, modreaddata._startday + " " + miscmethods._shifttimeback(modreaddata._starttime) + " to " + modreaddata._endday + " " + modreaddata._endtime, 40f, 0);

		TableWrapper.TableData phaseTable = new TableWrapper.TableData();
		phaseTable.Initialize();

		switch (BA.switchObjectToInt(kwOrKvar, "kW Demand", "kVAr Demand")) {
			case 0: {
				// With _kwbalph1 at 12 and _avekw at 30 the share is 40.0, printed as "40%"
				// because NumberFormat drops trailing zero decimals.
				float kw1Per = (float)(100.0 * (modreaddata._kwbalph1 / modreaddata._avekw));
				float kw2Per = (float)(100.0 * (modreaddata._kwbalph2 / modreaddata._avekw));
				float kw3Per = (float)(100.0 * (modreaddata._kwbalph3 / modreaddata._avekw));

				float kva1Per = (float)(100.0 * (modreaddata._kvabalph1 / modreaddata._avekva));
				float kva2Per = (float)(100.0 * (modreaddata._kvabalph2 / modreaddata._avekva));
				float kva3Per = (float)(100.0 * (modreaddata._kvabalph3 / modreaddata._avekva));

				// Each row has an 80-wide label column and five 125-wide value columns, 705 points
				// in all; the empty fourth cell separates the two quantity groups.
				addTableRow(Common.ArrayToList(new String[]{"", "Average kW", "Phase %", "", "Average kVA", "Phase %"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 1", Common.NumberFormat(modreaddata._kwbalph1, 1, 2), Common.NumberFormat(kw1Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._kvabalph1, 1, 2), Common.NumberFormat(kva1Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 2", Common.NumberFormat(modreaddata._kwbalph2, 1, 2), Common.NumberFormat(kw2Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._kvabalph2, 1, 2), Common.NumberFormat(kva2Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 3", Common.NumberFormat(modreaddata._kwbalph3, 1, 2), Common.NumberFormat(kw3Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._kvabalph3, 1, 2), Common.NumberFormat(kva3Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				break;
			}
			case 1: {
				float kvar1Per = (float)(100.0 * (modreaddata._kvarbalph1 / modreaddata._avekvar));
				float kvar2Per = (float)(100.0 * (modreaddata._kvarbalph2 / modreaddata._avekvar));
				float kvar3Per = (float)(100.0 * (modreaddata._kvarbalph3 / modreaddata._avekvar));

				// The amps shares use the sum of the three phase averages as their divisor, as in
				// addPhasePieChart.
				float amps1Per = (float)(100.0 * (modreaddata._aveampph1 / (modreaddata._aveampph1 + modreaddata._aveampph2 + modreaddata._aveampph3)));
				float amps2Per = (float)(100.0 * (modreaddata._aveampph2 / (modreaddata._aveampph1 + modreaddata._aveampph2 + modreaddata._aveampph3)));
				float amps3Per = (float)(100.0 * (modreaddata._aveampph3 / (modreaddata._aveampph1 + modreaddata._aveampph2 + modreaddata._aveampph3)));

				addTableRow(Common.ArrayToList(new String[]{"", "Average kVAr", "Phase %", "", "Average Amps", "Phase %"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 1", Common.NumberFormat(modreaddata._kvarbalph1, 1, 2), Common.NumberFormat(kvar1Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._aveampph1, 1, 2), Common.NumberFormat(amps1Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 2", Common.NumberFormat(modreaddata._kvarbalph2, 1, 2), Common.NumberFormat(kvar2Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._aveampph2, 1, 2), Common.NumberFormat(amps2Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				addTableRow(Common.ArrayToList(new String[]{"Phase 3", Common.NumberFormat(modreaddata._kvarbalph3, 1, 2), Common.NumberFormat(kvar3Per, 1, 2) + "%", "", Common.NumberFormat(modreaddata._aveampph3, 1, 2), Common.NumberFormat(amps3Per, 1, 2) + "%"}), fontHeading, bodyFont, phaseTable, 80, 125);
				break;
			}
			default:
				break;
		}

		TableWrapper tbl2 = new TableWrapper();
		tbl2.Initialize();
		// The table sits 60 points down, below the two text lines drawn at 20 and 40.
		tbl2.SetPosition(30f, 60f);
		tbl2.SetBottomMargin(0f);
		tbl2.SetData2(phaseTable.getObject(), 1);

		// Keep drawing until every row of the table has been placed.
		while (tbl2.HasMoreData()) {
			// Every pass draws onto pg; the header plus three phase rows take one pass.
			tbl2.DrawOn(pg.getObject());
		}

		// Export the chart and draw its image below the table
		exportPieCharts(kwOrKvar, chartName, chartOut);
		ImageWrapper img1 = new ImageWrapper();
		// The PNG just written by exportPieCharts under chartOut is read back as type 1.
		img1.Initialize(pdfDoc.getObject(), File.OpenInput(File.getDirTemp(), chartOut).getObject(), 1);
		img1.SetPosition(0f, 160f);
		img1.DrawOn(pg.getObject());
		return "";
	}

	/**
	 * Appends the power factor, current and voltage summary: peak, minimum and average per phase
	 * and circuit, each extreme followed by a row of the time text _findrowdatetime returns for
	 * that value and its column constant. One-cell rows are headings or spacers, and the font
	 * given to an empty spacer sets how tall the gap is. Voltage shows a single peak, minimum and
	 * average, looked up in the phase 1 column. The table sits at (60,40); a five-cell row ends at
	 * 60 + 180 + 4 × 125 = 740.
	 */
	public static String _buildpowerreport()  throws Exception {
		String peakVolt = "";
		String minVolt = "";
		List L = null;

		TableWrapper.TableData TableData = new TableWrapper.TableData();
		TableData.Initialize();
	
		L = Common.ArrayToList(new String[] { "Power Factor, Amps & Volts" });
		// A one-cell row uses only its label font, so passing titleFont twice just makes a title
		// line.
		addTableRow(L, titleFont, titleFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { modReadData._startday + " " + miscMethods._shifttimeback(modReadData._starttime) + " to " + modReadData._endday + " " + modReadData._endtime });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Power Factor", "Phase 1", "Phase 2", "Phase 3", "Circuit Total" });
		addTableRow(L, bodyFont, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Peak Period PF", Common.NumberFormat(modReadData._maxpfph1, 1, 2), Common.NumberFormat(modReadData._maxpfph2, 1, 2), Common.NumberFormat(modReadData._maxpfph3, 1, 2), Common.NumberFormat(modReadData._peakpf, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		// Time rows use smallFont for the label and smallLabelFont for the values, smaller than
		// the figures they belong to.
		L = Common.ArrayToList(new String[] { "Peak occurred at (period ending)", miscMethods._findrowdatetime(BA.NumberToString(modReadData._maxpfph1), pfPhase1), miscMethods._findrowdatetime(BA.NumberToString(modReadData._maxpfph2), pfPhase2), miscMethods._findrowdatetime(BA.NumberToString(modReadData._maxpfph3), pfPhase3), miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakpf), pfTotal) });
		addTableRow(L, smallFont, smallLabelFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, smallValueFont, smallValueFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min Period PF*", Common.NumberFormat(modReadData._minpfph1, 1, 2), Common.NumberFormat(modReadData._minpfph2, 1, 2), Common.NumberFormat(modReadData._minpfph3, 1, 2), Common.NumberFormat(modReadData._minpf, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min occurred at (period ending)", miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpfph1),pfPhase1), miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpfph2),pfPhase2), miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpfph3),pfPhase3),miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpf),pfTotal) });
		addTableRow(L, smallFont, smallLabelFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, smallValueFont, smallValueFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Average Period PF", Common.NumberFormat(modReadData._avepfph1, 1, 2), Common.NumberFormat(modReadData._avepfph2, 1, 2), Common.NumberFormat(modReadData._avepfph3, 1, 2), Common.NumberFormat(modReadData._avepf, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Current(Amps)" });
		addTableRow(L, bodyFont, fontHeading, TableData, 180, 125);
		// The current block has no circuit total column, so these rows have four cells instead of
		// five.
		L = Common.ArrayToList(new String[] { "Peak Period Amps", Common.NumberFormat(modReadData._peakampph1, 1, 2), Common.NumberFormat(modReadData._peakampph2, 1, 2), Common.NumberFormat(modReadData._peakampph3, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] {"Peak occurred at (period ending)", miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakampph1),ampsPhase1), miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakampph2),ampsPhase2),miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakampph3), ampsPhase3) });
		addTableRow(L, smallFont, smallLabelFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, smallValueFont, smallValueFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min Period Amps*", Common.NumberFormat(modReadData._minampph1, 1,2), Common.NumberFormat(modReadData._minampph2, 1,2 ), Common.NumberFormat(modReadData._minampph3,1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Min occurred at (period ending)", miscMethods._findrowdatetime(BA.NumberToString(modReadData._minampph1),ampsPhase1), miscMethods._findrowdatetime(BA.NumberToString(modReadData._minampph2),ampsPhase2),miscMethods._findrowdatetime(BA.NumberToString(modReadData._minampph3),ampsPhase3) });
		addTableRow(L, smallFont, smallLabelFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, smallValueFont, smallValueFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "Average Period Amps", Common.NumberFormat(modReadData._aveampph1, 1, 2), Common.NumberFormat(modReadData._aveampph2, 1, 2), Common.NumberFormat(modReadData._aveampph3, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		// The header puts "Occurred at (period ending)" in the third column, above the time text
		// that follows each voltage figure.
		L = Common.ArrayToList(new String[] { "Voltage(Volts)", "", "Occurred at (period ending)" });
		addTableRow(L, bodyFont, smallFont, TableData, 180, 125);
		// The value is turned into text before lookup, so it is matched through its string form.
		peakVolt = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakvolts),voltsPhase1);
		L = Common.ArrayToList(new String[]{"Peak Period Volts", Common.NumberFormat(modReadData._peakvolts, 1, 2), peakVolt });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		minVolt = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minvolts),voltsPhase1);
		L = Common.ArrayToList(new String[]{"Min Period Volts*", Common.NumberFormat(modReadData._minvolts, 1, 2), minVolt });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[]{"Ave Period Volts", Common.NumberFormat(modReadData._avevoltsph1, 1, 2) });
		addTableRow(L, fontHeading, bodyFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, fontHeading, fontHeading, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "" });
		addTableRow(L, smallValueFont, smallValueFont, TableData, 180, 125);
		L = Common.ArrayToList(new String[] { "*All 'Min Period...' figures ignore zeros" });
		addTableRow(L, smallFont, smallFont, TableData, 180, 125);
		TableWrapper Table = new TableWrapper();
		Table.Initialize();
		Table.SetPosition(60, 40);
		Table.SetBottomMargin(0);
		Table.SetData2(TableData.getObject(), 1);

		// start a new landscape A4 page for each part of the table until all rows are drawn
		PageWrapper Page = new PageWrapper();
		while (Table.HasMoreData()) {
			Page.Initialize(pdfDoc.getObject(), Constants.PageSize.A4_LANDSCAPE);
			Table.DrawOn(Page.getObject());
		}
		return "";
	}

	/**
	 * Appends the consumption table in three blocks, kWh, kVAh and kVArh, each with survey total,
	 * night, day, average weekday, Sunday and Saturday figures per phase and circuit. Projections
	 * scale the survey total by days: month = 30 × total / _daycount and year = 365 × total /
	 * _daycount, so 150 kWh over 5 days projects 900 for a month and 10950 for a year. The table
	 * sits at (60,10), higher than the other sections, and the resumable builder reports no
	 * progress after it.
	 */
	public static String _buildenergyreport() throws Exception {
		PageWrapper page = null;
		TableWrapper table =  null;
		TableWrapper.TableData data = new TableWrapper.TableData();
		data.Initialize();
		
		//************************************************************************************************************************
		//Energy Consumption table.
		addTableRow(Common.ArrayToList(new String[]{"Energy Consumption"}), titleFont, titleFont, data, 180, 125);
		String surveyDateLine = modReadData._startday + " " + miscMethods._shifttimeback(modReadData._starttime) + " to " + modReadData._endday + " " + modReadData._endtime;
		addTableRow(Common.ArrayToList(new String[]{surveyDateLine}), fontHeading, fontHeading, data, 180, 125);
		// The spacer row uses spacerFont so the gap matches a 12-point line.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"kWh","Phase 1","Phase 2","Phase 3","Circuit Total"}), bodyFont, fontHeading, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(modReadData._totalkwhph1,1,2), Common.NumberFormat(modReadData._totalkwhph2,1,2),
			Common.NumberFormat(modReadData._totalkwhph3,1,2), Common.NumberFormat(modReadData._totalkwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(modReadData._nightkwhph1,1,2), Common.NumberFormat(modReadData._nightkwhph2,1,2),
			Common.NumberFormat(modReadData._nightkwhph3,1,2), Common.NumberFormat(modReadData._nightkwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(modReadData._daykwhph1,1,2), Common.NumberFormat(modReadData._daykwhph2,1,2),
			Common.NumberFormat(modReadData._daykwhph3,1,2), Common.NumberFormat(modReadData._daykwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(modReadData._avedaykwhph1,1,2), Common.NumberFormat(modReadData._avedaykwhph2,1,2),
			Common.NumberFormat(modReadData._avedaykwhph3,1,2), Common.NumberFormat(modReadData._avedaykwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(modReadData._avesunkwhph1,1,2), Common.NumberFormat(modReadData._avesunkwhph2,1,2),
			Common.NumberFormat(modReadData._avesunkwhph3,1,2), Common.NumberFormat(modReadData._avesunkwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(modReadData._avesatkwhph1,1,2), Common.NumberFormat(modReadData._avesatkwhph2,1,2),
			Common.NumberFormat(modReadData._avesatkwhph3,1,2), Common.NumberFormat(modReadData._avesatkwh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		// The month projection is worked out per phase and for the circuit, each with the same
		// 30-day factor.
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * modReadData._totalkwhph1)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkwhph2)/modReadData._daycount,1,2),
			Common.NumberFormat((30d * modReadData._totalkwhph3)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkwh)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * modReadData._totalkwhph1)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkwhph2)/modReadData._daycount,1,2),
			Common.NumberFormat((365d * modReadData._totalkwhph3)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkwh)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		
		//************************************************************************************************************************
		//kVAh rows.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		// Block headings have a single cell, unlike the kWh heading, which also names the phase
		// columns for all three blocks.
		addTableRow(Common.ArrayToList(new String[]{"kVAh"}), bodyFont, fontHeading, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(modReadData._totalkvahph1,1,2), Common.NumberFormat(modReadData._totalkvahph2,1,2),
			Common.NumberFormat(modReadData._totalkvahph3,1,2), Common.NumberFormat(modReadData._totalkvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(modReadData._nightkvahph1,1,2), Common.NumberFormat(modReadData._nightkvahph2,1,2),
			Common.NumberFormat(modReadData._nightkvahph3,1,2), Common.NumberFormat(modReadData._nightkvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(modReadData._daykvahph1,1,2), Common.NumberFormat(modReadData._daykvahph2,1,2),
			Common.NumberFormat(modReadData._daykvahph3,1,2), Common.NumberFormat(modReadData._daykvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(modReadData._avedaykvahph1,1,2), Common.NumberFormat(modReadData._avedaykvahph2,1,2),
			Common.NumberFormat(modReadData._avedaykvahph3,1,2), Common.NumberFormat(modReadData._avedaykvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(modReadData._avesunkvahph1,1,2), Common.NumberFormat(modReadData._avesunkvahph2,1,2),
			Common.NumberFormat(modReadData._avesunkvahph3,1,2), Common.NumberFormat(modReadData._avesunkvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(modReadData._avesatkvahph1,1,2), Common.NumberFormat(modReadData._avesatkvahph2,1,2),
			Common.NumberFormat(modReadData._avesatkvahph3,1,2), Common.NumberFormat(modReadData._avesatkvah,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * modReadData._totalkvahph1)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkvahph2)/modReadData._daycount,1,2),
			Common.NumberFormat((30d * modReadData._totalkvahph3)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkvah)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * modReadData._totalkvahph1)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkvahph2)/modReadData._daycount,1,2),
			Common.NumberFormat((365d * modReadData._totalkvahph3)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkvah)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		
		//************************************************************************************************************************
		//kVArh rows.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"kVArh"}), bodyFont, fontHeading, data, 180, 125);
		addTableRow(Common.ArrayToList(new String[]{"Total For Survey Period", Common.NumberFormat(modReadData._totalkvarhph1,1,2), Common.NumberFormat(modReadData._totalkvarhph2,1,2),
			Common.NumberFormat(modReadData._totalkvarhph3,1,2), Common.NumberFormat(modReadData._totalkvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Night Time Consumption*", Common.NumberFormat(modReadData._nightkvarhph1,1,2), Common.NumberFormat(modReadData._nightkvarhph2,1,2),
			Common.NumberFormat(modReadData._nightkvarhph3,1,2), Common.NumberFormat(modReadData._nightkvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Day Time Consumption*", Common.NumberFormat(modReadData._daykvarhph1,1,2), Common.NumberFormat(modReadData._daykvarhph2,1,2),
			Common.NumberFormat(modReadData._daykvarhph3,1,2), Common.NumberFormat(modReadData._daykvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Weekday", Common.NumberFormat(modReadData._avedaykvarhph1,1,2), Common.NumberFormat(modReadData._avedaykvarhph2,1,2),
			Common.NumberFormat(modReadData._avedaykvarhph3,1,2), Common.NumberFormat(modReadData._avedaykvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Sunday", Common.NumberFormat(modReadData._avesunkvarhph1,1,2), Common.NumberFormat(modReadData._avesunkvarhph2,1,2),
			Common.NumberFormat(modReadData._avesunkvarhph3,1,2), Common.NumberFormat(modReadData._avesunkvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Average Saturday", Common.NumberFormat(modReadData._avesatkvarhph1,1,2), Common.NumberFormat(modReadData._avesatkvarhph2,1,2),
			Common.NumberFormat(modReadData._avesatkvarhph3,1,2), Common.NumberFormat(modReadData._avesatkvarh,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected (30 day) Month**", Common.NumberFormat((30d * modReadData._totalkvarhph1)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkvarhph2)/modReadData._daycount,1,2),
			Common.NumberFormat((30d * modReadData._totalkvarhph3)/modReadData._daycount,1,2), Common.NumberFormat((30d * modReadData._totalkvarh)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		
		addTableRow(Common.ArrayToList(new String[]{"Projected Year**", Common.NumberFormat((365d * modReadData._totalkvarhph1)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkvarhph2)/modReadData._daycount,1,2),
			Common.NumberFormat((365d * modReadData._totalkvarhph3)/modReadData._daycount,1,2), Common.NumberFormat((365d * modReadData._totalkvarh)/modReadData._daycount,1,2)}), fontHeading, bodyFont, data, 180, 125);		

		//************************************************************************************************************************
		//Footnotes.
		addTableRow(Common.ArrayToList(new String[]{""}), spacerFont, spacerFont, data, 180, 125);
		// The footnote is a single label cell, so it is laid out in the 180-point label column.
		addTableRow(Common.ArrayToList(new String[]{"*Night time is defined as 00:00 to 07:00.  **Projected figures work on whole days only. They may be inaccurate if the report includes only parts of a some days."}), smallFont, smallFont, data, 180, 125);

		table = new TableWrapper();
		table.Initialize();
		// SetBottomMargin(0) lets each page take rows right down to its lower edge.
		table.SetPosition(60f, 10f);
		table.SetBottomMargin(0);
		table.SetData2(data.getObject(), 1);
		page = new PageWrapper();
		// One A4 landscape page per chunk of rows until the table is fully drawn.
		while ( table.HasMoreData() ) {
			page.Initialize(pdfDoc.getObject(), Constants.PageSize.A4_LANDSCAPE);
			table.DrawOn(page.getObject());
		}

		return "";
	};

	/**
	 * Appends the demand table for kW, kVA and kVAr: per phase and circuit the peak, the minimum
	 * and the average, with the period-end time of each peak and minimum. Times come from
	 * _findrowdatetime with the value as text and the quantity's column constant, for example
	 * circuitTotal, 5, for the circuit kW peak. The average rows reuse the phase-balance figures,
	 * _kwbalph1 to 3 with _avekw as circuit total, which the phase-balance page also divides by.
	 * The table sits at (60,25).
	 */
	public static String _builddemandreport() throws Exception {
		String PeakPhase1KwTime = "";
		String PeakPhase2KwTime = "";
		String PeakPhase3KwTime = "";
		String PeakCircuitKwTime = "";
		String MinPhase1KwTime = "";
		String MinPhase2KwTime = "";
		String MinPhase3KwTime = "";
		String MinCircuitKwTime = "";
		String Phase1KvaTime = "";
		String Phase2KvaTime = "";
		String Phase3KvaTime = "";
		String CircuitKvaTime = "";
		String Phase1KvarTime = "";
		String Phase2KvarTime = "";
		String Phase3KvarTime = "";
		String CircuitKvarTime = "";
		String MinPhase1KvaTime = "";
		String MinPhase2KvaTime = "";
		String MinPhase3KvaTime = "";
		String MinCircuitKvaTime = "";
		String MinPhase1KvarTime = "";
		String MinPhase2KvarTime = "";
		String MinPhase3KvarTime = "";
		String MinCircuitKvarTime = "";
		
		uk.co.jalmevik.b4j.pdfjet.TableWrapper.TableData dataTable = new uk.co.jalmevik.b4j.pdfjet.TableWrapper.TableData();
		dataTable.Initialize();
		
		List rowCells;
		
		//Generate the PDF
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Energy Demand"});
		addTableRow(rowCells, titleFont, titleFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {modReadData._startday + " " + miscMethods._shifttimeback(modReadData._starttime) + " to " + modReadData._endday + " " + modReadData._endtime});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kW","Phase 1","Phase 2","Phase 3","Circuit Total"});
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkwph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkwph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkwph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		// Each time is looked up before its row is built, since the row list is filled from these
		// strings.
		PeakPhase1KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkwph1), circuitPhase1);
		PeakPhase2KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkwph2), circuitPhase2);
		PeakPhase3KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkwph3), circuitPhase3);
		PeakCircuitKwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkw), circuitTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", PeakPhase1KwTime, PeakPhase2KwTime, PeakPhase3KwTime, PeakCircuitKwTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkwph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkwph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkwph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinPhase1KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkwph1), circuitPhase1);
		MinPhase2KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkwph2), circuitPhase2);
		MinPhase3KwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkwph3), circuitPhase3);
		MinCircuitKwTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkw), circuitTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinPhase1KwTime, MinPhase2KwTime, MinPhase3KwTime, MinCircuitKwTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);		

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);

		
		// These averages are the same figures the phase-balance shares are computed from.
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kwbalph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kwbalph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kwbalph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._avekw, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kVA","Phase 1","Phase 2","Phase 3","Circuit Total"});
		
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvaph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvaph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvaph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		// kVA times search the kVA columns 10 to 13, matching the figures above them.
		Phase1KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvaph1), kvaPhase1);
		Phase2KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvaph2), kvaPhase2);
		Phase3KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvaph3), kvaPhase3);
		CircuitKvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkva), kvaTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", Phase1KvaTime, Phase2KvaTime, Phase3KvaTime, CircuitKvaTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvaph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvaph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvaph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinPhase1KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvaph1), kvaPhase1);
		MinPhase2KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvaph2), kvaPhase2);
		MinPhase3KvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvaph3), kvaPhase3);
		MinCircuitKvaTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkva), kvaTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinPhase1KvaTime, MinPhase2KvaTime, MinPhase3KvaTime, MinCircuitKvaTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvabalph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvabalph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvabalph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._avekva, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, fontHeading, fontHeading, dataTable, 180, 125);
	
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"kVAr","Phase 1","Phase 2","Phase 3","Circuit Total"});
		addTableRow(rowCells, bodyFont, fontHeading, dataTable, 180, 125);
				
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvarph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvarph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvarph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._peakkvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		// kVAr times search the kVAr columns 6 to 9.
		Phase1KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvarph1), kvarPhase1);
		Phase2KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvarph2), kvarPhase2);
		Phase3KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvarph3), kvarPhase3);
		CircuitKvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakkvar), kvarTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Peak occurred at (period ending)", Phase1KvarTime, Phase2KvarTime, Phase3KvarTime, CircuitKvarTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min Period Demand*", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvarph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvarph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvarph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._minkvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);
		
		MinPhase1KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvarph1), kvarPhase1);
		MinPhase2KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvarph2), kvarPhase2);
		MinPhase3KvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvarph3), kvarPhase3);
		MinCircuitKvarTime = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minkvar), kvarTotal);
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Min occurred at (period ending)", MinPhase1KvarTime, MinPhase2KvarTime, MinPhase3KvarTime, MinCircuitKvarTime});
		addTableRow(rowCells, smallFont, smallLabelFont, dataTable, 180, 125);
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"Average Period Demand", anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvarbalph1, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvarbalph2, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._kvarbalph3, 1, 2), anywheresoftware.b4a.keywords.Common.NumberFormat(modReadData._avekvar, 1, 2)});
		addTableRow(rowCells, fontHeading, bodyFont, dataTable, 180, 125);	
		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, smallValueFont, smallValueFont, dataTable, 180, 125);

		
		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {""});
		addTableRow(rowCells, spacerFont, spacerFont, dataTable, 180, 125);

		rowCells = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {"*All 'Min Period...' figures ignore zeros"});
		addTableRow(rowCells, smallFont, smallFont, dataTable, 180, 125);
		
		
		
	
		uk.co.jalmevik.b4j.pdfjet.TableWrapper tablePage = new uk.co.jalmevik.b4j.pdfjet.TableWrapper();
		tablePage.Initialize();		
		
		// The table starts at (60,25), between the heights used by the energy and power tables.
		tablePage.SetPosition(60, 25);
		tablePage.SetBottomMargin(0);
		tablePage.SetData2(dataTable.getObject(), 1);
		
		PageWrapper tempPage = new PageWrapper();
		
		// add A4 landscape pages until the whole table has been drawn
		while (tablePage.HasMoreData())
		{
			
			// Each pass starts a new A4 landscape page on the same wrapper and draws what fits.
			tempPage.Initialize(modpdfreport.pdfDoc.getObject(),Constants.PageSize.A4_LANDSCAPE);
			tablePage.DrawOn(tempPage.getObject());
		}
		
		return "";
	}

    //Builds the pulse input report table and draws it onto A4 landscape pages
    public static String _buildpulseinputreport() throws Exception
    {
        //Variable declarations
        String tempStr = "";
        // For each pulse input it prints the survey total and, only when that total is non-zero,
        // the peak and minimum counts with their times; a zero total prints N/A in their place.
        // The average is printed in both cases. The table sits at (60,40).
        TableWrapper.TableData tableData = null;
        
        //Initialise variable(s)
        tableData = new TableWrapper.TableData();
        tableData.Initialize();
        
        //Add main heading
        List rowList = new List();
        rowList = Common.ArrayToList(new String[] {"Pulse Inputs"});
        modpdfreport.addTableRow(rowList, titleFont, titleFont, tableData, 180, 125);
        
        //Add second heading
        rowList = Common.ArrayToList(new String[] {modReadData._startday + " " + miscMethods._shifttimeback(modReadData._starttime) + " to " + modReadData._endday + " " + modReadData._endtime});
        modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        
        //Add blank row
        rowList = Common.ArrayToList(new String[] {""});
        modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        
        //Add Pulse Input 1 info
        rowList = Common.ArrayToList(new String[] {"Pulse Input 1", "", "Occurred at (period ending)..."});
        // The Pulse Input 1 heading has three cells so the third column is labelled for the time
        // text; bodyFont sets the label and smallFont the rest.
        modpdfreport.addTableRow(rowList, bodyFont, smallFont, tableData, 180, 125);
        
        rowList = Common.ArrayToList(new String[] {"Survey Total", Common.NumberFormat(modReadData._pulse1total, 1, 2)});
        modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
        
        // The comparison is exact, so any non-zero total, however small, takes the branch with
        // time lookups.
        if (modReadData._pulse1total == 0)
        {
            //Special processing in case no pulses at all are recorded - add 'N/A' to the three cells...
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(modReadData._avepulse1, 1, 2)});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        }
        else
        {
            //Get date/time when peak pulses were recorded...
            tempStr = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakpulse1), pulsePort1);  //Search column 25
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", Common.NumberFormat(modReadData._peakpulse1, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Get date/time when min pulses were recorded...
            tempStr = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpulse1), pulsePort1);  //Search column 25
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", Common.NumberFormat(modReadData._minpulse1, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(modReadData._avepulse1, 1, 2)});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        }
        
        //Add Pulse Input 2 info
        rowList = Common.ArrayToList(new String[] {"Pulse Input 2"});
        // The Pulse Input 2 heading has one cell, relying on the column label given above Pulse
        // Input 1.
        modpdfreport.addTableRow(rowList, bodyFont, fontHeading, tableData, 180, 125);
        
        rowList = Common.ArrayToList(new String[] {"Survey Total", Common.NumberFormat(modReadData._pulse2total, 1, 2)});
        modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);

        if (modReadData._pulse2total == 0)
        {
            //Special processing in case no pulses at all are recorded - add 'N/A' to the three cells...
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", "N/A", "N/A"});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(modReadData._avepulse2, 1, 2)});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        }
        else
        {
            //Get date/time when peak pulses were recorded...
            tempStr = miscMethods._findrowdatetime(BA.NumberToString(modReadData._peakpulse2), pulsePort2);  //Search column 26
            rowList = Common.ArrayToList(new String[] {"Peak Period Pulses", Common.NumberFormat(modReadData._peakpulse2, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Get date/time when min pulses were recorded...
            tempStr = miscMethods._findrowdatetime(BA.NumberToString(modReadData._minpulse2), pulsePort2);  //Search column 26
            rowList = Common.ArrayToList(new String[] {"Min Period Pulses*", Common.NumberFormat(modReadData._minpulse2, 1, 2), tempStr});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            rowList = Common.ArrayToList(new String[] {"Ave Period Pulses", Common.NumberFormat(modReadData._avepulse2, 1, 2)});
            modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
            
            //Add blank row
            rowList = Common.ArrayToList(new String[] {""});
            modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        }
        
        //Add blank row
        rowList = Common.ArrayToList(new String[] {""});
        modpdfreport.addTableRow(rowList, fontHeading, fontHeading, tableData, 180, 125);
        
        //Add pulse notice line
        rowList = Common.ArrayToList(new String[] {"Please note that the figures in the pulse input report are raw pulse counts only and do not take account of any pulse value/weight."});
        // Both notices are single label cells, drawn in the 10-point heading font.
        modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);
        
        //Add 'Min Period' notice line
        rowList = Common.ArrayToList(new String[] {"*All 'Min Period...' figures ignore zeros"});
        modpdfreport.addTableRow(rowList, fontHeading, bodyFont, tableData, 180, 125);

        //Create Table Wrapper object as page may need to span multiple pages...
        TableWrapper t = new TableWrapper();
        t.Initialize();
        // Same position and margins as the power table.
        t.SetPosition(60,40);
        t.SetBottomMargin(0);
        t.SetData2(tableData.getObject(),1); 

        //Draw data onto pages...
        PageWrapper pw = new PageWrapper();
        while(t.HasMoreData())
        {
            // Each pass starts a new A4 landscape page on the same wrapper.
            pw.Initialize(pdfDoc.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);
            t.DrawOn(pw.getObject());
        }

		return "";
    }

    // Snapshots the pane to a temporary PNG and draws it on a new landscape page.
    public static String _drawsnapshotwatermark(PaneWrapper.ConcretePaneWrapper pane) throws Exception{
        // The snapshot lands in SummaryRep.png, overwritten on each call, and is then drawn scaled
        // to 88% at (5,30) on a new A4 landscape page.
        PageWrapper localPage = null;
        ImageWrapper localImg = null;
        File.InputStreamWrapper stream_input = null;
        localPage = new PageWrapper();
        localPage.Initialize(pdfDoc.getObject(),Constants.PageSize.A4_LANDSCAPE);
        // Full opacity for the capture, whatever the pane showed before.
        pane.setAlpha(1.0);
        File.OutputStreamWrapper stream_SaveInput = new File.OutputStreamWrapper();
        stream_SaveInput = File.OpenOutput(File.getDirTemp(),"SummaryRep.png",false);
        pane.Snapshot().WriteToStream(stream_SaveInput.getObject());
        stream_SaveInput.Close();
        // After the capture the pane on screen is dimmed to 0.1; the image in the PDF keeps full
        // opacity.
        pane.setAlpha(0.1);
        localImg = new ImageWrapper();
        stream_input = new File.InputStreamWrapper();
        stream_input = File.OpenInput(File.getDirTemp(),"SummaryRep.png");
        localImg.Initialize(pdfDoc.getObject(),stream_input.getObject(),1);
        localImg.ScaleBy(0.88f);
        //Position and draw image
        localImg.SetPosition((float) (5),(float) (30));
        localImg.DrawOn(localPage.getObject());
        return "";
    }

    /**
     * Draws the cover page: a logo centred horizontally with its centre a quarter of the way down,
     * the survey title in the 30-point font 40 points above mid-height and the survey range in the
     * normal font at mid-height. On an 842 × 595 page a 200 × 100 logo sits at (321, 98.75), the
     * title at y 257.5 and the range at y 297.5. Fonts must already be set up for pdfDoc.
     */
    public static String _addcoverpagetoreport() throws Exception{
        PageWrapper localPage = null;
        ImageWrapper localLogo = null;
        File.InputStreamWrapper localInputStream = null;
        float localPageHeight = 0f;
        float localPageWidth = 0f;
        float localCenterHeight = 0f;
        float localCenterHeight1 = 0f;
        localPage = new PageWrapper();
        localPage.Initialize(pdfDoc.getObject(),Constants.PageSize.A4_LANDSCAPE);
        localPageHeight = localPage.GetHeight();
        localPageWidth = localPage.GetWidth();
        localLogo = new ImageWrapper();
        localInputStream = new File.InputStreamWrapper();
        // An empty logo path, or any failure while copying, opening or typing a custom logo, falls
        // back to the bundled Profile-Icon.png scaled to a quarter; a custom logo is drawn at its
        // own size.
        if (modsettings._pdfreplogopath.equals("")) {
            // The asset is copied into the application data folder and opened from there rather
            // than read from the assets directly.
            File.Copy(File.getDirAssets(),"Profile-Icon.png",File.DirData("ProPower3"),"Profile-Icon.png");
            localInputStream = File.OpenInput(File.DirData("ProPower3"),"Profile-Icon.png");
            localLogo.Initialize(pdfDoc.getObject(),localInputStream.getObject(),1);
            localLogo.ScaleBy(0.25f);
        }
        else {
            try {
                //Get file path etc
                final String ParentDir = File.GetFileParent(modsettings._pdfreplogopath);
                final String File_Name = File.GetName(modsettings._pdfreplogopath);
                // The custom logo is copied under its own name into the data folder, replacing any
                // earlier copy of that name.
                File.Copy(ParentDir,File_Name,File.DirData("ProPower3"),File_Name);
                localInputStream = File.OpenInput(File.DirData("ProPower3"),File_Name);
                Regex.MatcherWrapper matchForPNG = new Regex.MatcherWrapper();
                // Both matches ignore case and anchor at the end, so "Logo.PNG" selects type 1,
                // ".jpg" and ".jpeg" select type 0, and any other ending throws into the catch.
                matchForPNG = Regex.Matcher("(?i)\\.png$",File_Name); //Double backslash required
                Regex.MatcherWrapper matcherForJPG = new Regex.MatcherWrapper();
                matcherForJPG = Regex.Matcher("(?i)\\.jpe?g$",File_Name); //Double backslash required
                if (matchForPNG.Find()) {
                    localLogo.Initialize(pdfDoc.getObject(),localInputStream.getObject(),1);
                } else if (matcherForJPG.Find()) {
                    localLogo.Initialize(pdfDoc.getObject(),localInputStream.getObject(),0);
                } else {
                    throw new Exception("Not a .png or .jpg image: " + File_Name);
                }
            } catch (Exception e) {
                // The exception is recorded on ba before the bundled logo replaces the custom one.
                ba.setLastException(e);
                File.Copy(File.getDirAssets(),"Profile-Icon.png",File.DirData("ProPower3"),"Profile-Icon.png");
                localInputStream = File.OpenInput(File.DirData("ProPower3"),"Profile-Icon.png");
                localLogo.Initialize(pdfDoc.getObject(),localInputStream.getObject(),1);
                localLogo.ScaleBy(0.25f);
            }
        }
        //Center horizontally, in the upper quarter of the page
        localLogo.SetPosition((float) (localPageWidth / 2.0 - localLogo.GetWidth() / 2.0),(float) (localPageHeight / 4.0 - localLogo.GetHeight() / 2.0));
        localLogo.DrawOn(localPage.getObject());
        // The title's y sits 40 points above the range line at mid-height, for example 257.5 and
        // 297.5 on a 595-point page.
        localCenterHeight = (float) (localPageHeight / 2.0 - 40.0);
        drawCenteredText(localPage,_fonttitle,main._datatitle,localCenterHeight,0);
        localCenterHeight1 = (float) (localPageHeight / 2.0);
        drawCenteredText(localPage,_fontnormal,modreaddata._startday + " " + miscmethods._shifttimeback(modreaddata._starttime) + " to " + modreaddata._endday + " " + modreaddata._endtime,localCenterHeight1,0);
        return "";
    }

	//Constants
	//************************
	//group start
	static final int circuitPhase1 = 2;
	/**
	 * Column positions of each quantity, counted as in the data table headers where 0 is Date and
	 * 1 is Period End: circuitPhase1 = 2 is "kW 1", kvarPhase1 = 6 "kVAr 1", kvaPhase1 = 10 "kVA
	 * 1", pfPhase1 = 14 "PF 1", voltsPhase1 = 18 "Volts 1", ampsPhase1 = 21 "Amps 1" and
	 * pulsePort1 = 25 "Pulse Input 1". buildSeries subtracts 2 to index its 25-value array, and
	 * the report builders pass the same numbers to _findrowdatetime.
	 */
	static final int circuitPhase2 = 3;
	static final int circuitPhase3 = 4;
	static final int circuitTotal = 5;
	//group end
	//************************
	//group start
	static final int kvarPhase1= 6;
	static final int kvarPhase2 = 7;
	static final int kvarPhase3 = 8;
	static final int kvarTotal = 9;
	//group end
	//************************
	//group start
	static final int kvaPhase1 = 10;
	static final int kvaPhase2 = 11;
	static final int kvaPhase3 = 12;
	static final int kvaTotal = 13;
	//group end
	//************************
	//group start
	static final int pfPhase1 = 14;
	static final int pfPhase2 = 15;
	static final int pfPhase3 = 16;
	static final int pfTotal = 17;
	//group end
	//************************
	static final int voltsPhase1 = 18;
	/**
	 * Volts have no circuit total column, so the group ends at phase 3.
	 */
	static final int voltsPhase2 = 19;
	static final int voltsPhase3 = 20;
	//************************
	static final int ampsPhase1 = 21;
	/**
	 * Header 24 is Amps Total, which none of these constants names.
	 */
	static final int ampsPhase2 = 22;
	static final int ampsPhase3 = 23;
	//************************
	static final int pulsePort1 = 25;
	static final int pulsePort2 = 26;

	/**
	 * Fills the shared series for one chart name: three phase series for every three-phase
	 * quantity, plus singleSeriesList with the circuit total for kW, kVA and kVAr demand and power
	 * factor, and chartSeries alone for each pulse input. Only the three consumption cases scale
	 * values by _intervaldivisor; they read the same columns as the matching demand quantities. An
	 * unlisted name fills nothing, leaving the series as they were.
	 */
	public static String addChartSeries(List readings, String dataType) throws Exception{
		
		switch (BA.switchObjectToInt(dataType,"kWh Consumption","kVAh Consumption","kVArh Consumption","kW Demand","kVA Demand","kVAr Demand","Power Factor","Period Ave Volts","Period Ave Amps","Pulse Input 1","Pulse Input 2")) {
		case 0: {
				//Circuit kWh 3 phases
				buildSeries(readings, chartSeries,"Phase 1 (Brown)",circuitPhase1,true);//dataIndex 2
				
				buildSeries(readings, secondSeriesList,"Phase 2 (Black)",circuitPhase2,true);//dataIndex 3
			
				buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",circuitPhase3,true);//dataIndex 4
				
		break;}
		case 1: {
				//Circuit kVAh 3 phases
				buildSeries(readings, chartSeries,"Phase 1 (Brown)",kvaPhase1,true);//dataIndex 10
				
				buildSeries(readings, secondSeriesList,"Phase 2 (Black)",kvaPhase2,true);//dataIndex 11
			
				buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",kvaPhase3,true);//dataIndex 12	
			
		break;}
		case 2: {
			//Circuit kVArh 3 phases
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",kvarPhase1,true);//dataIndex 6
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",kvarPhase2,true);//dataIndex 7
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",kvarPhase3,true);//dataIndex 8		
		
		break;}
		case 3: {
			//Circuit kW demand 3 phases and total
			
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",circuitPhase1,false);//dataIndex 2
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",circuitPhase2,false);//dataIndex 3
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",circuitPhase3,false);//dataIndex 4
			
			buildSeries(readings, singleSeriesList,"Circuit Total",circuitTotal,false);//dataIndex 5
			
		break;}
		case 4: {
			//Circuit kVA demand 3 phases and total
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",kvaPhase1,false);//dataIndex 10
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",kvaPhase2,false);//dataIndex 11
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",kvaPhase3,false);//dataIndex 12
			
			buildSeries(readings, singleSeriesList,"Circuit Total",kvaTotal,false);//dataIndex 13
		break;}
		case 5: {
			//Circuit kVAr demand 3 phases and total
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",kvarPhase1,false);//dataIndex 6
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",kvarPhase2,false);//dataIndex 7
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",kvarPhase3,false);//dataIndex 8
			
			buildSeries(readings, singleSeriesList,"Circuit Total",kvarTotal,false);//dataIndex 9
		break;}
		case 6: {
			//Power Factor 3 phases and total
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",pfPhase1,false);//dataIndex 14
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",pfPhase2,false);//dataIndex 15
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",pfPhase3,false);//dataIndex 16
			
			buildSeries(readings, singleSeriesList,"Circuit Total",pfTotal,false);//dataIndex 17
		break;}
		case 7: {
			//Period average volts 3 phases
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",voltsPhase1,false);//dataIndex 18
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",voltsPhase2,false);//dataIndex 19
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",voltsPhase3,false);//dataIndex 20
		break;}
		case 8: {
			//Period average amps 3 phases
			buildSeries(readings, chartSeries,"Phase 1 (Brown)",ampsPhase1,false);//dataIndex 21
			
			buildSeries(readings, secondSeriesList,"Phase 2 (Black)",ampsPhase2,false);//dataIndex 22
		
			buildSeries(readings, thirdSeriesList,"Phase 3 (Grey)",ampsPhase3,false);//dataIndex 23
		break;}
		case 9: {
			//Pulse input 1
			buildSeries(readings, chartSeries,"Pulse Input 1",pulsePort1,false);//dataIndex 25
		break;}
		case 10: {
			//Pulse input 2
			buildSeries(readings, chartSeries,"Pulse Input 2",pulsePort2,false);//dataIndex 26
		break;}
		}
		
		return "";
	}

	/**
	 * Rebuilds the chart form at 830 × 590 DIP, undecorated, with the PDFCharts layout and one
	 * stylesheet: the total-circuit sheet when totalCircuitChart is true, the standard chart sheet
	 * otherwise. Every export calls this before using _pnlpdfchart or _pnlpiecharts, so the panes
	 * and styles come from the latest layout load.
	 */
	public static String createChartForm(boolean totalCircuitChart) throws Exception{
		
		chartWindow.Initialize(ba, "frmChartsPDF", Common.DipToCurrent(830), Common.DipToCurrent(590));
		chartWindow.setTitle(_main._apptitle);
		chartWindow.SetFormStyle("UNDECORATED");			    
		chartWindow.getRootPane().LoadLayout(ba, "PDFCharts");
	    
		 if(totalCircuitChart){//the total circuit chart has its own stylesheet
			 chartWindow.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(), "PP3Styles-chart-TotalCircuit.css"));
		 }else
		    chartWindow.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(), "PP3Styles-chart.css"));
			
		return "";
	}
	
	/**
	 * Runs when pdfDoc.Close finishes, through the PDFjetDoc event prefix. On success it opens
	 * temp/<pdfBaseName>.pdf with the system handler; on failure it logs the problem and shows a
	 * message box with no owner form.
	 */
	public static String _pdfjetdoc_closecomplete(boolean success) throws Exception{
		if (success == true){
			fx.ShowExternalDocument(Common.File.GetUri(Common.File.getDirTemp(), pdfBaseName + ".pdf"));
		}
		else{
			Common.LogImpl("38650757","An error has occurred and creation of the PDF document has failed", 0);
			JFX.Msgbox((Form)(Common.Null),"An unknown error has occurred and creation of the PDF document has failed.", "PDF File Creation Error");
		}
		return "";
	}
	
	
	
	//**************************PIE CHARTS*******************************************
	public static String _piepdf_transformlabel(String sourceLabel) throws Exception{
		
		  // Rewrites a label of pieChart as the slice name, a line break, then its value with up
		  // to two decimals and a % sign. Text from the first colon on is dropped first, so a
		  // label already rewritten, such as "Phase 1: " plus a line break plus "40%", reduces
		  // back to "Phase 1" before lookup; "Phase 1" with value 33.3333 becomes "Phase 1: " plus
		  // a line break plus "33.33%". Only pieChart is searched; if the returned item is not
		  // initialised, the stripped name is returned alone.
		  int sourceSPos = -1;
	      b4jPieChart.b4jPieData item = null;
		  String tempLB = "";  
				
		  sourceSPos = sourceLabel.indexOf(":");
					
		  if(sourceSPos != -1) { //exists
		      sourceLabel = sourceLabel.substring(0,sourceSPos);
		   }//end if
					
		   item = pieChart.GetData(sourceLabel);
		   	
		   if(item.IsInitialized()) {
		     tempLB = Common.NumberFormat(item.getValue(),1,2);
		     sourceLabel = sourceLabel + ": " + Common.CRLF + tempLB + "%";
		   }//end if		
				
		   return sourceLabel;
	}

/**
 * Creates every shared wrapper; until it runs, all fields are null from the static block. The pie
 * arrays get three data objects each, one per phase, which addPhasePieChart initialises again on
 * every export.
 */
public static String  _process_globals() throws Exception{
fx = new JFX();
pdfDoc = new PDFWrapper();
pdfConstants = new Constants();
chartWindow = new Form();
_pnlpdfchart = new PaneWrapper.ConcretePaneWrapper();
_pnlpiecharts = new PaneWrapper.ConcretePaneWrapper();
_pnlpie1 = new PaneWrapper.ConcretePaneWrapper();
_pnlpie2 = new PaneWrapper.ConcretePaneWrapper();
stackedChart = new b4jStackedBarChart();
_linechart = new b4jLineChart();
pieChart = new b4jPieChart();
_piecharttwo = new b4jPieChart();
primaryPhaseData = new b4jPieChart.b4jPieData[(int) (3)];
secondaryPhaseData = new b4jPieChart.b4jPieData[(int) (3)];
for (int i0 = 0;i0 < 3;i0++) {
primaryPhaseData[i0] = new b4jPieChart.b4jPieData();
secondaryPhaseData[i0] = new b4jPieChart.b4jPieData();
}
chartSeries = new b4jXYSeries();
secondSeriesList = new b4jXYSeries();
thirdSeriesList = new b4jXYSeries();
singleSeriesList = new b4jXYSeries();
_fontnormal = new FontWrapper();
_fontbold = new FontWrapper();
spacerFont = new FontWrapper();
titleFont = new FontWrapper();
fontHeading = new FontWrapper();
_fonttitle = new FontWrapper();
smallValueFont = new FontWrapper();
bodyFont = new FontWrapper();
smallLabelFont = new FontWrapper();
smallFont = new FontWrapper();
pdfBaseName = "";
return "";
}

	/**
	 * Runs the full report as a state machine: each case does one step and sets the next state,
	 * and a section is skipped when its modSettings flag is off. After most sections it sets a
	 * progress value and sleeps 5 ms, returning so the UI can update; the Sleep resumes this
	 * object at the stored state. Daily charts loop over modReadData._datelist, one page per date,
	 * with rows filtered by that date. The last state closes pdfDoc, which hands over to
	 * _pdfjetdoc_closecomplete.
	 */
	public static class ResumableSub_BuildPDFReport extends BA.ResumableSub {
		modpdfreport parent;
		PaneWrapper.ConcretePaneWrapper _summarypanel;
		/**
		 * Date of the current iteration of whichever daily loop is running; it filters the rows
		 * and becomes the chart's period name.
		 */
		String _date = "";
		/**
		 * Each daily chart type has its own list, position and size triple, kept in fields because
		 * every iteration pauses and resumes.
		 */
		BA.IterableList group89;
		int index89;
		int groupLen89;
		BA.IterableList group96;
		int index96;
		int groupLen96;
		BA.IterableList group103;
		int index103;
		int groupLen103;
		BA.IterableList group110;
		int index110;
		int groupLen110;
		BA.IterableList group117;
		int index117;
		int groupLen117;
		BA.IterableList group124;
		int index124;
		int groupLen124;
		BA.IterableList group131;
		int index131;
		int groupLen131;
		BA.IterableList group138;
		int index138;
		int groupLen138;
		BA.IterableList group145;
		int index145;
		int groupLen145;
		BA.IterableList group152;
		int index152;
		int groupLen152;
		BA.IterableList group159;
		int index159;
		int groupLen159;

		public ResumableSub_BuildPDFReport(modpdfreport parent, PaneWrapper.ConcretePaneWrapper _summarypanel) {
			this.parent = parent;
			this._summarypanel = _summarypanel;
		}

		// Each enabled section is drawn in turn; after each page the progress is set
		// and a short Sleep yields before the next state.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// break leaves the switch so the while loop dispatches the new state at once; return
			// ends this call, and the pending Sleep resumes it later at the state set just before.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// The report file is ProfileEnergyReport-<ticks>.pdf, and fonts are bound
						// to it before any section draws.
						parent.pdfDoc = new PDFWrapper();
						parent.pdfDoc = createPdfDocument("ProfileEnergyReport");
						setUpFonts();
						if (true) break;

					case 1:
						this.state = 4;
						// The cover page is drawn only when its setting is on; otherwise flow goes
						// straight to the summary check in state 4.
						if (parent.modSettings._pdfshowtitlepage) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_addcoverpagetoreport();
						// Progress values rise from 3 here to 100 at the end, roughly in
						// proportion to the sections done.
						parent._main._setprogress(3);
						Common.Sleep(ba, this, 5);
						// Sleep resumes at state 120, which only moves on to the summary check.
						this.state = 120;
						return;

					case 4:
						this.state = 7;
						if (parent.modSettings._pdfshowrepsum) { 
							this.state = 6;
						}
						if (true) break;

					case 6:
						this.state = 7;
						// The summary page is a snapshot of the pane passed to _buildpdfreport.
						_drawsnapshotwatermark(_summarypanel);
						parent._main._setprogress(6);
						Common.Sleep(ba, this, 5);
						this.state = 121;
						return;

					case 7:
						this.state = 12;
						if (parent.modSettings._conrep) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 12;
						// The energy table has no progress update or pause; flow continues
						// straight to the consumption chart check.
						_buildenergyreport();
						if (true) break;

					case 12:
						this.state = 13;
						if (true) break;

					case 13:
						this.state = 16;
						if (parent.modSettings._pdfconcharts) { 
							this.state = 15;
						}
						if (true) break;

					case 15:
						this.state = 16;
						// The consumption charts form a chain: kWh here, then states 122 and 123
						// for kVAh and kVArh, each pausing between, before the demand report check
						// in state 16.
						exportChartToPdf(parent.modReadData._datarows,"kWh Consumption","kWh.png",false,"N/A");
						parent._main._setprogress(9);
						Common.Sleep(ba, this, 5);
						this.state = 122;
						return;

					case 16:
						this.state = 19;
						if (parent.modSettings._demrep) { 
							this.state = 18;
						}
						if (true) break;

					case 18:
						this.state = 19;
						// The demand table is followed, if enabled, by six demand charts.
						_builddemandreport();
						parent._main._setprogress(18);
						Common.Sleep(ba, this, 5);
						this.state = 125;
						return;

					case 19:
						this.state = 22;
						if (parent.modSettings._pdfdemcharts) { 
							this.state = 21;
						}
						if (true) break;

					case 21:
						this.state = 22;
						// Demand charts chain through states 126 to 130: kW phases, kW total, kVA
						// phases, kVA total, kVAr phases and kVAr total; only the total charts
						// pass true for the total-circuit layout.
						createChartPage(parent.modReadData._datarows,"kW Demand","kW.png",false,"N/A",false);
						parent._main._setprogress(21);
						Common.Sleep(ba, this, 5);
						this.state = 126;
						return;

					case 22:
						this.state = 25;
						if (parent.modSettings._ampvoltpfrep) { 
							this.state = 24;
						}
						if (true) break;

					case 24:
						this.state = 25;
						// The power table is followed, if enabled, by the power factor, PF total,
						// volts and amps charts.
						_buildpowerreport();
						parent._main._setprogress(30);
						Common.Sleep(ba, this, 5);
						this.state = 132;
						return;

					case 25:
						this.state = 28;
						if (parent.modSettings._pdfampvoltpfcharts) { 
							this.state = 27;
						}
						if (true) break;

					case 27:
						this.state = 28;
						// Power charts chain through states 133 to 135 for PF total, volts and
						// amps, then return to the phase balance check.
						createChartPage(parent.modReadData._datarows,"Power Factor","pf.png",false,"N/A",false);
						parent._main._setprogress(33);
						Common.Sleep(ba, this, 5);
						this.state = 133;
						return;

					case 28:
						this.state = 31;
						if (parent.modSettings._pdfphasebalance) { 
							this.state = 30;
						}
						if (true) break;

					case 30:
						this.state = 31;
						// The phase balance section produces two pages: kW with kVA here, then
						// kVAr with amps in state 137, each with its own PNG name.
						_createphasebalancereport("kW Demand","kVA Demand","PhaseBalance1.png");
						parent._main._setprogress(42);
						Common.Sleep(ba, this, 5);
						this.state = 137;
						return;

					case 31:
						this.state = 34;
						if (parent.modSettings._pdfpulse) { 
							this.state = 33;
						}
						if (true) break;

					case 33:
						this.state = 34;
						// The pulse table is followed by the two pulse charts in states 139 and
						// 140.
						_buildpulseinputreport();
						parent._main._setprogress(48);
						Common.Sleep(ba, this, 5);
						this.state = 139;
						return;

					case 34:
						this.state = 41;
						if (parent.modSettings._pdfdailykwh) { 
							this.state = 36;
						}
						if (true) break;

					case 36:
						this.state = 37;
						if (true) break;

					case 37:
						// one chart page per recorded date
						this.state = 40;
						// The date list is read once per loop; its size is captured here, so dates
						// added while the loop runs are not visited.
						group89 = parent.modReadData._datelist;
						index89 = 0;
						groupLen89 = group89.getSize();
						this.state = 142;
						if (true) break;

					case 39:
						this.state = 143;
						// Rows are filtered to _date and the date becomes the chart's period name;
						// the same PNG name is reused for every date.
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kWh Consumption","DailykWh.png",_date);
						parent._main._setprogress(57);
						Common.Sleep(ba, this, 5);
						this.state = 144;
						return;

					case 40:
						this.state = 41;
						if (true) break;

					case 41:
						this.state = 48;
						if (parent.modSettings._pdfdailykvah) { 
							this.state = 43;
						}
						if (true) break;

					case 43:
						this.state = 44;
						if (true) break;

					case 44:
						this.state = 47;
						// The same loop pattern repeats for every daily chart type: capture list
						// and size, test the index, export one date, pause, then increment.
						group96 = parent.modReadData._datelist;
						index96 = 0;
						groupLen96 = group96.getSize();
						this.state = 145;
						if (true) break;

					case 46:
						this.state = 146;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kVAh Consumption","DailykVAh.png",_date);
						parent._main._setprogress(61);
						Common.Sleep(ba, this, 5);
						this.state = 147;
						return;

					case 47:
						this.state = 48;
						if (true) break;

					case 48:
						this.state = 55;
						if (parent.modSettings._pdfdailykvarh) { 
							this.state = 50;
						}
						if (true) break;

					case 50:
						this.state = 51;
						if (true) break;

					case 51:
						this.state = 54;
						group103 = parent.modReadData._datelist;
						index103 = 0;
						groupLen103 = group103.getSize();
						this.state = 148;
						if (true) break;

					case 53:
						this.state = 149;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kVArh Consumption","DailykVArh.png",_date);
						parent._main._setprogress(64);
						Common.Sleep(ba, this, 5);
						this.state = 150;
						return;

					case 54:
						this.state = 55;
						if (true) break;

					case 55:
						this.state = 62;
						if (parent.modSettings._pdfdailykw) { 
							this.state = 57;
						}
						if (true) break;

					case 57:
						this.state = 58;
						if (true) break;

					case 58:
						this.state = 61;
						group110 = parent.modReadData._datelist;
						index110 = 0;
						groupLen110 = group110.getSize();
						this.state = 151;
						if (true) break;

					case 60:
						this.state = 152;
						// Daily demand charts use line charts through exportChartByType, with
						// per-phase series only.
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kW Demand","DailykW.png",_date);
						parent._main._setprogress(68);
						Common.Sleep(ba, this, 5);
						this.state = 153;
						return;

					case 61:
						this.state = 62;
						if (true) break;

					case 62:
						this.state = 69;
						if (parent.modSettings._pdfdailykva) { 
							this.state = 64;
						}
						if (true) break;

					case 64:
						this.state = 65;
						if (true) break;

					case 65:
						this.state = 68;
						group117 = parent.modReadData._datelist;
						index117 = 0;
						groupLen117 = group117.getSize();
						this.state = 154;
						if (true) break;

					case 67:
						this.state = 155;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kVA Demand","DailykVA.png",_date);
						parent._main._setprogress(71);
						Common.Sleep(ba, this, 5);
						this.state = 156;
						return;

					case 68:
						this.state = 69;
						if (true) break;

					case 69:
						this.state = 76;
						if (parent.modSettings._pdfdailykvar) { 
							this.state = 71;
						}
						if (true) break;

					case 71:
						this.state = 72;
						if (true) break;

					case 72:
						this.state = 75;
						group124 = parent.modReadData._datelist;
						index124 = 0;
						groupLen124 = group124.getSize();
						this.state = 157;
						if (true) break;

					case 74:
						this.state = 158;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"kVAr Demand","DailykVAr.png",_date);
						parent._main._setprogress(75);
						Common.Sleep(ba, this, 5);
						this.state = 159;
						return;

					case 75:
						this.state = 76;
						if (true) break;

					case 76:
						this.state = 83;
						if (parent.modSettings._pdfdailyamps) { 
							this.state = 78;
						}
						if (true) break;

					case 78:
						this.state = 79;
						if (true) break;

					case 79:
						this.state = 82;
						group131 = parent.modReadData._datelist;
						index131 = 0;
						groupLen131 = group131.getSize();
						this.state = 160;
						if (true) break;

					case 81:
						this.state = 161;
						// Amps, volts and power factor daily charts follow the same per-date
						// pattern.
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"Period Ave Amps","DailyAmps.png",_date);
						parent._main._setprogress(78);
						Common.Sleep(ba, this, 5);
						this.state = 162;
						return;

					case 82:
						this.state = 83;
						if (true) break;

					case 83:
						this.state = 90;
						if (parent.modSettings._pdfdailyvolts) { 
							this.state = 85;
						}
						if (true) break;

					case 85:
						this.state = 86;
						if (true) break;

					case 86:
						this.state = 89;
						group138 = parent.modReadData._datelist;
						index138 = 0;
						groupLen138 = group138.getSize();
						this.state = 163;
						if (true) break;

					case 88:
						this.state = 164;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"Period Ave Volts","DailyVolts.png",_date);
						parent._main._setprogress(82);
						Common.Sleep(ba, this, 5);
						this.state = 165;
						return;

					case 89:
						this.state = 90;
						if (true) break;

					case 90:
						this.state = 97;
						if (parent.modSettings._pdfdailypf) { 
							this.state = 92;
						}
						if (true) break;

					case 92:
						this.state = 93;
						if (true) break;

					case 93:
						this.state = 96;
						group145 = parent.modReadData._datelist;
						index145 = 0;
						groupLen145 = group145.getSize();
						this.state = 166;
						if (true) break;

					case 95:
						this.state = 167;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"Power Factor","DailyPF.png",_date);
						parent._main._setprogress(85);
						Common.Sleep(ba, this, 5);
						this.state = 168;
						return;

					case 96:
						this.state = 97;
						if (true) break;

					case 97:
						this.state = 104;
						if (parent.modSettings._pdfdailypulse1) { 
							this.state = 99;
						}
						if (true) break;

					case 99:
						this.state = 100;
						if (true) break;

					case 100:
						this.state = 103;
						group152 = parent.modReadData._datelist;
						index152 = 0;
						groupLen152 = group152.getSize();
						this.state = 169;
						if (true) break;

					case 102:
						this.state = 170;
						// Pulse inputs get stacked bar charts, one series per date page.
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"Pulse Input 1","DailyPulse1.png",_date);
						parent._main._setprogress(89);
						Common.Sleep(ba, this, 5);
						this.state = 171;
						return;

					case 103:
						this.state = 104;
						if (true) break;

					case 104:
						this.state = 111;
						if (parent.modSettings._pdfdailypulse2) { 
							this.state = 106;
						}
						if (true) break;

					case 106:
						this.state = 107;
						if (true) break;

					case 107:
						this.state = 110;
						group159 = parent.modReadData._datelist;
						index159 = 0;
						groupLen159 = group159.getSize();
						this.state = 172;
						if (true) break;

					case 109:
						this.state = 173;
						exportChartByType(parent.miscMethods._filterrowsbydate(parent.modReadData._datarows,_date),"Pulse Input 2","DailyPulse2.png",_date);
						parent._main._setprogress(93);
						Common.Sleep(ba, this, 5);
						this.state = 174;
						return;

					case 110:
						this.state = 111;
						if (true) break;

					case 111:
						this.state = 114;
						// The energy data table comes before the demand data table; the demand
						// table in state 116 has no pause after it.
						if (parent.modSettings._pdfshowdatatablescon) { 
							this.state = 113;
						}
						if (true) break;

					case 113:
						this.state = 114;
						_createdatatable(true);
						parent._main._setprogress(96);
						Common.Sleep(ba, this, 5);
						this.state = 175;
						return;

					case 114:
						this.state = 119;
						if (parent.modSettings._pdfshowdatatablesdem) { 
							this.state = 116;
						}
						if (true) break;

					case 116:
						this.state = 119;
						_createdatatable(false);
						if (true) break;

					case 119:
						this.state = -1;
						// Progress reaches 100 before the pause, and the document is closed only
						// in state 176.
						parent._main._setprogress(100);
						Common.Sleep(ba, this, 5);
						this.state = 176;
						return;

					case 120:
						this.state = 4;
						if (true) break;

					case 121:
						this.state = 7;
						if (true) break;

					case 122:
						this.state = 16;
						// Second link of the consumption chart chain.
						exportChartToPdf(parent.modReadData._datarows,"kVAh Consumption","kVAh.png",false,"N/A");
						parent._main._setprogress(12);
						Common.Sleep(ba, this, 5);
						this.state = 123;
						return;

					case 123:
						this.state = 16;
						exportChartToPdf(parent.modReadData._datarows,"kVArh Consumption","kVArh.png",false,"N/A");
						parent._main._setprogress(15);
						Common.Sleep(ba, this, 5);
						this.state = 124;
						return;

					case 124:
						this.state = 16;
						if (true) break;

					case 125:
						this.state = 19;
						if (true) break;

					case 126:
						this.state = 22;
						// The kW total chart is the first with the total-circuit stylesheet and
						// series.
						createChartPage(parent.modReadData._datarows,"kW Demand","kWTot.png",false,"N/A",true);
						parent._main._setprogress(22);
						Common.Sleep(ba, this, 5);
						this.state = 127;
						return;

					case 127:
						this.state = 22;
						createChartPage(parent.modReadData._datarows,"kVA Demand","kVA.png",false,"N/A",false);
						parent._main._setprogress(24);
						Common.Sleep(ba, this, 5);
						this.state = 128;
						return;

					case 128:
						this.state = 22;
						createChartPage(parent.modReadData._datarows,"kVA Demand","kVATot.png",false,"N/A",true);
						parent._main._setprogress(25);
						Common.Sleep(ba, this, 5);
						this.state = 129;
						return;

					case 129:
						this.state = 22;
						createChartPage(parent.modReadData._datarows,"kVAr Demand","kVAr.png",false,"N/A",false);
						parent._main._setprogress(27);
						Common.Sleep(ba, this, 5);
						this.state = 130;
						return;

					case 130:
						this.state = 22;
						createChartPage(parent.modReadData._datarows,"kVAr Demand","kVArTot.png",false,"N/A",true);
						parent._main._setprogress(29);
						Common.Sleep(ba, this, 5);
						this.state = 131;
						return;

					case 131:
						this.state = 22;
						if (true) break;

					case 132:
						this.state = 25;
						if (true) break;

					case 133:
						this.state = 28;
						// The power factor total chart uses the total-circuit layout.
						createChartPage(parent.modReadData._datarows,"Power Factor","pfTot.png",false,"N/A",true);
						parent._main._setprogress(34);
						Common.Sleep(ba, this, 5);
						this.state = 134;
						return;

					case 134:
						this.state = 28;
						createChartPage(parent.modReadData._datarows,"Period Ave Volts","volts.png",false,"N/A",false);
						parent._main._setprogress(36);
						Common.Sleep(ba, this, 5);
						this.state = 135;
						return;

					case 135:
						this.state = 28;
						createChartPage(parent.modReadData._datarows,"Period Ave Amps","amps.png",false,"N/A",false);
						parent._main._setprogress(39);
						Common.Sleep(ba, this, 5);
						this.state = 136;
						return;

					case 136:
						this.state = 28;
						if (true) break;

					case 137:
						this.state = 31;
						// Second phase balance page, with the kVAr and amps table and pies.
						_createphasebalancereport("kVAr Demand","Period Ave Amps","PhaseBalance2.png");
						parent._main._setprogress(45);
						Common.Sleep(ba, this, 5);
						this.state = 138;
						return;

					case 138:
						this.state = 31;
						if (true) break;

					case 139:
						this.state = 34;
						// Pulse charts follow the pulse table whatever the daily pulse settings
						// are.
						exportChartToPdf(parent.modReadData._datarows,"Pulse Input 1","pulse1.png",false,"N/A");
						parent._main._setprogress(51);
						Common.Sleep(ba, this, 5);
						this.state = 140;
						return;

					case 140:
						this.state = 34;
						exportChartToPdf(parent.modReadData._datarows,"Pulse Input 2","pulse2.png",false,"N/A");
						parent._main._setprogress(54);
						Common.Sleep(ba, this, 5);
						this.state = 141;
						return;

					case 141:
						this.state = 34;
						if (true) break;

					case 142:
						this.state = 40;
						// When the index reaches the captured size the loop exits to state 40;
						// otherwise the date is read and state 39 exports it.
						if (index89 < groupLen89) {
							this.state = 39;
							_date = BA.ObjectToString(group89.Get(index89));
						}
						if (true) break;

					case 143:
						this.state = 142;
						// The index moves on only after the pause chain 144 to 143, so each date
						// is exported exactly once.
						index89++;
						if (true) break;

					case 144:
						this.state = 143;
						if (true) break;

					case 145:
						this.state = 47;
						if (index96 < groupLen96) {
							this.state = 46;
							_date = BA.ObjectToString(group96.Get(index96));
						}
						if (true) break;

					case 146:
						this.state = 145;
						index96++;
						if (true) break;

					case 147:
						this.state = 146;
						if (true) break;

					case 148:
						this.state = 54;
						if (index103 < groupLen103) {
							this.state = 53;
							_date = BA.ObjectToString(group103.Get(index103));
						}
						if (true) break;

					case 149:
						this.state = 148;
						index103++;
						if (true) break;

					case 150:
						this.state = 149;
						if (true) break;

					case 151:
						this.state = 61;
						if (index110 < groupLen110) {
							this.state = 60;
							_date = BA.ObjectToString(group110.Get(index110));
						}
						if (true) break;

					case 152:
						this.state = 151;
						index110++;
						if (true) break;

					case 153:
						this.state = 152;
						if (true) break;

					case 154:
						this.state = 68;
						if (index117 < groupLen117) {
							this.state = 67;
							_date = BA.ObjectToString(group117.Get(index117));
						}
						if (true) break;

					case 155:
						this.state = 154;
						index117++;
						if (true) break;

					case 156:
						this.state = 155;
						if (true) break;

					case 157:
						this.state = 75;
						if (index124 < groupLen124) {
							this.state = 74;
							_date = BA.ObjectToString(group124.Get(index124));
						}
						if (true) break;

					case 158:
						this.state = 157;
						index124++;
						if (true) break;

					case 159:
						this.state = 158;
						if (true) break;

					case 160:
						this.state = 82;
						if (index131 < groupLen131) {
							this.state = 81;
							_date = BA.ObjectToString(group131.Get(index131));
						}
						if (true) break;

					case 161:
						this.state = 160;
						index131++;
						if (true) break;

					case 162:
						this.state = 161;
						if (true) break;

					case 163:
						this.state = 89;
						if (index138 < groupLen138) {
							this.state = 88;
							_date = BA.ObjectToString(group138.Get(index138));
						}
						if (true) break;

					case 164:
						this.state = 163;
						index138++;
						if (true) break;

					case 165:
						this.state = 164;
						if (true) break;

					case 166:
						this.state = 96;
						if (index145 < groupLen145) {
							this.state = 95;
							_date = BA.ObjectToString(group145.Get(index145));
						}
						if (true) break;

					case 167:
						this.state = 166;
						index145++;
						if (true) break;

					case 168:
						this.state = 167;
						if (true) break;

					case 169:
						this.state = 103;
						if (index152 < groupLen152) {
							this.state = 102;
							_date = BA.ObjectToString(group152.Get(index152));
						}
						if (true) break;

					case 170:
						this.state = 169;
						index152++;
						if (true) break;

					case 171:
						this.state = 170;
						if (true) break;

					case 172:
						this.state = 110;
						if (index159 < groupLen159) {
							this.state = 109;
							_date = BA.ObjectToString(group159.Get(index159));
						}
						if (true) break;

					case 173:
						this.state = 172;
						index159++;
						if (true) break;

					case 174:
						this.state = 173;
						if (true) break;

					case 175:
						this.state = 114;
						if (true) break;

					case 176:
						this.state = -1;
						// Closing writes the file; its success or failure is then reported through
						// _pdfjetdoc_closecomplete.
						parent.pdfDoc.Close(ba);
						if (true) break;

					default:
						break;
				}
			}
		}
	}
}
