package com.daltano.ember.commom.base;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.utils.Constant;

import java.util.List;

/**
 * View model of a paged list (BaseListActivity, BaseListFragment). Subclasses fetch one page in
 * loadListData, call setTotal with the server's item count and post the page's rows to listData.
 * A load that ends in failure or is dismissed posts true to loadDefeat, so the list stops its
 * refresh and load-more spinners.
 */
public class BaseListViewModel<T> extends BaseViewModel {
    /**
     * Items per page that the list requests; the subclasses send this size with each request.
     */
    private static final int PAGE_SIZE = 20;

    protected MutableLiveData<List<T>> listData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadDefeat = new MutableLiveData<>();
    private int total = 0;

    public MutableLiveData<List<T>> getListData() {
        return listData;
    }

    public MutableLiveData<Boolean> getLoadDefeat() {
        return loadDefeat;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Loads page pageNumber (from 1). Overrides call this first: it clears the failure flag of the
     * previous load.
     */
    public void loadListData(int pageNumber) {
        loadDefeat.setValue(false);
    }

    /**
     * Besides the loading pop, a failed (2) or dismissed (3) load is reported through loadDefeat.
     */
    @Override
    public void showLoading(Integer loadingResult) {
        super.showLoading(loadingResult);
        if (loadingResult != null
                && (loadingResult == Constant.FAILURE || loadingResult == Constant.DISMISS)) {
            loadDefeat.setValue(true);
        }
    }
}
