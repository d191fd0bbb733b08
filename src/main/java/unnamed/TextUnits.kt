// Reads a packed TextUnit: the unit type in bits 32-39, the float value in the low 32 bits (Compose ui-unit).
package unnamed

object TextUnits {
    /**
     * The mask keeps bits 32 to 39: 0x0000000140000000 gives 0x0000000100000000, with the value
     * bits dropped.
     */
    @JvmStatic
    @JvmName("getType")
    fun type(packed: Long): Long = packed and 0xFF00000000L

    /**
     * toInt keeps the low 32 bits, which are reread as the float's bits.
     */
    @JvmStatic
    @JvmName("getValue")
    fun value(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())
}
