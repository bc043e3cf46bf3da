package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.PaneWrapper;
import uk.co.jalmevik.b4j.pdfjet.PDFWrapper;

public class modpdfreport {
	public static main _main;
	public static miscmethods miscMethods;
	public static modreaddata dataReader;
	public static modsettings settings;

	public static class ResumableSub_BuildPDFReport extends BA.ResumableSub {
		modpdfreport parent;
		PaneWrapper.ConcretePaneWrapper _summarypanel;
		String _date = "";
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

		// Each enabled section is drawn in turn; after each page the progress is set
		// and a short Sleep yields before the next state.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						parent.aboutRef = new PDFWrapper();
						parent.aboutRef = _createpdfdocument("ProfileEnergyReport");
						_setupfonts();
						if (true) break;

					case 1:
						this.state = 4;
						if (parent.settings.pdf_ShowCoverPage) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_drawcoverpage();
						parent._main.setProgress(3);
						Common.Sleep(ba, this, 5);
						this.state = 120;
						return;

					case 4:
						this.state = 7;
						if (parent.settings.pdf_ShowSnapshot) { 
							this.state = 6;
						}
						if (true) break;

					case 6:
						this.state = 7;
						_drawsnapshotwatermark(_summarypanel);
						parent._main.setProgress(6);
						Common.Sleep(ba, this, 5);
						this.state = 121;
						return;

					case 7:
						this.state = 12;
						if (parent.settings.pdf_ShowEnergyReport) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 12;
						_buildenergyreport();
						if (true) break;

					case 12:
						this.state = 13;
						if (true) break;

					case 13:
						this.state = 16;
						if (parent.settings.pdf_ShowKwhChart) { 
							this.state = 15;
						}
						if (true) break;

					case 15:
						this.state = 16;
						_exportcharttopdf(parent.dataReader.readings,"kWh Consumption","kWh.png",false,"N/A");
						parent._main.setProgress(9);
						Common.Sleep(ba, this, 5);
						this.state = 122;
						return;

					case 16:
						this.state = 19;
						if (parent.settings.pdf_ShowDemandReport) { 
							this.state = 18;
						}
						if (true) break;

					case 18:
						this.state = 19;
						_builddemandreport();
						parent._main.setProgress(18);
						Common.Sleep(ba, this, 5);
						this.state = 125;
						return;

					case 19:
						this.state = 22;
						if (parent.settings.pdf_ShowKwChart) { 
							this.state = 21;
						}
						if (true) break;

					case 21:
						this.state = 22;
						_createchartpage(parent.dataReader.readings,"kW Demand","kW.png",false,"N/A",false);
						parent._main.setProgress(21);
						Common.Sleep(ba, this, 5);
						this.state = 126;
						return;

					case 22:
						this.state = 25;
						if (parent.settings.pdf_ShowPowerReport) { 
							this.state = 24;
						}
						if (true) break;

					case 24:
						this.state = 25;
						_buildpowerreport();
						parent._main.setProgress(30);
						Common.Sleep(ba, this, 5);
						this.state = 132;
						return;

					case 25:
						this.state = 28;
						if (parent.settings.pdf_ShowPfChart) { 
							this.state = 27;
						}
						if (true) break;

					case 27:
						this.state = 28;
						_createchartpage(parent.dataReader.readings,"Power Factor","pf.png",false,"N/A",false);
						parent._main.setProgress(33);
						Common.Sleep(ba, this, 5);
						this.state = 133;
						return;

					case 28:
						this.state = 31;
						if (parent.settings.pdf_ShowPhaseBalance) { 
							this.state = 30;
						}
						if (true) break;

					case 30:
						this.state = 31;
						_createphasebalancereport("kW Demand","kVA Demand","PhaseBalance1.png");
						parent._main.setProgress(42);
						Common.Sleep(ba, this, 5);
						this.state = 137;
						return;

					case 31:
						this.state = 34;
						if (parent.settings.pdf_ShowPulseInput) { 
							this.state = 33;
						}
						if (true) break;

