package com.solraro.ys.ran.database;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * The local push table: per signed-in user (uid), the pushed messages of each chat partner
 * (userId) with the count not yet read.
 */
public class PushUserTable extends LitePalSupport {
    private long uid;
    private long userId;
    private int unRead;

    public PushUserTable(long uid, long userId, int unRead) {
        this.uid = uid;
        this.userId = userId;
        this.unRead = unRead;
    }

    /**
     * All unread messages of the user's chats.
     */
    public static int getUnReads(long uid) {
        // SQLite column names ignore case, so "unread" matches unRead; only the uid's own rows are
        // summed.
        return LitePal.where("uid = ?", String.valueOf(uid)).sum(PushUserTable.class, "unread", int.class);
    }
}
