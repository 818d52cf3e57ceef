// Stand-in for Google datatransport runtime internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public android.content.Context context;
    public com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore;
    public WorkScheduler workScheduler;
    public com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard;

    public void logAndUpdateState(com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber) {}
}
