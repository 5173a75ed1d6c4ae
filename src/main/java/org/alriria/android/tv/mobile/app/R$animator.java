package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for animator resources. Look them up with these fields rather than copying the
 * numbers, because the numbers come from the resource build and can change when resources are
 * added or removed.
 */
public final class R$animator {
  /**
   * The private constructor stops instances from being created; the class only carries static IDs.
   */
  private R$animator() {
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
