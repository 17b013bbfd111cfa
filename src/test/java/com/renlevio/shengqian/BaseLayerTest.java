/*
 * Checks how BaseObservable handles response codes and the token, the search history pattern on
 * the greenDAO table, and PreferenceUtils' typed round trips. All of it runs inside Robolectric
 * with the real application context.
 */
package com.renlevio.shengqian;

import android.content.Context;

import com.renlevio.shengqian.base.BaseBean;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.SearchHistoryBean;
import com.renlevio.shengqian.greendao.gen.SearchHistoryBeanDao;
import com.renlevio.shengqian.util.DatabaseManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The base layer's rules that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Feeds one envelope to a BaseObservable and returns what it delivered: "data:..." or "message:...". */
    private String deliver(int code, String message, String data) {
        // Collects callbacks in a list so the test can assert that exactly one fired per envelope.
        final List<String> got = new ArrayList<>();
        BaseObservable<String> observer = new BaseObservable<String>(app) {
            @Override
            public void onDataSuccess(String d) {
                got.add("data:" + d);
            }

            @Override
            public void onDataError(String m) {
                got.add("message:" + m);
            }
        };
        BaseBean<String> bean = new BaseBean<>();
        bean.setCode(code);
        bean.setMessage(message);
        bean.setData(data);
        // The assert below relies on delivery happening within this onNext call.
        observer.onNext(bean);
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void positiveCodeDeliversDataOtherCodesTheMessage() {
        // A token is set first so the final assertion can show that codes 0 and -1 leave it in
        // place.
        DeviceUtils.setToken(app, "t1");
        assertEquals("data:d", deliver(1, "ok", "d"));
        assertEquals("data:d", deliver(2, "ok", "d"));
        assertEquals("message:bad", deliver(0, "bad", "d"));
        assertEquals("message:bad", deliver(-1, "bad", null));
        assertTrue("only -403 signs out", DeviceUtils.isLoggedIn(app));
    }

    @Test
    public void code403DeliversTheMessageAndClearsTheToken() {
        DeviceUtils.setToken(app, "t1");
        // -403 delivers its message like the other non-positive codes, and also clears the stored
        // token to an empty string.
        assertEquals("message:expired", deliver(-403, "expired", null));
        assertFalse(DeviceUtils.isLoggedIn(app));
        assertEquals("", DeviceUtils.getToken(app));
    }

    /** As SearchActivity's saveSearchHistory / refreshHistory / delete button use the DAO. */
    private void save(SearchHistoryBeanDao dao, String query, long seconds) {
        // Each query has at most one row: an existing row is deleted before the new one is
        // inserted, so repeating a search replaces its timestamp instead of adding a row.
        SearchHistoryBean old = dao.queryBuilder().where(SearchHistoryBeanDao.Properties.SearchItem.eq(query)).unique();
        if (old != null) {
            dao.delete(old);
        }
        dao.insert(new SearchHistoryBean(null, query, seconds));
    }

    private List<String> newestFirst(SearchHistoryBeanDao dao) {
        List<String> out = new ArrayList<>();
        // orderDesc on the timestamp puts the latest save first.
        for (SearchHistoryBean b : dao.queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.TimeStamp).list()) {
            out.add(b.getSearch_item());
        }
        return out;
    }

    @Test
    public void searchHistorySavedReadNewestFirstAndCleared() {
        SearchHistoryBeanDao dao = DatabaseManager.getInstance().getDaoSession().getSearchHistoryBeanDao();
        // Clears rows left by any earlier run so the order depends only on the saves below.
        dao.deleteAll();
        save(dao, "连衣裙", 100);
        save(dao, "口红", 200);
        save(dao, "面膜", 300);
        // Trace: the rows are 连衣裙@100, 口红@200 and 面膜@300. This save deletes the @100 row and
        // inserts 连衣裙@400, leaving the order 400, 300, 200.
        save(dao, "连衣裙", 400);
        List<String> history = newestFirst(dao);
        assertEquals("a repeated search moves to the front once", "[连衣裙, 面膜, 口红]", history.toString());
        assertEquals(Long.valueOf(400), dao.queryBuilder().where(SearchHistoryBeanDao.Properties.SearchItem.eq("连衣裙"))
                .unique().getTime_stamp());
        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }

    @Test
    public void preferencesRoundTripEachType() {
        PreferenceUtils.put(app, "k_int", 7);
        PreferenceUtils.put(app, "k_string", "1");
        PreferenceUtils.put(app, "k_bool", true);
        PreferenceUtils.put(app, "k_long", 1797318000000L);
        // Each get passes a default of the written type, so the boxed result equals the stored
        // value; e.g. the default 0 reads back Integer 7.
        assertEquals(7, PreferenceUtils.get(app, "k_int", 0));
        assertEquals("1", PreferenceUtils.get(app, "k_string", "0"));
        assertEquals(true, PreferenceUtils.get(app, "k_bool", false));
        assertEquals(1797318000000L, PreferenceUtils.get(app, "k_long", 0L));
        // An unset key returns the default given, of whatever type it is.
        assertEquals("missing keys give the default", "0", PreferenceUtils.get(app, "sex_key_unset", "0"));
        assertEquals(-1L, PreferenceUtils.get(app, "missing_long", -1L));
    }
}
