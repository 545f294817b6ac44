/*
 * Holds one shared default string, decoded once when the object is first loaded.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object Defaults {
    @JvmField
    val DEFAULT_VALUE: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
