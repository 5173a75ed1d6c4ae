package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for string resources. The text for each ID is resolved by locale when the app
 * runs, so one ID can give different text in different languages.
 */
public final class R$string {
  /**
   * The private constructor stops instances from being created.
   */
  private R$string() {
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
}
