/*
 * Satisfies the scan-completed callback but ignores the path and URI. The int constructor argument
 * is discarded, so both constructors build identical objects.
 */
package com.jalrovex.reels_video_downloader.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Callback for the media scanner
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(int i) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    public ScanCompletedListener() {
    }
}
