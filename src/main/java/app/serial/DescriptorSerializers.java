/*
 * A Serializer that also exposes arrays of child and type-parameter serializers. The nested
 * Defaults helper ignores its argument and returns the shared empty array.
 */
package app.serial;

public interface DescriptorSerializers extends app.serialization.Serializer {
    abstract class Defaults {
        public static app.serialization.Serializer[] defaultChildSerializers(DescriptorSerializers serializers) {
            return EmptySerializers.serializers;
        }
    }

    app.serialization.Serializer[] childSerializers();
    app.serialization.Serializer[] typeParametersSerializers();
}
