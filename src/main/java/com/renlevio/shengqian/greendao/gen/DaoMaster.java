/*
 * Creates and drops the schema, which holds one table, through SearchHistoryBeanDao's static
 * methods, and hands out DaoSession objects that share this master's database and DAO config map.
 * The constructor registers the DAO, and every session later clones that registered config, so
 * registration must come before openSession. OpenHelper creates the tables when a new database is
 * made; DevOpenHelper answers any version change by dropping and recreating them, which discards
 * stored search history. newDevSession chains the steps: open a writable database with
 * DevOpenHelper, wrap it in a master, and open a Session-scoped session.
 */
package com.renlevio.shengqian.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1)<br/>
 * 数据库管理类<br/>
 * <p>描述：这个类可以创建或者删除表</p>
 */
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed to both the base master and OpenHelper; raising it makes DevOpenHelper drop and
     * rebuild every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    @Override
    public DaoSession newSession() {
        // Delegates to openSession(), so the identity scope is Session.
        return openSession();
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return openSession(type);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        SearchHistoryBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SearchHistoryBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb runs onCreate or onUpgrade first when the file is new or its stored
        // version differs from SCHEMA_VERSION.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.openSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Fills daoConfigMap; DaoSession clones the entry for this class, so a DAO not registered
        // here would fail in every session.
        registerDaoClass(SearchHistoryBeanDao.class);
    }

    public DaoSession openSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession openSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Upgrades the schema by dropping all tables and creating them again.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when the table was never made.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
