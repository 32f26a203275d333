/*
 * Creates an object from a class reference and an untyped argument list.
 */
package app.serial;

import java.util.List;

public interface SerializerFactory {
    Object create(app.reflect.ClassRef aKClass, List list);
}
