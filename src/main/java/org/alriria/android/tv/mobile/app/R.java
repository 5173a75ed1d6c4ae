package org.alriria.android.tv.mobile.app;

/**
 * The app's resource ids; res/values/public.xml pins each resource to the number given here.
 */
public final class R {
  private R() {
  }

  /**
   * Holds integer IDs for animator resources. Look them up with these fields rather than copying the
   * numbers, because the numbers come from the resource build and can change when resources are
   * added or removed.
   */
  public static final class animator {
    /**
     * The private constructor stops instances from being created; the class only carries static IDs.
     */
    private animator() {
    }

    /**
     * These fields are static but not final, so Java does not inline them into calling code. Callers
     * read the current value when they run.
     */
    public static int fade_in_bottom = 2130837507;

    public static int pop_in = 2130837531;

    public static int pop_out = 2130837532;

    public static int slide_in_left = 2130837533;

    public static int slide_in_right = 2130837534;

    public static int slide_out_left = 2130837535;

    public static int slide_out_right = 2130837536;
  }

  /**
   * Holds integer IDs for boolean resources. The value behind each ID is picked from resource
   * qualifiers when the app runs, not stored here.
   */
  public static final class bool {
    /**
     * The private constructor stops instances from being created.
     */
    private bool() {
    }

    public static int isPortrait = 2131034116;

    public static int isTablet = 2131034117;
  }

  /**
   * Holds integer IDs for color resources. Use these fields to resolve colors instead of copying the
   * numbers, since the numbers can change between builds.
   */
  public static final class color {
    /**
     * The private constructor stops instances from being created.
     */
    private color() {
    }

    public static int black = 2131099681;

    public static int buttonPrimary = 2131099692;

    public static int buttonSeenIt = 2131099693;

    public static int button_border_white_transparent = 2131099694;

    public static int colorAccent = 2131099702;

    public static int colorPrimary = 2131099703;

    public static int colorPrimaryDark = 2131099704;

    /**
     * The name gives no color. The actual value is only found by resolving this ID against the
     * current resources.
     */
    public static int darken = 2131099733;

    public static int episodeButtonBorderColor = 2131099776;

    public static int highlight = 2131099794;

    public static int lighten = 2131099797;

    public static int notif = 2131099883;

    public static int overlay = 2131099887;

    public static int red = 2131099898;

    public static int settings_app_used_space = 2131099905;

    public static int settings_total_available_space = 2131099906;

    public static int settings_total_used_space = 2131099907;

    public static int splashSmallerBG = 2131099908;

    public static int switch_thumb_selector = 2131099915;

    public static int transparent = 2131099920;

    public static int white = 2131099921;

    public static int widgetText = 2131099922;
  }

  /**
   * Holds integer IDs for dimension resources. The real sizes are resolved from resources for the
   * device configuration, so the same ID can give different sizes on different devices.
   */
  public static final class dimen {
    /**
     * The private constructor stops instances from being created.
     */
    private dimen() {
    }

    public static int activity_horizontal_margin = 2131165263;

    public static int activity_top_margin = 2131165264;

    public static int activity_vertical_margin = 2131165265;

    public static int carousel_padding = 2131165272;

    public static int content_thumb_margin = 2131165297;

    public static int cta_image_width = 2131165298;

    public static int cta_image_width_small = 2131165299;

    public static int default_corner_radius = 2131165300;

    public static int font_h1_size = 2131165356;

    public static int nav_header_vertical_spacing = 2131165609;

    public static int text_margin = 2131165646;

    public static int upnext_label_size = 2131165655;

    public static int upnext_title_size = 2131165656;

    public static int widget_episode_font_size = 2131165657;

    public static int widget_margin = 2131165658;

    public static int widget_series_font_size = 2131165659;
  }

