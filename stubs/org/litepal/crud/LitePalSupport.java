// Stand-in for LitePal's LitePalSupport (org.litepal.crud): a table row that saves, updates and
// deletes itself through the replacement's SQLite tables.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts a new row or, once saved, writes this row's fields over its stored copy.
     */
    public boolean save() {
        String table = LitePal.name(getClass());
        if (isSaved()) {
            return LitePal.db(getClass()).update(table, LitePal.values(this), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.db(getClass()).insert(table, null, LitePal.values(this));
        return baseObjId > 0;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = LitePal.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return count;
    }
}
