// Stand-in for B4J's jCore Timer: raises <event>_tick on the FX thread every interval ms while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		String ev = eventName.toLowerCase(BA.cul) + "_tick";
		timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> javafx.application.Platform.runLater(() -> ba.raiseEvent(this, ev))));
		timeline.setCycleCount(Animation.INDEFINITE);
	}

	public void setEnabled(boolean enabled) {
		if (enabled) timeline.play();
		else timeline.stop();
	}
}
