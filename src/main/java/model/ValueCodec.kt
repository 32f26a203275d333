/*
 * A setting saved through encode comes back only as far as decode maps that string to the same
 * value.
 */
package model

/**
 * A value stored in the settings as a string: [encode] gives the stored form, [decode] the value
 * that a stored form stands for.
 */
interface ValueCodec {
    fun encode(): String
    fun decode(value: String): ValueCodec
}
