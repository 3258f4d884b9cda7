package com.dalterix.whatbuytoday.bean;

/**
 * With no constructor, start and end stay null until set, and unboxing an unset one throws
 * NullPointerException.
 */
public class StringPosition {
    public Integer start;
    public Integer end;

    public Integer getEnd() {
        return end;
    }

    public Integer getStart() {
        return start;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "StringPosition [start=" + start + ", end=" + end + "]";
    }
}
