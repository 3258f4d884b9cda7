/*
 * Holds a page size and a maximum crawl page count, both set by the only constructor and
 * changeable through setters; nothing checks that either value is positive.
 */
package com.dalterix.whatbuytoday.bean;

public class PageMax {
    public int pageSize;
    public int crawlMax;    //最大抓取页数

    public PageMax(int pageSize, int crawlMax) {
        this.pageSize = pageSize;
        this.crawlMax = crawlMax;
    }

    public int getCrawlMax() {
        return crawlMax;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCrawlMax(int crawlMax) {
        this.crawlMax = crawlMax;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
