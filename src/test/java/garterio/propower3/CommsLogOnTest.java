/*
 * Logs on through the comms window to a logger script listening on a pseudo-terminal path. It
 * checks that the live labels show values the script reports sending, that the settings labels and
 * menu states follow, and that closing logs off. verboseLogger gathers the script's -v log on a
 * background thread into a list shared with the test. Every read or write of that list is
 * synchronized on it. sent parses that list's "live ->" lines into value triples for one unit. The
 * second test covers logging on with no port chosen and with nothing behind the port. echoDevice
 * supplies a device that answers but is not a logger.
 */
package garterio.propower3;

import static garterio.propower3.AppHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javafx.scene.control.ComboBox;
import javafx.scene.control.MenuItem;
import org.junit.jupiter.api.Test;

class CommsLogOnTest {
	/** Starts the stand-in with -v and collects what it logs (keys received, text sent). */
	static Process verboseLogger(String port, List<String> out) throws Exception {
		// -v makes the script log each key it receives and each text it sends.
		Process p = new ProcessBuilder("python3", "stubs/logger/profile_logger.py", "--link", port, "-v").redirectErrorStream(true).start();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		// Blocks until the script prints its ready line, so the port exists before the program
		// opens it.
		assertTrue(r.readLine().contains("ready"));
		// Reads until the process's output ends; the daemon flag keeps this thread from holding
		// the JVM open.
		Thread t = new Thread(() -> r.lines().forEach(l -> { synchronized (out) { out.add(l); } }));
		t.setDaemon(true);
		t.start();
		return p;
	}

	/** A serial device that is no Profile: it echoes what it receives. */
	static Process echoDevice(String port) throws Exception {
		// The Python opens a pty in raw mode, replaces anything at the given path with a symlink
		// to it and prints ready. It then echoes every read of up to 64 bytes back. SIGTERM exits
		// through sys.exit so the finally removes the link.
		Process p = new ProcessBuilder("python3", "-c", String.join("\n", "import os, pty, signal, sys, tty",
				"m, s = pty.openpty(); tty.setraw(s); os.path.lexists(sys.argv[1]) and os.remove(sys.argv[1])",
				"os.symlink(os.ttyname(s), sys.argv[1]); signal.signal(signal.SIGTERM, lambda *_: sys.exit(0)); print('ready', flush=True)",
				"try:", "    while True: os.write(m, os.read(m, 64))", "finally:", "    os.remove(sys.argv[1])"), port).start();
		assertEquals("ready", new BufferedReader(new InputStreamReader(p.getInputStream())).readLine());
		return p;
	}

	@SuppressWarnings("unchecked")
	static void choosePort(String port) {
		ComboBox<Object> c = (ComboBox<Object>) commsmain._cmbport.getObject();
		if (!c.getItems().contains(port)) c.getItems().add(port); // ports are listed when the window first opens
		c.setValue(port);
	}

