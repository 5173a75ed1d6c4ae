/*
 * Declares an abstract class that has no members and holds no state.
 */
package org.alriria.android.tv.mobile.app;

public abstract class AppBase {

}