  /**
   * Holds integer IDs for drawable resources. Each ID lives in this class's own number range and is
   * kept separate from the other resource types.
   */
  public static final class drawable {
    /**
     * The private constructor stops instances from being created.
     */
    private drawable() {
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

  /**
   * Holds integer IDs for views and menu items used in layouts and menus. One ID can be shared by
   * several layouts, so a lookup only finds a view within the layout being searched.
   */
  public static final class id {
    /**
     * The private constructor stops instances from being created.
     */
    private id() {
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

  /**
   * Holds integer IDs for layout resources. Pass these IDs to inflation calls; the numbers
   * themselves carry no layout data.
   */
  public static final class layout {
    /**
     * The private constructor stops instances from being created.
     */
    private layout() {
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

  /**
   * Holds integer IDs for menu resources, which are inflated into menus when the app runs.
   */
  public static final class menu {
    /**
     * The private constructor stops instances from being created.
     */
    private menu() {
    }

    public static int download_delete_action = 2131623936;

    public static int download_edit_action = 2131623937;

    public static int main = 2131623938;

    public static int navigation = 2131623939;

    public static int search_menu = 2131623940;
  }

  /**
   * Holds integer IDs for raw resources, such as the download progress animation.
   */
  public static final class raw {
    /**
     * The private constructor stops instances from being created.
     */
    private raw() {
    }

    public static int download_progress = 2131820544;
  }

  /**
   * Holds integer IDs for string resources. The text for each ID is resolved by locale when the app
   * runs, so one ID can give different text in different languages.
   */
  public static final class string {
    /**
     * The private constructor stops instances from being created.
     */
    private string() {
    }

    /**
     * These fields are not final, so Java does not inline them. Code that uses them reads the value
     * when it runs, which keeps it in step with the resource build.
     */
    public static int about = 2131886107;

    public static int account = 2131886108;

    public static int added_to_calendar = 2131886109;

    public static int airing = 2131886110;

    public static int airing_in_day = 2131886111;

    public static int airing_now = 2131886112;

    public static int app_font_bold = 2131886114;

    public static int app_font_light = 2131886115;

    public static int app_font_regular = 2131886116;

    public static int app_name = 2131886117;

    public static int audio = 2131886119;

    public static int background_download_cancelled = 2131886120;

    public static int browse = 2131886123;

    public static int browse_by = 2131886124;

    public static int cancel = 2131886125;

    public static int cancel_download = 2131886126;

    public static int cant_load = 2131886127;

    public static int confirmation = 2131886174;

    /**
     * Names in this group are spelled "coundown". The resource keys must match these field names
     * exactly, so renaming one side alone breaks the lookup.
     */
    public static int coundown_label_days = 2131886177;

    public static int coundown_label_hours = 2131886178;

    public static int coundown_label_mins = 2131886179;

    public static int coundown_label_secs = 2131886180;

    public static int coundown_remind_me = 2131886181;

    public static int coundown_share = 2131886182;

    public static int coundown_visit_website = 2131886183;

    public static int coundown_watch_live = 2131886184;

    public static int coundown_where_to_watch = 2131886185;

    public static int create_account_to_save = 2131886186;

    public static int create_my_logon = 2131886187;

    public static int days = 2131886188;

    public static int default_web_client_id = 2131886189;

    public static int delete = 2131886190;

    public static int delete_all_downloads = 2131886191;

    public static int delete_all_downloads_desc = 2131886192;

    public static int delete_download_confirm = 2131886193;

    public static int doc_showcase_airing = 2131886194;

    public static int doc_showcase_airing_in = 2131886195;

    public static int doc_showcase_airing_now = 2131886196;

    public static int doc_showcase_encore_replay = 2131886197;

    public static int doc_showcase_string = 2131886198;

    public static int docs = 2131886199;

    public static int docshowcase_menu = 2131886200;

    public static int documentary_showcase = 2131886201;

    public static int done = 2131886202;

    public static int download_already_done = 2131886203;

    public static int download_already_started = 2131886204;

    public static int download_start_error = 2131886205;

    public static int download_started = 2131886206;

    public static int download_subtitle_languages = 2131886207;

    public static int downloaded_media_corrupted = 2131886208;

    public static int downloads = 2131886209;

    public static int downloads_appear_here = 2131886210;

    public static int downloads_faster = 2131886211;

    public static int downloads_space_app = 2131886212;

    public static int downloads_space_available = 2131886213;

    public static int downloads_space_used = 2131886214;

    public static int enable_random_adaptation = 2131886215;

    public static int encore_replay = 2131886216;

    public static int episodes = 2131886217;

    public static int error = 2131886218;

    public static int error_drm_not_supported = 2131886219;

    public static int error_drm_unknown = 2131886220;

    public static int error_drm_unsupported_scheme = 2131886221;

    public static int error_instantiating_decoder = 2131886223;

    public static int error_no_decoder = 2131886224;

    public static int error_no_secure_decoder = 2131886225;

    public static int error_querying_decoders = 2131886226;

    public static int error_unsupported_audio = 2131886227;

    public static int error_unsupported_video = 2131886228;

    public static int exo_download_completed = 2131886242;

    public static int exo_download_description = 2131886243;

    public static int exo_download_downloading = 2131886244;

    public static int exo_download_failed = 2131886245;

    public static int exo_download_removing = 2131886247;

    public static int extras = 2131886268;

    public static int facebook_app_id = 2131886271;

    public static int facebook_application_id = 2131886272;

    public static int facebook_login_protocol_scheme = 2131886273;

    public static int fb_login_protocol_scheme = 2131886277;

    public static int feedback = 2131886279;

    public static int film = 2131886280;

    public static int films = 2131886281;

    public static int find_to_download = 2131886282;

    public static int find_to_watch = 2131886283;

    public static int firebase_database_url = 2131886284;

    public static int firebase_web_host = 2131886285;

    public static int gcm_defaultSenderId = 2131886379;

    public static int github_client_id = 2131886380;

    public static int github_client_secret = 2131886381;

    public static int google_api_key = 2131886382;

    public static int google_app_id = 2131886383;

    public static int google_crash_reporting_api_key = 2131886384;

    public static int google_storage_bucket = 2131886385;

    public static int help_menu = 2131886386;

    public static int higher = 2131886388;

    public static int home = 2131886389;

    public static int hours = 2131886390;

    public static int ima_not_loaded = 2131886392;

    public static int language_selector_castilian = 2131886394;

    public static int language_selector_chinese = 2131886395;

    public static int language_selector_danish = 2131886396;

    public static int language_selector_dutch = 2131886397;

    public static int language_selector_english = 2131886398;

    public static int language_selector_french = 2131886399;

    public static int language_selector_german = 2131886400;

    public static int language_selector_greek = 2131886401;

    public static int language_selector_hebrew = 2131886402;

    public static int language_selector_hungarian = 2131886403;

    public static int language_selector_italian = 2131886404;

    public static int language_selector_japanese = 2131886405;

    public static int language_selector_language = 2131886406;

    public static int language_selector_norwegian = 2131886407;

    public static int language_selector_portuguese = 2131886408;

    public static int language_selector_russian = 2131886409;

    public static int language_selector_spanish = 2131886410;

    public static int language_selector_spanish_castilian = 2131886411;

    public static int language_selector_spanish_latam = 2131886412;

    public static int language_selector_spanish_latin = 2131886413;

    public static int language_selector_spanish_latin_america = 2131886414;

    public static int language_selector_swedish = 2131886415;

    public static int live_text = 2131886416;

    public static int live_tv = 2131886417;

    public static int login_already_have_account = 2131886418;

    public static int login_continue_with_email = 2131886419;

    public static int login_email = 2131886420;

    public static int login_facebook = 2131886421;

    public static int login_follow_instructions = 2131886422;

    public static int login_forgot_password = 2131886423;

    public static int login_get_recover_instructions = 2131886424;

    public static int login_google = 2131886425;

    public static int login_label__almost_there = 2131886426;

    public static int login_label_country_optional = 2131886427;

    public static int login_label_first_name = 2131886428;

    public static int login_label_first_name_optional = 2131886429;

    public static int login_label_get_reminders = 2131886430;

    public static int login_label_last_details = 2131886431;

    public static int login_label_last_name = 2131886432;

    public static int login_label_last_name_optional = 2131886433;

    public static int login_label_missingout = 2131886434;

    public static int login_label_newsletter = 2131886435;

    public static int login_label_postal_code_optional = 2131886436;

    public static int login_label_sign_in_content = 2131886437;

    public static int login_label_sync_view = 2131886438;

    public static int login_label_watch_hours = 2131886439;

    public static int login_label_your_home_country = 2131886440;

    public static int login_or_sign_in = 2131886441;

    public static int login_password = 2131886442;

    public static int login_recover_password = 2131886443;

    public static int login_send = 2131886444;

    public static int login_sign_in = 2131886445;

    public static int login_sign_in_uc = 2131886446;

    public static int login_with_email = 2131886447;

    public static int login_yes_create = 2131886448;

    public static int menu = 2131886469;

    public static int mins = 2131886471;

    public static int more = 2131886472;

    public static int more_results_uc = 2131886473;

    public static int my_list = 2131886509;

    public static int name_recommended_for_you = 2131886510;

    public static int navigation_drawer_close = 2131886511;

    public static int navigation_drawer_open = 2131886512;

    public static int news = 2131886513;

    public static int no = 2131886514;

    public static int no_internet_connection = 2131886515;

    public static int not_enough_storage_text = 2131886516;

    public static int not_enough_storage_title = 2131886517;

    public static int notifications_comingsoon_channel_description = 2131886519;

    public static int notifications_comingsoon_channel_name = 2131886520;

    public static int notifications_menu = 2131886521;

    public static int notifications_nowplaying_channel_description = 2131886522;

    public static int notifications_nowplaying_channel_name = 2131886523;

    public static int original_series = 2131886524;

    public static int other_error = 2131886525;

    public static int play = 2131886531;

    public static int privacy = 2131886533;

    public static int privacy_menu = 2131886534;

    public static int project_id = 2131886535;

    public static int rate = 2131886536;

    public static int recommended_for_you = 2131886537;

    public static int remind_me = 2131886538;

    public static int retry = 2131886539;

    public static int rpc_badresponseexception = 2131886540;

    public static int rpc_emptyresponseexception = 2131886541;

    public static int rpc_jsonexception = 2131886542;

    public static int sample_list_load_error = 2131886543;

    public static int schedule = 2131886544;

    public static int schedule_menu = 2131886545;

    public static int alriria_network = 2131886546;

    public static int scntv_schedule = 2131886547;

    public static int scntv_series = 2131886548;

    public static int scntv_what_to_watch = 2131886549;

    public static int search = 2131886550;

    public static int search_appear_here = 2131886551;

    public static int season = 2131886553;

    public static int season_number = 2131886554;

    public static int secs = 2131886555;

    public static int see_full_schedule = 2131886556;

    /**
     * The odd segment in these names is part of the resource key. Keep it as it stands so the name
     * still matches the resource.
     */
    public static int seen_it_dfc1aa00_btn_download = 2131886557;

    public static int seen_it_dfc1aa00_btn_favorites = 2131886558;

    public static int seen_it_dfc1aa00_btn_seen_it = 2131886559;

    public static int seen_it_dfc1aa00_btn_share = 2131886560;

    public static int seen_it_dfc1aa00_favorites = 2131886561;

    public static int seen_it_dfc1aa00_favorites_button = 2131886562;

    public static int seen_it_dfc1aa00_marked_fav = 2131886563;

    public static int seen_it_dfc1aa00_marked_notfav = 2131886564;

    public static int seen_it_dfc1aa00_marked_notwatched = 2131886565;

    public static int seen_it_dfc1aa00_marked_watched = 2131886566;

    public static int seen_it_dfc1aa00_meta_desc = 2131886567;

    public static int seen_it_dfc1aa00_meta_listing_blurb = 2131886568;

    public static int seen_it_dfc1aa00_meta_listing_title = 2131886569;

    public static int seen_it_dfc1aa00_meta_title = 2131886570;

    public static int seen_it_dfc1aa00_new = 2131886572;

    public static int seen_it_dfc1aa00_number_unwatched = 2131886573;

    public static int seen_it_dfc1aa00_season = 2131886574;

    public static int seen_it_dfc1aa00_show_unwatched = 2131886575;

    public static int seen_it_dfc1aa00_title = 2131886576;

    public static int seen_it_dfc1aa00_watched_button = 2131886577;

    public static int select_items_to_remove = 2131886578;

    public static int selection_default = 2131886579;

    public static int selection_disabled = 2131886580;

    public static int series = 2131886581;

    public static int series_listing = 2131886582;

    public static int series_play_all = 2131886583;

    public static int settings = 2131886584;

    public static int share = 2131886585;

    public static int sign_in_as = 2131886586;

    public static int sign_in_cancelled = 2131886587;

    public static int sign_in_scn = 2131886588;

    public static int sign_in_to = 2131886589;

    public static int sign_in_to_get_most = 2131886590;

    public static int sign_out = 2131886591;

    public static int signed_out = 2131886592;

    public static int sockettimeoutexception = 2131886593;

    public static int standard = 2131886594;

    public static int storage_permission_denied = 2131886596;

    public static int subtitle_languages = 2131886597;

    public static int subtitles = 2131886598;

    public static int terms = 2131886600;

    public static int text = 2131886601;

    public static int title_downloads = 2131886602;

    public static int title_firebase_messaging = 2131886603;

    public static int title_progress_feature = 2131886604;

    public static int top_hit_uc = 2131886605;

    public static int trailer = 2131886606;

    public static int trailers = 2131886607;

    public static int try_again = 2131886608;

    public static int tv = 2131886609;

    /**
     * These names differ from their partners only by the "_tc" suffix. Each one is a separate string
     * with its own ID.
     */
    public static int tv_2_0_9f632598_aps = 2131886610;

    public static int tv_2_0_9f632598_aps_tc = 2131886611;

    public static int tv_2_0_9f632598_by_campaign = 2131886612;

    public static int tv_2_0_9f632598_by_campaign_tc = 2131886613;

    public static int tv_2_0_9f632598_by_season = 2131886614;

    public static int tv_2_0_9f632598_by_season_tc = 2131886615;

    public static int tv_2_0_9f632598_cchr = 2131886616;

    public static int tv_2_0_9f632598_cchr_tc = 2131886617;

    public static int tv_2_0_9f632598_dfw = 2131886618;

    public static int tv_2_0_9f632598_dfw_tc = 2131886619;

    public static int tv_2_0_9f632598_hr = 2131886620;

    public static int tv_2_0_9f632598_hr_tc = 2131886621;

    public static int tv_2_0_9f632598_twth = 2131886622;

    public static int tv_2_0_9f632598_twth_tc = 2131886623;

    public static int tv_2_0_9f632598_vm = 2131886624;

    public static int tv_2_0_9f632598_vm_tc = 2131886625;

    public static int twitter_consumer_key = 2131886626;

    public static int twitter_consumer_secret = 2131886627;

    public static int unexpected_intent_action = 2131886628;

    public static int unknown_error = 2131886629;

    public static int up_next = 2131886630;

    public static int use_wifi_for_download = 2131886631;

    public static int uses_more_storage = 2131886632;

    public static int version_menu = 2131886635;

    public static int video = 2131886636;

    public static int video_quality = 2131886637;

    public static int video_quality_higher = 2131886638;

    public static int video_quality_standard = 2131886639;

    public static int videos = 2131886640;

    public static int visit_website = 2131886641;

    public static int watch_live = 2131886642;

    public static int welcome = 2131886643;

    public static int welcome_to_scn_network = 2131886644;

    public static int what_to_watch = 2131886645;

    public static int where_to_watch = 2131886646;

    public static int wifi_only = 2131886647;

    public static int will_begin_in_plural = 2131886648;

    public static int will_begin_in_singular = 2131886649;

    public static int yes = 2131886650;

    public static int home_live_label = 2131886651;

    public static int player_live_label = 2131886652;
  }

  /**
   * Holds integer IDs for style and theme resources. Dots in the resource style names become
   * underscores in these field names.
   */
  public static final class style {
    /**
     * The private constructor stops instances from being created.
     */
    private style() {
    }

    public static int AppTheme_AlertDialog = 2131951624;

    public static int AppTheme_AlertDialog_Button = 2131951625;

    public static int AppTheme_AppBarOverlay = 2131951626;

    public static int AppTheme_BottomNav_Medium = 2131951627;

    public static int AppTheme_BottomNav_Medium_Active = 2131951628;

    public static int AppTheme_BottomNav_Small = 2131951629;

    public static int AppTheme_BottomNav_Small_Active = 2131951630;

    public static int AppTheme_BottomSheet_Desc = 2131951631;

    public static int AppTheme_BottomSheet_Title = 2131951632;

    public static int AppTheme_Buttons_Action = 2131951633;

    public static int AppTheme_Buttons_ActionText = 2131951634;

    public static int AppTheme_Buttons_BrowseBy = 2131951635;

    public static int AppTheme_Buttons_Cta = 2131951636;

    public static int AppTheme_Buttons_DocshowcaseCountdown = 2131951637;

    public static int AppTheme_Buttons_EpisodeAction = 2131951638;

    public static int AppTheme_Buttons_Play = 2131951639;

    public static int AppTheme_Buttons_Season = 2131951640;

    public static int AppTheme_Buttons_Upnext_CloseButton = 2131951641;

    public static int AppTheme_Buttons_VisitWebsite = 2131951642;

    public static int AppTheme_Buttons_WatchDoc = 2131951643;

    public static int AppTheme_Countdown_AiringNow = 2131951644;

    public static int AppTheme_Countdown_Digit = 2131951645;

    public static int AppTheme_Countdown_Digit_Label = 2131951646;

    public static int AppTheme_Font = 2131951647;

    public static int AppTheme_Fullscreen = 2131951648;

    public static int AppTheme_Listing_EpisodeDesc = 2131951649;

    public static int AppTheme_Listing_EpisodeTitle = 2131951650;

    public static int AppTheme_Listing_Item = 2131951651;

    public static int AppTheme_Listing_Item_Bold = 2131951652;

    public static int AppTheme_Listing_Widget_Episode = 2131951653;

    public static int AppTheme_Listing_Widget_Episode_Featured = 2131951654;

    public static int AppTheme_Listing_Widget_Series = 2131951655;

    public static int AppTheme_Listing_Widget_Series_Featured = 2131951656;

    public static int AppTheme_MediumTextSize = 2131951657;

    public static int AppTheme_Overlay_Browser = 2131951658;

    public static int AppTheme_Overlay_Transparent = 2131951659;

    public static int AppTheme_Player_EpisodeName = 2131951660;

    public static int AppTheme_Player_SeriesName = 2131951661;

    public static int AppTheme_Player_Upnext_Label = 2131951662;

    public static int AppTheme_Player_Upnext_Title = 2131951663;

    public static int AppTheme_PopupOverlay = 2131951664;

    public static int AppTheme_PreferenceTheme = 2131951665;

    public static int AppTheme_PreferenceTheme_DownloadsSpaceLabel = 2131951666;

    public static int AppTheme_Series_Description = 2131951667;

    public static int AppTheme_Series_Title = 2131951668;

    public static int AppTheme_SeriesDesc_Title = 2131951669;

    public static int AppTheme_Splash = 2131951670;

    public static int Apptheme_Widget_ActionBar_Subtitle = 2131951671;

    public static int AuthenticationTheme = 2131951672;

    public static int CustomBottomSheetDialogTheme = 2131951896;

    public static int CustomBottomSheetStyle = 2131951897;

    /**
     * This name starts with a lowercase letter, unlike the others in the class. The field name must
     * match the resource name exactly.
     */
    public static int customPreferenceFragmentList = 2131952516;
  }

  /**
   * Holds integer IDs for XML resources, such as widget information and preference files.
   */
  public static final class xml {
    /**
     * The private constructor stops instances from being created.
     */
    private xml() {
    }

    public static int featured_episodes_widget_info = 2132082688;

    public static int more = 2132082690;

    public static int preferences = 2132082691;

    public static int schedule_widget_info = 2132082692;

    public static int searchable = 2132082693;
  }

}
