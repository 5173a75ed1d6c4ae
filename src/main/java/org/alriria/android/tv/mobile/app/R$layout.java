package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for layout resources. Pass these IDs to inflation calls; the numbers
 * themselves carry no layout data.
 */
public final class R$layout {
  /**
   * The private constructor stops instances from being created.
   */
  private R$layout() {
  }

  public static int activity_browser = 2131558428;

  public static int activity_root = 2131558429;

  public static int content_carousel_flex_row = 2131558437;

  public static int content_carousel_horizontal = 2131558438;

  public static int content_download_thumb = 2131558439;

  public static int content_schedule_header = 2131558440;

  public static int content_schedule_program = 2131558441;

  public static int content_seenit_header = 2131558442;

  public static int content_seenit_season = 2131558443;

  public static int content_seenit_switch = 2131558444;

  public static int content_thumb = 2131558445;

  public static int content_thumb_launch_special = 2131558446;

  public static int content_thumb_seen_it = 2131558447;

  public static int content_thumb_vertical = 2131558448;

  public static int doc_showcase_featured_detail_page = 2131558465;

  public static int doc_showcase_film_detail_page = 2131558466;

  public static int download_spacebar = 2131558467;

  /**
   * This layout ID shares its name with a view ID. The two are separate numbers in separate
   * classes and cannot be swapped for each other.
   */
  public static int exo_controls = 2131558468;

  public static int featured_episode_widget_item = 2131558476;

  public static int featured_episodes_widget = 2131558477;

  public static int frag_browse = 2131558478;

  public static int frag_carousel = 2131558479;

  public static int frag_docshowcase_countdown = 2131558480;

  public static int frag_docshowcase_film = 2131558481;

  public static int frag_docshowcase_listing = 2131558482;

  public static int frag_episode = 2131558483;

  public static int frag_episode_buttons = 2131558484;

  public static int frag_episode_cta_bar = 2131558485;

  public static int frag_episode_detail = 2131558486;

  public static int frag_films = 2131558487;

  public static int frag_home = 2131558488;

  public static int frag_list_series = 2131558489;

  public static int frag_original_film = 2131558490;

  public static int frag_preroll = 2131558491;

  public static int frag_schedule = 2131558492;

  public static int frag_schedule_page = 2131558493;

  public static int frag_series = 2131558494;

  public static int frag_settings = 2131558495;

  public static int fragment_breadcrumb = 2131558496;

  public static int fragment_downloads_list = 2131558497;

  public static int fragment_mylist = 2131558498;

  public static int fragment_pickeritem = 2131558499;

  public static int fragment_pickeritem_list = 2131558500;

  public static int fragment_search = 2131558501;

  public static int fragment_seenit = 2131558502;

  public static int fragment_upnext = 2131558503;

  public static int full_wide_thumb = 2131558530;

  public static int list_divider = 2131558532;

  public static int login_bottom_sheet_layout = 2131558533;

  public static int menu_item_badge = 2131558548;

  public static int nav_menu = 2131558584;

  public static int picker_activity = 2131558600;

  public static int progress_retry = 2131558617;

  public static int progress_spinner = 2131558618;

  public static int schedule_episode_widget_item = 2131558619;

  public static int schedule_widget = 2131558620;

  public static int series_info_thumb = 2131558624;

  public static int track_selection_dialog = 2131558641;

  public static int view_carousel_page = 2131558642;

  public static int view_detail_page = 2131558643;

  public static int view_player = 2131558644;

  public static int view_preroll_player = 2131558645;
}
