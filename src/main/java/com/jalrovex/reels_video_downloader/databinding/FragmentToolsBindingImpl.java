/*
 * Finds the tools layout's views once by id and passes them to the abstract tools binding. It
 * keeps a dirty word for its single view model variable. No value is bound to any view:
 * invalidateAll and view model changes set bits, hasPendingBindings reports them, and
 * executeBindings only resets them to zero.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.jalrovex.reels_video_downloader.R;
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public class FragmentToolsBindingImpl extends FragmentToolsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices follow the layout order, from the header icon at 1 to the progress result at 11,
        // and the constructor's casts read these same slots; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.tools_icon, 1);
        sViewsWithIds.put(R.id.tools_title, 2);
        sViewsWithIds.put(R.id.tools_close, 3);
        sViewsWithIds.put(R.id.tools_recycler_view, 4);
        sViewsWithIds.put(R.id.tools_layout_view, 5);
        sViewsWithIds.put(R.id.tools_description, 6);
        sViewsWithIds.put(R.id.username_edit_text, 7);
        sViewsWithIds.put(R.id.download_button, 8);
        sViewsWithIds.put(R.id.download_progress, 9);
        sViewsWithIds.put(R.id.user_chip_group, 10);
        sViewsWithIds.put(R.id.progress_result, 11);
    }

    public FragmentToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids above, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which onFieldChange maps to the view model.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[8]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[11]
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[6]
            , (AppCompatImageButton) bindings[1]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (ChipGroup) bindings[10]
            , (AppCompatEditText) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding library can find the binding again from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and replaces any earlier bits; 0x1 is kept for
                // view model changes.
                mDirtyFlags = 0x2L;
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
        // 27: viewModel
        if (27 == variableId) {
            // 27 is the view model's variable id; other ids return false so a caller can tell the
            // layout has no such variable.
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Stores the reference only; no dirty bit or rebind request follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        // Only id 0, a whole-object change, marks the binding dirty with 0x1; other property ids
        // return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing all bits is the whole pass, after which hasPendingBindings reports false until
        // the next invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
