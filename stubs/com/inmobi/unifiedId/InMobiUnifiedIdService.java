// Stand-in for InMobi SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel x) {}
    public static void b(InMobiUnifiedIdInterface x) {}
}
