// Replacement for ActiveAndroid's Select query (the library is not served): starts a
// "SELECT * FROM <table>" built by From.
package com.activeandroid.query;

import com.activeandroid.Model;

/** {@code new Select().from(Model.class).where(...).orderBy(...).execute()} reads rows. */
public final class Select {

    public Select() {
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
