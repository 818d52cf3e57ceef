/*
 * Binds a VideoFileAdapter and a GalleryViewModel to the gallery layout. The RecyclerView gets the
 * adapter and the model's video list. A LinearLayout is shown only when the list is non-empty and
 * not loading, and the included message layout only when the list is empty and not loading.
 * Observable slot 0 is the included binding and slot 1 is the view model; their callbacks, the
 * setters and invalidateAll only set dirty bits and request a rebind. executeBindings takes and
 * clears the bits, derives both visibilities, writes the views, and ends by running the included
 * binding.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized for 9 slots. layout_message is included inside slot 0, the root
        // FrameLayout, and its binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_message"},
            new int[] {3},
            new int[] {R.layout.layout_message});
        sViewsWithIds = new android.util.SparseIntArray();
        // The resize button, external-player button, PhotoView, player view and swipe-refresh view
        // have ids but no expressions, so they take slots 4 to 8.
        sViewsWithIds.put(R.id.player_resize_mode, 4);
        sViewsWithIds.put(R.id.open_in_external_player, 5);
        sViewsWithIds.put(R.id.media_photo_view, 6);
        sViewsWithIds.put(R.id.video_player_view, 7);
        sViewsWithIds.put(R.id.swiperefresh_view, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView2;

    public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so the external-player
        // button from slot 5 comes before the resize button from slot 4.
        super(bindingComponent, root, 2
            , (com.jalrovex.reels_video_downloader.databinding.LayoutMessageBinding) bindings[3]
            , (io.getstream.photoview.PhotoView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.potyvideo.library.AndExoPlayerView) bindings[7]
            );
        setContainedBinding(this.layoutMessage);
        // The root itself sits in slot 0 and is kept as mboundView0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x20 replaces any older bits, and the included binding is
                // invalidated separately.
                mDirtyFlags = 0x20L;
        }
        layoutMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work here too.
        if (layoutMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 goes to the adapter and id 27 to the view model; any other id returns
        // false.
        if (1 == variableId) {
            setAdapter((com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter Adapter) {
        // The adapter has no observable registration, so only this setter changes it, and it sets
        // bit 0x4.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel ViewModel) {
        // The view model is observed in slot 1, replacing any model registered there before.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
        layoutMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessage((com.jalrovex.reels_video_downloader.databinding.LayoutMessageBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change from the included binding sets 0x1. No mask in executeBindings contains 0x1, so the
     * pass it triggers only runs the included binding's bindings.
     */
    private boolean onChangeLayoutMessage(com.jalrovex.reels_video_downloader.databinding.LayoutMessageBinding LayoutMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Per the flag map, field 0 sets 0x2 (the whole model), field 26 sets 0x8 (videos) and field
     * 10 sets 0x10 (loading). Any other field returns false.
     */
    private boolean onChangeViewModel(com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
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
        com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter adapter = mAdapter;
        com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel viewModel = mViewModel;
        java.util.ArrayList<com.jalrovex.reels_video_downloader.model.VideoFile> viewModelVideos = null;
        boolean viewModelVideosListIsEmpty = false;
        boolean viewModelVideosNotEmpty = false;
        boolean viewModelLoading = false;
        int layoutMessageVisibility = 0;
        int videosListVisibility = 0;

        // Mask 0x3a is model 0x2, videos 0x8, loading 0x10 and invalidate-all 0x20; any of them
        // recomputes both visibilities.
        if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.videos
                    viewModelVideos = viewModel.getVideos();
                }
                // A null list leaves isEmpty false, so it is handled like a non-empty list: the
                // message is hidden, and the list is shown unless loading.
                if (viewModelVideos != null) {
                    // read viewModel.videos.isEmpty()
                    viewModelVideosListIsEmpty = viewModelVideos.isEmpty();
                }
                // The branches set exactly one of 0x2000/0x1000 and one of 0x80/0x40 in the local
                // copy. 0x1000 means not empty and 0x40 means empty.
                if(viewModelVideosListIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                viewModelVideosNotEmpty = !viewModelVideosListIsEmpty;
                if(viewModelVideosNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // Mask 0x1040 is not-empty or empty. Exactly one of those bits is set whenever the block
        // above ran, so loading is read on every such pass.
        if ((dirtyFlags & 0x1040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // Examples: 4 videos and not loading give message GONE and list VISIBLE. An empty
                // list and not loading give message VISIBLE and list GONE. While loading, both are
                // GONE.
                boolean hideLayoutMessage = viewModelVideosNotEmpty || viewModelLoading;
                boolean hideVideosList = viewModelVideosListIsEmpty || viewModelLoading;
                if(hideLayoutMessage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if(hideVideosList) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                layoutMessageVisibility = hideLayoutMessage ? android.view.View.GONE : android.view.View.VISIBLE;
                videosListVisibility = hideVideosList ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Both visibilities are written together under the same 0x3a mask that computed them.
        if ((dirtyFlags & 0x3aL) != 0) {

            this.layoutMessage.getRoot().setVisibility(layoutMessageVisibility);
            this.mboundView1.setVisibility(videosListVisibility);
        }
        // Mask 0x24 is adapter or invalidate-all, so the adapter is re-bound only then.
        if ((dirtyFlags & 0x24L) != 0) {

            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindAdapter(this.mboundView2, adapter);
        }
        // Mask 0x2a is model, videos or invalidate-all; a change to loading alone does not
        // resubmit the list.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindAdapterVideoFiles(this.mboundView2, viewModelVideos);
        }
        // The included layout's own bindings run at the end of every pass.
        executeBindingsOn(layoutMessage);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel.videos
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.videos empty
        flag 7 (0x80L): viewModel.videos not empty
        flag 8 (0x100L): layoutMessage shown
        flag 9 (0x200L): layoutMessage hidden
        flag 10 (0x400L): videos list shown
        flag 11 (0x800L): videos list hidden
        flag 12 (0x1000L): viewModel.videos not empty
        flag 13 (0x2000L): viewModel.videos empty
    flag mapping end*/
}
