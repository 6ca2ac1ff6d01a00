/*
 * Single-method callback with one untyped argument, which implementers cast as needed.
 */
package com.hor.utils;

/**
 * 通用回调，如列表滑到底部时加载下一页。
 */
public interface Callback {
    void run(Object object);
}
