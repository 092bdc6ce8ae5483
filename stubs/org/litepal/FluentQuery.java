// Stand-in for LitePal's FluentQuery (org.litepal): the where-clause finders over the
// replacement's SQLite tables.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> table) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.db(table).query(LitePal.name(table), null, LitePal.clause(conditions),
                LitePal.args(conditions), null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(LitePal.read(table, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public <T> T findFirst(Class<T> table) {
        List<T> rows = find(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> table) {
        return sum(table, "1", Integer.class);
    }

    /**
     * The sum of a column over the matching rows, as columnType (int, long or double).
     */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> table, String column, Class<T> columnType) {
        String select = column.equals("1") ? "COUNT(*)" : "TOTAL(" + column + ")";
        String where = LitePal.clause(conditions);
        try (Cursor cursor = LitePal.db(table).rawQuery("SELECT " + select + " FROM " + LitePal.name(table)
                + (where == null ? "" : " WHERE " + where), LitePal.args(conditions))) {
            cursor.moveToFirst();
            double total = cursor.getDouble(0);
            Object value = columnType == int.class || columnType == Integer.class ? (Object) (int) total
                    : columnType == long.class || columnType == Long.class ? (Object) (long) total : (Object) total;
            return (T) value;
        }
    }
}
