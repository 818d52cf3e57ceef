/*
 * Applies one of three UI updates to a ToolsFragment's binding, chosen by taskId: starting
 * extraction, marking completion, or restoring the idle controls. The binding is fetched through
 * ToolsFragmentKt.getBinding at every step. Because it touches views, it has to run on the UI
 * thread.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment;

import android.view.View;

public final class ToolsProgressRunnable implements Runnable {
    public final int taskId;
    public final ToolsFragment fragment;

    public ToolsProgressRunnable(ToolsFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1:
                // append keeps earlier output, so after case 0 the text reads "Extraction
                // started..." followed by "\nProcess completed\n".
                ToolsFragmentKt.getBinding(fragment).progressResult.append("\nProcess completed\n");
                return;
            case 0:
                // The progress and idle views swap.
                ToolsFragmentKt.getBinding(fragment).downloadProgress.setVisibility(View.VISIBLE);
                ToolsFragmentKt.getBinding(fragment).downloadButton.setVisibility(View.GONE);
                // setText replaces any earlier result text instead of adding to it.
                ToolsFragmentKt.getBinding(fragment).progressResult.setText("Extraction started...");
                return;
            default:
                // Any taskId other than 0 or 1, such as 2, hides the progress and shows the
                // download button again, undoing case 0. The result text is left unchanged.
                ToolsFragmentKt.getBinding(fragment).downloadProgress.setVisibility(View.GONE);
                ToolsFragmentKt.getBinding(fragment).downloadButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
