/* STAND-IN for BRV's com.drake.brv.annotaion.DividerOrientation (BRV is served only by JitPack). */
package com.drake.brv.annotaion

/** HORIZONTAL: lines between rows; VERTICAL: lines between columns; GRID: both. */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
