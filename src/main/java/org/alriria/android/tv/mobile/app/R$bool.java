package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for boolean resources. The value behind each ID is picked from resource
 * qualifiers when the app runs, not stored here.
 */
public final class R$bool {
  /**
   * The private constructor stops instances from being created.
   */
  private R$bool() {
  }

  public static int isPortrait = 2131034116;

  public static int isTablet = 2131034117;
}
