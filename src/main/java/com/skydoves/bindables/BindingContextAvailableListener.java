package com.skydoves.bindables;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The value of activityKind picks which activity base class receives the context-available event.
 */
public final class BindingContextAvailableListener implements OnContextAvailableListener {
  public final int activityKind;
  public final ComponentActivity activity;
  public BindingContextAvailableListener(ComponentActivity activity, int activityKind) {
    this.activityKind = activityKind;
    this.activity = activity;
  }
  @Override
  public final void onContextAvailable(Context context) {
    // activity must match activityKind: 0 is BindingActivity, 1 is BindingComponentActivity, and
    // any other value is BindingFragmentActivity. A mismatch throws ClassCastException.
    switch (activityKind) {
      case 0: {
        ((com.skydoves.bindables.BindingActivity<?>) activity).getBinding().notifyChange();
        return;
      }
      case 1: {
        ((com.skydoves.bindables.BindingComponentActivity<?>) activity).getBinding().notifyChange();
        return;
      }
      default: {
        ((com.skydoves.bindables.BindingFragmentActivity<?>) activity).getBinding().notifyChange();
        return;
      }
    }
  }
}
