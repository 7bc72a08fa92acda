/*
 * Process-wide run state shared through a single static field, starting as STOPPED.
 */
package app.notes.ui2;

public abstract class SyncState {
    public static RunState state = RunState.STOPPED;
}
