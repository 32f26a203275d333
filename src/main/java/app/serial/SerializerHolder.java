/*
 * Wraps one Serializer reference in a final field that is set once by the constructor.
 */
package app.serial;

final class SerializerHolder {
    public final app.serialization.Serializer serializer;

    public SerializerHolder(app.serialization.Serializer serializer) {
        this.serializer = serializer;
    }
}
