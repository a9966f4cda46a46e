package com.norvoria.activity

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** The Serializable extra under key, as the report screens read their NAV_DATA. */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializableExtra(key, T::class.java)
    else @Suppress("DEPRECATION") (getSerializableExtra(key) as? T)
