/*
 * Holds one ReflectionFactory, loaded once: the Kotlin full-reflection implementation when it can
 * be created, otherwise the plain ReflectionFactory.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionHolder {
    public static final ReflectionFactory factory;

    /**
     * Wraps the class in a new KotlinClassReference; factory is only null-checked here.
     */
    public static KotlinClassReference createKotlinClass(Class cls) {
        factory.getClass();
        return new KotlinClassReference(cls);
    }

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        // Any of the caught loading failures leaves null here, which falls back to the plain
        // factory.
        factory = reflectionFactory == null ? new ReflectionFactory() : reflectionFactory;
    }
}