	static List<double[]> sent(List<String> out, String unit) {
		// Three signed decimals, then the unit as a whole word. \b keeps "KW" from matching "KWh",
		// since no word boundary lies between W and h.
		Pattern p = Pattern.compile("^live -> '\\s+(-?\\d+\\.\\d+)\\s+(-?\\d+\\.\\d+)\\s+(-?\\d+\\.\\d+) " + unit + "\\b");
		List<double[]> l = new ArrayList<>();
		synchronized (out) {
			for (String s : out) {
				Matcher m = p.matcher(s);
				// find rather than matches, so anything after the unit on the line is ignored.
				if (m.find()) l.add(new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))});
			}
		}
		// Triples come back in the order the script logged them.
		return l;
	}

	@Test
	void logOnShowsTheLoggersReadingsAndSettingsAndClosingLogsOff() throws Exception {
		List<String> out = new ArrayList<>();
		Process logger = verboseLogger("/dev/ttyUSB21", out);
		try {
			start();
			fx(() -> {
				modsettings._scanports = false;
				main._btnlogon_click();
				choosePort("/dev/ttyUSB21");
				commsmain._btnlogon_click();
			});
			waitUntil(() -> commsmain._lblkw.getText().startsWith("Phase 1:") && commsmain._lblvolts.getText().startsWith("Volts:")
					&& !commsmain._lbldate.getText().isEmpty() && !commsmain._lblpf.getText().isEmpty(), 30000);
			// The label holds "Phase n: value" lines; stripping the prefixes and splitting on
			// newlines leaves three numbers for phases 1 to 3.
			String[] kw = fx(() -> commsmain._lblkw.getText()).replaceAll("Phase \\d: ", "").split("\n");
			// substring(7) drops the seven characters of "Volts: ".
			double volts = Double.parseDouble(fx(() -> commsmain._lblvolts.getText()).substring(7));
			// Exact double equality holds because both sides are parsed from the same decimal
			// text.
			assertTrue(sent(out, "KW").stream().anyMatch(v -> v[0] == Double.parseDouble(kw[0]) && v[1] == Double.parseDouble(kw[1]) && v[2] == Double.parseDouble(kw[2])),
					"kW label " + String.join(",", kw) + " is not a reading the logger sent");
			assertTrue(sent(out, "Volts").stream().anyMatch(v -> v[0] == volts), "volts " + volts + " not sent");
			// Drops the date label's first six characters, leaving the date the script printed.
			String date = fx(() -> commsmain._lbldate.getText()).substring(6);
			synchronized (out) {
				assertTrue(out.stream().anyMatch(s -> s.contains("date " + date + "  time ")), "date " + date + " not sent");
				// The first key the script received must be 'S', and the EDSL code must have
				// arrived at some point.
				assertTrue(out.get(0).startsWith("off <- 'S'") && out.stream().anyMatch(s -> s.startsWith("code <- 'EDSL'")), out.toString());
			}
			assertEquals("Logging Period: 15 mins|Logging automatic|full current operation|LV operation",
					fx(() -> commsmain._lblloginterval.getText() + "|" + commsmain._lblautolog.getText() + "|" + commsmain._lblcurrentop.getText() + "|" + commsmain._lblvoltop.getText()));
			assertTrue(fx(() -> commsmain._lblcurrentrange.getText().matches("automatic ranging\\s+\\d+ amps range")));
			assertTrue(fx(() -> commsmain._lblpf.getText().matches("(Phase \\d: 0\\.\\d\\d?\n?){3}")));
			// While logged on, download is enabled and Log On is disabled.
			assertFalse(fx(() -> ((MenuItem) commsmain.menuTags.Get("DwnLd")).isDisable() || !((MenuItem) commsmain.menuTags.Get("LogOn")).isDisable()));

			fx(commsmain::_mnuclose_action);
			waitUntil(() -> !commsmain.liveReadingsActive, 10000);
			synchronized (out) {
				// Closing sends QQQQ twice, counted across all sources in the log.
				assertEquals(2, out.stream().filter(s -> s.matches("\\w+ <- 'QQQQ'")).count());
			}
			// Logging off clears the live labels to empty text.
			assertEquals("||", fx(() -> commsmain._lblkw.getText() + "|" + commsmain._lblvolts.getText() + "|" + commsmain._lbldate.getText()));
			assertTrue(fx(() -> ((MenuItem) commsmain.menuTags.Get("DwnLd")).isDisable() && commsmain._btnlogon.getEnabled()));

			// logging on again, to a device that answers but is no Profile
			Process echo = echoDevice("/dev/ttyUSB26");
			try {
				fx(() -> {
					main._btnlogon_click();
					choosePort("/dev/ttyUSB26");
				});
				// The echo device replies, but not as a logger, so log on ends in the "No Profile
				// found!" box.
				assertTrue(answerDialog(commsmain::_btnlogon_click, null).startsWith("No Profile found!|"));
			} finally {
				echo.destroy();
			}
		} finally {
			logger.destroy();
		}
	}

	@Test
	void logOnWithoutAPortOrWithNoLoggerOnItSaysSo() throws Exception {
		start();
		fx(() -> {
			modsettings._scanports = false;
			main._mnulogon_action();
			// Clearing the selection tests the no-port branch.
			commsmain._cmbport.setValue(null);
		});
		assertEquals("No Comms Port Selected!|Please first select a comms port.", answerDialog(commsmain::_btnlogon_click, null));
		fx(() -> choosePort("/dev/ttyUSB24"));
		// Nothing is listening on this path, so the search fails and the reading label says so.
		assertTrue(answerDialog(commsmain::_btnlogon_click, null).startsWith("No Profile found!|Please check Profile is powered"));
		assertEquals("No Profile Found!", fx(() -> commsmain._lblreading.getText()));
		fx(commsmain::_mnuclose_action);
		// Closing the comms window must hide it within 5 s.
		waitUntil(() -> !commsmain.frmComms.getShowing(), 5000);
	}
}
