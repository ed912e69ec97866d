package app.core

import android.content.Context
import androidx.annotation.AttrRes

/**
 * The colour that the context's theme gives the attribute (ThemeAttrs.resolveAttr).
 */
fun Context.resolveAttr(@AttrRes attr: Int): Int = ThemeAttrs.resolveAttr(this, attr)
