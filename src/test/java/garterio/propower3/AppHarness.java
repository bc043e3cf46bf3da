package garterio.propower3;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/** Starts the program once per test JVM through main.start, and runs test steps on the JavaFX thread. */
public final class AppHarness {
	/**
	 * Set before launching, under the lock of start, so a failed launch is not tried again by
	 * later tests.
	 */
	private static boolean started;

	public interface FxAction { void run() throws Exception; }

	public static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		// Application.launch blocks until the program exits, so it gets its own daemon thread that
		// will not keep the JVM alive.
		Thread launcher = new Thread(() -> javafx.application.Application.launch(main.class), "launcher");
		launcher.setDaemon(true);
		launcher.start();
		long end = System.currentTimeMillis() + 30000;
		// Polled directly rather than through fx, since Platform.runLater throws until the JavaFX
		// runtime is up.
		while (main.mainForm == null || main.mainForm.stage == null) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the program did not start");
			Thread.sleep(100);
		}
		waitUntil(() -> main.mainForm.stage.isShowing() && main._pnloptions.getObject() != null, 30000);
		// Keeps the JavaFX runtime alive when a test closes the last window, such as the main
		// form.
		fx(() -> Platform.setImplicitExit(false));
	}

	/** Runs the call on the FX thread and waits for its result. */
	public static <T> T fx(Callable<T> call) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(call.call());
			} catch (Throwable t) {
				// Any failure, assertion errors included, reaches the caller wrapped in an
				// ExecutionException instead of being lost on the FX thread.
				f.completeExceptionally(t);
			}
		});
		// A blocked FX thread fails the test after 60 s with a TimeoutException.
		return f.get(60, TimeUnit.SECONDS);
	}

	public static void fx(FxAction action) throws Exception {
		fx(() -> {
			action.run();
			return null;
		});
	}

	/** Waits (the FX thread running meanwhile) until the condition, evaluated on the FX thread, holds. */
	public static void waitUntil(BooleanSupplier cond, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!fx(cond::getAsBoolean)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Starts the action on the FX thread, waits for the message box it shows, presses its first button
	 *  (or the one with the given text) and returns the box's title and text. */
	public static String answerDialog(FxAction action, String button) throws Exception {
		// Windows already open are left alone, so only the box this action shows is answered.
		java.util.List<Window> before = fx(() -> new java.util.ArrayList<>(Window.getWindows()));
		// Posted without waiting: the action does not return while its box is open, and only the
		// loop below answers it. An exception it throws goes to the FX thread, so the test then
		// times out.
		Platform.runLater(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		String[] seen = new String[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof Stage s && s.getScene() != null && s.getScene().getRoot() instanceof DialogPane p) {
					seen[0] = s.getTitle() + "|" + p.getContentText();
					for (var bt : p.getButtonTypes()) {
						Button b = (Button) p.lookupButton(bt);
						// A null button picks the first button type; a text that matches none
						// keeps the loop waiting until it times out.
						if (button == null || bt.getText().equals(button)) {
							b.fire();
							return true;
						}
					}
				}
			return false;
		}, 20000);
		return seen[0];
	}

	/** File > Load Data File, then Load: in demo mode this loads the example survey. */
	public static void loadExample() throws Exception {
		start();
		fx(() -> {
			main._mnuloaddatafile_action();
			main._txtmultiplier.setText("1");
			main._btnloaddatafile_click();
		});
	}

	/** Starts the Profile logger stand-in under the given port name (e.g. /dev/ttyUSB20) and waits for it. */
	public static Process startLogger(String link) throws Exception {
		Process p = new ProcessBuilder("python3", "stubs/logger/profile_logger.py", "--link", link).redirectErrorStream(true).start();
		// Blocks until the first output line; null means the process ended without printing.
		String line = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream())).readLine();
		if (line == null || !line.contains("ready")) throw new AssertionError("logger stand-in did not start: " + line);
		return p;
	}

	/** Opens the comms window, picks the port and presses Log On; waits until the live readings run. */
	public static void logOn(String port) throws Exception {
		start();
		fx(() -> {
			modsettings._scanports = false;
			commsmain._initialize();
			if (commsmain._cmbport.getItems().IndexOf(port) < 0) commsmain._cmbport.getItems().Add(port);
			((javafx.scene.control.ComboBox<?>) commsmain._cmbport.getObject()).getSelectionModel().select(commsmain._cmbport.getItems().IndexOf(port));
			commsmain._btnlogon_click();
		});
		waitUntil(() -> commsmain.liveReadingsActive, 60000);
		Thread.sleep(1500); // Log On's last step (setupMode = "False") runs 1 s after EDSL, after the live readings start
	}

	private AppHarness() {}
}
