/*
 * Holds an InterstitialCallback, an Interstitial and a mode, and on run() makes one static t7 call
 * with the callback and the ad.
 */
package app.wrappers;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.t7;

public final class InterstitialCallbackRunnable
  implements Runnable
{

  @Override
  public final void run()
  {
    switch (mode) {
    case 0:
        t7.b(callback, ad);
        return;
    case 1:
        t7.c(callback, ad);
        return;
    // Modes 0 and 1 have their own calls, and every other value, for example 2, reaches t7.a.
    default:
        t7.a(callback, ad);
        return;
    }
  }

    public final int mode;

  public InterstitialCallbackRunnable(InterstitialCallback callback, Interstitial ad, int mode)
  {
    this.mode = mode;
      this.callback = callback;
    this.ad = ad;
  }

    public final Interstitial ad;
    public final InterstitialCallback callback;
}
