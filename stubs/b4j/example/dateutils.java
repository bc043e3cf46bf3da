// Stand-in for the B4X DateUtils code module (b4j.example.dateutils): Period type, PeriodBetweenInDays, AddPeriod.
package b4j.example;

import java.time.Instant;
import java.time.ZoneId;
import java.util.TimeZone;

public class dateutils {
public static class _period {
public boolean IsInitialized;
public int Years, Months, Days, Hours, Minutes, Seconds;
public void Initialize() { IsInitialized = true; }
}
public static String _process_globals() { return ""; }
// Whole days (then hours, minutes, seconds) from start to end, counted in local wall-clock time.
public static _period _periodbetweenindays(long _start, long _end) {
TimeZone tz = TimeZone.getDefault();
long diff = _end - _start + tz.getOffset(_end) - tz.getOffset(_start);
_period p = new _period();
p.Initialize();
p.Days = (int) (diff / 86400000L);
diff %= 86400000L;
p.Hours = (int) (diff / 3600000L);
diff %= 3600000L;
p.Minutes = (int) (diff / 60000L);
p.Seconds = (int) (diff % 60000L / 1000L);
return p;
}
// Adds years, months and days on the local calendar (month ends clamp), then hours, minutes, seconds as elapsed time.
public static long _addperiod(long _ticks, _period _p) {
long t = Instant.ofEpochMilli(_ticks).atZone(ZoneId.systemDefault())
.plusYears(_p.Years).plusMonths(_p.Months).plusDays(_p.Days).toInstant().toEpochMilli();
return t + _p.Hours * 3600000L + _p.Minutes * 60000L + _p.Seconds * 1000L;
}
}
