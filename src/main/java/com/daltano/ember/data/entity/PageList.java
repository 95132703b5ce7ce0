package com.daltano.ember.data.entity;

import java.util.ArrayList;

/**
 * One page of a paged list. The server puts the items under rows or under list, and total is the
 * count over all pages.
 */
public class PageList<T> extends BaseEntity {
    private int total;
    private ArrayList<T> rows;
    private ArrayList<T> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<T> getRows() {
        return rows;
    }

    public ArrayList<T> getList() {
        return list;
    }
}
