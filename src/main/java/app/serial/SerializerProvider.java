/*
 * Looks up the Serializer that matches a given class reference.
 */
package app.serial;

public interface SerializerProvider {
    app.serialization.Serializer serializerFor(app.reflect.ClassRef aKClass);
}
