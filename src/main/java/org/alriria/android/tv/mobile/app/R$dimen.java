package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for dimension resources. The real sizes are resolved from resources for the
 * device configuration, so the same ID can give different sizes on different devices.
 */
public final class R$dimen {
  /**
   * The private constructor stops instances from being created.
   */
  private R$dimen() {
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
