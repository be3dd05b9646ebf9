// Replacement for ActiveAndroid's @Table annotation (the library is not served): names the SQLite
// table that a Model subclass is stored in.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@link com.activeandroid.Model} subclass as a table. {@link #id()} names the integer
 * primary key column, "Id" unless set.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    String name();

    String id() default "Id";
}
