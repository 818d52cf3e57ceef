/*
 * Shows a list of tools and, once one is picked, a panel where the user enters usernames as chips
 * and starts a download that runs in a Python module. Picking a tool calls showToolDetails, which
 * swaps the list for the panel and writes the tool's title. startDownload later matches that title
 * against string resources to choose the Python function, so the title text is the state shared
 * between selection and download. Usernames typed into the edit field become chips on Enter and
 * are read back from the chip group when the download button is pressed. The Python call runs on
 * the IO dispatcher, reports progress through a callback posted to the main looper, and returns a
 * success flag and message that reset the panel.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chaquo.python.PyException
import com.chaquo.python.PyObject
import com.google.android.material.chip.Chip
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentToolsBinding
import com.jalrovex.reels_video_downloader.extensions.longToast
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.ToolsUtils
import com.jalrovex.reels_video_downloader.utils.runOnUiThread
import com.jalrovex.reels_video_downloader.view.adapter.ToolsAdapter
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import com.skydoves.bindables.BindingFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Fragment whose layout switches between the tool list and one tool's detail panel, both driven by
 * showToolDetails.
 */
class ToolsFragment : BindingFragment<FragmentToolsBinding>(R.layout.fragment_tools) {

    companion object {
        /**
         * Subtracted from the chip group's child count when adding comma-separated names; at 0 the
         * insert index equals childCount, so each such chip goes after all existing children.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Bound to the layout's viewModel variable in onCreateView.
     */
    private val baseVm: BaseViewModel by viewModels()
    /**
     * Supplies the Python module whose functions startDownload calls, and the isLoading flag reset
     * when a download ends.
     */
    internal val toolsVm: LinkParsingViewModel by viewModels()
    private val sharedPrefs: SharedPrefRepository by inject()
    /**
     * Passed as an argument to the Python story download call.
     */
    internal val running = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass call inflates the binding, so it must come before the binding is used on
        // the next two lines.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = baseVm
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made here, on the main thread, so its Python module has loaded when a download reads it.
        toolsVm.isModuleInitialized
        implementView()
    }

    private fun implementView() {
        ToolsAdapter { toolsItem ->
            if (toolsItem.pro) {
                // Pro items never open the detail panel; only a toast is shown.
                requireContext().longToast("This is premium feature. Please upgrade to premium feature first and try again.")
            } else {
                showToolDetails(toolsItem)
            }
        }.also {
            binding.toolsRecyclerView.adapter = it
            // Fills the adapter with the items from ToolsUtils.get for the current context.
            it.updateList(ToolsUtils.get(requireContext()))
        }

        binding.toolsClose.setOnClickListener {
            // Passing null returns to the tool list.
            showToolDetails(null)
        }

        // Only an Enter key release is handled and consumed; every other key returns false so
        // normal typing reaches the field.
        binding.usernameEditText.setOnKeyListener { view: View, keyCode: Int, event: KeyEvent ->

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val inputText: String = binding.usernameEditText.text.toString()

                if (inputText.isEmpty()) {
                    requireContext().toast("Please provide a username first!")
                    return@setOnKeyListener true
                }

                // Comma input is split into several names, e.g. "anna, bob ," gives "anna", "bob"
                // and "", and each one yields its own chip.
                if (inputText.contains(",")) {
                    val list = inputText.split(",").map { it.trim() }
                    val filterList = mutableListOf<String>()
                    list.forEach {
                        // Blank pieces are dropped, and so is any name whose text already matches
                        // an existing chip in the group.
                        if (it.isNotBlank() && it.isNotEmpty() && binding.userChipGroup.children.find { view -> (view is Chip && view.text.toString().trim().equals(it)) } == null) {
                            filterList.add(it)
                        }
                    }
                    if (filterList.isNotEmpty()) {
                        filterList.forEach { value ->
                            binding.userChipGroup.addView(createChip(value), binding.userChipGroup.childCount - DEFAULT_INDEX)
                        }
                    }
                } else {
                    binding.userChipGroup.addView(createChip(inputText), binding.userChipGroup.childCount - 1)
                }

                // The field is cleared after the chips are added so the next name starts fresh.
                binding.usernameEditText.text = null

                return@setOnKeyListener true
            }
            false
        }

