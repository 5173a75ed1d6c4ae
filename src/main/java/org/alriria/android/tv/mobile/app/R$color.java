package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for color resources. Use these fields to resolve colors instead of copying the
 * numbers, since the numbers can change between builds.
 */
public final class R$color {
  /**
   * The private constructor stops instances from being created.
   */
  private R$color() {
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
