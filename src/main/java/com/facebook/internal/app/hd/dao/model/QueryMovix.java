/*
 * Serializable query description handed to MoviesActivity in an intent extra: a list of field
 * filters plus a sort key and direction. MoviesActivity passes the filters, key and direction to
 * RealmDAO.findAll.
 */
package com.facebook.internal.app.hd.dao.model;

import java.io.Serializable;
import java.util.List;

import io.realm.Sort;
import kmobile.library.model.RealmFieldNameAndValue;

public class QueryMovix implements Serializable {

    private String searchType;
    private String sortKey;
    /**
     * Realm's ascending or descending order, applied to sortKey.
     */
    private Sort sort;
    private List<RealmFieldNameAndValue> realmFieldNameAndValues;

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public List<RealmFieldNameAndValue> getRealmFieldNameAndValues() {
        return realmFieldNameAndValues;
    }

    public void setRealmFieldNameAndValues(List<RealmFieldNameAndValue> realmFieldNameAndValues) {
        this.realmFieldNameAndValues = realmFieldNameAndValues;
    }
}
