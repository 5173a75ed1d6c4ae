/*
 * Glide's generated app module, with legacy manifest module parsing turned off.
 */
package org.alriria.android.tv.mobile.app

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MainGlideModule : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
