// Stand-in for LitePal (org.litepal), which is not served: a small working replacement over
// Android's SQLite with the members the app calls. Each LitePalSupport subclass is a table named
// after the class, with a column per plain field (numbers, booleans, strings), made on first use.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike LitePal, which takes its database name, version and mapped classes from litepal.xml and
 * upgrades tables when the version rises, this replacement always opens litepal.db and makes each
 * table only with CREATE TABLE IF NOT EXISTS. A field added to a class therefore gets no new
 * column in a table that already exists.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> made = new HashSet<>();

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The replacement's own: the database with the table made. */
    public static synchronized SQLiteDatabase db(Class<?> table) {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            made.clear();
        }
        if (made.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name(table)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(table)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName().toLowerCase()).append(type == String.class ? " TEXT"
                        : type == float.class || type == double.class || type == Float.class || type == Double.class
                        ? " REAL" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static String name(Class<?> table) {
        return table.getSimpleName().toLowerCase();
    }

    /** The stored fields: every non-static, non-transient field but the id. */
    static List<Field> fields(Class<?> table) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = table; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.getName().equalsIgnoreCase("id")) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    public static ContentValues values(LitePalSupport row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                Object value = field.get(row);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
