package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for views and menu items used in layouts and menus. One ID can be shared by
 * several layouts, so a lookup only finds a view within the layout being searched.
 */
public final class R$id {
  /**
   * The private constructor stops instances from being created.
   */
  private R$id() {
  }

  /**
   * These fields are not final, so Java does not treat them as constants. A switch on view IDs has
   * to use if/else comparisons instead of case labels.
   */
  public static int action_delete = 2131361850;

  public static int action_edit = 2131361852;

  public static int add_to_list_button = 2131361863;

  public static int add_to_list_label = 2131361864;

  public static int airingLabel = 2131361867;

  public static int airingNowLabel = 2131361868;

  public static int app_space_view = 2131361875;

  public static int app_used_label_layout = 2131361876;

  public static int app_used_label_text = 2131361877;

  public static int app_used_space_color = 2131361878;

  public static int appbar_layout = 2131361879;

  public static int arrow_down = 2131361881;

  public static int arrow_down_image = 2131361882;

  public static int available_space_label_layout = 2131361890;

  public static int available_space_used_label_text = 2131361891;

  public static int available_space_used_space_color = 2131361892;

  public static int available_space_view = 2131361893;

  public static int background_gradient = 2131361894;

  public static int bottom_navigation = 2131361901;

  public static int breadcrumb_arrow_down = 2131361904;

  public static int breadcrumb_fragment = 2131361905;

  public static int breadcrumb_item = 2131361906;

  public static int breadcrumb_item_image = 2131361907;

  public static int breadcrumb_root = 2131361908;

  public static int breadcrumb_root_image = 2131361909;

  public static int breadcrumb_subtitle = 2131361910;

  public static int breadcrumb_title = 2131361911;

  public static int browse_by_doc_showcase = 2131361912;

  public static int browse_by_films = 2131361913;

  public static int browse_by_series = 2131361914;

  public static int browse_by_title = 2131361915;

  public static int browser_webview = 2131361921;

  public static int btn_holder = 2131361922;

  public static int carousel_list = 2131361934;

  public static int carousel_title = 2131361935;

  public static int center_guideline = 2131361937;

  public static int checkboxItemSelected = 2131361943;

  public static int checkbox_button = 2131361944;

  public static int close_button = 2131361958;

  public static int collapsing_toolbar = 2131361960;

  public static int constraintLayout = 2131361976;

  public static int constraintLayout3 = 2131361977;

  public static int content = 2131361980;

  public static int coordinator_layout = 2131361984;

  public static int countdown = 2131361986;

  public static int countdownContrainLayout = 2131361987;

  public static int countdownSpacing = 2131361988;

  public static int cta_action_wrapper = 2131361995;

  public static int cta_button = 2131361996;

  public static int cta_first_line = 2131361997;

  public static int cta_image = 2131361998;

  public static int cta_second_line = 2131361999;

  public static int daySpacing = 2131362007;

  public static int daysLabel = 2131362008;

  public static int daysText = 2131362009;

  public static int daysText2 = 2131362010;

  public static int daysText3 = 2131362011;

  public static int daysText4 = 2131362012;

  public static int detail_description = 2131362026;

  public static int detail_title = 2131362027;

  public static int details_background = 2131362028;

  public static int details_fragment = 2131362029;

  public static int divider = 2131362038;

  public static int divider1 = 2131362039;

  public static int divider2 = 2131362040;

  public static int download_button = 2131362041;

  public static int download_label = 2131362042;

  public static int download_progress_animation_view = 2131362043;

  public static int download_round_image = 2131362044;

  public static int download_text = 2131362045;

  public static int downloaded_image = 2131362046;

  public static int downloads_content = 2131362047;

  public static int downloads_label = 2131362048;

  public static int drawer_layout = 2131362055;

  public static int email_button = 2131362065;

  public static int empty_view = 2131362069;

  public static int episode_buttons_view = 2131362075;

  public static int episode_cta_view = 2131362076;

  public static int episode_list = 2131362077;

  public static int episode_root = 2131362078;

  public static int episode_title = 2131362079;

  public static int error_button = 2131362080;

  public static int error_text = 2131362081;

  /**
   * This ID shares its name with a layout entry. The two are separate numbers in separate classes,
   * so they cannot be swapped for each other.
   */
  public static int exo_controls = 2131362089;

  public static int film_by = 2131362114;

  public static int film_content = 2131362115;

  public static int film_desc = 2131362116;

  public static int film_name = 2131362117;

  public static int film_poster = 2131362118;

  public static int film_poster_placeholder = 2131362119;

  public static int fragment_episode = 2131362131;

  public static int fragment_preroll = 2131362133;

  public static int frameLayout = 2131362135;

  public static int frameLayout2 = 2131362136;

  public static int google_button = 2131362141;

  public static int gradientBackground = 2131362142;

  public static int grid_view = 2131362145;

  public static int guideline = 2131362149;

  public static int guideline2 = 2131362150;

  public static int guideline3 = 2131362151;

  public static int hoursLabel = 2131362162;

  public static int image_arrow_down = 2131362173;

  public static int launch_special_contraint_layout = 2131362193;

  public static int line_spacer = 2131362200;

  public static int linearLayout = 2131362202;

  public static int list = 2131362203;

