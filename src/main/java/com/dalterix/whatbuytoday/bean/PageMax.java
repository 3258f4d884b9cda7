package com.dalterix.whatbuytoday.bean;

public class PageMax {
    public int pageSize;
    public int crawlMax;    //最大抓取页数

    /**
     * The parameter named pageMax is stored as pageSize.
     */
    public PageMax(int pageMax, int crawlMax) {
        this.pageSize = pageMax;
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

    /**
     * As in the constructor, pageMax here is the page size.
     */
    public void setPageSize(int pageMax) {
        this.pageSize = pageMax;
    }
}
