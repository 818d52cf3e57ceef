/*
 * Defers one of two static d_2 calls on a stored ad, callback, placement and d_2 instance, so that
 * they can run later as a Runnable.
 */
package app.wrappers;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.d_2;

public final class AdCallbackRunnable
  implements Runnable
{

  @Override
  public final void run()
  {
    switch (mode) {
    case 0:
        d_2.b(ad, callback, placement, handler);
        break;
    // Any mode other than 0, for example 1 or -1, lands here and calls d_2.a.
    default:
        d_2.a(ad, callback, placement, handler);
        break;
    }
    return;
  }

    public final d_2 handler;
    public final int mode;

  public AdCallbackRunnable(Ad ad, AdCallback callback, String placement, d_2 handler, int mode)
  {
    this.mode = mode;
    this.ad = ad;
    this.callback = callback;
    this.placement = placement;
    this.handler = handler;
  }

    public final Ad ad;
    public final String placement;
    public final AdCallback callback;
}