					case 33:
						this.state = 34;
						_buildpulseinputreport();
						parent._main.setProgress(48);
						Common.Sleep(ba, this, 5);
						this.state = 139;
						return;

					case 34:
						this.state = 41;
						if (parent.settings.pdf_ShowDailyKwh) { 
							this.state = 36;
						}
						if (true) break;

					case 36:
						this.state = 37;
						if (true) break;

					case 37:
						// one chart page per recorded date
						this.state = 40;
						group89 = parent.dataReader.dates;
						index89 = 0;
						groupLen89 = group89.getSize();
						this.state = 142;
						if (true) break;

					case 39:
						this.state = 143;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kWh Consumption","DailykWh.png",_date);
						parent._main.setProgress(57);
						Common.Sleep(ba, this, 5);
						this.state = 144;
						return;

					case 40:
						this.state = 41;
						if (true) break;

					case 41:
						this.state = 48;
						if (parent.settings.pdf_ShowDailyKvah) { 
							this.state = 43;
						}
						if (true) break;

					case 43:
						this.state = 44;
						if (true) break;

					case 44:
						this.state = 47;
						group96 = parent.dataReader.dates;
						index96 = 0;
						groupLen96 = group96.getSize();
						this.state = 145;
						if (true) break;

					case 46:
						this.state = 146;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kVAh Consumption","DailykVAh.png",_date);
						parent._main.setProgress(61);
						Common.Sleep(ba, this, 5);
						this.state = 147;
						return;

					case 47:
						this.state = 48;
						if (true) break;

					case 48:
						this.state = 55;
						if (parent.settings.pdf_ShowDailyKvarh) { 
							this.state = 50;
						}
						if (true) break;

					case 50:
						this.state = 51;
						if (true) break;

					case 51:
						this.state = 54;
						group103 = parent.dataReader.dates;
						index103 = 0;
						groupLen103 = group103.getSize();
						this.state = 148;
						if (true) break;

					case 53:
						this.state = 149;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kVArh Consumption","DailykVArh.png",_date);
						parent._main.setProgress(64);
						Common.Sleep(ba, this, 5);
						this.state = 150;
						return;

					case 54:
						this.state = 55;
						if (true) break;

					case 55:
						this.state = 62;
						if (parent.settings.pdf_ShowDailyKw) { 
							this.state = 57;
						}
						if (true) break;

					case 57:
						this.state = 58;
						if (true) break;

					case 58:
						this.state = 61;
						group110 = parent.dataReader.dates;
						index110 = 0;
						groupLen110 = group110.getSize();
						this.state = 151;
						if (true) break;

					case 60:
						this.state = 152;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kW Demand","DailykW.png",_date);
						parent._main.setProgress(68);
						Common.Sleep(ba, this, 5);
						this.state = 153;
						return;

					case 61:
						this.state = 62;
						if (true) break;

					case 62:
						this.state = 69;
						if (parent.settings.pdf_ShowDailyKva) { 
							this.state = 64;
						}
						if (true) break;

					case 64:
						this.state = 65;
						if (true) break;

					case 65:
						this.state = 68;
						group117 = parent.dataReader.dates;
						index117 = 0;
						groupLen117 = group117.getSize();
						this.state = 154;
						if (true) break;

					case 67:
						this.state = 155;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kVA Demand","DailykVA.png",_date);
						parent._main.setProgress(71);
						Common.Sleep(ba, this, 5);
						this.state = 156;
						return;

					case 68:
						this.state = 69;
						if (true) break;

					case 69:
						this.state = 76;
						if (parent.settings.pdf_ShowDailyKvar) { 
							this.state = 71;
						}
						if (true) break;

					case 71:
						this.state = 72;
						if (true) break;

					case 72:
						this.state = 75;
						group124 = parent.dataReader.dates;
						index124 = 0;
						groupLen124 = group124.getSize();
						this.state = 157;
						if (true) break;

