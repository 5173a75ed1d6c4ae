/*
 * Gives typed access to four named views of the frag_list_series layout: a toolbar, a breadcrumb
 * frame, a loader and a carousel list. The static inflate and bind methods hand the layout id to
 * the data binding library. The library builds or maps the view tree and returns a concrete
 * subclass, whose constructor fills these final fields. Callers inflate, or bind an existing view,
 * once and then read the fields; nothing here writes data into the views.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.LoaderView;

/**
 * Every view field is final and is set once in the constructor, so one binding object keeps
 * pointing at the views of one tree.
 */
public abstract class FragListSeriesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout breadcrumbFragment;
    @NonNull
    public final RecyclerView listingCarousels;
    @NonNull
    public final LoaderView loader;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable fields it
     * tracks for change callbacks. The views are stored exactly as given, without any checks.
     */
    protected FragListSeriesBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull FrameLayout breadcrumbFragment,
            @NonNull RecyclerView listingCarousels, @NonNull LoaderView loader,
            @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breadcrumbFragment = breadcrumbFragment;
        this.listingCarousels = listingCarousels;
        this.loader = loader;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root; with false, root only lends
     * layout parameters.
     */
    @NonNull
    public static FragListSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, through the overload that takes a component,
     * here null.
     */
    @NonNull
    public static FragListSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The new tree has no parent, so the caller must add binding.getRoot() to a container to show
     * it.
     */
    @Deprecated
    @NonNull
    public static FragListSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragListSeriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_list_series, null, false, component);
    }

    /**
     * Every inflate path ends here. The object the library returns for R.layout.frag_list_series
     * is cast to this abstract type, so a mapping to an unrelated class would throw
     * ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragListSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragListSeriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_list_series, root, attachToRoot, component);
    }

    /**
     * Works on a view tree that already exists and creates no new views.
     */
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragListSeriesBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The layout id tells the library which binding class to build over the tree under root.
     */
    @Deprecated
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragListSeriesBinding bind(@NonNull View root,
            @Nullable Object component) {
        return (org.alriria.android.tv.mobile.app.databinding.FragListSeriesBinding)bind(component, root, R.layout.frag_list_series); }
}
