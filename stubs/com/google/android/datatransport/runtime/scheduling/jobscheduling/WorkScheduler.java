// Stand-in for Google datatransport runtime internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface WorkScheduler {
    void schedule(com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber);
}
