/*
 * Finds the media viewer views in an inflated tree by id and hands them to the abstract binding.
 * It then tracks a single dirty word that marks a pending rebind. No data is bound: invalidateAll
 * sets the word and requests a rebind, hasPendingBindings reports it, and executeBindings only
 * clears it back to zero.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.R;
import com.potyvideo.library.AndExoPlayerView;

import io.getstream.photoview.PhotoView;

public class FragmentMediaViewerBindingImpl extends FragmentMediaViewerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to the slot it fills in the array that mapBindings returns; slot 0
        // is the root, and the constructor's casts read these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 1);
        sViewsWithIds.put(R.id.media_photo_view, 2);
        sViewsWithIds.put(R.id.media_video_frame_layout, 3);
        sViewsWithIds.put(R.id.video_player_view, 4);
    }

    public FragmentMediaViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, the root plus the four ids above; null means there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentMediaViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PhotoView) bindings[2]
            , (FrameLayout) bindings[3]
            , (AndExoPlayerView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding library can find the binding again from
        // the view.
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled even though no variable exists to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the word is the whole pass; after it hasPendingBindings reports false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