					case 74:
						this.state = 158;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"kVAr Demand","DailykVAr.png",_date);
						parent._main.setProgress(75);
						Common.Sleep(ba, this, 5);
						this.state = 159;
						return;

					case 75:
						this.state = 76;
						if (true) break;

					case 76:
						this.state = 83;
						if (parent.settings.pdf_ShowDailyAmps) { 
							this.state = 78;
						}
						if (true) break;

					case 78:
						this.state = 79;
						if (true) break;

					case 79:
						this.state = 82;
						group131 = parent.dataReader.dates;
						index131 = 0;
						groupLen131 = group131.getSize();
						this.state = 160;
						if (true) break;

					case 81:
						this.state = 161;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"Period Ave Amps","DailyAmps.png",_date);
						parent._main.setProgress(78);
						Common.Sleep(ba, this, 5);
						this.state = 162;
						return;

					case 82:
						this.state = 83;
						if (true) break;

					case 83:
						this.state = 90;
						if (parent.settings.pdf_ShowDailyVolts) { 
							this.state = 85;
						}
						if (true) break;

					case 85:
						this.state = 86;
						if (true) break;

					case 86:
						this.state = 89;
						group138 = parent.dataReader.dates;
						index138 = 0;
						groupLen138 = group138.getSize();
						this.state = 163;
						if (true) break;

					case 88:
						this.state = 164;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"Period Ave Volts","DailyVolts.png",_date);
						parent._main.setProgress(82);
						Common.Sleep(ba, this, 5);
						this.state = 165;
						return;

					case 89:
						this.state = 90;
						if (true) break;

					case 90:
						this.state = 97;
						if (parent.settings.pdf_ShowDailyPf) { 
							this.state = 92;
						}
						if (true) break;

					case 92:
						this.state = 93;
						if (true) break;

					case 93:
						this.state = 96;
						group145 = parent.dataReader.dates;
						index145 = 0;
						groupLen145 = group145.getSize();
						this.state = 166;
						if (true) break;

					case 95:
						this.state = 167;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"Power Factor","DailyPF.png",_date);
						parent._main.setProgress(85);
						Common.Sleep(ba, this, 5);
						this.state = 168;
						return;

					case 96:
						this.state = 97;
						if (true) break;

					case 97:
						this.state = 104;
						if (parent.settings.pdf_ShowDailyPulse1) { 
							this.state = 99;
						}
						if (true) break;

					case 99:
						this.state = 100;
						if (true) break;

					case 100:
						this.state = 103;
						group152 = parent.dataReader.dates;
						index152 = 0;
						groupLen152 = group152.getSize();
						this.state = 169;
						if (true) break;

					case 102:
						this.state = 170;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"Pulse Input 1","DailyPulse1.png",_date);
						parent._main.setProgress(89);
						Common.Sleep(ba, this, 5);
						this.state = 171;
						return;

					case 103:
						this.state = 104;
						if (true) break;

					case 104:
						this.state = 111;
						if (parent.settings.pdf_ShowDailyPulse2) { 
							this.state = 106;
						}
						if (true) break;

					case 106:
						this.state = 107;
						if (true) break;

					case 107:
						this.state = 110;
						group159 = parent.dataReader.dates;
						index159 = 0;
						groupLen159 = group159.getSize();
						this.state = 172;
						if (true) break;

					case 109:
						this.state = 173;
						_exportcharttype(parent.miscMethods._filterrowsbydate(parent.dataReader.readings,_date),"Pulse Input 2","DailyPulse2.png",_date);
						parent._main.setProgress(93);
						Common.Sleep(ba, this, 5);
						this.state = 174;
						return;

					case 110:
						this.state = 111;
						if (true) break;

					case 111:
						this.state = 114;
						if (parent.settings.pdf_ShowDataTable) { 
							this.state = 113;
						}
						if (true) break;

					case 113:
						this.state = 114;
						_createdatatable(true);
						parent._main.setProgress(96);
						Common.Sleep(ba, this, 5);
						this.state = 175;
						return;

					case 114:
						this.state = 119;
						if (parent.settings.pdf_ShowFullDataTable) { 
							this.state = 116;
						}
						if (true) break;

					case 116:
						this.state = 119;
						_createdatatable(false);
						if (true) break;

					case 119:
						this.state = -1;
						parent._main.setProgress(100);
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
						_exportcharttopdf(parent.dataReader.readings,"kVAh Consumption","kVAh.png",false,"N/A");
						parent._main.setProgress(12);
						Common.Sleep(ba, this, 5);
						this.state = 123;
						return;

					case 123:
						this.state = 16;
						_exportcharttopdf(parent.dataReader.readings,"kVArh Consumption","kVArh.png",false,"N/A");
						parent._main.setProgress(15);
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
						_createchartpage(parent.dataReader.readings,"kW Demand","kWTot.png",false,"N/A",true);
						parent._main.setProgress(22);
						Common.Sleep(ba, this, 5);
						this.state = 127;
						return;

					case 127:
						this.state = 22;
						_createchartpage(parent.dataReader.readings,"kVA Demand","kVA.png",false,"N/A",false);
						parent._main.setProgress(24);
						Common.Sleep(ba, this, 5);
						this.state = 128;
						return;

					case 128:
						this.state = 22;
						_createchartpage(parent.dataReader.readings,"kVA Demand","kVATot.png",false,"N/A",true);
						parent._main.setProgress(25);
						Common.Sleep(ba, this, 5);
						this.state = 129;
						return;

					case 129:
						this.state = 22;
						_createchartpage(parent.dataReader.readings,"kVAr Demand","kVAr.png",false,"N/A",false);
						parent._main.setProgress(27);
						Common.Sleep(ba, this, 5);
						this.state = 130;
						return;

					case 130:
						this.state = 22;
						_createchartpage(parent.dataReader.readings,"kVAr Demand","kVArTot.png",false,"N/A",true);
						parent._main.setProgress(29);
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
						_createchartpage(parent.dataReader.readings,"Power Factor","pfTot.png",false,"N/A",true);
						parent._main.setProgress(34);
						Common.Sleep(ba, this, 5);
						this.state = 134;
						return;

					case 134:
						this.state = 28;
						_createchartpage(parent.dataReader.readings,"Period Ave Volts","volts.png",false,"N/A",false);
						parent._main.setProgress(36);
						Common.Sleep(ba, this, 5);
						this.state = 135;
						return;

					case 135:
						this.state = 28;
						_createchartpage(parent.dataReader.readings,"Period Ave Amps","amps.png",false,"N/A",false);
						parent._main.setProgress(39);
						Common.Sleep(ba, this, 5);
						this.state = 136;
						return;

					case 136:
						this.state = 28;
						if (true) break;

					case 137:
						this.state = 31;
						_createphasebalancereport("kVAr Demand","Period Ave Amps","PhaseBalance2.png");
						parent._main.setProgress(45);
						Common.Sleep(ba, this, 5);
						this.state = 138;
						return;

					case 138:
						this.state = 31;
						if (true) break;

					case 139:
						this.state = 34;
						_exportcharttopdf(parent.dataReader.readings,"Pulse Input 1","pulse1.png",false,"N/A");
						parent._main.setProgress(51);
						Common.Sleep(ba, this, 5);
						this.state = 140;
						return;

					case 140:
						this.state = 34;
						_exportcharttopdf(parent.dataReader.readings,"Pulse Input 2","pulse2.png",false,"N/A");
						parent._main.setProgress(54);
						Common.Sleep(ba, this, 5);
						this.state = 141;
						return;

					case 141:
						this.state = 34;
						if (true) break;

					case 142:
						this.state = 40;
						if (index89 < groupLen89) {
							this.state = 39;
							_date = BA.ObjectToString(group89.Get(index89));
						}
						if (true) break;

					case 143:
						this.state = 142;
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
						parent.aboutRef.Close(ba);
						if (true) break;

					default:
						break;
				}
			}
		}
	}
}
