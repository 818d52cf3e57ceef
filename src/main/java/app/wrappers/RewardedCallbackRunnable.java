/*
 * Holds a RewardedCallback, a Rewarded ad and a mode, and on run() passes both to one static ha
 * call: ha.b for 0, ha.c for 1 and ha.a for anything else.
 */
package app.wrappers;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.ha;

public final class RewardedCallbackRunnable
  implements Runnable
{

  @Override
  public final void run()
  {
    switch (mode) {
    case 0:
        ha.b(callback, ad);
        return;
    case 1:
        ha.c(callback, ad);
        return;
    default:
        ha.a(callback, ad);
        return;
    }
  }

    public final int mode;

  public RewardedCallbackRunnable(RewardedCallback callback, Rewarded ad, int mode)
  {
    this.mode = mode;
      this.callback = callback;
    this.ad = ad;
  }

  public final Rewarded ad;
    public final RewardedCallback callback;
}
