/*
 * Provides one shared zero-length Serializer array for any place that needs an empty serializer
 * list.
 */
package app.serial;

public abstract class EmptySerializers {
    public static final app.serialization.Serializer[] serializers = new app.serialization.Serializer[0];
}
