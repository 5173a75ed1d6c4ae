/*
 * Maps Android data binding layout ids and root view tags to this app's generated binding classes.
 * getDataBinder first turns an R.layout id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag, which picks between the default,
 * sw600dp and land variants of that layout. getLayoutId goes the other way, from a tag string to
 * an R.layout id, through InnerLayoutIdLookup. Both tables and the switch must stay in step: every
 * tag in InnerLayoutIdLookup needs a matching string check in a case. convertBrIdToString reads
 * the separate InnerBrLookup table.
 */
package org.alriria.android.tv.mobile.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.alriria.android.tv.mobile.app.databinding.FragBrowseBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseCountdownBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseFilmBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseFilmBindingSw600dpImpl;
import org.alriria.android.tv.mobile.app.databinding.FragDocshowcaseListingBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragEpisodeButtonsBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragFilmsBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragHomeBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragListSeriesBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragOriginalFilmBindingSw600dpImpl;
import org.alriria.android.tv.mobile.app.databinding.FragScheduleBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragSeriesBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragSeriesBindingSw600dpImpl;
import org.alriria.android.tv.mobile.app.databinding.FragmentBreadcrumbBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragmentSearchBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragmentUpnextBindingImpl;
import org.alriria.android.tv.mobile.app.databinding.FragmentUpnextBindingLandImpl;
import org.alriria.android.tv.mobile.app.databinding.FragmentUpnextBindingSw600dpImpl;
import org.alriria.android.tv.mobile.app.databinding.LoginBottomSheetLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not know. Numbering from 0 would make
   * frag_browse look unknown.
   */
  private static final int LAYOUT_FRAGBROWSE = 1;

  private static final int LAYOUT_FRAGDOCSHOWCASECOUNTDOWN = 2;

  private static final int LAYOUT_FRAGDOCSHOWCASEFILM = 3;

  private static final int LAYOUT_FRAGDOCSHOWCASELISTING = 4;

  private static final int LAYOUT_FRAGEPISODEBUTTONS = 5;

  private static final int LAYOUT_FRAGFILMS = 6;

  private static final int LAYOUT_FRAGHOME = 7;

  private static final int LAYOUT_FRAGLISTSERIES = 8;

  private static final int LAYOUT_FRAGORIGINALFILM = 9;

  private static final int LAYOUT_FRAGSCHEDULE = 10;

  private static final int LAYOUT_FRAGSERIES = 11;

  private static final int LAYOUT_FRAGMENTBREADCRUMB = 12;

  private static final int LAYOUT_FRAGMENTSEARCH = 13;

  private static final int LAYOUT_FRAGMENTUPNEXT = 14;

  private static final int LAYOUT_LOGINBOTTOMSHEETLAYOUT = 15;

  /**
   * The capacity of 15 matches the fifteen put calls below. Keys are R.layout ids and values are
   * the local indexes declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // There is one entry per layout resource, not per variant: the sw600dp and land variants share
    // their base layout's R.layout id, so the tag tells them apart later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_browse, LAYOUT_FRAGBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_countdown, LAYOUT_FRAGDOCSHOWCASECOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_film, LAYOUT_FRAGDOCSHOWCASEFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_listing, LAYOUT_FRAGDOCSHOWCASELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_episode_buttons, LAYOUT_FRAGEPISODEBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_films, LAYOUT_FRAGFILMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_list_series, LAYOUT_FRAGLISTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_original_film, LAYOUT_FRAGORIGINALFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_schedule, LAYOUT_FRAGSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.frag_series, LAYOUT_FRAGSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.fragment_breadcrumb, LAYOUT_FRAGMENTBREADCRUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.fragment_upnext, LAYOUT_FRAGMENTUPNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alriria.android.tv.mobile.app.R.layout.login_bottom_sheet_layout, LAYOUT_LOGINBOTTOMSHEETLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the base adapters mapper from the data binding library, and the
    // list capacity of 1 matches that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table, get returns 0. The method then skips the tag check
    // and ends at return null. For example, an R.layout id from another module yields 0 and
    // therefore null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against exact tag strings with equals. A tag that matches no
      // branch throws an IllegalArgumentException that names the layout and shows the tag it
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGBROWSE: {
          if("layout/frag_browse_0".equals(tag)) {
            return new FragBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDOCSHOWCASECOUNTDOWN: {
          if("layout/frag_docshowcase_countdown_0".equals(tag)) {
            return new FragDocshowcaseCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_docshowcase_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDOCSHOWCASEFILM: {
          // One layout index covers two variants, and the folder prefix in the tag picks the
          // class. For example, "layout-sw600dp/frag_docshowcase_film_0" gives
          // FragDocshowcaseFilmBindingSw600dpImpl, and "layout/frag_docshowcase_film_0" gives
          // FragDocshowcaseFilmBindingImpl.
          if("layout-sw600dp/frag_docshowcase_film_0".equals(tag)) {
            return new FragDocshowcaseFilmBindingSw600dpImpl(component, view);
          }
          if("layout/frag_docshowcase_film_0".equals(tag)) {
            return new FragDocshowcaseFilmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_docshowcase_film is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDOCSHOWCASELISTING: {
          if("layout/frag_docshowcase_listing_0".equals(tag)) {
            return new FragDocshowcaseListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_docshowcase_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEPISODEBUTTONS: {
          if("layout/frag_episode_buttons_0".equals(tag)) {
            return new FragEpisodeButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_episode_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGFILMS: {
          if("layout/frag_films_0".equals(tag)) {
            return new FragFilmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_films is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLISTSERIES: {
          if("layout/frag_list_series_0".equals(tag)) {
            return new FragListSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_list_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGORIGINALFILM: {
          // This is the same two-variant choice as above. Because the checks are exact matches on
          // distinct strings, checking the default variant first does not change the result.
          if("layout/frag_original_film_0".equals(tag)) {
            return new FragOriginalFilmBindingImpl(component, view);
          }
          if("layout-sw600dp/frag_original_film_0".equals(tag)) {
            return new FragOriginalFilmBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_original_film is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSCHEDULE: {
          if("layout/frag_schedule_0".equals(tag)) {
            return new FragScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSERIES: {
          if("layout-sw600dp/frag_series_0".equals(tag)) {
            return new FragSeriesBindingSw600dpImpl(component, view);
          }
          if("layout/frag_series_0".equals(tag)) {
            return new FragSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREADCRUMB: {
          if("layout/fragment_breadcrumb_0".equals(tag)) {
            return new FragmentBreadcrumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breadcrumb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPNEXT: {
          // fragment_upnext has three variants, sw600dp, land and default, each with its own
          // binding class and each chosen only by an exact tag match.
          if("layout-sw600dp/fragment_upnext_0".equals(tag)) {
            return new FragmentUpnextBindingSw600dpImpl(component, view);
          }
          if("layout-land/fragment_upnext_0".equals(tag)) {
            return new FragmentUpnextBindingLandImpl(component, view);
          }
          if("layout/fragment_upnext_0".equals(tag)) {
            return new FragmentUpnextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upnext is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBOTTOMSHEETLAYOUT: {
          if("layout/login_bottom_sheet_layout_0".equals(tag)) {
            return new LoginBottomSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_bottom_sheet_layout is invalid. Received: " + tag);
        }
      }
    }
    // This point is reached only when the layout id is unknown; every known index either returns a
    // binding or throws inside its case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value used for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the HashMap. The explicit check returns 0 instead of unboxing
    // null, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array yields null before any lookup, so the views[0] access below
    // never fails on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and an untagged first view of a known layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout with a tagged first view therefore still falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so every id except 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The table holds a single entry, mapping id 0 to "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 20 matches the twenty tag strings below. Because this is a nested class, its
     * static block runs on the first getLayoutId call that gets past the null check, not when the
     * mapper class loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Several tags map to the same R.layout id. For example, both frag_series tags map to
      // R.layout.frag_series, matching the single index that getDataBinder uses for them.
      sKeys.put("layout/frag_browse_0", org.alriria.android.tv.mobile.app.R.layout.frag_browse);
      sKeys.put("layout/frag_docshowcase_countdown_0", org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_countdown);
      sKeys.put("layout-sw600dp/frag_docshowcase_film_0", org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_film);
      sKeys.put("layout/frag_docshowcase_film_0", org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_film);
      sKeys.put("layout/frag_docshowcase_listing_0", org.alriria.android.tv.mobile.app.R.layout.frag_docshowcase_listing);
      sKeys.put("layout/frag_episode_buttons_0", org.alriria.android.tv.mobile.app.R.layout.frag_episode_buttons);
      sKeys.put("layout/frag_films_0", org.alriria.android.tv.mobile.app.R.layout.frag_films);
      sKeys.put("layout/frag_home_0", org.alriria.android.tv.mobile.app.R.layout.frag_home);
      sKeys.put("layout/frag_list_series_0", org.alriria.android.tv.mobile.app.R.layout.frag_list_series);
      sKeys.put("layout/frag_original_film_0", org.alriria.android.tv.mobile.app.R.layout.frag_original_film);
      sKeys.put("layout-sw600dp/frag_original_film_0", org.alriria.android.tv.mobile.app.R.layout.frag_original_film);
      sKeys.put("layout/frag_schedule_0", org.alriria.android.tv.mobile.app.R.layout.frag_schedule);
      sKeys.put("layout-sw600dp/frag_series_0", org.alriria.android.tv.mobile.app.R.layout.frag_series);
      sKeys.put("layout/frag_series_0", org.alriria.android.tv.mobile.app.R.layout.frag_series);
      sKeys.put("layout/fragment_breadcrumb_0", org.alriria.android.tv.mobile.app.R.layout.fragment_breadcrumb);
      sKeys.put("layout/fragment_search_0", org.alriria.android.tv.mobile.app.R.layout.fragment_search);
      sKeys.put("layout-sw600dp/fragment_upnext_0", org.alriria.android.tv.mobile.app.R.layout.fragment_upnext);
      sKeys.put("layout-land/fragment_upnext_0", org.alriria.android.tv.mobile.app.R.layout.fragment_upnext);
      sKeys.put("layout/fragment_upnext_0", org.alriria.android.tv.mobile.app.R.layout.fragment_upnext);
      sKeys.put("layout/login_bottom_sheet_layout_0", org.alriria.android.tv.mobile.app.R.layout.login_bottom_sheet_layout);
    }
  }
}
