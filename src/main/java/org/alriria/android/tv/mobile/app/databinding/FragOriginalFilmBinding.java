/*
 * Gives typed access to twelve named views of the frag_original_film layout: poster and
 * placeholder images, name and description texts, a play button, a blur view, a scroll view, a
 * content frame, a loader, a breadcrumb frame, and a toolbar with its text. The static inflate and
 * bind methods pass the layout id to the data binding library, which returns a concrete subclass
 * whose constructor fills these fields. breadcrumbFragment is the one nullable field: the sw600dp
 * subclass passes null for it, so callers check it before use.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import org.alriria.android.tv.mobile.app.R;
import org.alriria.android.tv.mobile.view.CustomBounceScrollView;
import org.alriria.android.tv.mobile.view.LoaderView;

public abstract class FragOriginalFilmBinding extends ViewDataBinding {
    /**
     * Nullable because the sw600dp variant of this layout has no breadcrumb frame, and its binding
     * passes null here.
     */
    @Nullable
    public final FrameLayout breadcrumbFragment;
    @NonNull
    public final FrameLayout filmContent;
    @NonNull
    public final TextView filmDesc;
    @NonNull
    public final TextView filmName;
    @NonNull
    public final ImageView filmPoster;
    @NonNull
    public final ImageView filmPosterPlaceholder;
    @NonNull
    public final LoaderView loader;
    @NonNull
    public final Button playButton;
    @NonNull
    public final RealtimeBlurView realtimeBlurView;
    @NonNull
    public final CustomBounceScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;

    /**
     * Arguments are positional and follow the alphabetical field order. Several share a type
     * (three TextViews, two ImageViews, two FrameLayouts), so swapping filmDesc and filmName in a
     * subclass would still type-check but bind the wrong view.
     */
    protected FragOriginalFilmBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @Nullable FrameLayout breadcrumbFragment,
            @NonNull FrameLayout filmContent, @NonNull TextView filmDesc, @NonNull TextView filmName,
            @NonNull ImageView filmPoster, @NonNull ImageView filmPosterPlaceholder,
            @NonNull LoaderView loader, @NonNull Button playButton,
            @NonNull RealtimeBlurView realtimeBlurView, @NonNull CustomBounceScrollView scrollView,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breadcrumbFragment = breadcrumbFragment;
        this.filmContent = filmContent;
        this.filmDesc = filmDesc;
        this.filmName = filmName;
        this.filmPoster = filmPoster;
        this.filmPosterPlaceholder = filmPosterPlaceholder;
        this.loader = loader;
        this.playButton = playButton;
        this.realtimeBlurView = realtimeBlurView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the new tree; with true,
     * the tree is added to root.
     */
    @NonNull
    public static FragOriginalFilmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a null
     * component.
     */
    @NonNull
    public static FragOriginalFilmBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The result is not attached anywhere; the caller adds binding.getRoot() to a container to
     * show it.
     */
    @Deprecated
    @NonNull
    public static FragOriginalFilmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragOriginalFilmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_original_film, null, false, component);
    }

    /**
     * Every inflate path ends here. The library builds the tree for R.layout.frag_original_film
     * and casts its result to this type, so either shown subclass fits and an unrelated class
     * would throw ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragOriginalFilmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragOriginalFilmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_original_film, root, attachToRoot, component);
    }

    /**
     * Maps an already inflated tree instead of creating new views.
     */
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The layout id selects the binding class the library builds over root; the default and
     * sw600dp bindings both extend this type.
     */
    @Deprecated
    @NonNull
    public static org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBinding bind(@NonNull View root,
            @Nullable Object component) {
        return (org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBinding)bind(component, root, R.layout.frag_original_film); }
}
