package org.alriria.android.tv.mobile.app;

/**
 * Holds integer IDs for menu resources, which are inflated into menus when the app runs.
 */
public final class R$menu {
  /**
   * The private constructor stops instances from being created.
   */
  private R$menu() {
  }

  public static int download_delete_action = 2131623936;

  public static int download_edit_action = 2131623937;

  public static int main = 2131623938;

  public static int navigation = 2131623939;

  public static int search_menu = 2131623940;
}
