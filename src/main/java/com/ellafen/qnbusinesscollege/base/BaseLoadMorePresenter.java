/*
 * Tracks the page for a list view: a refresh sets the page to 1 and a load-more adds one, then
 * that page is requested with skip items, 20 by default, or, when isLoadMore is false, the view
 * gets setData(null, false) instead.
 */
package com.ellafen.qnbusinesscollege.base;

public abstract class BaseLoadMorePresenter<V extends BaseMvpLCEView> extends LifePresenter<V> {

    private int page;
    public int skip = 20;


    /**
     * 加载分页数据
     *
     * @param refresh
     */
    void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        if (isLoadMore() || page == 1) {
            loadData(page, skip, refresh);
        } else {
            if (getView() != null) {
                getView().setData(null, false);
            }
        }
    }

    /**
     * 设置单位加载条数
     *
     * @param skip
     */
    public void setSkip(int skip) {
        this.skip = skip;
    }

    /**
     * 设置分页
     * 实现方式 网络或者缓存的loader加载
     *
     * @param refresh
     */
    protected abstract void loadData(int page, int skip, boolean refresh);

    /**
     * 是否支持加载更多
     *
     * @return
     */
    protected boolean isLoadMore() {
        return true;
    }
}
