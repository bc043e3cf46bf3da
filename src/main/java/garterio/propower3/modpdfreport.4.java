package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.PaneWrapper;

import flm.b4j.charts.b4jXYSeries;

import java.io.InputStream;

import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;

public class modpdfreport {

	public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport",
			null);
	public static Constants pdfConstants;
	public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;
	public static main _main;
	public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnlpdfchart;
	public static miscmethods miscMethods;
	public static modreaddata dataReader;
	
	public static b4jXYSeries buildSeries(List dataList, b4jXYSeries lineSeries, String seriesName, int seriesID, boolean scaled) throws Exception{
		main._datarow dataRow = null;
		final anywheresoftware.b4a.objects.collections.List iv_dataList = new anywheresoftware.b4a.objects.collections.List();
		iv_dataList.Initialize();
		iv_dataList.setObject((java.util.List)(dataList.getObject()));
		lineSeries.Initialize(seriesName);
		{
			final int step103 = 1;
			final int limit103 = (int) (iv_dataList.getSize() - 1);
			for (int index103 = 0; (step103 > 0 && index103 <= limit103) || (step103 < 0 && index103 >= limit103) ; index103 = ((int)(0 + index103 + step103))) {
				dataRow = (main._datarow)(iv_dataList.Get(index103));
				double dataArray[] = new double[] {dataRow.kW1,dataRow.kW2,dataRow.kW3,dataRow.kWtot,dataRow.kVAr1,dataRow.kVAr2,dataRow.kVAr3,dataRow.kVArtot,dataRow.kVA1,dataRow.kVA2,dataRow.kVA3,dataRow.kVAtot,dataRow.PF1,dataRow.PF2,dataRow.PF3,dataRow.PFtot,dataRow.V1,dataRow.V2,dataRow.V3,dataRow.A1,dataRow.A2,dataRow.A3,dataRow.AmpsTot,dataRow.Pulse1,dataRow.Pulse2};
				// seriesID 2 selects the first value of the row
				if (scaled){
					lineSeries.Add((dataRow.date + " " + dataRow.time),(dataArray[seriesID-2]/dataReader.scaleFactor));
				}else{
					lineSeries.Add((dataRow.date + " " + dataRow.time),dataArray[seriesID-2]);
				}
			}
		}
		return lineSeries;
	}
	
	public static String exportChartToPdf(List dataList, String seriesName, String fileName, boolean isPeriod, String periodName) throws Exception{
		flm.b4j.charts.b4jCategoryAxis bottomAxis = null;
		flm.b4j.charts.b4jNumberAxis rightAxis = null;
		PageWrapper pages = null;
		ImageWrapper image = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper outStream = null;
		anywheresoftware.b4a.objects.streams.File.InputStreamWrapper inStream = null;
		pages = new PageWrapper();
		
		pages.Initialize(pdfDocument.getObject(), Constants.PageSize.A4_LANDSCAPE);
		
        bottomAxis = new flm.b4j.charts.b4jCategoryAxis();
        rightAxis = new flm.b4j.charts.b4jNumberAxis();
        bottomAxis.Initialize(ba, "");
        bottomAxis.setLabel("DateTime (Period End)");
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
		if(isPeriod==true) {
			stackedChart.setTitle(main.chartPrefix + ": " + seriesName + " " + periodName);
		} else {
			stackedChart.setTitle(main.chartPrefix + ": " + seriesName + "\n" + dataReader.periodLabel + 
					" " + miscMethods.shiftTimeBack(dataReader.startDate) + 
					" to " + dataReader.endDate + " " + dataReader.unitLabel);
		}
		stackedChart.setVerticalGridLinesVisible(false);
		stackedChart.setCategoryGap(-1);
		
		createChartForm(false);
		_pnlpiecharts.setVisible(false);
		_pnlpdfchart.setVisible(true);
		_pnlpdfchart.AddNode(stackedChart.getObject(), 0, 0, anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (830)), 
				anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (590)));
		addChartSeries(dataList,seriesName);
		if(seriesName.equals("Pulse Input 1") || seriesName.equals("Pulse Input 2")){
			stackedChart.AddAllSeries(chartSeries);
		} else if(main.hasFullSeries==false) {
			stackedChart.AddAllSeries(chartSeries, fontLabel, fontSmall);
		} else {
			stackedChart.AddAllSeries(chartSeries);
		}
		
		outStream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), fileName, false);
		stackedChart.Snapshot().WriteToStream(outStream.getObject());
		outStream.Close();
		
		image = new ImageWrapper();
		inStream = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), fileName);
		image.Initialize(pdfDocument.getObject(), (InputStream)inStream.getObject(), 1);
		image.SetPosition((float)5,(float)0);
		image.DrawOn(pages.getObject());
		
		chartSeries.Clear();
		if(fontLabel.IsInitialized()) {
			fontLabel.Clear();
		}
		if(fontSmall.IsInitialized()) {
			fontSmall.Clear();
		}
		stackedChart.RemoveAllSeries();
		stackedChart.RemoveNodeFromParent();
		
		return "";
	}
	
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
}