        binding.downloadButton.setOnClickListener {
            // Without an Instagram login the user is sent home instead of starting a download.
            if (!get<InstagramCookieManager>().isLoggedIn()) {
                (requireActivity() as BaseActivity).goToHome()
            } else {
                // Launched in the fragment's lifecycle scope, so the download coroutine is
                // cancelled when that lifecycle ends.
                lifecycleScope.launch {
                    startDownload()
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    internal fun showToolDetails(toolsItem: ToolsAdapter.ToolsItem?) {

        // Null resets the header to the generic tools title and icon, and shows the list again.
        if (toolsItem == null) {
            binding.toolsIcon.setImageResource(dev.oneuiproject.oneui.R.drawable.ic_oui_tool_outline)
            binding.toolsTitle.text = "Tools"
            binding.toolsClose.isVisible = false
            binding.toolsRecyclerView.isVisible = true
            binding.toolsLayoutView.isVisible = false
        }

        // The title written here is what startDownload later matches to pick the Python function,
        // so it must equal one of the tool string resources.
        toolsItem?.let {
            binding.toolsTitle.text = toolsItem.title
            binding.toolsDescription.text = toolsItem.subTitle
            binding.toolsClose.isVisible = true
            binding.toolsRecyclerView.isVisible = false
            binding.toolsLayoutView.isVisible = true
            // The progress state is reset each time a tool opens, so leftovers from an earlier run
            // are not shown.
            binding.downloadProgress.isVisible = false
            binding.downloadButton.isVisible = true
            binding.progressResult.text = ""
        }

    }

    private fun createChip(username: String): Chip {

        return Chip(requireContext()).apply {
            text = username
            isCloseIconVisible = true
            chipIcon = AppCompatResources.getDrawable(
                requireContext(),
                dev.oneuiproject.oneui.R.drawable.ic_oui_person_outline
            )
            closeIconSize = 8F
            closeIconTint = ColorStateList.valueOf(resources.getColor(R.color.red))
            // Removing the chip also removes that username from the next download, because
            // startDownload reads names only from chips still in the group.
            setOnCloseIconClickListener {
                binding.userChipGroup.removeView(this)
            }

            // These padding values are in pixels, not dp.
            updatePaddingRelative(start = 8, end = 8)
        }
    }

    internal suspend fun startDownload() {
        try {
            // Only Chip children are collected; any other view in the group is skipped.
            val list = ArrayList<String>()
            binding.userChipGroup.children.forEach { child ->
                if (child is Chip) {
                    list.add(child.text.toString())
                }
            }
            // Names are joined with a comma and space, e.g. chips "anna" and "bob" give "anna,
            // bob", and the Python functions get this single string.
            val usernames = list.joinToString(", ")
            // An empty string means there are no chips at all, so the method returns before any
            // Python call.
            if (usernames.isEmpty()) {
                requireContext().toast("Please type an username")
                return
            } else {

                runOnUiThread {
                    binding.downloadProgress.isVisible = true
                    binding.downloadButton.isVisible = false
                    binding.progressResult.text = "Please wait, parsing the link..."
                }

                // Wraps a Kotlin lambda as a Python-callable object; each call from Python posts a
                // ResponseRunnable carrying the message to the main looper, so progress reaches
                // the UI thread.
                val progress = PyObject.fromJava { res: String ->
                    Handler(Looper.getMainLooper()).post(ResponseRunnable(this, res, 1))
                }

                // The Python call blocks, so it runs on the IO dispatcher and its result comes
                // back to this coroutine.
                val objectsList = withContext(Dispatchers.IO) {
                    // The tool is picked by comparing the header title to string resources, which
                    // ties this dispatch to the text showToolDetails wrote.
                    when (binding.toolsTitle.text) {
                        requireContext().getString(R.string.tools_profile_picture_downloader) -> {
                            return@withContext toolsVm.module.callAttr(
                                "get_profile_pictures",
                                usernames,
                                progress
                            ).asList()
                        }

                        requireContext().getString(R.string.tools_story_downloader) -> {
                            return@withContext toolsVm.module.callAttr(
                                "get_all_stories",
                                usernames,
                                progress,
                                running
                            )
                                .asList()
                        }

                        requireContext().getString(R.string.tools_story_highlights_downloader) -> {
                            return@withContext toolsVm.module.callAttr("0", usernames, progress).asList()
                        }

                        requireContext().getString(R.string.tools_post_downloader) -> {
                            return@withContext toolsVm.module.callAttr("0", usernames, progress).asList()
                        }

                        else -> {
                            // An unmatched title yields null, which skips all result handling
                            // below.
                            null
                        }
                    }
                }

                objectsList?.let {
                    // The Python result is read as a list whose first item is the success flag and
                    // whose second is the message text.
                    val success = it[0].toBoolean()
                    val message = it[1].toString()

                    if (success) {
                        runOnUiThread {
                            binding.downloadProgress.isVisible = false
                            binding.downloadButton.isVisible = true
                            binding.progressResult.text = ""
                        }
                    } else {
                        runOnUiThread {
                            binding.downloadProgress.isVisible = false
                            binding.downloadButton.isVisible = true
                            // On failure the message from Python stays visible under the button.
                            binding.progressResult.text = message
                        }
                    }

                    runOnUiThread {
                        binding.downloadProgress.isVisible = false
                        binding.downloadButton.isVisible = true
                    }
                }


            }
        } catch (e: PyException) {
            // A Python error is shown as a toast and the panel is reset; exceptions of other types
            // are not caught here and propagate to the caller.
            e.message?.let { message -> requireContext().toast(message) }
            runOnUiThread {
                binding.downloadProgress.isVisible = false
                binding.downloadButton.isVisible = true
                binding.progressResult.text = ""
            }
        }

        // stop loading
        toolsVm.isLoading = false

    }

}

/**
 * The binding for this package's listener classes, which cannot reach BindingFragment's protected
 * one.
 */
internal val ToolsFragment.binding: FragmentToolsBinding
    get() = DataBindingUtil.getBinding(requireView())!!
