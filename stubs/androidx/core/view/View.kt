// Stand-in for AndroidX Core KTX (androidx.core:core-ktx), which no registry here serves.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/** True when the view's visibility is VISIBLE. */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
