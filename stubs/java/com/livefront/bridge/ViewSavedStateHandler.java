// Replacement for Bridge (not served): how Bridge saves and restores a view's state.
package com.livefront.bridge;

import android.os.Parcelable;
import android.view.View;

public interface ViewSavedStateHandler {
    <T extends View> Parcelable saveInstanceState(T target, Parcelable parentState);

    <T extends View> Parcelable restoreInstanceState(T target, Parcelable state);
}
