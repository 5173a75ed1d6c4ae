/*
 * Gives typed access to fourteen views of the frag_series layout. They are poster and placeholder
 * images, series name and description, a share button, a ViewPager with a PagerTabStrip, a
 * collapsing toolbar with a toolbar and its text, a loader, a breadcrumb frame, a gradient view
 * and a guideline. The inflate and bind methods pass R.layout.frag_series to the data binding
 * library, which returns a concrete subclass whose constructor sets every field. Callers inflate
 * or bind once and then use the fields; the class itself writes no data into views.
 */
package org.alriria.android.tv.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragSeriesBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View backgroundGradient;
    @NonNull
    public final FrameLayout breadcrumbFragment;
    /**
     * A ConstraintLayout Guideline draws nothing; it only positions other views, and its position
     * can be changed, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LoaderView loader;
    /**
     * When the PagerTabStrip sits inside this ViewPager, the titles it shows come from the pager
     * adapter's getPageTitle.
     */
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final PagerTabStrip pagerTitleStrip;
    @NonNull
    public final TextView seriesDesc;
    @NonNull
    public final TextView seriesName;
    @NonNull
    public final ImageView seriesPoster;
    @NonNull
    public final ImageView seriesPosterPlaceholder;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;

    /**
     * The fourteen views are passed by position in alphabetical field order. Three TextViews and
     * two ImageViews share a type, so a subclass that swaps seriesDesc and seriesName would still
     * type-check but bind the wrong view.
     */
    protected FragSeriesBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull View backgroundGradient,
            @NonNull FrameLayout breadcrumbFragment, @NonNull Guideline centerGuideline,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LoaderView loader,
            @NonNull ViewPager pager, @NonNull PagerTabStrip pagerTitleStrip,
            @NonNull TextView seriesDesc, @NonNull TextView seriesName,
            @NonNull ImageView seriesPoster, @NonNull ImageView seriesPosterPlaceholder,
            @NonNull Button shareButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundGradient = backgroundGradient;
        this.breadcrumbFragment = breadcrumbFragment;
        this.centerGuideline = centerGuideline;
        this.collapsingToolbar = collapsingToolbar;
        this.loader = loader;
        this.pager = pager;
        this.pagerTitleStrip = pagerTitleStrip;
        this.seriesDesc = seriesDesc;
        this.seriesName = seriesName;
        this.seriesPoster = seriesPoster;
        this.seriesPosterPlaceholder = seriesPosterPlaceholder;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    /**
     * With attachToRoot true, the tree is added to root; with false, root only lends layout
     * parameters.
     */
    @NonNull
    public static FragSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a null
     * component.
     */
    @NonNull
    public static FragSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The result has no parent; the caller adds binding.getRoot() to a container to show it.
     */
    @Deprecated
    @NonNull
    public static FragSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragSeriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_series, null, false, component);
    }

    /**
     * Every inflate path ends here. The library's object for R.layout.frag_series is cast to this
     * type, so a mapping to an unrelated class would throw ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragSeriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_series, root, attachToRoot, component);
    }

    /**
     * Maps an existing tree instead of inflating a new one.
     */
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragSeriesBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The layout id tells the library which binding class to build over the views under root.
     */
    @Deprecated
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragSeriesBinding bind(@NonNull View root,
            @Nullable Object component) {
        return (org.alriria.android.tv.mobile.app.databinding.FragSeriesBinding)bind(component, root, R.layout.frag_series); }
}
