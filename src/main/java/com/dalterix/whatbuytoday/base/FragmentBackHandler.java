/*
 * Contract for fragments that take part in Back-key handling through a boolean-returning callback.
 */
package com.dalterix.whatbuytoday.base;

/**
 * 处理Fragment的Back键事件的接口
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