  public static int listing_carousels = 2131362206;

  public static int live_feed = 2131362207;

  public static int live_feed_text = 2131362208;

  public static int loader = 2131362209;

  public static int menuItemBadge = 2131362235;

  public static int menu_icon = 2131362236;

  public static int menu_text = 2131362237;

  public static int minutesLabel = 2131362242;

  public static int more_docshowcase = 2131362249;

  public static int mylist_content = 2131362275;

  public static int nav_browse = 2131362278;

  public static int nav_downloads = 2131362279;

  public static int nav_home = 2131362280;

  public static int nav_search = 2131362281;

  public static int nav_settings = 2131362282;

  public static int note = 2131362293;

  public static int pager = 2131362310;

  public static int pager_title_strip = 2131362311;

  public static int pager_view = 2131362312;

  public static int picker_fragment = 2131362328;

  public static int play_button = 2131362331;

  public static int play_icon = 2131362332;

  public static int player_captions = 2131362333;

  public static int player_captions_selected = 2131362334;

  public static int player_forward_10sec = 2131362335;

  public static int player_forward_btn_layout = 2131362336;

  public static int player_full_screen_button = 2131362337;

  public static int player_play_pause = 2131362338;

  public static int player_progress_bar = 2131362339;

  public static int player_replay_10sec = 2131362340;

  public static int player_replay_btn_layout = 2131362341;

  public static int player_root = 2131362342;

  public static int player_view = 2131362343;

  public static int poster_view = 2131362346;

  public static int premiering_label = 2131362347;

  public static int preroll_player_root = 2131362348;

  public static int preroll_player_view = 2131362349;

  public static int preroll_root = 2131362350;

  public static int preroll_view_wrapper = 2131362351;

  public static int progress_bar = 2131362352;

  public static int pull_to_refresh = 2131362355;

  public static int rate_button = 2131362357;

  public static int realtimeBlurView = 2131362359;

  public static int realtimeBlurView2 = 2131362360;

  public static int realtimeBlurView_full_screen = 2131362361;

  public static int relativeLayout = 2131362364;

  public static int relativeLayout3 = 2131362365;

  public static int remind_me_button = 2131362366;

  public static int root = 2131362377;

  public static int root_frame = 2131362378;

  public static int root_layer = 2131362379;

  public static int schedule_header = 2131362388;

  public static int schedule_list = 2131362389;

  public static int schedule_poster = 2131362390;

  public static int schedule_series = 2131362391;

  public static int schedule_title = 2131362392;

  public static int schedule_title_container = 2131362393;

  public static int schedule_when = 2131362394;

  public static int alriria_symbol = 2131362395;

  public static int scroll_view = 2131362401;

  public static int search = 2131362403;

  public static int search_content = 2131362408;

  public static int search_round_image = 2131362413;

  public static int search_text = 2131362415;

  public static int season_selector = 2131362417;

  public static int secondsLabel = 2131362418;

  public static int seeit_label = 2131362419;

  public static int seen_it_header = 2131362422;

  public static int seen_it_list = 2131362423;

  public static int seen_it_season_number = 2131362424;

  public static int seenit_button = 2131362425;

  public static int seriesLabel = 2131362431;

  public static int series_desc = 2131362432;

  public static int series_description = 2131362433;

  public static int series_name = 2131362434;

  public static int series_poster = 2131362435;

  public static int series_poster_placeholder = 2131362436;

  public static int series_title = 2131362437;

  public static int settings_content = 2131362438;

  public static int share_button = 2131362439;

  public static int share_label = 2131362440;

  public static int sign_in_teaser = 2131362446;

  public static int sign_in_text = 2131362447;

  public static int textView = 2131362512;

  public static int thumb_blurb = 2131362525;

  public static int thumb_description = 2131362526;

  public static int thumb_gradient = 2131362527;

  public static int thumb_mylist_button = 2131362528;

  public static int thumb_play_button = 2131362529;

  public static int thumb_play_trailer = 2131362530;

  public static int thumb_poster = 2131362531;

  public static int thumb_season = 2131362532;

  public static int thumb_title = 2131362533;

  public static int thumb_trailer_mylist_button = 2131362534;

  public static int title_label = 2131362539;

  public static int toolbar = 2131362542;

  public static int toolbar_editing_mode = 2131362543;

  public static int toolbar_text = 2131362544;

  public static int toolbar_text_editing_mode = 2131362545;

  public static int top_bar = 2131362548;

  public static int total_used_space_color = 2131362551;

  public static int total_used_space_view = 2131362552;

  public static int unwatched_switch = 2131362567;

  public static int unwatched_text = 2131362568;

  public static int up_next = 2131362570;

  public static int upnext_label = 2131362571;

  public static int used_label_layout = 2131362574;

  public static int used_label_text = 2131362575;

  public static int videos_content = 2131362577;

  public static int view = 2131362578;

  public static int visit_website = 2131362585;

  public static int watch_button = 2131362586;

  public static int welcomeLabel = 2131362587;

  public static int widget_poster_view = 2131362594;

  public static int widget_schedule_cell = 2131362595;

  public static int widget_series_view = 2131362596;

  public static int widget_time_view = 2131362597;

  public static int widget_title_view = 2131362598;

  public static int willBeginInLabel = 2131362599;
}
