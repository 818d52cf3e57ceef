/*
 * Binds a MyCollectionAdapter and a BaseViewModel to the collections layout. The RecyclerView gets
 * the adapter and the model's saved-post list, and an included message layout is shown only when
 * that list is empty and the model is not loading. Observable slot 0 is for the included
 * LayoutMessageBinding and slot 1 is for the view model. Their callbacks, like the setters and
 * invalidateAll, only set dirty bits and request a rebind. executeBindings takes and clears the
 * bits, recomputes derived values under masks, writes the views, and ends by running the included
 * binding's own pass.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class FragmentCollectionsBindingImpl extends FragmentCollectionsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized for 7 slots. layout_message is included inside slot 1, the
        // FrameLayout, and its binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_message"},
            new int[] {3},
            new int[] {R.layout.layout_message});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title, refresh button and swipe-refresh view have ids but no expressions, so they
        // take slots 4, 5 and 6.
        sViewsWithIds.put(R.id.title_textview, 4);
        sViewsWithIds.put(R.id.refresh_button, 5);
        sViewsWithIds.put(R.id.swiperefresh_view, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView2;

    public FragmentCollectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView in slot 2 goes to the base class and is also kept below as mboundView2,
        // so both fields point to the same view.
        super(bindingComponent, root, 2
            , (com.jalrovex.reels_video_downloader.databinding.LayoutMessageBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // setContainedBinding makes the included binding a child of this one, and executeBindings
        // ends by running that child's bindings.
        setContainedBinding(this.layoutMessage);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x20 replaces any older bits. The included binding keeps
                // its own flags, so it is invalidated separately.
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
            setAdapter((com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter Adapter) {
        // The adapter has no observable registration, so only this setter changes it, and it sets
        // bit 0x4 alone.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel ViewModel) {
        // The view model is observed in slot 1; any model that was there before is released from
        // it.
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
                return onChangeViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported by the included binding sets 0x1. None of executeBindings' masks contains
     * 0x1, so the resulting pass only runs the included binding's bindings.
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
     * Per the flag map, field 0 sets 0x2 (the whole model), field 15 sets 0x8 (myCollections) and
     * field 10 sets 0x10 (loading). Any other field returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 15: {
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
        com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter adapter = mAdapter;
        com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel viewModel = mViewModel;
        java.util.List<com.jalrovex.reels_video_downloader.model.ig.InsSavedPost> viewModelMyCollections = null;
        boolean viewModelMyCollectionsNotEmpty = false;
        boolean viewModelLoading = false;
        int layoutMessageVisibility = 0;

        // Mask 0x3a is model 0x2, myCollections 0x8, loading 0x10 and invalidate-all 0x20. A
        // change to loading alone also re-reads the list, because the visibility depends on both
        // values.
        if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.myCollections
                    viewModelMyCollections = viewModel.getMyCollections();
                }
                // a null list counts as not empty
                viewModelMyCollectionsNotEmpty = !(viewModelMyCollections != null ? viewModelMyCollections.isEmpty() : false);
                // The 0x200 and 0x100 bits only live in the local copy; 0x100 (list empty) decides
                // whether loading is read next.
                if(viewModelMyCollectionsNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        // viewModel.loading is only read while the list is empty
        if ((dirtyFlags & 0x100L) != 0) {
                // When the list is non-empty, loading stays false, and it doesn't matter because
                // the message is already hidden by the non-empty list.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // Examples: a list of 3 posts gives hide true, so GONE. An empty list while
                // loading gives GONE. An empty list while not loading gives VISIBLE. A null model
                // gives a null list, which counts as not empty, so GONE.
                boolean hideLayoutMessage = viewModelMyCollectionsNotEmpty || viewModelLoading;
                if(hideLayoutMessage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                layoutMessageVisibility = hideLayoutMessage ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Only the included layout's root view has its visibility changed.
            this.layoutMessage.getRoot().setVisibility(layoutMessageVisibility);
        }
        // Mask 0x24 is adapter or invalidate-all, so the adapter is re-bound only then and not
        // when the list changes.
        if ((dirtyFlags & 0x24L) != 0) {

            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindAdapter(this.mboundView2, adapter);
        }
        // Mask 0x2a is model, myCollections or invalidate-all; a change to loading alone does not
        // resubmit the list.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindCollectionList(this.mboundView2, viewModelMyCollections);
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
        flag 3 (0x8L): viewModel.myCollections
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): null
        flag 6 (0x40L): layoutMessage shown
        flag 7 (0x80L): layoutMessage hidden
        flag 8 (0x100L): viewModel.myCollections empty
        flag 9 (0x200L): viewModel.myCollections not empty
    flag mapping end*/
}
