/*
 * Finds a question row's arrow and text view and passes them to QAndAParentItemBinding, binding no
 * data. mapBindings fills three slots: the root LinearLayout in 0, title_view in 1 and arrow_image
 * in 2. The private constructor passes the arrow first, then the title, to match the superclass's
 * parameters. The dirty flag drives one empty pass.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import com.jalrovex.reels_video_downloader.R;

public class QAndAParentItemBindingImpl extends QAndAParentItemBinding  {

    public static final android.util.SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new android.util.SparseIntArray();
        viewIdIndex.put(R.id.title_view, 1);
        // Slots must match the casts in the private constructor; swapping them would cast a
        // TextView to ImageView and throw.
        viewIdIndex.put(R.id.arrow_image, 2);
    }

    public QAndAParentItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }
    private QAndAParentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is accepted, so every id returns false.
        return false;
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
