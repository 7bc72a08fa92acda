// Stand-in for Firebase Performance's Timer: a start time in microseconds, as read by the app's merged copy
// of the trace-to-record code (ActionDispatcher kind 20). Nothing is measured or sent.
package com.google.firebase.perf.util;

public final class Timer {
    private final long startMicros;

    public Timer() {
        this.startMicros = System.currentTimeMillis() * 1000L;
    }

    public long getStartMicros() {
        return startMicros;
    }

    public long elapsedMicrosUntil(Timer end) {
        return end == null ? 0L : end.startMicros - startMicros;
    }
}
