package com.dalterix.whatbuytoday.bean;

/**
 * With no constructor, star and end stay null until set, and unboxing an unset one throws
 * NullPointerException.
 */
public class StringPosition {
    public Integer star;
    public Integer end;

    public Integer getEnd() {
        return end;
    }

    public Integer getStar() {
        return star;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    @Override
    public String toString() {
        return "StringPosition [star=" + star + ", end=" + end + "]";
    }
}
