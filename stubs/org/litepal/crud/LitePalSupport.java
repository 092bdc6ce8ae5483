// Stand-in for LitePal's LitePalSupport (org.litepal.crud): a table row that saves itself (a new
// row, or over its stored copy once saved) through the replacement's SQLite tables.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private long baseObjId;

    /**
     * Inserts a new row or, once saved, writes this row's fields over its stored copy.
     */
    public boolean save() {
        // Unlike LitePal, associated models are not saved.
        String table = LitePal.name(getClass());
        if (baseObjId > 0) {
            return LitePal.db(getClass()).update(table, LitePal.values(this), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.db(getClass()).insert(table, null, LitePal.values(this));
        return baseObjId > 0;
    }
}
