/*
 * Drives a paged list view. Subclasses implement loadData to fetch the page held in currentPage
 * and report back through onDataLoaded, loadSuccess, showError or postError. reload resets
 * currentPage to firstPage before loading. Whether currentPage equals firstPage decides whether
 * results replace or extend the list, and which spinner is hidden. Requests kept in
 * pendingRequests are cancelled together by cancel.
 */
package unnamed;

import com.syvetor.business.net.NetCall;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements Presenter {
    protected int currentPage;
    protected int firstPage = 1;
    protected List<NetCall> pendingRequests = new ArrayList<>();
    protected IView view;

    public abstract void loadData();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void cancel() {
        for (NetCall netCall : this.pendingRequests) {
            NetCall.cancel(netCall);
        }
    }

    public void reload() {
        this.currentPage = this.firstPage;
        loadData();
    }

    /**
     * The page counter advances only while pages remain. With firstPage 1 and maxPage 3, pages 1
     * and 2 move currentPage to 2 and 3, and page 3 shows no-more. An empty or null list also
     * shows no-more without advancing.
     */
    protected void onDataLoaded(int maxPage, List<Data> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (this.currentPage == this.firstPage) {
            this.view.showData(list);
            this.view.hideRefresh();
        } else {
            this.view.appendData(list);
            this.view.hideLoadMore();
        }
        if (list.isEmpty()) {
            this.view.showNoMore();
        } else if (this.currentPage < maxPage) {
            this.currentPage++;
        } else {
            this.view.showNoMore();
        }
    }

    protected void loadSuccess(List<Data> list) {
        try {
            onDataLoaded(Integer.MAX_VALUE, list);
        } catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void showError(String message) {
        if (this.currentPage == this.firstPage) {
            this.view.hideRefresh();
            this.view.showError(message);
            return;
        }
        this.view.hideLoadMore();
        this.view.showLoadMoreError(message);
    }

    private void deliverError(String message) {
        showError(message);
    }

    protected void postError(final String message) {
        // The error is handed to MainThreadPoster so the view is updated from the runnable it
        // posts rather than from the caller's thread.
        MainThreadPoster.post(() -> deliverError(message));
    }
}
