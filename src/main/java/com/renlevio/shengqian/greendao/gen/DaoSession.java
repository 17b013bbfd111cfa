package com.renlevio.shengqian.greendao.gen;

import com.renlevio.shengqian.bean.SearchHistoryBean;

import java.util.Map;

import org.a.a.c_2;
import org.a.a.f.d;

/**
 * <p>描述：表操作集合</p>
 */
public class DaoSession extends c_2 {

    private final org.a.a.g.a_2 searchHistoryBeanDaoConfig;

    private final SearchHistoryBeanDao searchHistoryBeanDao;

    /**
     * Builds one SearchHistoryBeanDao per session from the type and map that DaoMaster.openSession
     * passes in.
     */
    public DaoSession(org.a.a.d.a_2 db, d type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.g.a_2>
            daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no entry for SearchHistoryBeanDao.class.
        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).a();
        searchHistoryBeanDaoConfig.a(type);

        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        a(SearchHistoryBean.class, searchHistoryBeanDao);
    }

    public void clearCaches() {
        searchHistoryBeanDaoConfig.c();
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
