// Stand-in for Firebase Performance's Trace with the obfuscated fields the app's merged trace-to-record code
// reads (ActionDispatcher kind 20): n name, u start, v end, o counters, r subtraces, q sessions (also its
// lock), getAttributes(). Nothing creates or sends traces here.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public String n;
    public Timer u;
    public Timer v;
    public final Map<String, Object> o = new HashMap<>();
    public final List<Trace> r = new ArrayList<>();
    public final List<Object> q = new ArrayList<>();
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.n = name;
        this.u = new Timer();
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }
}
