package app.notch.util

import kotlin.reflect.KClass

/**
 * Gives the represented Java class, e.g. Int::class.javaClass is the primitive int class.
 */
val <T : Any> KClass<T>.javaClass: Class<T>
    inline get() = java

// Maps primitive classes to their boxed wrapper classes
val KClass<*>.wrapperClass: Class<*>
    /**
     * Primitives map to their boxed class, e.g. Int::class to java.lang.Integer. Any other class
     * is returned unchanged.
     */
    inline get() = when (this.java) {
        Void.TYPE -> Void::class.java
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        Char::class.javaPrimitiveType -> Char::class.javaObjectType
        Short::class.javaPrimitiveType -> Short::class.javaObjectType
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        else -> java
    }
