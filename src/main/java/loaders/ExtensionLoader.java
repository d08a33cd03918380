/*
 * Resolves a class by name on each getConstructor call and returns its public constructor matching
 * parameterTypes, accepting only subclasses of ContainerExtractor.
 */
package loaders;

import java.lang.reflect.Constructor;

/** Loads an optional extractor extension class by name. */
public final class ExtensionLoader {
    public final String className;
    public final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    public Constructor getConstructor() throws ReflectiveOperationException {
        // asSubclass throws ClassCastException when the named class is not a ContainerExtractor.
        return Class.forName(className).asSubclass(extractors.ContainerExtractor.class).getConstructor(parameterTypes);
    }
}
