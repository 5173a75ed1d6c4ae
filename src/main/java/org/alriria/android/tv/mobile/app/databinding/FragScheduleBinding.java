/*
 * Gives typed access to four views of the frag_schedule layout: a collapsing toolbar, a toolbar
 * with its text, and a frame for a details fragment. The static inflate and bind methods pass the
 * layout id to the data binding library. The library returns a concrete subclass whose constructor
 * fills the fields. Nothing here writes data into the views; callers inflate or bind once and then
 * work with the fields.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.alriria.android.tv.mobile.app.R;

public abstract class FragScheduleBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout detailsFragment;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;

    /**
     * Views are stored as given, in the order collapsingToolbar, detailsFragment, toolbar,
     * toolbarText. A subclass must pass its slots in this order, and toolbarText is the only
     * TextView, so a swap with another type would fail at the cast.
     */
    protected FragScheduleBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FrameLayout detailsFragment, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.detailsFragment = detailsFragment;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    /**
     * With attachToRoot true, the tree is added to root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static FragScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, through the overload that takes a null
     * component.
     */
    @NonNull
    public static FragScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Leaves the new tree unattached; binding.getRoot() has to be added to a container by the
     * caller.
     */
    @Deprecated
    @NonNull
    public static FragScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_schedule, null, false, component);
    }

    /**
     * All inflate paths end here. The library's result for R.layout.frag_schedule is cast to this
     * type, so an unrelated mapping would throw ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_schedule, root, attachToRoot, component);
    }

    /**
     * Wraps views that already exist instead of inflating new ones.
     */
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragScheduleBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The library uses the layout id to choose which binding class to build over the tree under
     * root.
     */
    @Deprecated
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragScheduleBinding bind(@NonNull View root,
            @Nullable Object component) {
        return (org.alriria.android.tv.mobile.app.databinding.FragScheduleBinding)bind(component, root, R.layout.frag_schedule); }
}
