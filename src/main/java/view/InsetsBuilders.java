/*
 * Creates a new WindowInsets.Builder through a static call that takes no arguments.
 */
package view;

import android.view.WindowInsets;

public abstract class InsetsBuilders {

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
