/*
 * Concrete binding for frag_docshowcase_countdown that fills the twenty inherited view fields from
 * one scan of the view tree and otherwise only keeps a dirty flag. A static table maps each view
 * id to a slot, and the constructor reorders those slots into the parent constructor's parameter
 * order. The invalidate, pending-check and execute methods share mDirtyFlags under the instance
 * lock.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.alriria.android.tv.mobile.app.R;

public class FragDocshowcaseCountdownBindingImpl extends FragDocshowcaseCountdownBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 stays free for the root and the ids fill slots 1 to 20. For example, R.id.daysText
    // takes slot 15 and is passed as the daysText argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.airingLabel, 1);
    sViewsWithIds.put(R.id.airingNowLabel, 2);
    sViewsWithIds.put(R.id.watch_button, 3);
    sViewsWithIds.put(R.id.visit_website, 4);
    sViewsWithIds.put(R.id.countdownSpacing, 5);
    sViewsWithIds.put(R.id.countdownContrainLayout, 6);
    sViewsWithIds.put(R.id.daysLabel, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.hoursLabel, 9);
    sViewsWithIds.put(R.id.divider1, 10);
    sViewsWithIds.put(R.id.minutesLabel, 11);
    sViewsWithIds.put(R.id.divider2, 12);
    sViewsWithIds.put(R.id.secondsLabel, 13);
    sViewsWithIds.put(R.id.daySpacing, 14);
    sViewsWithIds.put(R.id.daysText, 15);
    sViewsWithIds.put(R.id.daysText2, 16);
    sViewsWithIds.put(R.id.daysText3, 17);
    sViewsWithIds.put(R.id.daysText4, 18);
    sViewsWithIds.put(R.id.remind_me_button, 19);
    sViewsWithIds.put(R.id.share_button, 20);
  }

  // views
  @NonNull
  private final ConstraintLayout boundRootView;

  public FragDocshowcaseCountdownBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 covers the root slot plus twenty mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragDocshowcaseCountdownBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's alphabetical parameters. For example,
    // watch_button's slot 3 is passed last and visit_website's slot 4 second to last, while
    // daySpacing's slot 14 comes fifth.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[6]
        , (Space) bindings[5]
        , (Space) bindings[14]
        , (TextView) bindings[7]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (Button) bindings[19]
        , (TextView) bindings[13]
        , (Button) bindings[20]
        , (Button) bindings[4]
        , (Button) bindings[3]
        );
    // Slot 0 is the root, cast to ConstraintLayout. A root of another type would throw
    // ClassCastException.
    this.boundRootView = (ConstraintLayout) bindings[0];
    this.boundRootView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones value from the field initializer with 1 and requests a rebind, so a
    // binding pass is pending from construction until executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id and ignores the value, because no variable fields exist here.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With local field count 0 there is nothing observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all this does; no view gets a new value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
