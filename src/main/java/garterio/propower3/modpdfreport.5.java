package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import uk.co.jalmevik.b4j.pdfjet.CellWrapper;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;

public class modpdfreport {
    public static Constants pdfConstants;
    public static modreaddata dataReader;
    public static FontWrapper fontWrapper;

    public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;
    public static PaneWrapper.ConcretePaneWrapper _pnlpie1;
    public static PaneWrapper.ConcretePaneWrapper _pnlpie2;
    public static PaneWrapper.ConcretePaneWrapper _pnlpdfchart;

    public static String createDataTable(boolean isEnergy) throws Exception { //Create the chart data table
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
            headers.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date", "Period End", "kW 1", "kW 2", "kW 3", "kW Total", "kVAr 1", "kVAr 2", "kVAr 3", "kVAr Total", "kVA 1", "kVA 2", "kVA 3", "kVA Total", "PF 1", "PF 2", "PF 3", "PF Total", "Volts 1", "Volts 2", "Volts 3", "Amps 1", "Amps 2", "Amps 3", "Amps Total", "Pulse Input 1", "Pulse Input 2"}));
        } else {
            headers.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Date", "Period End", "kWh 1", "kWh 2", "kWh 3", "kWh Total", "kVArh 1", "kVArh 2", "kVArh 3", "kVArh Total", "kVAh 1", "kVAh 2", "kVAh 3", "kVAh Total", "PF 1", "PF 2", "PF 3", "PF Total", "Volts 1", "Volts 2", "Volts 3", "Amps 1", "Amps 2", "Amps 3", "Amps Total", "Pulse Input 1", "Pulse Input 2"}));
        }
        // Alignment 1048576 centres the text, 2097152 aligns it right
        for (int h = 0; h <= 1; h++) {

            pdfcell.Initialize2(fontWrapper.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
        }
        for (int h = 2; h <= headers.getSize() - 3; h++) {
            pdfcell.Initialize2(fontWrapper.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(30.0F);
            pdfcell.SetTextAlignment(2097152);
            pdfrow.Add(pdfcell.getObject());
        }
        for (int h = headers.getSize() - 2; h <= headers.getSize() - 1; h++) {
            pdfcell.Initialize2(fontWrapper.getObject(), BA.ObjectToString(headers.Get(h)));
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(2097152);
            pdfrow.Add(pdfcell.getObject());
        }
        pdftable.AddRow(pdfrow.getObject());
        for (int r = 0; r <= dataReader.rows.getSize() - 1; r++) {
            main._datarow dr = (main._datarow) dataReader.rows.Get(r);
            double[] vals = {dr.kW1, dr.kW2, dr.kW3, dr.kWtot, dr.kVAr1, dr.kVAr2, dr.kVAr3, dr.kVArtot, dr.kVA1, dr.kVA2, dr.kVA3, dr.kVAtot, dr.PF1, dr.PF2, dr.PF3, dr.PFtot, dr.V1, dr.V2, dr.V3, dr.A1, dr.A2, dr.A3, dr.AmpsTot, dr.Pulse1, dr.Pulse2};
            pdfrow = new TableWrapper.CellList();
            pdfcell = new CellWrapper();

            pdfrow.Initialize();
            pdfcell.Initialize2(fontItalic.getObject(), dr.date);
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
            pdfcell.Initialize2(fontItalic.getObject(), dr.time);
            pdfcell.SetWidth(35.0F);
            pdfcell.SetTextAlignment(1048576);
            pdfrow.Add(pdfcell.getObject());
            for (int col = 0; col <= 11; col++) {
                if (!isEnergy) {
                    pdfcell.Initialize2(fontItalic.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                    pdfcell.SetTextAlignment(2097152);
                    pdfcell.SetWidth(30.0F);
                    pdfrow.Add(pdfcell.getObject());
                } else {
                    pdfcell.Initialize2(fontItalic.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col] / dataReader.divisor, 1, 2, 2, false));
                    pdfcell.SetTextAlignment(2097152);
                    pdfcell.SetWidth(30.0F);
                    pdfrow.Add(pdfcell.getObject());
                }
            }
            for (int col = 12; col <= 22; col++) {
                pdfcell.Initialize2(fontItalic.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                pdfcell.SetTextAlignment(2097152);
                pdfcell.SetWidth(30.0F);
                pdfrow.Add(pdfcell.getObject());
            }
            for (int col = 23; col <= 24; col++) {
                pdfcell.Initialize2(fontItalic.getObject(), anywheresoftware.b4a.keywords.Common.NumberFormat2(vals[col], 1, 2, 2, false));
                pdfcell.SetTextAlignment(2097152);
                pdfcell.SetWidth(35.0F);
                pdfrow.Add(pdfcell.getObject());
            }
            pdftable.AddRow(pdfrow.getObject());
        }
        pdfPageTable = new TableWrapper();
        pdfPageTable.Initialize();
        pdfPageTable.SetPosition(10, 10);
        pdfPageTable.SetData2(pdftable.getObject(), 1);
        while (pdfPageTable.HasMoreData()) {
            page.Initialize(aboutRef.getObject(), pdfConstants.PageSize.A4_LANDSCAPE);
            pdfPageTable.DrawOn(page.getObject());
        }

        return "";
    }

    public static String exportPieCharts(String chartTitle1, String chartTitle2, String picTitle) throws Exception {
        ImageViewWrapper.ImageWrapper pieImage;
        File.OutputStreamWrapper pieOut = new File.OutputStreamWrapper();

        createChartForm(false);
        _pnlpiecharts.setVisible(true);
        _pnlpdfchart.setVisible(false);

        addPhasePieChart(chartTitle1, _pnlpie1, pieChart, "piePDF");
        addPhasePieChart(chartTitle2, _pnlpie2, pieDataTwo, "piePDF2");

        pieOut = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(), picTitle, false);

        pieImage = _pnlpiecharts.Snapshot();
        pieImage.WriteToStream(pieOut.getObject());

        pieOut.Close();

        return "";
    }

}
