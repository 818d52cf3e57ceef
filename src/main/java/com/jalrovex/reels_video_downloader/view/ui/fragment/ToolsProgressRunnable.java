package com.jalrovex.reels_video_downloader.view.ui.fragment;

public final class ToolsProgressRunnable implements Runnable {
    public final int taskId;
    public final ToolsFragment fragment;

    public ToolsProgressRunnable(ToolsFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 shows progress and resets the log, 1 appends a completion line, and any other id
        // returns to the idle view.
        switch (this.taskId) {
            case 1:
                ToolsFragmentKt.getBinding(fragment).progressResult.append("\nProcess completed\n");
                return;
            case 0:
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the progress and idle views
                // swap.
                ToolsFragmentKt.getBinding(fragment).downloadProgress.setVisibility(0);
                ToolsFragmentKt.getBinding(fragment).downloadButton.setVisibility(8);
                // setText replaces earlier log output, while case 1 appends after it.
                ToolsFragmentKt.getBinding(fragment).progressResult.setText("Extraction started...");
                return;
            default:
                ToolsFragmentKt.getBinding(fragment).downloadProgress.setVisibility(8);
                ToolsFragmentKt.getBinding(fragment).downloadButton.setVisibility(0);
                return;
        }
    }
}
