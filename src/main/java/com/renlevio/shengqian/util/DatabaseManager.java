/*
 * Lazily opens the writable database once and keeps a single DaoSession for all callers.
 * getInstance is synchronized, so concurrent first calls still open it only once.
 */
package com.renlevio.shengqian.util;

import com.renlevio.shengqian.SQApplication;
import com.renlevio.shengqian.greendao.gen.DaoMaster;
import com.renlevio.shengqian.greendao.gen.DaoSession;

/**
 * One greenDAO session over the app's database file, opened on first use with the application context.
 */
public class DatabaseManager {
    private static final String DB_NAME = "shengqian.db";
    private static DatabaseManager instance;
    private final DaoSession daoSession;

    private DatabaseManager() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(SQApplication.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
