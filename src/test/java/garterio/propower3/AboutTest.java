/*
 * Drives the About window's licence-key entry in the running program and checks three things: the
 * message each key gets, the text written to licence.txt, and that the main window stays in demo
 * mode. openAbout starts the program once and opens the window from the menu. submit clears the
 * key file, types a key, presses the button, answers the message box and compares the saved file.
 * After each test the window is closed, the key file is deleted and the licence is checked again,
 * so later tests in the same JVM find demo mode.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import javafx.application.Platform;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AboutTest {
	static void openAbout() throws Exception {
		AppHarness.start();
		Platform.runLater(() -> {
			try { main._mnuabout_action(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		// Waits up to 20 s, polling on the FX thread, for the window to show.
		AppHarness.waitUntil(() -> modabout._frmabout.getShowing(), 20000);
	}

	static String submit(String key, String stored) throws Exception {
		java.io.File f = new java.io.File(Common.File.DirData("ProPower3"), "licence.txt");
		// Deleting the file first makes the wait below see this submit's write, not a file left by
		// the previous call.
		f.delete();
		AppHarness.fx(() -> modabout._txtlicence.setText(key));
		// Returns "title|content" of the box; null presses its first button.
		String box = AppHarness.answerDialog(modabout::_btnlicence_click, null);
		AppHarness.waitUntil(() -> f.exists(), 5000);
		assertEquals(stored, Common.File.ReadString(f.getParent(), "licence.txt"));
		return box;
	}

	@AfterEach
	void closeAndForgetKey() throws Exception {
		AppHarness.fx(() -> {
			if (modabout._frmabout.getShowing()) modabout._frmabout.Close();
			new java.io.File(Common.File.DirData("ProPower3"), "licence.txt").delete();
			main._checklicence();
		});
	}

	@Test
	void malformedAndFailingKeysAreRefusedAndMainStaysInDemoMode() throws Exception {
		openAbout();
		assertEquals("Version 3.0 Demo", AppHarness.fx(() -> modabout._lblpp3c.getText()));
		// A key this short stores an empty file, and the text follows the bar directly, so it
		// starts the box's content.
		assertTrue(submit("1234", "").contains("|The licence key entered is invalid."));
		assertTrue(submit("ABCD-0123-4567", "ABCD-0123-4567").contains("invalid or has expired"));
		AppHarness.fx(() -> modabout._frmabout.Close());
		assertTrue(main._isdemo);
		assertEquals("3.0 Demo", main._licencetext);
		assertTrue(AppHarness.fx(() -> main._lbldemoverinfo.getVisible() && !main._btnbrowse.getEnabled()));
	}

	@Test
	void hireKeyOutOfDateIsRefusedBlankKeyGivesDemoAndLinksShowAHand() throws Exception {
		openAbout();
		assertTrue(submit("HIRE-0000-0000-0000", "HIRE-0000-0000-0000").contains("invalid or has expired"));
		// A blank key is accepted as demo mode: nothing is stored and the box title is "Demo
		// mode".
		assertTrue(submit("", "").startsWith("Demo mode|"));
		assertEquals("Version 3.0 Demo", AppHarness.fx(() -> modabout._lblpp3c.getText()));
		for (Node n : new Node[] {(Node) modabout._lblemail.getObject(), (Node) modabout._lblweb.getObject(), (Node) modabout._imgnfelogo.getObject()}) {
			// A synthetic MOUSE_ENTERED at 0,0 with no pick result is fired straight at the node,
			// which is enough to trigger its enter handler.
			AppHarness.fx(() -> n.fireEvent(new MouseEvent(MouseEvent.MOUSE_ENTERED, 0, 0, 0, 0, null, 0, false, false, false, false, false, false, false, false, false, false, null)));
			assertEquals(Cursor.HAND, AppHarness.fx(() -> n.getCursor()));
		}
	}
}
