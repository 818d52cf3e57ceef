package app.dispatch

import android.view.PixelCopy
import com.inmobi.media.ra
import kotlin.jvm.internal.Ref

/**
 * Forwards the pixel copy result together with the captured flag and owner.
 */
class PixelCopyFinishListener(
    val flag: Ref.BooleanRef,
    val owner: ra,
) : PixelCopy.OnPixelCopyFinishedListener {

    /**
     * copyResult is the PixelCopy status code. It is passed on unchanged, together with the shared
     * flag and owner.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        ra.a(flag, owner, copyResult)
    }
}
