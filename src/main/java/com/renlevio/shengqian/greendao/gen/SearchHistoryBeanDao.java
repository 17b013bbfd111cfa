/*
 * Maps SearchHistoryBean to the SEARCH_HISTORY_BEAN table, whose columns are an autoincrement _id
 * key, search_item text and time_stamp integer. The column order 0, 1, 2 is shared by the Property
 * ordinals, the CREATE statement, the 1-based bind indices and the cursor offsets, so a new or
 * moved column has to change all four. Null fields are left unbound and stored as SQL NULL, and
 * NULL columns read back as null fields. After an insert the new row id is written into uid.
 */
package com.renlevio.shengqian.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renlevio.shengqian.bean.SearchHistoryBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * <p>描述：搜索的DAO</p>
 * DAO for table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBeanDao extends org.greenrobot.greendao.AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; the Java name uid maps to column _id.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property SearchItem = new Property(1, String.class, "search_item", false, "search_item");
        public final static Property TimeStamp = new Property(2, Long.class, "time_stamp", false, "time_stamp");
    }


    public SearchHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public SearchHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating over an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: uid
                "\"search_item\" TEXT," + // 1: search_item
                "\"time_stamp\" INTEGER);"); // 2: time_stamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Clears earlier values first so a null field binds as NULL, not as a leftover from a
        // reused statement.
        stmt.clearBindings();

        Long uid = entity.getUid();
        // A null uid stays unbound, so on insert AUTOINCREMENT assigns the key.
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

    /**
     * Same binding as the DatabaseStatement version, for a plain Android SQLiteStatement.
     */
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();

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
        // offset is the first column of this entity in the row; with offset 3, the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // search_item
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time_stamp
        );
        return entity;
    }

    /**
     * Overwrites an existing object's fields instead of allocating a new one.
     */
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearch_item(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime_stamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid is the _id value, so uid now matches the
        // stored row.
        entity.setUid(rowId);
        return rowId;
    }

    public Long getKey(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    public boolean hasKey(SearchHistoryBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getUid() != null;
    }

    // Entities of this table can be updated
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
