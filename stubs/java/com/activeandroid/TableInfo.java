// Part of the replacement for ActiveAndroid (the library is not served): reads a model class's
// @Table/@Column annotations and converts between model objects and SQLite rows.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table name, id column and column fields of one {@link Model} subclass, with the conversions
 * used by {@link Model#save()} and the queries. Obtain it with {@link #of(Class)}.
 */
public final class TableInfo {

    /**
     * Keeps one cached description per model class, with its table name, id name and annotated
     * column fields, and converts between model objects and SQLite rows. Writes go through
     * toValues, which stores a referenced model as its id, while query builds one object per row.
     * For each non-null reference, fill runs a nested query on the target table. All nested
     * queries of one top-level query share a map keyed by table and id, so a row met twice yields
     * the same object.
     */
    private static final Map<Class<?>, TableInfo> INFOS = new ConcurrentHashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final String idName;
    /** Column name to field, in declaration order (superclass fields first). */
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        if (table != null) {
            tableName = table.name();
            idName = table.id();
        } else {
            tableName = type.getSimpleName();
            idName = "Id";
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                sqlType(field.getType(), field); // rejects unsupported types early
                field.setAccessible(true);
                columns.put(column.name(), field);
            }
        }
    }

    /** The (cached) info of a model class; does not touch the database. */
    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            TableInfo raced = INFOS.putIfAbsent(type, info);
            if (raced != null) {
                info = raced;
            }
        }
        return info;
    }

    /** The info of a model class whose table is sure to exist in the open database. */
    public static TableInfo ready(Class<? extends Model> type) {
        TableInfo info = of(type);
        ActiveAndroid.prepareTable(info);
        return info;
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public String getIdName() {
        return idName;
    }

    public Set<String> getColumnNames() {
        return Collections.unmodifiableSet(columns.keySet());
    }

    String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(idName)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String name : columns.keySet()) {
            sql.append(", ").append(quote(name)).append(' ').append(getSqlType(name));
        }
        return sql.append(')').toString();
    }

    String getSqlType(String columnName) {
        Field field = columns.get(columnName);
        return sqlType(field.getType(), field);
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * Only String, boolean, int, long, double and float fields, their boxed forms, and Model
     * references get a type here. Any other annotated field throws as soon as its class is first
     * described. ActiveAndroid, by contrast, also stores short, byte, char, byte[] and enum
     * fields.
     */
    private static String sqlType(Class<?> t, Field field) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        throw new IllegalArgumentException("Unsupported column type " + t.getName() + " of "
                + field.getDeclaringClass().getName() + "." + field.getName());
    }

    /** The column values of a model object (the id column is not included). */
    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                String name = entry.getKey();
                Field field = entry.getValue();
                Class<?> t = field.getType();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (t == String.class) {
                    values.put(name, (String) value);
                } else if (t == boolean.class || t == Boolean.class) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (t == int.class || t == Integer.class) {
                    values.put(name, (Integer) value);
                } else if (t == long.class || t == Long.class) {
                    values.put(name, (Long) value);
                } else if (t == double.class || t == Double.class) {
                    values.put(name, (Double) value);
                } else if (t == float.class || t == Float.class) {
                    values.put(name, (Float) value);
                } else {
                    Long id = ((Model) value).getId();
                    if (id == null) {
                        values.putNull(name);
                    } else {
                        values.put(name, id);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Runs a SELECT with typed bind arguments and builds one model object per row. Referenced
     * models are loaded from their own tables.
     */
    public <T extends Model> List<T> query(String sql, Object[] args) {
        return query(sql, args, new HashMap<String, Model>());
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String sql, Object[] args, Map<String, Model> loaded) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        Cursor cursor = db.rawQueryWithFactory(new BindingFactory(args), sql, null, null);
        List<T> result = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndex(idName);
            while (cursor.moveToNext()) {
                Long id = idIndex < 0 || cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                String key = tableName + "#" + id;
                Model cached = id == null ? null : loaded.get(key);
                if (cached != null) {
                    result.add((T) cached);
                    continue;
                }
                Model model = newInstance();
                model.setId(id);
                if (id != null) {
                    loaded.put(key, model);
                }
                fill(model, cursor, loaded);
                result.add((T) model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private Model newInstance() {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private void fill(Model model, Cursor cursor, Map<String, Model> loaded) {
        try {
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                int index = cursor.getColumnIndex(entry.getKey());
                if (index < 0) {
                    continue;
                }
                Field field = entry.getValue();
                Class<?> t = field.getType();
                boolean isNull = cursor.isNull(index);
                if (t == String.class) {
                    field.set(model, isNull ? null : cursor.getString(index));
                } else if (t == boolean.class) {
                    field.setBoolean(model, !isNull && cursor.getLong(index) != 0);
                } else if (t == Boolean.class) {
                    field.set(model, isNull ? null : cursor.getLong(index) != 0);
                } else if (t == int.class) {
                    field.setInt(model, isNull ? 0 : cursor.getInt(index));
                } else if (t == Integer.class) {
                    field.set(model, isNull ? null : cursor.getInt(index));
                } else if (t == long.class) {
                    field.setLong(model, isNull ? 0L : cursor.getLong(index));
                } else if (t == Long.class) {
                    field.set(model, isNull ? null : cursor.getLong(index));
                } else if (t == double.class) {
                    field.setDouble(model, isNull ? 0d : cursor.getDouble(index));
                } else if (t == Double.class) {
                    field.set(model, isNull ? null : cursor.getDouble(index));
                } else if (t == float.class) {
                    field.setFloat(model, isNull ? 0f : cursor.getFloat(index));
                } else if (t == Float.class) {
                    field.set(model, isNull ? null : cursor.getFloat(index));
                } else {
                    Model reference = null;
                    if (!isNull) {
                        TableInfo target = ready((Class<? extends Model>) t);
                        List<Model> rows = target.query("SELECT * FROM " + quote(target.tableName)
                                + " WHERE " + quote(target.idName) + " = ? LIMIT 1",
                                new Object[]{cursor.getLong(index)}, loaded);
                        reference = rows.isEmpty() ? null : rows.get(0);
                    }
                    field.set(model, reference);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns a query argument into a value SQLite binds natively: Long for whole numbers and
     * booleans (1/0), Double for fractions, the id for a Model, String otherwise, null as is.
     */
    public static Object toSqlValue(Object arg) {
        if (arg == null || arg instanceof String || arg instanceof byte[]) {
            return arg;
        }
        if (arg instanceof Boolean) {
            return ((Boolean) arg) ? 1L : 0L;
        }
        if (arg instanceof Long || arg instanceof Integer || arg instanceof Short
                || arg instanceof Byte) {
            return ((Number) arg).longValue();
        }
        if (arg instanceof Number) {
            return ((Number) arg).doubleValue();
        }
        if (arg instanceof Model) {
            return ((Model) arg).getId();
        }
        return arg.toString();
    }

    /** Cursor factory that binds the arguments with their own SQLite types. */
    private static final class BindingFactory implements SQLiteDatabase.CursorFactory {

        private final Object[] args;

        BindingFactory(Object[] args) {
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                SQLiteQuery query) {
            for (int i = 0; i < args.length; i++) {
                Object value = toSqlValue(args[i]);
                int index = i + 1;
                if (value == null) {
                    query.bindNull(index);
                } else if (value instanceof Long) {
                    query.bindLong(index, (Long) value);
                } else if (value instanceof Double) {
                    query.bindDouble(index, (Double) value);
                } else if (value instanceof byte[]) {
                    query.bindBlob(index, (byte[]) value);
                } else {
                    query.bindString(index, value.toString());
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }
    }
}
