package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.PaneWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import uk.co.jalmevik.b4j.pdfjet.CellWrapper;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;
import uk.co.jalmevik.b4j.pdfjet.TableWrapper;
import uk.co.jalmevik.b4j.pdfjet.TextLineWrapper;

public class modpdfreport {
    public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);
    public static Common __c;
    public static JFX fx;
    public static Constants pdfConstants;
    public static Form reportForm;
    public static PaneWrapper.ConcretePaneWrapper _pnlpdfchart;
    public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;
    public static PaneWrapper.ConcretePaneWrapper _pnlpie1;
    public static PaneWrapper.ConcretePaneWrapper _pnlpie2;
    public static FontWrapper fontItalic;
    public static FontWrapper fontHeading;
    public static FontWrapper bodyFont;
    public static String reportText;
    public static dateutils dateUtils;
    public static cssutils cssUtils;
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

    static {
        ba.loadHtSubs(modpdfreport.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "garterio.propower3.modpdfreport", ba);
        }
        __c = null;
        fx = null;
        pdfDocument = null;
        pdfConstants = null;
        reportForm = null;
        _pnlpdfchart = null;
        _pnlpiecharts = null;
        _pnlpie1 = null;
        _pnlpie2 = null;
        reportPage = null;
        chartPage = null;
        summaryPage = null;
        reportTable = null;
        summaryTable = null;
        chartTable = null;
        chartImage = null;
        pieImage1 = null;
        pieImage2 = null;
        reportLine = null;
        reportBox = null;
        logoImage = null;
        reportTitle = null;
        fontItalic = null;
        reportCell = null;
        fontHeading = null;
        bodyFont = null;
        reportImage = null;
        pageHeader = null;
        pageFooter = null;
        reportText = "";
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
        b4xCollections = null;
    }

    public static Class<?> getObject() {
        return modpdfreport.class;
    }

    public static String _addtext_reppagecolheaders(PageWrapper page, FontWrapper font, List collist, float top, List xpos) throws Exception {
        TextLineWrapper txt = new TextLineWrapper();
        txt.Initialize(fontHeading.getObject());
        // black
        txt.SetColor(0);
        int step = 1;
        int limit = collist.getSize() - 1;
        for (int i = 0; i <= limit; i += step) {
            txt.SetText(BA.ObjectToString(collist.Get(i)));
            txt.SetPosition((float) BA.ObjectToNumber(xpos.Get(i)), top);
            txt.DrawOn(page.getObject());
        }
        return "";
    }

    public static String _addtext_reppagecolfigures(PageWrapper page, FontWrapper font, List collist, List vect, float xpos) throws Exception {
        TextLineWrapper txt = new TextLineWrapper();
        txt.Initialize(bodyFont.getObject());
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

    public static String _addtablerow(List rowlist, FontWrapper font_, FontWrapper font_body, TableWrapper.TableData table, int collzeroWidth, int colWidth) throws Exception {
        TableWrapper.CellList thisrow = new TableWrapper.CellList();
        CellWrapper cell = new CellWrapper();
        thisrow.Initialize();
        int step = 1;
        int limit = rowlist.getSize() - 1;
        for (int i = 0; i <= limit; i += step) {
            if (i == 0) {
                cell.Initialize2(font_.getObject(), BA.ObjectToString(rowlist.Get(i)));
                // left aligned
                cell.SetTextAlignment(0);
                cell.SetWidth(collzeroWidth);
            } else {
                cell.Initialize2(font_body.getObject(), BA.ObjectToString(rowlist.Get(i)));
                // right aligned
                cell.SetTextAlignment(2097152);
                cell.SetWidth(colWidth);
            }
            cell.SetNoBorders();
            thisrow.Add(cell.getObject());
        }
        table.AddRow((java.util.List) thisrow.getObject());
        return "";
    }
}
