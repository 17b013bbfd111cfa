package com.renlevio.shengqian.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.c_2;
import org.a.a.d.f;
import org.a.a.f.d;

/**
 * Master of DAO (schema version 1)<br/>
 * 数据库管理类<br/>
 * <p>描述：这个类可以创建或者删除表</p>
 */
public class DaoMaster extends org.a.a.b_2 {
    /**
     * Passed to the master and both OpenHelper constructors, so under DevOpenHelper any version
     * change wipes stored search history.
     */
    public static final int SCHEMA_VERSION = 1;

    @Override
    public c_2 b() {
        return openSession();
    }

    @Override
    public c_2 b(d type) {
        return openSession(type);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.a.a.d.a_2 db, boolean ifNotExists) {
        // SearchHistoryBeanDao's table is the only one created, and dropAllTables must list the
        // same tables.
        SearchHistoryBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.a.a.d.a_2 db, boolean ifExists) {
        SearchHistoryBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // DevOpenHelper drops and recreates all tables on upgrade instead of migrating them.
        org.a.a.d.a_2 db = new DevOpenHelper(context, name).a();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.openSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoMaster(org.a.a.d.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(SearchHistoryBeanDao.class);
    }

    public DaoSession openSession() {
        return new DaoSession(b, d.Session, d_3);
    }

    public DaoSession openSession(d type) {
        return new DaoSession(b, type, d_3);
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
        public void a(org.a.a.d.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows are discarded, and nothing is carried over to the new version.
            dropAllTables(db, true);
            // Recreates the tables through OpenHelper's create callback below.
            a(db);
        }
    }

    /**
     * Creates all tables when the database is created.
     */
    public static abstract class OpenHelper extends org.a.a.d.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(org.a.a.d.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this fails if the table is already present.
            createAllTables(db, false);
        }
    }

}
