package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.PaneWrapper;

import flm.b4j.charts.b4jCategoryAxis;
import flm.b4j.charts.b4jNumberAxis;

import javafx.scene.chart.Axis;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PDFWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;

public class modpdfreport {
	public static BA 			ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);
	public static main 		_main;
	public static	miscmethods miscMethods;
	public static	modreaddata	dataReader;
	public static Constants				pdfConstants;

	public static PaneWrapper.ConcretePaneWrapper _pnlpdfchart;
	public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;

	// base name (without extension) of the PDF file written to the temp folder
	public static String			blankText;

	public static String createChartPage(List Values, String ValueLabel, String ChartName,
										 boolean Simple, String DateRange, boolean NoChartSeries) throws Exception {

		PageWrapper aboutPg = null;
		ImageWrapper aboutImg = null;
		File.InputStreamWrapper aboutImgIn = null;
		b4jCategoryAxis catAxis = null;
		b4jNumberAxis numberAxis = null;
		File.OutputStreamWrapper aboutImgOut = null;

		aboutPg = new PageWrapper();
		aboutPg.Initialize(aboutRef.getObject(), Constants.PageSize.A4_LANDSCAPE);

		catAxis = new b4jCategoryAxis();
		catAxis.Initialize(ba,"");
		catAxis.setLabel("DateTime (Period End)");
		catAxis.setEndMargin(0.0d);
		catAxis.setStartMargin(0.0d);
		catAxis.setGapStartAndEnd(false);

		numberAxis = new b4jNumberAxis();
		numberAxis.Initialize(ba,"");
		numberAxis.setLabel(ValueLabel);
		numberAxis.setAutoRanging(true);
		numberAxis.setForceZeroInRange(false);

		pieData.Initialize(ba, (Axis) catAxis.getObject(), (Axis) numberAxis.getObject(),"LC_PDF");
		pieData.setAnimated(false);
		if(Simple)
			pieData.setTitle(_main.reportTitle + ": " + ValueLabel + " " + DateRange);
		else
			pieData.setTitle(_main.reportTitle + ": " + ValueLabel + "\n" +
							dataReader.periodStartDate + " " + miscMethods.formatTime(dataReader.periodStartTime) +
							" to " + dataReader.periodEndDate + " " + dataReader.periodEndTime);

		pieData.setVerticalGridLinesVisible(false);
		pieData.setCreateSymbols(false);
		createChartForm(NoChartSeries);
		_pnlpiecharts.setVisible(false);
		_pnlpdfchart.setVisible(true);
		_pnlpdfchart.AddNode(pieData.getObject(), 0, 0, Common.DipToCurrent(830), Common.DipToCurrent(590));
		addChartSeries(Values, ValueLabel);
		if(NoChartSeries)
			pieData.AddAllSeries(singleSeriesList);
		else {
			if(_main.showSingleSeries)
               	pieData.AddAllSeries(firstSeriesList);
           	else
               	pieData.AddAllSeries(firstSeriesList,secondSeriesList,thirdSeriesList);
		}
		// render the chart to an image file, then place that image on the PDF page
		aboutImgOut = new File.OutputStreamWrapper();
		aboutImgOut = Common.File.OpenOutput(Common.File.getDirTemp(),ChartName,false);
		pieData.Snapshot().WriteToStream(aboutImgOut.getObject());
		aboutImgOut.Close();
		aboutImg = new ImageWrapper();
		aboutImgIn = new File.InputStreamWrapper();
		aboutImgIn = Common.File.OpenInput(Common.File.getDirTemp(),ChartName);
   		aboutImg.Initialize(aboutRef.getObject(), aboutImgIn.getObject(), 1);
		aboutImg.SetPosition(5f,0f);
		aboutImg.DrawOn(aboutPg.getObject());
		if (firstSeriesList.IsInitialized())
			firstSeriesList.Clear();
		if (secondSeriesList.IsInitialized())
			secondSeriesList.Clear();
		if(thirdSeriesList.IsInitialized())
			thirdSeriesList.Clear();
		if(singleSeriesList.IsInitialized())
			singleSeriesList.Clear();
		pieData.RemoveAllSeries();
		pieData.RemoveNodeFromParent();
		return "";
	}

	public static PDFWrapper createPdfDocument(String Title) throws Exception {
		File.OutputStreamWrapper 	aboutOut = null;

		blankText = Title + "-" + BA.NumberToString(Common.DateTime.getNow());
		aboutOut = new File.OutputStreamWrapper();
		aboutOut = Common.File.OpenOutput(Common.File.getDirTemp(),blankText + ".pdf",false);
		aboutRef.Initialize("PDFjetDoc",aboutOut.getObject());
		aboutRef.SetAuthor("ProPower3");
		aboutRef.SetSubject("Profile Energy Survey");
		aboutRef.SetTitle(_main.reportTitle);
		return aboutRef;
	}

	
}
