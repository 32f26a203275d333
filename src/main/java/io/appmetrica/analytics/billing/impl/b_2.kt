/*
 * Converts between the a_2 model and the d_2 protobuf: the b field is copied as is, and each
 * element of the a list is converted through the injected i_2. fromModel and toModel cast their
 * argument, so null or another type throws.
 */
package io.appmetrica.analytics.billing.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class b_2 @JvmOverloads constructor(
    val a: i_2 = i_2()
) : ProtobufConverter {

    fun a(model: a_2) = d_2().apply {
        this.b = model.b
        this.a = model.a.map { this@b_2.a.a(it) }.toTypedArray()
    }

    fun a(proto: d_2): a_2 {
        return a_2(
            proto.a.map { a.a(it) },
            proto.b
        )
    }

    override fun fromModel(model: Any?): Any? {
        return a(model as a_2)
    }

    override fun toModel(protobuf: Any?): Any? {
        return a(protobuf as d_2)
    }
}
