/*
 * Binds the how-to screen. The adapter variable is pushed into the recycler view through
 * RecyclerViewBinding.bindAdapter, and the back button's click asks the dispatcher owner to go
 * back. Setters mark their own bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits and redoes only the work they select, with bit 0x4 standing for a full pass.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class ActivityHowToDownloadBindingImpl extends ActivityHowToDownloadBinding implements com.jalrovex.reels_video_downloader.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title needs an id entry; slot 0 is the root, and slots 1 and 2, the back button
        // and recycler view, are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 3);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    public final com.jalrovex.reels_video_downloader.generated.callback.OnClickListener mCallback1;

    public ActivityHowToDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the back button, the recycler view and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityHowToDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.backButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrovex.reels_video_downloader.generated.callback.OnClickListener(this, 1);
        // Runs last, so mCallback1 exists when the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both checks in executeBindings, since 0x4 & 0x5 and 0x4 &
                // 0x4 are both non-zero.
                mDirtyFlags = 0x4L;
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
        // Ids match those the setters send to notifyPropertyChanged: 8 for the adapter and 4 for
        // the dispatcher; anything else returns false.
        if (8 == variableId) {
            setHowToAdapter((com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter) variable);
        }
        else if (4 == variableId) {
            setDispatcher((androidx.activity.OnBackPressedDispatcherOwner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHowToAdapter(@Nullable com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter HowToAdapter) {
        this.mHowToAdapter = HowToAdapter;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass rebinds the adapter but does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDispatcher(@Nullable androidx.activity.OnBackPressedDispatcherOwner Dispatcher) {
        this.mDispatcher = Dispatcher;
        synchronized(this) {
            // Bit 0x2 is in neither mask, so no view is rebound; the click handler reads
            // mDispatcher when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter howToAdapter = mHowToAdapter;
        // 0x5 is the adapter bit 0x1 plus the full-pass bit 0x4. For example, dirty 0x1 after
        // setHowToAdapter gives 0x1 & 0x5 = 0x1, so bindAdapter runs; a null adapter is passed on
        // as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            com.jalrovex.reels_video_downloader.binding.RecyclerViewBinding.bindAdapter(this.recyclerView, howToAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        androidx.activity.OnBackPressedDispatcherOwner dispatcher = mDispatcher;
        boolean dispatcherJavaLangObjectNull = false;


        // A null owner, or a null dispatcher from it, leaves the click without effect.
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
        flag 0 (0x1L): howToAdapter
        flag 1 (0x2L): dispatcher
        flag 2 (0x4L): null
    flag mapping end*/
}
