package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for XML resources, such as widget information and preference files.
 */
public final class R$xml {
  /**
   * The private constructor stops instances from being created.
   */
  private R$xml() {
  }

  public static int featured_episodes_widget_info = 2132082688;

  public static int more = 2132082690;

  public static int preferences = 2132082691;

  public static int schedule_widget_info = 2132082692;

  public static int searchable = 2132082693;
}
