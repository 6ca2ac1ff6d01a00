package com.seltevio.catalog.model;

/**
 * Answer of HttpTask.getShopDetails; nothing reads its fields.
 */
public class StoreDetailsModel {
}
