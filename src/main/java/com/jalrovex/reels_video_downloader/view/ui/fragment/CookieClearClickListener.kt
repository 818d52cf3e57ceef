/*
 * Confirm-dialog click handler that removes all WebView cookies, flushes the change to storage,
 * shows a toast through the menu view model, sends the host activity home and then dismisses the
 * dialog.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import android.webkit.CookieManager
import com.jalrovex.reels_video_downloader.view.dialog.ConfirmDialog
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity

class CookieClearClickListener(private val cookieManager: CookieManager, private val fragment: MenuFragment, private val confirmDialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        fragment.viewModel.toast("Cookies cleared.")
        (fragment.requireActivity() as BaseActivity).goToHome()
        confirmDialog.dismiss()
    }
}
