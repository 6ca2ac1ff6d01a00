package com.seltevio.catalog.model;

/**
 * Answer of HttpTask2.getPopView; nothing reads its fields yet.
 */
public class PopInfo {
}
