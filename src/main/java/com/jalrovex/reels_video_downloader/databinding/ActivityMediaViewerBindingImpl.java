/*
 * Binds the media viewer. The adapter goes into the ViewPager2 through
 * ViewPager2ViewBinding.bindAdapter, and the post read from the view model goes to
 * ViewPager2ViewBinding.bindPages. A back button forwards clicks to the dispatcher owner. The view
 * model is also observed, so a change it reports arrives in onFieldChange, sets a dirty bit and
 * triggers a rebind, as a setter call does. executeBindings takes the bits under the lock and runs
 * only the steps whose masks they hit, with 0x10 meaning a full pass.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class ActivityMediaViewerBindingImpl extends ActivityMediaViewerBinding implements com.jalrovex.reels_video_downloader.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 come from these ids; slot 0 is the root frame, and slots 1 and 2, the pager
        // and the back button, are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 3);
        sViewsWithIds.put(R.id.share_button, 4);
        sViewsWithIds.put(R.id.download_button, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mboundView1;
    @Nullable
    public final com.jalrovex.reels_video_downloader.generated.callback.OnClickListener mCallback1;

    public ActivityMediaViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityMediaViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, id 0, under which
        // setViewModel registers the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
        this.mboundView1.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrovex.reels_video_downloader.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x19, 0x14, 0x10), so this one bit
                // forces the full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter reports: 27 for the view model, 4 for the
        // dispatcher and 11 for the adapter; other ids return false.
        if (27 == variableId) {
            setViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel) variable);
        }
        else if (4 == variableId) {
            setDispatcher((androidx.activity.OnBackPressedDispatcherOwner) variable);
        }
        else if (11 == variableId) {
            setMediaAdapter((com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel ViewModel) {
        // Registers the view model as observed field 0, so its later property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setDispatcher(@Nullable androidx.activity.OnBackPressedDispatcherOwner Dispatcher) {
        this.mDispatcher = Dispatcher;
        synchronized(this) {
            // Bit 0x2 is in no mask, so only the click handler, which reads the field directly,
            // sees the new owner.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMediaAdapter(@Nullable com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter MediaAdapter) {
        this.mMediaAdapter = MediaAdapter;
        synchronized(this) {
            // Bit 0x4 hits only the 0x14 mask, so the adapter is rebound but the pages are not.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model, the same bit setViewModel uses. fieldId 9 sets
        // 0x8, listed below as viewModel.instagramPost. Returning true reports the change so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the variables once, so every step in this pass uses the same values.
        com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel viewModel = mViewModel;
        com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter mediaAdapter = mMediaAdapter;
        com.jalrovex.reels_video_downloader.model.ig.InsPost viewModelInstagramPost = null;

        // 0x19 is the view model bit 0x1 plus the post bit 0x8 plus the full-pass bit 0x10. With a
        // null view model the post stays null and is still passed to bindPages.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.instagramPost
                    viewModelInstagramPost = viewModel.getInstagramPost();
                }
        }
        // Runs before bindPages, so when both are dirty the adapter is set on the pager before the
        // pages are supplied.
        if ((dirtyFlags & 0x14L) != 0) {
            com.jalrovex.reels_video_downloader.binding.ViewPager2ViewBinding.bindAdapter(this.viewPager, mediaAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.jalrovex.reels_video_downloader.binding.ViewPager2ViewBinding.bindPages(this.viewPager, viewModelInstagramPost);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        androidx.activity.OnBackPressedDispatcherOwner dispatcher = mDispatcher;
        boolean dispatcherJavaLangObjectNull = false;


        dispatcherJavaLangObjectNull = (dispatcher) != (null);
        if (dispatcherJavaLangObjectNull) {
            androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = dispatcher.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): dispatcher
        flag 2 (0x4L): mediaAdapter
        flag 3 (0x8L): viewModel.instagramPost
        flag 4 (0x10L): null
    flag mapping end*/
}
