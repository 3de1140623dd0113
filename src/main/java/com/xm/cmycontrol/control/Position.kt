package com.xm.cmycontrol.control

/**
 * Where a banner or native ad goes: top or bottom (banner) and the margins in pixels.
 */
class Position(
    val isTop: Boolean = false,
    val isLandscape: Boolean = false,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    val marginLeft = left
    val marginTop = top
    val marginRight = right
    val marginBottom = bottom
}
