/*
 * Checks that the first start shows the main window in demo mode with Browse disabled, and that
 * the closing handler writes the settings file again after it has been deleted.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import org.junit.jupiter.api.Test;

class MainStartTest {
	@Test
	void startOpensMainWindowInDemoModeAndClosingSavesSettings() throws Exception {
		AppHarness.start();
		assertTrue(AppHarness.fx(() -> main.mainForm.stage.isShowing()));
		assertTrue(main._isdemo);
		assertTrue(AppHarness.fx(() -> main._lbldemoverinfo.getVisible()));
		assertFalse(AppHarness.fx(() -> main._btnbrowse.getEnabled()));
		assertEquals("3.0 Demo", main._licencetext);
		String dir = Common.File.DirData("ProPower3");
		assertTrue(Common.File.Exists(dir, modsettings._settingsfilename));
		// Deleting the file first makes its presence afterwards prove the handler wrote it.
		java.nio.file.Files.delete(java.nio.file.Path.of(dir, modsettings._settingsfilename));
		AppHarness.fx(() -> main._mainform_closed());
		assertTrue(Common.File.Exists(dir, modsettings._settingsfilename));
	}
}
