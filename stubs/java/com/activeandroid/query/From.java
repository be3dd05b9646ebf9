// Replacement for ActiveAndroid's From clause (the library is not served): holds the table, the
// where clauses with their '?' arguments and the order, and runs the SELECT or DELETE.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The FROM part of a {@link Select} or {@link Delete}. Clauses given to several
 * {@code where} calls are joined with AND. Arguments are bound to the clause's {@code ?}
 * placeholders with their own types (numbers as integers/reals, booleans as 1/0, a Model as its
 * id, null as NULL). It is typed by the model class, so {@link #execute()} gives a list of
 * that class.
 */
public final class From<T extends Model> {

    private final Class<T> table;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;

    From(Class<T> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From<T> where(String clause) {
        if (clause != null && clause.trim().length() > 0) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(clause).append(')');
        }
        return this;
    }

    public From<T> where(String clause, Object... args) {
        where(clause);
        if (args != null) {
            Collections.addAll(arguments, args);
        }
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** The SQL statement this query runs (with '?' placeholders). */
    public String toSql() {
        TableInfo info = TableInfo.of(table);
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
                .append('"').append(info.getTableName().replace("\"", "\"\"")).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!delete && orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    /**
     * Runs the query. A Select returns the matching rows as model objects (an empty list when
     * none match); a Delete removes the matching rows and returns null.
     */
    public List<T> execute() {
        TableInfo info = TableInfo.ready(table);
        Object[] args = arguments.toArray();
        if (delete) {
            Object[] bound = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                bound[i] = TableInfo.toSqlValue(args[i]);
            }
            ActiveAndroid.getDatabase().execSQL(toSql(), bound);
            return null;
        }
        return info.query(toSql(), args);
    }
}
