package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for style and theme resources. Dots in the resource style names become
 * underscores in these field names.
 */
public final class R$style {
  /**
   * The private constructor stops instances from being created.
   */
  private R$style() {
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
