/*
 * Drives the media chooser dialog from a LinkParsingViewModel. It shows a placeholder while the
 * model is loading or has no Instagram post; otherwise it shows the post view with the owner's
 * picture and user name. setViewModel registers the model as observed field 0, so property changes
 * reach onChangeViewModel, which turns property ids into dirty bits. executeBindings takes and
 * clears those bits under the lock. It uses mask 0xf for the two visibilities and mask 0xd for the
 * owner views, so a loading-only change does not reload the profile image.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class DialogMediaChooserBindingImpl extends DialogMediaChooserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The caption, formats list and bottom menu map to slots 5 to 7 by id. Slots 0 to 4 are
        // the root card and the four tagged views assigned in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.post_caption, 5);
        sViewsWithIds.put(R.id.video_formats_recycler_view, 6);
        sViewsWithIds.put(R.id.bottom_menu, 7);
    }
    // views
    @NonNull
    public final android.widget.ScrollView postScrollView;
    @NonNull
    public final android.widget.ImageView ownerProfileImage;
    @NonNull
    public final android.widget.TextView ownerUsernameText;
    @NonNull
    public final android.widget.LinearLayout placeholderLayout;

    public DialogMediaChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMediaChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (io.github.giangpham96.expandable_textview.ExpandableTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.postScrollView = (android.widget.ScrollView) bindings[1];
        this.postScrollView.setTag(null);
        this.ownerProfileImage = (android.widget.ImageView) bindings[2];
        this.ownerProfileImage.setTag(null);
        this.ownerUsernameText = (android.widget.TextView) bindings[3];
        this.ownerUsernameText.setTag(null);
        this.placeholderLayout = (android.widget.LinearLayout) bindings[4];
        this.placeholderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both masks used by executeBindings, so a full invalidate
                // refreshes every bound view.
                mDirtyFlags = 0x8L;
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
        // 27 is the id of the "viewModel" variable
        if (27 == variableId) {
            setViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel ViewModel) {
        // Registration moves the change listener to this model, so its property changes arrive in
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id adds its own bit and returns true, so the base class schedules a
     * rebind; any other id is ignored and returns false.
     */
    private boolean onChangeViewModel(com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 10: loading state changed
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 9: instagram post changed
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps bits set by a concurrent
        // change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInstagramPostOwnerUsername = null;
        com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;
        int postScrollViewVisibility = 0;
        int placeholderVisibility = 0;
        java.lang.String viewModelInstagramPostOwnerProfilePicUrl = null;
        com.jalrovex.reels_video_downloader.model.ig.InsPost viewModelInstagramPost = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is model (0x1), post (0x4) and full invalidate (0x8). A loading-only change
            // (0x2) skips this block and leaves both owner strings null, but the owner views are
            // written only under the same mask.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instagramPost
                        viewModelInstagramPost = viewModel.getInstagramPost();
                    }

                    if (viewModelInstagramPost != null) {
                        // read viewModel.instagramPost.ownerUsername
                        viewModelInstagramPostOwnerUsername = viewModelInstagramPost.getOwnerUsername();
                        // read viewModel.instagramPost.ownerProfilePicUrl
                        viewModelInstagramPostOwnerProfilePicUrl = viewModelInstagramPost.getOwnerProfilePicUrl();
                    }
            }
                // Loading is read whenever any bit in 0xf is dirty; with no model it stays false.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                // These higher bits live only in the local copy. Bit 0x10 is what lets the
                // null-post check below run, and it is set only when not loading.
                if(viewModelLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }

        // the post is only looked up while not loading
        boolean viewModelInstagramPostIsNull = (dirtyFlags & 0x10L) != 0
                && (viewModel != null ? viewModel.getInstagramPost() : viewModelInstagramPost) == null;

        // Worked cases: loading true gives placeholder VISIBLE and scroll view GONE. Loading false
        // with a null post gives the same result. Loading false with a post gives placeholder GONE
        // and leaves the scroll view at 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {
                // the placeholder shows while loading or while there is no post
                boolean showPlaceholder = viewModelLoading || viewModelInstagramPostIsNull;
                dirtyFlags |= showPlaceholder ? 0x280L : 0x140L;
                placeholderVisibility = showPlaceholder ? android.view.View.VISIBLE : android.view.View.GONE;
                if (showPlaceholder) {
                    postScrollViewVisibility = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Both visibilities are written in the same pass, so after it exactly one of the
            // placeholder and the post view is visible.
            this.postScrollView.setVisibility(postScrollViewVisibility);
            this.placeholderLayout.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or post passes a null URL and a null name to these binders.
            com.jalrovex.reels_video_downloader.binding.ViewBinding.bindImage(this.ownerProfileImage, viewModelInstagramPostOwnerProfilePicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerUsernameText, viewModelInstagramPostOwnerUsername);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.instagramPost
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading is false
        flag 5 (0x20L): viewModel.loading is true
        flag 6 (0x40L) and flag 8 (0x100L): placeholder hidden
        flag 7 (0x80L) and flag 9 (0x200L): placeholder shown
    flag mapping end*/
}
