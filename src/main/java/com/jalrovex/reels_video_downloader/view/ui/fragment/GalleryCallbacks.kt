/*
 * Gallery fragment callbacks for a delete-request result, a permission result and pull-to-refresh.
 * A successful delete is reported through onDeleteSuccess to the host activity, which must
 * implement VideoFileDialogListener. A permission result reinitialises the fragment once read
 * permission is granted, and a refresh schedules a delayed gallery reload.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.interfaces.VideoFileDialogListener

/**
 * Serves both as activity-result callback and as the swipe-refresh listener. For DELETE_RESULT the
 * result is a delete request's ActivityResult; otherwise it is a permission Boolean.
 */
class GalleryCallbacks(private val fragment: GalleryFragment, private val action: Int) : ActivityResultCallback<Any>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: Any) {
        when(action){
            DELETE_RESULT -> {
                (result as ActivityResult).apply {
                    if(resultCode == Activity.RESULT_OK) {
                        fragment.requireContext().toast("File deleted successfully")
                        (fragment.activity as VideoFileDialogListener).onDeleteSuccess()
                    } else {
                        fragment.requireContext().toast("Failed to delete")
                    }
                }
            }
            else -> fragment.apply {
                (result as Boolean).let {
                    // Whether to reinitialise depends on the function returned by
                    // permissionUtil.isReadPermissionGranted(), invoked here, rather than on the
                    // Boolean passed in.
                    if (permissionUtil.isReadPermissionGranted().invoke()) {
                        onReInitialized()
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // The reload is posted to the main looper after 1000 ms. FragmentRunnable with
        // RELOAD_GALLERY then reinitialises the data and stops the refresh spinner.
        Handler(Looper.getMainLooper()).postDelayed(
            FragmentRunnable(
                fragment,
                FragmentRunnable.RELOAD_GALLERY
            ), 1000
        )
    }

    companion object {
        val DELETE_RESULT = 0
    }
}
