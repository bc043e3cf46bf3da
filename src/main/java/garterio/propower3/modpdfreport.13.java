package garterio.propower3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.PaneWrapper;

import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.ImageWrapper;
import uk.co.jalmevik.b4j.pdfjet.PageWrapper;

public class modpdfreport {
    public static Constants pdfConstants;
    public static main _main;
    public static miscmethods miscMethods;
    public static modreaddata dataReader;
    public static modsettings commsMain;

    public static BA ba = new FxBA("garterio.propower3", "garterio.propower3.modpdfreport", null);

    // Snapshots the pane to a temporary PNG and draws it on a new landscape page.
    public static String _tolocalsnapshotpane(PaneWrapper.ConcretePaneWrapper pane) throws Exception{
        PageWrapper localPage = null;
        ImageWrapper localImg = null;
        File.InputStreamWrapper stream_input = null;
        localPage = new PageWrapper();
        localPage.Initialize(aboutRef.getObject(),Constants.PageSize.A4_LANDSCAPE);
        pane.setAlpha(1.0);
        File.OutputStreamWrapper stream_SaveInput = new File.OutputStreamWrapper();
        stream_SaveInput = File.OpenOutput(File.getDirTemp(),"SummaryRep.png",false);
        pane.Snapshot().WriteToStream(stream_SaveInput.getObject());
        stream_SaveInput.Close();
        pane.setAlpha(0.1);
        localImg = new ImageWrapper();
        stream_input = new File.InputStreamWrapper();
        stream_input = File.OpenInput(File.getDirTemp(),"SummaryRep.png");
        localImg.Initialize(aboutRef.getObject(),stream_input.getObject(),1);
        localImg.ScaleBy(0.88f);
        //Position and draw image
        localImg.SetPosition((float) (5),(float) (30));
        localImg.DrawOn(localPage.getObject());
        return "";
    }

    public static String _addcoverpagetoreport() throws Exception{
        PageWrapper localPage = null;
        ImageWrapper localLogo = null;
        File.InputStreamWrapper localInputStream = null;
        float localPageHeight = 0f;
        float localPageWidth = 0f;
        float localCenterHeight = 0f;
        float localCenterHeight1 = 0f;
        localPage = new PageWrapper();
        localPage.Initialize(aboutRef.getObject(),Constants.PageSize.A4_LANDSCAPE);
        localPageHeight = localPage.GetHeight();
        localPageWidth = localPage.GetWidth();
        localLogo = new ImageWrapper();
        localInputStream = new File.InputStreamWrapper();
        if (modsettings._profilepicturepath.equals("")) {
            File.Copy(File.getDirAssets(),"Profile-Icon.png",File.DirData("ProPower3"),"Profile-Icon.png");
            localInputStream = File.OpenInput(File.DirData("ProPower3"),"Profile-Icon.png");
            localLogo.Initialize(aboutRef.getObject(),localInputStream.getObject(),1);
            localLogo.ScaleBy(0.25f);
        }
        else {
            try {
                //Get file path etc
                final String ParentDir = File.GetFileParent(modsettings._profilepicturepath);
                final String File_Name = File.GetName(modsettings._profilepicturepath);
                File.Copy(ParentDir,File_Name,File.DirData("ProPower3"),File_Name);
                localInputStream = File.OpenInput(File.DirData("ProPower3"),File_Name);
                Regex.MatcherWrapper matchForPNG = new Regex.MatcherWrapper();
                matchForPNG = Regex.Matcher("\\.png$",File_Name); //Double backslash required
                Regex.MatcherWrapper matcherForJPG = new Regex.MatcherWrapper();
                matcherForJPG = Regex.Matcher("\\.jpg$",File_Name); //Double backslash required
                if (matchForPNG.Find()) {
                    localLogo.Initialize(aboutRef.getObject(),localInputStream.getObject(),1);
                } else if (matcherForJPG.Find()) {
                    localLogo.Initialize(aboutRef.getObject(),localInputStream.getObject(),0);
                }
            } catch (Exception e) {
                ba.setLastException(e);
                File.Copy(File.getDirAssets(),"Profile-Icon.png",File.DirData("ProPower3"),"Profile-Icon.png");
                localInputStream = File.OpenInput(File.DirData("ProPower3"),"Profile-Icon.png");
                localLogo.Initialize(aboutRef.getObject(),localInputStream.getObject(),1);
                localLogo.ScaleBy(0.25f);
            }
        }
        //Center horizontally, in the upper quarter of the page
        localLogo.SetPosition((float) (localPageWidth / 2.0 - localLogo.GetWidth() / 2.0),(float) (localPageHeight / 4.0 - localLogo.GetHeight() / 2.0));
        localLogo.DrawOn(localPage.getObject());
        localCenterHeight = (float) (localPageHeight / 2.0 - 40.0);
        _drawcenteredtext(localPage,fontBody,main._reporttitle,localCenterHeight,0);
        localCenterHeight1 = (float) (localPageHeight / 2.0);
        _drawcenteredtext(localPage,fontDetail,modreaddata._startday + " " + miscmethods._shifttimeback(modreaddata._starttime) + " to " + modreaddata._endday + " " + modreaddata._endtime,localCenterHeight1,0);
        return "";
    }

}
