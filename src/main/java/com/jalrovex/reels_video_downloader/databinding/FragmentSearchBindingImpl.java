/*
 * Connects the search layout and its included message layout to a story adapter and a link parsing
 * view model. Changes become dirty bits, and the next rebind applies only the affected views.
 * Setters and observer callbacks set bits under the object lock and request a rebind.
 * executeBindings takes a snapshot of the bits and clears them, then reads only the view model
 * values whose bits are set. It updates the toast, mboundView1's visibility, the message layout's
 * visibility and the story list, then runs the included binding.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrovex.reels_video_downloader.R;
import com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding;
import com.jalrovex.reels_video_downloader.binding.ViewBinding;
import com.jalrovex.reels_video_downloader.model.ig.InsUser;
import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter;
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel;

import java.util.List;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the include sits inside slot 2 (mboundView2), and its binding, inflated from
        // layout_message, is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"layout_message"},
            new int[] {4},
            new int[] {R.layout.layout_message});
        // Slots 0 to 3 are not in this map; they are the views that take bound values and are
        // located through their binding tags during mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_url_edit_text, 5);
        sViewsWithIds.put(R.id.paste_url_button, 6);
        sViewsWithIds.put(R.id.search_url_button, 7);
        sViewsWithIds.put(R.id.swiperefresh_view, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final FrameLayout mboundView2;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included message binding and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LayoutMessageBinding) bindings[4]
            , (AppCompatImageButton) bindings[6]
            , (AppCompatImageButton) bindings[7]
            , (AppCompatEditText) bindings[5]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[8]
            );
        // Registers the included binding as contained in this one; its pending work is then run by
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.messageLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.storyRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit makes the
                // next pass recompute and apply every bound value.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated separately.
        messageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, since executeBindings ends by
        // running it.
        if (messageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: storyAdapter, 27: viewModel
        if (21 == variableId) {
            setStoryAdapter((StoryAdapter) variable);
        }
        else if (27 == variableId) {
            setViewModel((LinkParsingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryAdapter(@Nullable StoryAdapter StoryAdapter) {
        this.mStoryAdapter = StoryAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LinkParsingViewModel ViewModel) {
        // Moves the change listener in slot 1 from the previous view model to this one, so its
        // property changes arrive in onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        messageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageLayout((LayoutMessageBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((LinkParsingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageLayout(LayoutMessageBinding MessageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LinkParsingViewModel ViewModel, int fieldId) {
        // Each property id maps to its own bit: 23 to 0x8 (toast), 13 to 0x10 (module
        // initialized), 20 to 0x20 (stories) and 10 to 0x40 (loading). Id 0, a whole-object
        // change, sets 0x2. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock before any value is read, so a change
            // that arrives during the pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoryAdapter storyAdapter = mStoryAdapter;
        LinkParsingViewModel viewModel = mViewModel;
        List<InsUser> viewModelStories = null;
        int viewModelModuleInitializedVisibility;
        boolean viewModelHasStories;
        String viewModelToast;

        // 0xfa gathers every view model bit (0x2 and 0x8 to 0x40) plus 0x80; when none is set, the
        // defaults below stand and no view model getter is called.
        if ((dirtyFlags & 0xfaL) != 0) {
            // Needs 0x92, meaning the object, its own bit 0x10 or everything changed; a null view
            // model counts as not initialized, so mboundView1 is shown.
            if ((dirtyFlags & 0x92L) != 0) {
                boolean viewModelModuleInitialized = false;
                if (viewModel != null) {
                    viewModelModuleInitialized = viewModel.isModuleInitialized();
                }
                // Branch bits go into the local copy only; of 0x100 to 0x2000, only 0x1000, set
                // when there are no stories, is read later.
                dirtyFlags |= viewModelModuleInitialized ? 0x800L : 0x400L;
                viewModelModuleInitializedVisibility = viewModelModuleInitialized ? View.GONE : View.VISIBLE;
            }
            else {
                viewModelModuleInitializedVisibility = View.VISIBLE;
            }
            // Stories are reread when the object, stories (0x20), loading (0x40) or everything
            // changes, because the message layout's visibility depends on both stories and
            // loading.
            if ((dirtyFlags & 0xe2L) != 0) {
                if (viewModel != null) {
                    viewModelStories = viewModel.getStories();
                }
                // a missing list counts as not empty
                viewModelHasStories = !(viewModelStories != null && viewModelStories.isEmpty());
                dirtyFlags |= viewModelHasStories ? 0x2000L : 0x1000L;
            }
            else {
                viewModelHasStories = false;
            }
            viewModelToast = null;
            // The toast is read only under 0x8a, the same mask that guards applying it, so the
            // null default is never pushed on other passes.
            if ((dirtyFlags & 0x8aL) != 0 && viewModel != null) {
                viewModelToast = viewModel.getToast();
            }
        }
        else {
            viewModelToast = null;
            viewModelModuleInitializedVisibility = View.VISIBLE;
            viewModelHasStories = false;
        }

        // loading is only read when there are no stories
        boolean viewModelLoading = (dirtyFlags & 0x1000L) != 0 && viewModel != null && viewModel.isLoading();

        int messageLayoutVisibility = View.VISIBLE;
        if ((dirtyFlags & 0xe2L) != 0) {
            // Example: an empty list with loading false gives false, so the message shows; a
            // non-empty or null list, or an empty list while loading, hides it.
            boolean hideMessageLayout = viewModelHasStories || viewModelLoading;
            dirtyFlags |= hideMessageLayout ? 0x200L : 0x100L;
            messageLayoutVisibility = hideMessageLayout ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xe2L) != 0) {
            this.messageLayout.getRoot().setVisibility(messageLayoutVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            ViewBinding.bindToast(this.mboundView0, viewModelToast);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.mboundView1.setVisibility(viewModelModuleInitializedVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The adapter is bound before the story list, so on a full pass bindStoryList runs
            // after the new adapter is in place.
            RecyclerViewBinding.bindAdapter(this.storyRecyclerView, storyAdapter);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            RecyclerViewBinding.bindStoryList(this.storyRecyclerView, viewModelStories);
        }
        // The included binding runs last, after this pass has set its root's visibility.
        executeBindingsOn(messageLayout);
    }
    // dirty flag: 0x1 messageLayout, 0x2 viewModel, 0x4 storyAdapter,
    // 0x8-0x40 viewModel property changes, 0x80 everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
