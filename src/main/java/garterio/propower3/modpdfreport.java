package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.PaneWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import flm.b4j.charts.b4jLineChart;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYSeries;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;
import uk.co.jalmevik.b4j.pdfjet.PDFWrapper;

// Creates the PDF report
public class modpdfreport {
public static modpdfreport mostCurrent = new modpdfreport();
public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);
public static Common __c;
public static JFX _jfx;
public static PDFWrapper _pdfwrapper;
public static Constants _pdfconstants;
public static Form _mainform;
public static PaneWrapper.ConcretePaneWrapper _pnlpdfchart;
public static PaneWrapper.ConcretePaneWrapper _pnlpiecharts;
public static PaneWrapper.ConcretePaneWrapper _pnlpie1;
public static PaneWrapper.ConcretePaneWrapper _pnlpie2;
public static b4jStackedBarChart _stackedbarchart;
public static b4jLineChart _linechart;
public static b4jPieChart _piechart;
public static b4jPieChart _piecharttwo;
public static b4jPieChart.b4jPieData[] _piedata;
public static b4jPieChart.b4jPieData[] _piedatatwo;
public static b4jXYSeries _seriesone;
public static b4jXYSeries _seriestwo;
public static b4jXYSeries _seriesthree;
public static b4jXYSeries _seriesfour;
public static FontWrapper _fontnormal;
public static FontWrapper _fontbold;
public static FontWrapper _fontitalic;
public static FontWrapper _fontheading;
public static FontWrapper _fontlabel;
public static FontWrapper _fonttitle;
public static FontWrapper _fontsmall;
public static FontWrapper _bodyfont;
public static FontWrapper _fontcaption;
public static FontWrapper _fontnote;
public static String _blanktext;
public static dateutils _dateutils;
public static cssutils _cssutils;
public static main _main;
public static commsmain _commsmain;
public static modsetuplogging _modsetuplogging;
public static modbuildxls _modbuildxls;
public static miscmethods _miscmethods;
public static modabout _modabout;
public static moddownload _moddownload;
public static modreaddata _modreaddata;
public static modsettings _modsettings;
public static modsetupcurrent _modsetupcurrent;
public static modsetupvoltage _modsetupvoltage;
public static b4xcollections _b4xcollections;
}
