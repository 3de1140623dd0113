/*
 * Map keys and the ydk marker that CMYSDK uses for lookups.
 */
package com.xm.cmycontrol

const val YDK_99 = "99"
const val KEY_SPLASH = "k"
const val KEY_REWARD = "j"
const val KEY_FULL = "q"
const val KEY_BANNER = "b"
const val KEY_NATIVE = "y"

// ps cp key
const val KEY_PS = "ps"
const val KEY_CP = "cp"
