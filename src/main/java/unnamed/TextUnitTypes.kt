// Compares packed TextUnit types; the same test as TextUnit.isSame.
package unnamed

object TextUnitTypes {
    /**
     * JvmName makes Java callers see this as the static method isSame.
     */
    @JvmStatic
    @JvmName("isSame")
    fun same(first: Long, second: Long): Boolean = TextUnit.isSame(first, second)
}
