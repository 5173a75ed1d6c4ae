/*
 * Creates a WindowInsets.Builder whose insets are initialized from an existing WindowInsets
 * instance.
 */
package view;

import android.view.WindowInsets;

public abstract class InsetsBuilderFactory {

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
