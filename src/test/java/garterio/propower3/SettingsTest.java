package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import javafx.application.Platform;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsTest {
	static void openSettings() throws Exception {
		// Posted without waiting, so the test polls for the form even if the action does not
		// return while it is open.
		Platform.runLater(() -> {
			try { main._mnusettings_action(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		AppHarness.waitUntil(() -> modsettings._frmsettings.getShowing(), 20000);
	}

	@AfterEach
	void restoreDefaults() throws Exception {
		AppHarness.fx(() -> {
			// The form may never have been created in this test.
			if (modsettings._frmsettings.IsInitialized()) modsettings._frmsettings.Close();
			modsettings._savedefaultsettings();
			// Recomputes the summary with the default night split for the next test.
			if (main._pnlsummary.getVisible()) main._btnsumapplydates_click();
		});
	}

	@Test
	void saveStoresEverySettingUnderItsKeyAndCloseReappliesTheNightSplit() throws Exception {
		AppHarness.loadExample();
		AppHarness.fx(() -> { modsettings._savedefaultsettings(); });
		// Applying dates after the defaults gives the baseline night kWh.
		AppHarness.fx(() -> { main._btnsumapplydates_click(); });
		double night = modreaddata._nightkwh;
		openSettings();
		AppHarness.fx(() -> {
			assertEquals("00:00", modsettings._cmbnightstart.getValue());
			assertTrue(modsettings._chkdemrep.getChecked());
			modsettings._chkconrep.setChecked(false);
			modsettings._chkampvoltpfrep.setChecked(false);
			modsettings._chkscanports.setChecked(false);
			// Index 2 is read back below as "02:00".
			modsettings._cmbnightstart.setSelectedIndex(2);
			modsettings._btnsettingssave_click();
			assertEquals("Close", ((javafx.scene.control.Button) modsettings._btnsettingsclose.getObject()).getText());
			modsettings._btnsettingsclose_click();
		});
		assertFalse(AppHarness.fx(() -> modsettings._frmsettings.getShowing()));
		// Closing reapplies the night split, so the night kWh moves.
		assertNotEquals(night, modreaddata._nightkwh, 0.001);
		AppHarness.fx(() -> {
			// Wrong values are put in memory, so the checks below can only pass if loadsettings
			// reads them from the file.
			modsettings._conrep = modsettings._demrep = modsettings._ampvoltpfrep = modsettings._scanports = true;
			modsettings._nightstart = "";
			main._loadsettings();
		});
		assertFalse(modsettings._conrep);
		assertTrue(modsettings._demrep);
		assertFalse(modsettings._ampvoltpfrep);
		assertFalse(modsettings._scanports);
		assertEquals("02:00", modsettings._nightstart);
		String stored = Common.File.ReadString(Common.File.DirData("ProPower3"), modsettings._settingsfilename);
		assertTrue(stored.contains("ConRep=false") && stored.contains("DemRep=true") && stored.contains("AmpVoltPFRep=false"));
	}

	@Test
	void wrongTemplateOrLogoIsRefusedAndAnUnreadableFileGetsTheDefaults() throws Exception {
		AppHarness.start();
		AppHarness.fx(() -> { modsettings._savedefaultsettings(); });
		openSettings();
		AppHarness.fx(() -> modsettings._txtsettings_xlstemplate.setText("x.txt"));
		assertTrue(AppHarness.answerDialog(modsettings::_btnsettingssave_click, null).startsWith("Invalid XLS Report Template!|"));
		AppHarness.waitUntil(() -> modsettings._xlstemplatepath.equals(""), 5000);
		AppHarness.fx(() -> {
			modsettings._txtsettings_xlstemplate.setText("/t/r.xls");
			modsettings._txtsettings_pdfreplogo.setText("logo.gif");
		});
		assertTrue(AppHarness.answerDialog(modsettings::_btnsettingssave_click, null).startsWith("Invalid PDF report title page image!|"));
		AppHarness.waitUntil(() -> modsettings._pdfreplogopath.equals(""), 5000);
		String dir = Common.File.DirData("ProPower3");
		assertEquals("", Common.File.ReadMap(dir, modsettings._settingsfilename).Get("xlsTemplatePath"));
		AppHarness.fx(() -> {
			modsettings._frmsettings.Close();
			// The file holds only a night start, escaped as in a properties file; the checks show
			// it is replaced by the defaults and 05:00 is not kept.
			Common.File.WriteString(dir, modsettings._settingsfilename, "nightStart=05\\:00\n");
			main._loadsettings();
		});
		assertEquals("00:00", modsettings._nightstart);
		assertTrue(modsettings._conrep && modsettings._scanports);
		assertTrue(Common.File.ReadString(dir, modsettings._settingsfilename).contains("AmpVoltPFRep=true"));
	}
}
