/*
 * First-page and later-page data arrive through separate calls, and so do the endings and errors
 * of refresh and load-more.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表页面：首页数据、追加数据、刷新与加载更多的状态
 */
public interface ListView<Data> {

    void showData(List<Data> list);

    void appendData(List<Data> list);

    void hideRefresh();

    void hideLoadMore();

    void showNoMore();

    void showError(String message);

    void showLoadMoreError(String message);
}
