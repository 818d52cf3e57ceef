/*
 * Runs one of two deferred tasks, chosen by which constructor built the instance. Kind 0 passes an
 * AdCallback, an Ad, a placement and an attempt count to d_2.a. Kind 1 makes one upload attempt
 * for a TransportContext, using the Uploader's guard, event store, context and work scheduler.
 * Fields are stored as Object and cast back in run(), so each kind relies on its constructor
 * having set the matching types.
 */
package app.wrappers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploaderRunnable
  implements Runnable
{

  @Override
  public final void run()
  {
    // Only the two constructors set kind, so it is always 0 or 1.
    switch (kind) {
    case 0:
        d_2.a(((AdCallback) target), ((Ad) arg), ((String) payload), attempt);
        return;
    case 1:
        final Uploader uploader = (Uploader) target;
        final TransportContext transportContext = (TransportContext) arg;
        final Runnable callback = (Runnable) payload;
        SynchronizationGuard sync = uploader.guard;
        try {
            EventStore store = uploader.eventStore;
            // Fails fast with a NullPointerException if the uploader has no event store, before
            // anything runs under the guard.
            Objects.requireNonNull(store);
            // Runs a task over the event store inside the guard before connectivity is checked.
            sync.runCriticalSection(new androidx.core.view.inputmethod.b(store, 3));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Null active network info, meaning no network at all, counts as disconnected.
            boolean networkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (networkConnected) {
                // When connected, the attempt number goes to logAndUpdateState and the guarded
                // section below is skipped.
                uploader.logAndUpdateState(transportContext, attempt);
                return;
            }
            // When offline, another critical section, built from the attempt, uploader and
            // context, runs under the guard.
            sync.runCriticalSection(new a_2(attempt, uploader, transportContext));
            return;
        } catch (SynchronizationException e) {
            // If the guard cannot run a section, the context is rescheduled with the attempt
            // raised by one, for example from 2 to 3.
            uploader.workScheduler.schedule(transportContext, attempt + 1);
            return;
        } finally {
            // The callback runs on every way out of the try: a return, a caught
            // SynchronizationException or any other thrown exception.
            callback.run();
        }
    }
  }

    public final Object arg;
    public final int attempt;
    public final Object payload;
    public final Object target;
    public final int kind;

    public UploaderRunnable(AdCallback callback, Ad ad, String placement, int attempt)
  {
      this.kind = 0;
      target = callback;
      arg = ad;
      payload = placement;
      this.attempt = attempt;
  }

    public UploaderRunnable(Uploader target, TransportContext context, int attempt, Runnable callback) {
        this.kind = 1;
        this.target = target;
        this.arg = context;
        this.attempt = attempt;
        payload = callback;
    }
}
