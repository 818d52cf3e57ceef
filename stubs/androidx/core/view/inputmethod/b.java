// Stand-in for an R8-merged lambda class of the original build internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package androidx.core.view.inputmethod;

public class b implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Object> {
    public b(com.google.android.datatransport.runtime.scheduling.persistence.EventStore store, int mode) {}

    @Override
    public Object execute() { return null; }
}
