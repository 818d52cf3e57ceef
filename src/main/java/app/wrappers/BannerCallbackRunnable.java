/*
 * Bundles a BannerCallback, a Banner and a mode so that a later run() makes exactly one static p1
 * call, chosen from five.
 */
package app.wrappers;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.p1;

public final class BannerCallbackRunnable
  implements Runnable
{

  @Override
  public final void run()
  {
    switch (mode) {
    case 0:
        p1.c(callback, ad);
        return;
    case 1:
        p1.d(callback, ad);
        return;
    case 2:
        p1.e(callback, ad);
        return;
    case 3:
        p1.a(callback, ad);
        return;
    // Modes 0 to 3 each have their own call, and any other value, such as 4 or -1, goes to p1.b.
    default:
        p1.b(callback, ad);
        return;
    }
  }

    public final int mode;

  public BannerCallbackRunnable(BannerCallback callback, Banner ad, int mode)
  {
    this.mode = mode;
      this.callback = callback;
    this.ad = ad;
  }

    public final BannerCallback callback;
    public final Banner ad;
}
