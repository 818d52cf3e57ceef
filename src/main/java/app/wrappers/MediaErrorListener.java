/*
 * Forwards MediaPlayer errors and their what and extra codes to q0.b when mode is 0, or to j9.a
 * otherwise, with the target cast to match. It returns that call's boolean as the handled flag
 * that MediaPlayer expects.
 */
package app.wrappers;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0;
import com.inmobi.media.j9;

public final class MediaErrorListener
  implements MediaPlayer.OnErrorListener
{

  @Override
  public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
  {
    switch (mode) {
    case 0:
        return q0.b((q0) target, mediaplayer, what, extra);
    default:
        return j9.a((j9) target, mediaplayer, what, extra);
    }
  }

    public final int mode;
    public final Object target;

    public MediaErrorListener(Object target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }
}
