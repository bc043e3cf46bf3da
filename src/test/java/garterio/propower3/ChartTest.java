/*
 * Opens the chart window over the example survey and checks the drawn series against modreaddata's
 * rows. It covers three stages: a stacked bar of kWh for the whole survey, a kW-demand line chart
 * over two days, and the window's checks on dates and scale. Controls are found by id under the
 * window's scene root, held in the static root field. That field must be set before node or drawn
 * run. All reads of the scene graph go through AppHarness.fx so they run on the FX thread. The
 * window is closed from its own menu in a finally block, so a failed assertion does not leave it
 * open for later tests.
 */
package garterio.propower3;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import javafx.scene.Parent;
import javafx.scene.chart.XYChart;
import javafx.scene.control.*;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.Test;

class ChartTest {
	static Parent root;

	static <T> T node(String id) {
		// lookup takes a CSS selector, hence the "#" prefix. It gives null when no node has that
		// id, and the unchecked cast means a wrong type only fails where the result is used.
		@SuppressWarnings("unchecked") T n = (T) root.lookup("#" + id);
		return n;
	}

	/** The series of the main chart drawn in pnlChart. */
	static List<XYChart.Series<?, ?>> drawn() {
		// Takes the first XYChart child of pnlChart; orElseThrow fails the test if nothing has
		// been drawn.
		XYChart<?, ?> c = (XYChart<?, ?>) ((Pane) node("pnlChart")).getChildren().stream()
				.filter(n -> n instanceof XYChart).findFirst().orElseThrow();
		// A copy, so the assertions read a fixed snapshot of the series list.
		return List.copyOf(c.getData());
	}

	/** Each phase series holds, point by point, the range's rows: X "date time", Y = value(row, phase). */
	static void assertSeries(java.util.function.BiFunction<main._datarow, Integer, Double> value) throws Exception {
		AppHarness.fx(() -> {
			var rows = modreaddata._datarows;
			var series = drawn();
			// One series per phase: p 0, 1, 2 indexes kW1, kW2, kW3 in the lambdas below.
			assertEquals(3, series.size());
			for (int p = 0; p < 3; p++) {
				var data = series.get(p).getData();
				assertEquals(rows.getSize(), data.size());
				for (int i = 0; i < data.size(); i++) {
					main._datarow r = (main._datarow) rows.Get(i);
					assertEquals(r.date + " " + r.time, data.get(i).getXValue());
					assertEquals(value.apply(r, p), ((Number) data.get(i).getYValue()).doubleValue(), 1e-9);
				}
			}
		});
	}

	@Test
	void viewChartsDrawsTheSurveyForTheChosenUnitAndRangeAndChecksInputs() throws Exception {
		AppHarness.start();
		// Unchecked before loading so the survey is read as three phases, which the three-series
		// check relies on.
		AppHarness.fx(() -> main._chksinglephase.setChecked(false));
		AppHarness.loadExample();
		AppHarness.fx(() -> main._mnuviewcharts_action());
		Stage st = AppHarness.fx(() -> (Stage) Window.getWindows().stream()
				.filter(w -> w instanceof Stage s && "ProPower3 Charts".equals(s.getTitle())).findFirst().orElseThrow());
		root = st.getScene().getRoot();
		try {
			// first chart: stacked bar of kWh over the whole survey (kW per period / periods per hour)
			assertEquals(768, AppHarness.fx(() -> modreaddata._datarows.getSize()));
			assertTrue(AppHarness.fx(() -> drawn().get(0).getChart() instanceof javafx.scene.chart.StackedBarChart));
			// For example, with a divisor of 4 (four 15-minute periods an hour), a 2.0 kW reading
			// plots as 0.5 kWh.
			assertSeries((r, p) -> new double[] {r.kW1, r.kW2, r.kW3}[p] / modreaddata._intervaldivisor);
			// line chart of kW demand over two days
			AppHarness.fx(() -> {
				((RadioButton) node("radLeftLine")).setSelected(true);
				// the unit combo's id is changed to the unit by the window, so find it in its panel
				((Pane) node("pnlLeftAxis")).getChildren().stream().filter(n -> n instanceof ComboBox)
						.map(n -> (ComboBox<Object>) n).findFirst().orElseThrow().setValue("kW Demand");
				((TextField) node("txtChartStartDate")).setText("13/01/2025");
				((TextField) node("txtChartEndDate")).setText("14/01/2025");
				((Button) node("btnApplyOptions")).fire();
			});
			assertTrue(AppHarness.fx(() -> drawn().get(0).getChart() instanceof javafx.scene.chart.LineChart));
			AppHarness.fx(() -> {
				main._datarow first = (main._datarow) modreaddata._datarows.Get(0);
				assertEquals("13/01/2025 00:15", first.date + " " + first.time);
				// Two days of 15-minute readings give 2 × 96 = 192 rows. The first is 00:15, not
				// 00:00, because each reading is stamped with the end of its period.
				assertEquals(192, modreaddata._datarows.getSize());
			});
			// The line chart plots kW as read, without the divisor.
			assertSeries((r, p) -> new double[] {r.kW1, r.kW2, r.kW3}[p]);
			// mistakes the window checks
			AppHarness.fx(() -> ((TextField) node("txtChartStartDate")).setText("15/01/2025"));
			// Start 15/01 is after end 14/01, so the window refuses and shows a box instead of
			// redrawing.
			String msg = AppHarness.answerDialog(() -> ((Button) node("btnApplyOptions")).fire(), null);
			assertTrue(msg.contains("end date is before the start"), msg);
			AppHarness.fx(() -> {
				((TextField) node("txtChartStartDate")).setText("13/01/2025");
				((CheckBox) node("chkFixScale")).setSelected(true);
				((TextField) node("txtMinScale")).setText("abc");
				((TextField) node("txtMaxScale")).setText("20");
			});
			// With the date fixed, the non-numeric minimum is the next thing refused.
			msg = AppHarness.answerDialog(() -> ((Button) node("btnApplyOptions")).fire(), null);
			assertTrue(msg.contains("scale minimum value you have entered for the Main Chart is invalid"), msg);
		} finally {
			AppHarness.fx(() -> {
				for (Menu m : ((MenuBar) node("mnuChart")).getMenus())
					for (MenuItem mi : m.getItems())
						if ("mnuClose".equals(mi.getId())) mi.fire();
			});
		}
		// Closing through mnuClose must hide the stage.
		assertFalse(AppHarness.fx(() -> st.isShowing()));
	}
}
