// Replacement for ActiveAndroid's @Column annotation (the library is not served): marks a model
// field as a persisted column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a {@link com.activeandroid.Model} subclass as a column named {@link #name()}.
 * Supported field types: String, boolean/Boolean, int/Integer, long/Long, float/Float,
 * double/Double and references to another Model (stored as that row's id).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();
}
