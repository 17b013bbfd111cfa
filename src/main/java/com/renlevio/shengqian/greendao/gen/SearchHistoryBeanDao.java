package com.renlevio.shengqian.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renlevio.shengqian.bean.SearchHistoryBean;

import org.a.a.d.c_2;
import org.a.a.i_2;

/**
 * <p>描述：搜索的DAO</p>
 * DAO for table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBeanDao extends org.a.a.a_2 {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets read below, and bind positions are ordinal plus
         * one.
         */
        public final static i_2 Uid = new i_2(0, Long.class, "uid", true, "_id");
        public final static i_2 SearchItem = new i_2(1, String.class, "search_item", false, "search_item");
        public final static i_2 TimeStamp = new i_2(2, Long.class, "time_stamp", false, "time_stamp");
    }


    public SearchHistoryBeanDao(org.a.a.g.a_2 config) {
        super(config);
    }

    public SearchHistoryBeanDao(org.a.a.g.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: uid
                "\"search_item\" TEXT," + // 1: search_item
                "\"time_stamp\" INTEGER);"); // 2: time_stamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.a(sql);
    }

    // Library callbacks, forwarded to the typed implementations below
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((SearchHistoryBean) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (SearchHistoryBean) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SearchHistoryBean) entity);
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (SearchHistoryBean) entity);
    }

    @Override
    public boolean a(Object entity) {
        return hasKey((SearchHistoryBean) entity);
    }

    @Override
    public Object b(Object entity) {
        return getKey((SearchHistoryBean) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected final void bindValues(c_2 stmt, SearchHistoryBean entity) {
        stmt.d();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.a(1, uid);
        }

        String search_item = entity.getSearch_item();
        if (search_item != null) {
            stmt.a(2, search_item);
        }

        Long time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.a(3, time_stamp);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        // Clearing first means a field skipped for being null binds as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // A null uid leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT id.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String search_item = entity.getSearch_item();
        if (search_item != null) {
            stmt.bindString(2, search_item);
        }

        Long time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.bindLong(3, time_stamp);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id, and a NULL there maps to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        // Argument order is uid, search_item, time_stamp, matching the column order in
        // createTable.
        SearchHistoryBean entity = new SearchHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // search_item
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time_stamp
        );
        return entity;
    }

    /**
     * Fills an existing entity in place, using the same offsets as the constructor form above.
     */
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearch_item(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime_stamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // Writes the generated rowid back so the entity carries its key after insert.
        entity.setUid(rowId);
        return rowId;
    }

    public Long getKey(SearchHistoryBean entity) {
        // A null entity yields null here, whereas hasKey dereferences it.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    public boolean hasKey(SearchHistoryBean entity) {
        // A null entity throws NullPointerException here.
        return entity.getUid() != null;
    }

    // Entities of this table can be updated
    @Override
    protected final boolean a() {
        return true;
    }

}
