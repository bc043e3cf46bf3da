package garterio.propower3;
import uk.co.jalmevik.b4j.pdfjet.Constants;
import uk.co.jalmevik.b4j.pdfjet.FontWrapper;

public class  modpdfreport{
	public static Constants pdfConstants;
	public static FontWrapper fontSmallBold;
	public static FontWrapper fontHeadingAlt;
	public static FontWrapper fontBold;

	// Initialises every report font on the current PDF document with its face and size
	public static String setUpFonts() throws Exception
	{
		commsMain.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		commsMain.SetSize(30);
		mainForm.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA);
		mainForm.SetSize(12);
		
		fontHeading.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA);
		fontHeading.SetSize(5);
		
		fontHeadingAlt.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		fontHeadingAlt.SetSize(5);
		
		fontSubHeading.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		fontSubHeading.SetSize(14);
		
		fontText.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA);
		fontText.SetSize(12);
		
		bodyFont.Initialize(aboutRef.getObject(),pdfConstants.CoreFont.HELVETICA);
		bodyFont.SetSize(10);
		
		fontSmallBold.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		fontSmallBold.SetSize(10);
		
		fontBold.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA_BOLD);
		fontBold.SetSize(12);
		
		fontFootnote.Initialize(aboutRef.getObject(), pdfConstants.CoreFont.HELVETICA);
		fontFootnote.SetSize(4);

		return "";

	}
}
