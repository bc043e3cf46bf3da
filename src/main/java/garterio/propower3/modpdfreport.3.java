package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.PaneWrapper;
import flm.b4j.charts.b4jPieChart;

import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PDFWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TextLineWrapper;

public class modpdfreport {
	
	public static BA ba = new FxBA ("garterio.propower3" ,"garterio.propower3.modpdfreport" ,(BA) null);
	public static Constants pdfConstants;
    public static modreaddata dataReader;
    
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
        xPosition = (float) ( pageWidth / 2.0d - lineWidth / 2.0d );
        
        // Write line to page
        newTextLine.SetPosition(xPosition , startPageOffset);
        newTextLine.DrawOn(pdfPage.getObject());

        return "";

    }
   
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
    
    public static String writeImagePage( String reportFileName, String snapshotPngFile )
  		  throws Exception {
  		
    	PageWrapper impPage = null;
    	File.InputStreamWrapper inStream = null;
  		inStream = new File.InputStreamWrapper();
  		ImageWrapper snapshotImage = null;
  		
  		aboutRef = new PDFWrapper();
        aboutRef = createPdfDocument( reportFileName );
        
        impPage = new PageWrapper();
        impPage.Initialize( aboutRef.getObject() , pdfConstants.PageSize.A4_LANDSCAPE );
        snapshotImage = new ImageWrapper();
        inStream = File.OpenInput( File.getDirTemp() , snapshotPngFile );
        // image type 1 of the PDF library
        snapshotImage.Initialize( aboutRef.getObject() , inStream.getObject(), 1 );
        snapshotImage.SetPosition( 5f, 5f );
        snapshotImage.DrawOn( impPage.getObject());
        aboutRef.Close( ba );

  		return "";
  	}
    
    public static void buildPDFReport( PaneWrapper.ConcretePaneWrapper pnlViewArea ) 
	  throws Exception {
		new ResumableSub_BuildPDFReport( null , pnlViewArea ).resume( ba , null );
	}
    
    public static String buildSummaryReport( PaneWrapper.ConcretePaneWrapper pnlViewArea ) 
	  throws Exception {
		
		aboutRef = new PDFWrapper();
	    aboutRef = createPdfDocument( "SummaryReport" );
	    
	    setUpFonts();
	    drawSnapshotWatermark( pnlViewArea );
	        
	    aboutRef.Close( ba );

		return "";
	}
    
    public static String addPhasePieChart( String chartType , PaneWrapper.ConcretePaneWrapper pnlViewArea , b4jPieChart pieChart , String chartTitle )
            throws Exception {

	    pieChart.Initialize( ba , chartTitle );
	    pieChart.RemoveAllData();
	  	pieChart.setLabelLineLength( 12 );
	  	pieChart.setAnimated( false );
	  	pieChart.setLegendSide( b4jPieChart.SIDE_BOTTOM );
	  	pieChart.setLegendVisible( true );
	  	pieChart.SetPadding( 0 , 40 , 0 , 0 );
	  	pieChart.setLabelsVisible( true );
	    pnlViewArea.AddNode( pieChart.getObject() , 0d , 0d , pnlViewArea.getWidth() , pnlViewArea.getHeight() );
	    
	    // Each slice is the phase's share of the period total, in percent
	    switch(BA.switchObjectToInt(chartType, "kW Demand", 
				"kVA Demand", "kVAr Demand", "Period Ave Amps")) {
	        case 0: 
	        { // kW Demand:
	    		primaryPhaseData[0].Initialize("Phase 1",100 * (dataReader.periodKwPhase1 / dataReader.periodKwTotal));		
	    	    primaryPhaseData[1].Initialize("Phase 2",100 * (dataReader.periodKwPhase2 / dataReader.periodKwTotal));		
	    	    primaryPhaseData[2].Initialize("Phase 3",100 * (dataReader.periodKwPhase3 / dataReader.periodKwTotal));		
	    	    pieChart.AddAllData( primaryPhaseData );
	    	    break;
	        }
	        case 1: 
	        { // kVA Demand
	    		secondaryPhaseData[0].Initialize("Phase 1",100 * (dataReader.periodKvaPhase1 / dataReader.periodKvaTotal));		
	    	    secondaryPhaseData[1].Initialize("Phase 2",100 * (dataReader.periodKvaPhase2 / dataReader.periodKvaTotal));		
	    	    secondaryPhaseData[2].Initialize("Phase 3",100 * (dataReader.periodKvaPhase3 / dataReader.periodKvaTotal));		
	    	    pieChart.AddAllData( secondaryPhaseData );				
	    	    break;
	    	}
	        case 2: 
	        { // kVAr Demand
	    		primaryPhaseData[0].Initialize("Phase 1",100 * (dataReader.periodKvarPhase1 / dataReader.periodKvarTotal));		
	    	    primaryPhaseData[1].Initialize("Phase 2",100 * (dataReader.periodKvarPhase2 / dataReader.periodKvarTotal));		
	    	    primaryPhaseData[2].Initialize("Phase 3",100 * (dataReader.periodKvarPhase3 / dataReader.periodKvarTotal));		
	    	    pieChart.AddAllData( primaryPhaseData );
	    	    break;
	    	}
	        case 3: 
	        { // Period Ave Amps
	    		secondaryPhaseData[0].Initialize("Phase 1",100 * (dataReader.periodAmpsPhase1 / dataReader.periodAmpsTotal));		
	    	    secondaryPhaseData[1].Initialize("Phase 2",100 * (dataReader.periodAmpsPhase2 / dataReader.periodAmpsTotal));		
	    	    secondaryPhaseData[2].Initialize("Phase 3",100 * (dataReader.periodAmpsPhase3 / dataReader.periodAmpsTotal));		
	    	    pieChart.AddAllData( secondaryPhaseData );
	    	    break;
	    	}
	            
	    }

	    return "";

	}
}
