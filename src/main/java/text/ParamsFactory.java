/*
 * Creates a PrecomputedText.Params.Builder started from the given TextPaint, for building text
 * measurement parameters.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ParamsFactory {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
