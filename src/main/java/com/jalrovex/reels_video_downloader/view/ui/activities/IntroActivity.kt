/*
 * Runs a four-slide onboarding flow built on AppIntro and closes it only when checkPermission
 * passes. Done and Skip both finish the activity if the permission is held, and otherwise call
 * requestForPermission. The answer comes back in onRequestPermissionsResult, which finishes on a
 * grant. On a denial it counts denials through SharedPrefRepository and, after enough of them,
 * opens the app's system settings page. The second slide, IntroTwo, is a custom fragment that sets
 * its view state at runtime, while the other three slides are static layouts.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroCustomLayoutFragment
import com.github.appintro.AppIntroPageTransformerType
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.IntroTwoBinding
import com.jalrovex.reels_video_downloader.extensions.checkPermission
import com.jalrovex.reels_video_downloader.extensions.dateDifference
import com.jalrovex.reels_video_downloader.extensions.longToast
import com.jalrovex.reels_video_downloader.extensions.requestForPermission
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.skydoves.bindables.BindingFragment
import org.koin.android.ext.android.inject
import pl.droidsonroids.gif.GifDrawable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IntroActivity : AppIntro() {

    /**
     * Injected lazily by Koin. It is used only to read and increment the denial count.
     */
    private val sharedPrefRepository by inject<SharedPrefRepository>()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showStatusBar(true)
        setTransformer(AppIntroPageTransformerType.Fade)
        // Arrow, skip, done and indicator colors all come from app color resources, so they
        // override the library's defaults.
        setBackArrowColor(ContextCompat.getColor(this, R.color.intro_text_color))
        setNextArrowColor(ContextCompat.getColor(this, R.color.intro_text_color))
        setColorSkipButton(ContextCompat.getColor(this, R.color.intro_text_color))
        setColorDoneText(ContextCompat.getColor(this, R.color.intro_text_color))
        setIndicatorColor(
            selectedIndicatorColor = ContextCompat.getColor(
                this,
                R.color.intro_selected_indicator_color
            ),
            unselectedIndicatorColor = ContextCompat.getColor(
                this,
                R.color.intro_unselected_indicator_color
            )
        )

        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_one))

        addSlide(IntroTwo())

        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_three))

        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.intro_four))

    }

    override fun onUserDeniedPermission(permissionName: String) {
        toast("Permission is required to download and manage video files.")
    }

    override fun onUserDisabledPermission(permissionName: String) {
        toast("Permission is disabled. Please enable it to continue.")
    }

    /**
     * Without the permission the intro stays open while the system prompt shows, and the answer is
     * handled in onRequestPermissionsResult.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        if (checkPermission(this)) {
            finish()
        } else {
            requestForPermission(this)
        }
        super.onDonePressed(currentFragment)
    }

    /**
     * Skipping does not bypass the permission; it runs the same check as Done.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        if (checkPermission(this)) {
            finish()
        } else {
            requestForPermission(this)
        }
        super.onSkipPressed(currentFragment)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and results for any other code are ignored.
        when (requestCode) {
            1 -> {
                // An empty grantResults, which the platform delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Finishing still depends on checkPermission. If that fails despite this
                    // grant, the request is made again.
                    if (checkPermission(this)) {
                        finish()
                    } else {
                        requestForPermission(this)
                    }
                } else {
                    // This message appears on every denial, whether or not the settings page is
                    // opened next.
                    longToast("Permission is disabled. Please enable it to download and manage video files.")
                    // After repeated denials, send the user to the app's settings page
                    if (sharedPrefRepository.getPermissionDinedCount(this) <= 1) {
                        // While the stored count is 0 or 1, a denial only increments it. Once the
                        // count reaches 2, each later denial opens settings instead. Starting from
                        // 0, the third denial is the first to open settings.
                        sharedPrefRepository.incrementPermissionDinedCount(this)
                    } else {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", "com.jalrovex.reels_video_downloader", null)
                        ).also {
                            // NEW_TASK together with CLEAR_TASK starts the settings page in its
                            // own task and clears any activities already in that task.
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(it)
                        }
                    }
                }
            }
        }
    }

    class IntroTwo : BindingFragment<IntroTwoBinding>(R.layout.intro_two) {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            // binding is read only after this call, because the bindables base class inflates it
            // in onCreateView.
            super.onCreateView(inflater, container, savedInstanceState)

            // Both images are drawn at half opacity.
            binding.firstImageView.alpha = 0.5F
            binding.secondImageView.alpha = 0.5F

            // Today's date is formatted as yyyy-MM-dd in the default locale, the same format as
            // the fixed start date passed on the next line.
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
            // The title shows whatever dateDifference returns for the fixed start date and today.
            binding.titleTextView.text = dateDifference("2021-05-27", currentDate)

            (binding.gifImageView.drawable as GifDrawable).setSpeed(0.5F)

            // The cast just above throws unless the GIF view's drawable is a GifDrawable.
            // setSpeed(0.5F) plays that animation at half speed.
            return binding.root
        }
    }

}
