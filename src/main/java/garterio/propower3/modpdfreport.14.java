package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import flm.b4j.charts.b4jPieChart;

public class modpdfreport {
	
	//Constants
	//************************
	//group start
	static final int circuitPhase1 = 2;
	static final int circuitPhase2 = 3;
	static final int circuitPhase3 = 4;
	static final int circuitTotal = 5;
	//group end
	//************************
	//group start
	static final int subPhase1= 6;
	static final int subPhase2 = 7;
	static final int subPhase3 = 8;
	static final int subCircuitTotal = 9;
	//group end
	//************************
	//group start
	static final int voltsPhase1 = 10;
	static final int voltsPhase2 = 11;
	static final int voltsPhase3 = 12;
	static final int voltsTotal = 13;
	//group end
	//************************
	//group start
	static final int ampsPhase1 = 14;
	static final int ampsPhase2 = 15;
	static final int ampsPhase3 = 16;
	static final int ampsSum = 17;
	//group end
	//************************
	static final int pFPhase1 = 18;
	static final int pFPhase2 = 19;
	static final int pFPhase3 = 20;
	//************************
	static final int vAPhase1 = 21;
	static final int vAPhase2 = 22;
	static final int vAPhase3 = 23;
	//************************
	static final int pulsePort1 = 25;
	static final int pulsePort2 = 26;
		
	public static BA ba= new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);
	public static JFX fx;
	//Forms
	public static Form chartWindow;
	//Variables
	public static String blankText;
    //External objects
	public static main _main;
	
	public static String addChartSeries(List readings, String dataType) throws Exception{
		
		switch (BA.switchObjectToInt(dataType,"kWh Consumption","kVAh Consumption","kVArh Consumption","kW Demand","kVA Demand","kVAr Demand","Power Factor","Period Ave Volts","Period Ave Amps","Pulse Input 1","Pulse Input 2")) {
		case 0: {
				//Circuit kWh 3 phases
				buildSeries(readings, fontBold,"Phase 1 (Brown)",circuitPhase1,true);//dataIndex 2
				
				buildSeries(readings, fontLabel,"Phase 2 (Black)",circuitPhase2,true);//dataIndex 3
			
				buildSeries(readings, fontSmall,"Phase 3 (Grey)",circuitPhase3,true);//dataIndex 4
				
		break;}
		case 1: {
				//Circuit kVAh 3 phases
				buildSeries(readings, fontBold,"Phase 1 (Brown)",voltsPhase1,true);//dataIndex 10
				
				buildSeries(readings, fontLabel,"Phase 2 (Black)",voltsPhase2,true);//dataIndex 11
			
				buildSeries(readings, fontSmall,"Phase 3 (Grey)",voltsPhase3,true);//dataIndex 12	
			
		break;}
		case 2: {
			//Circuit kVArh 3 phases
			buildSeries(readings, fontBold,"Phase 1 (Brown)",subPhase1,true);//dataIndex 6
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",subPhase2,true);//dataIndex 7
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",subPhase3,true);//dataIndex 8		
		
		break;}
		case 3: {
			//Circuit kW demand 3 phases and total
			
			buildSeries(readings, fontBold,"Phase 1 (Brown)",circuitPhase1,false);//dataIndex 2
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",circuitPhase2,false);//dataIndex 3
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",circuitPhase3,false);//dataIndex 4
			
			buildSeries(readings, readData,"Circuit Total",circuitTotal,false);//dataIndex 5
			
		break;}
		case 4: {
			//Circuit kVA demand 3 phases and total
			buildSeries(readings, fontBold,"Phase 1 (Brown)",voltsPhase1,false);//dataIndex 10
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",voltsPhase2,false);//dataIndex 11
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",voltsPhase3,false);//dataIndex 12
			
			buildSeries(readings, readData,"Circuit Total",voltsTotal,false);//dataIndex 13
		break;}
		case 5: {
			//Circuit kVAr demand 3 phases and total
			buildSeries(readings, fontBold,"Phase 1 (Brown)",subPhase1,false);//dataIndex 6
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",subPhase2,false);//dataIndex 7
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",subPhase3,false);//dataIndex 8
			
			buildSeries(readings, readData,"Circuit Total",subCircuitTotal,false);//dataIndex 9
		break;}
		case 6: {
			//Power Factor 3 phases and total
			buildSeries(readings, fontBold,"Phase 1 (Brown)",ampsPhase1,false);//dataIndex 14
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",ampsPhase2,false);//dataIndex 15
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",ampsPhase3,false);//dataIndex 16
			
			buildSeries(readings, readData,"Circuit Total",ampsSum,false);//dataIndex 17
		break;}
		case 7: {
			//Period average volts 3 phases
			buildSeries(readings, fontBold,"Phase 1 (Brown)",pFPhase1,false);//dataIndex 18
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",pFPhase2,false);//dataIndex 19
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",pFPhase3,false);//dataIndex 20
		break;}
		case 8: {
			//Period average amps 3 phases
			buildSeries(readings, fontBold,"Phase 1 (Brown)",vAPhase1,false);//dataIndex 21
			
			buildSeries(readings, fontLabel,"Phase 2 (Black)",vAPhase2,false);//dataIndex 22
		
			buildSeries(readings, fontSmall,"Phase 3 (Grey)",vAPhase3,false);//dataIndex 23
		break;}
		case 9: {
			//Pulse input 1
			buildSeries(readings, fontBold,"Pulse Input 1",pulsePort1,false);//dataIndex 25
		break;}
		case 10: {
			//Pulse input 2
			buildSeries(readings, fontBold,"Pulse Input 2",pulsePort2,false);//dataIndex 26
		break;}
		}
		
		return "";
	}

	public static String createChartForm(boolean totalCircuitChart) throws Exception{
		
		chartWindow.Initialize(ba, "frmChartsPDF", Common.DipToCurrent(830), Common.DipToCurrent(590));
		chartWindow.setTitle(_main.formTitle);
		chartWindow.SetFormStyle("UNDECORATED");			    
		chartWindow.getRootPane().LoadLayout(ba, "PDFCharts");
	    
		 if(totalCircuitChart){//the total circuit chart has its own stylesheet
			 chartWindow.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(), "PP3Styles-chart-TotalCircuit.css"));
		 }else
		    chartWindow.getStylesheets().Add(Common.File.GetUri(Common.File.getDirAssets(), "PP3Styles-chart.css"));
			
		return "";
	}
	
	public static String _pdfjetdoc_closecomplete(boolean success) throws Exception{
		if (success == true){
			fx.ShowExternalDocument(Common.File.GetUri(Common.File.getDirTemp(), blankText + ".pdf"));
		}
		else{
			Common.LogImpl("38650757","An error has occurred and creation of the PDF document has failed", 0);
			JFX.Msgbox((Form)(Common.Null),"An unknown error has occurred and creation of the PDF document has failed.", "PDF File Creation Error");
		}
		return "";
	}
	
	
	
	//**************************PIE CHARTS*******************************************
	public static String _piepdf_transformlabel(String sourceLabel) throws Exception{
		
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

}
