/*
 * Callbacks from the goods details fragment to its host for the message strip and size panel.
 */
package com.seltevio.catalog.ui.gooddetail.goodsintroducte;

public interface GoodsIntroducteListener {
    void showAddMessage();

    void clickItemSize();

    void cancelClickSize();
}
