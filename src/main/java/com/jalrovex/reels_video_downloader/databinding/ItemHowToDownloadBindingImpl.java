/*
 * Locates the title and image views of a how-to item by id and hands them to the abstract parent.
 * Because the layout has no variables, a binding pass only clears a pending flag.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import com.jalrovex.reels_video_downloader.R;

public class ItemHowToDownloadBindingImpl extends ItemHowToDownloadBinding  {

    public static final android.util.SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new android.util.SparseIntArray();
        // The title takes slot 1 and the image slot 2, while the parent constructor takes the
        // image first, so the casts of index 2 then 1 must keep this crossing.
        viewIdIndex.put(R.id.title, 1);
        viewIdIndex.put(R.id.image, 2);
    }

    public ItemHowToDownloadBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Length 3: the root LinearLayout in slot 0 plus the two indexed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }
    private ItemHowToDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.getstream.photoview.PhotoView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and schedules one rebind, which only
        // resets the flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set, although this layout has no variables to store.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
