// Stand-in for Google datatransport runtime internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class a_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Object> {
    public a_2(int attempt, Uploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext) {}

    @Override
    public Object execute() { return null; }
}
