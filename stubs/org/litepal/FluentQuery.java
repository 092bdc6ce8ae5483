// Stand-in for LitePal's FluentQuery (org.litepal): a where clause over the replacement's
// SQLite tables and the sum of a column.
package org.litepal;

import android.database.Cursor;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The sum of a column over the matching rows, as columnType (int, long or double).
     */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> table, String column, Class<T> columnType) {
        String where = LitePal.clause(conditions);
        try (Cursor cursor = LitePal.db(table).rawQuery("SELECT TOTAL(" + column + ") FROM " + LitePal.name(table)
                + (where == null ? "" : " WHERE " + where), LitePal.args(conditions))) {
            cursor.moveToFirst();
            double total = cursor.getDouble(0);
            Object value = columnType == int.class || columnType == Integer.class ? (Object) (int) total
                    : columnType == long.class || columnType == Long.class ? (Object) (long) total : (Object) total;
            return (T) value;
        }
    }
}
