// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.api.RefreshLayout: the type handed to
// the refresh and load-more callbacks (SmartRefreshLayout implements it).
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no members here, whereas SmartRefreshLayout's RefreshLayout offers calls such as
 * finishRefresh and finishLoadmore.
 */
public interface RefreshLayout {
}
