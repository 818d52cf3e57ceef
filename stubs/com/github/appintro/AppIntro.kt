// Stand-in for AppIntro's AppIntro activity (not served here): the slides in a ViewPager2 with
// Skip, Next and Done buttons and a row of page dots. It asks for no permissions itself, so
// onUserDeniedPermission / onUserDisabledPermission are there for subclasses to override only.
package com.github.appintro

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

abstract class AppIntro : AppCompatActivity() {

    private val slides = ArrayList<Fragment>()
    private lateinit var pager: ViewPager2
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var doneButton: Button
    private lateinit var indicator: LinearLayout
    private var selectedIndicatorColor = Color.DKGRAY
    private var unselectedIndicatorColor = Color.LTGRAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager2(this).apply { id = View.generateViewId() }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = slides.size
            override fun createFragment(position: Int) = slides[position]
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        skipButton = Button(this).apply { text = "Skip"; setOnClickListener { onSkipPressed(currentFragment()) } }
        nextButton = Button(this).apply { text = "Next"; setOnClickListener { pager.currentItem += 1 } }
        doneButton = Button(this).apply { text = "Done"; setOnClickListener { onDonePressed(currentFragment()) } }
        indicator = LinearLayout(this).apply { gravity = Gravity.CENTER }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skipButton)
            addView(indicator, LinearLayout.LayoutParams(0, -2, 1f))
            addView(FrameLayout(context).apply { addView(nextButton); addView(doneButton) })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(-1, -2))
        })
        updateButtons()
    }

    private fun currentFragment(): Fragment? = slides.getOrNull(pager.currentItem)

    private fun updateButtons() {
        val last = pager.currentItem >= slides.size - 1
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        doneButton.visibility = if (last) View.VISIBLE else View.GONE
        skipButton.visibility = if (last) View.INVISIBLE else View.VISIBLE
        indicator.removeAllViews()
        slides.indices.forEach {
            // Each page dot here is a plain 16 by 16 pixel square filled with one of the two
            // indicator colours, where AppIntro draws round dot drawables.
            indicator.addView(View(this).apply {
                setBackgroundColor(if (it == pager.currentItem) selectedIndicatorColor else unselectedIndicatorColor)
            }, LinearLayout.LayoutParams(16, 16).apply { setMargins(6, 0, 6, 0) })
        }
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        pager.adapter?.notifyItemInserted(slides.size - 1)
        updateButtons()
    }

    fun showStatusBar(show: Boolean) {
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setTransformer(type: AppIntroPageTransformerType) = pager.setPageTransformer(type.transformer)

    /** There is no back arrow here: Next and Skip are the only ways on. */
    fun setBackArrowColor(color: Int) {}

    fun setNextArrowColor(color: Int) = nextButton.setTextColor(color)

    fun setColorSkipButton(color: Int) = skipButton.setTextColor(color)

    fun setColorDoneText(color: Int) = doneButton.setTextColor(color)

    fun setIndicatorColor(selectedIndicatorColor: Int, unselectedIndicatorColor: Int) {
        this.selectedIndicatorColor = selectedIndicatorColor
        this.unselectedIndicatorColor = unselectedIndicatorColor
        updateButtons()
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onUserDeniedPermission(permissionName: String) {}

    protected open fun onUserDisabledPermission(permissionName: String) {}
}
