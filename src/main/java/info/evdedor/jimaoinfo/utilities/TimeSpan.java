/*
 * Holds the signed millisecond gap between two dates and splits it into days, hours, minutes and
 * seconds, each derived from the truncated whole-second total.
 */
package info.evdedor.jimaoinfo.utilities;

import java.util.Date;

public class TimeSpan {
    private long millis = 0;

    private TimeSpan(long time) {
        millis = time;
    }

    public TimeSpan(Date ts1, Date ts2) {
        // An earlier ts1 gives negative parts, since Java remainders keep the dividend's sign.
        this(ts1.getTime() - ts2.getTime());
    }

    private long totalSeconds() {
        return millis / 1000;
    }

    public final long seconds() {
        return totalSeconds() % 60;
    }

    public final long minutes() {
        // For 3725000 ms: 3725 s, then 62 minutes, and 62 % 60 gives 2.
        return totalSeconds() / 60 % 60;
    }

    public final long hours() {
        return totalSeconds() / 60 / 60 % 24;
    }

    public final long days() {
        return totalSeconds() / 60 / 60 / 24;
    }

    public final static TimeSpan ZERO = new TimeSpan(0);
    
}
