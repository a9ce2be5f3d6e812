/*
 * Paging block for a list response; only totalCount has a getter, and MailNotifyActivity divides
 * it by the page size to know how many pages exist.
 */
package com.valrovik.hongcangcouplet.module.news.entity;

/**
 * Describe:分页信息
 */
public class PagerEntity {

    private int totalCount;
    private int pageCount;
    private int currentPage;
    private int perPage;

    public PagerEntity(int totalCount, int pageCount, int currentPage, int perPage) {
        this.totalCount = totalCount;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.perPage = perPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
