/*
 * Names one class whose divider may be hidden and which checks apply to it.
 */
package unnamed

data class HideDividerType constructor(val typeToHide: Class<out Any>, val checkCurrent: Boolean, val checkNextObject: Boolean)
