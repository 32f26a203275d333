/*
 * Constants that implement it are saved as their label and read back through fromLabel, so a label
 * must lead fromLabel back to the same constant.
 */
package entity

import model.ValueCodec

/**
 * A constant shown and stored by its [label]; [fromLabel] finds the constant of a label.
 */
interface Labeled : ValueCodec {
    val label: String
    fun fromLabel(str: String): Labeled

    override fun encode(): String = label
    override fun decode(value: String): ValueCodec = fromLabel(value)
}
