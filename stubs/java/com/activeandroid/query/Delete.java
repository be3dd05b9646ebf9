// Replacement for ActiveAndroid's Delete query (the library is not served): starts a
// "DELETE FROM <table>" built by From.
package com.activeandroid.query;

import com.activeandroid.Model;

/** {@code new Delete().from(Model.class).where(...).execute()} removes the matching rows. */
public final class Delete {

    public Delete() {
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, true);
    }
}
