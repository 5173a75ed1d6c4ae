package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for drawable resources. Each ID lives in this class's own number range and is
 * kept separate from the other resource types.
 */
public final class R$drawable {
  /**
   * The private constructor stops instances from being created.
   */
  private R$drawable() {
  }

  /**
   * These fields are not final, so Java does not inline them. A switch statement cannot use them
   * as case labels; compare them with if statements instead.
   */
  public static int background = 2131230815;

  public static int bitmap_backround = 2131230816;

  public static int border_bottom = 2131230817;

  public static int checkbox_empty = 2131230826;

  public static int checkbox_marked = 2131230827;

  public static int clipboard_list = 2131230828;

  public static int countdown_border = 2131230871;

  public static int ic_add_white_24dp = 2131230919;

  public static int ic_arrow_down_white = 2131230921;

  public static int ic_check_white_24dp = 2131230922;

  public static int ic_close_white_24dp = 2131230924;

  public static int ic_delete_white_24dp = 2131230925;

  public static int ic_doc_showcase = 2131230926;

  public static int ic_docshowcase_share = 2131230927;

  public static int ic_download = 2131230928;

  public static int ic_download_done = 2131230929;

  public static int ic_download_rounded = 2131230930;

  public static int ic_download_start = 2131230931;

  public static int ic_download_white = 2131230932;

  public static int ic_downloaded = 2131230933;

  public static int ic_edit_white_24dp = 2131230934;

  public static int ic_films = 2131230935;

  public static int ic_forward_10_white_24dp = 2131230936;

  public static int ic_fullscreen_exit_white_24dp = 2131230937;

  public static int ic_fullscreen_white_24dp = 2131230938;

  public static int ic_hamburger = 2131230939;

  public static int ic_icondown = 2131230940;

  public static int ic_launcher_foreground = 2131230942;

  public static int ic_nav_cog = 2131230947;

  public static int ic_nav_films = 2131230948;

  public static int ic_nav_live_tv = 2131230949;

  public static int ic_nav_play = 2131230950;

  public static int ic_nav_alriria_symbol = 2131230951;

  public static int ic_nav_search = 2131230952;

  public static int ic_notif = 2131230953;

  public static int ic_notifications = 2131230954;

  public static int ic_play_arrow_white_24dp = 2131230955;

  public static int ic_play_overlay = 2131230956;

  public static int ic_pref_live = 2131230957;

  public static int ic_profile = 2131230958;

  public static int ic_replay_10_white_24dp = 2131230959;

  public static int ic_schedule = 2131230960;

  public static int ic_alriria_network = 2131230961;

  public static int ic_alriria_symbol = 2131230962;

  public static int ic_search_rounded = 2131230963;

  public static int ic_share = 2131230964;

  public static int ic_sign_in = 2131230965;

  public static int ic_thumbs_up_regular = 2131230966;

  public static int ic_thumbs_up_solid = 2131230967;

  public static int icon_star = 2131230968;

  public static int player_info_gradient = 2131231011;

  public static int rounded_shape = 2131231013;

  public static int rounded_shape_badge = 2131231014;

  public static int schedule_widget = 2131231015;

  public static int series_info_gradient = 2131231017;

  public static int splash_screen = 2131231018;

  public static int star_empty = 2131231019;

  public static int star_full = 2131231020;

  public static int thumb_gradient = 2131231022;

  public static int transparent_bg_bordered = 2131231025;

  public static int transparent_bg_bordered_button = 2131231026;

  public static int what_to_watch_widget = 2131231027;
}
