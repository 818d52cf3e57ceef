/*
 * Forwards MediaPlayer info events and their what and extra codes to q0.a when mode is 0, or to
 * j9.b otherwise, with the target cast to match. The returned boolean tells MediaPlayer whether
 * the event was handled.
 */
package app.wrappers;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.q0;
import com.inmobi.media.j9;

public final class MediaInfoListener
  implements MediaPlayer.OnInfoListener
{

  @Override
  public final boolean onInfo(MediaPlayer mediaplayer, int what, int extra)
  {
    switch (mode) {
    case 0:
        return q0.a((q0) target, mediaplayer, what, extra);
    default:
        return j9.b((j9) target, mediaplayer, what, extra);
    }
  }

    public final int mode;
    public final Object target;

    public MediaInfoListener(Object target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }
}
