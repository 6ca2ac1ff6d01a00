/*
 * Pairs the new-recommend screen's top picture with its list of NewRecommendItemInfo products; the
 * setter and getter pass the list reference through unchanged, and it stays null until set.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

/**
 * The new-recommend screen: a top picture and its products.
 */
public class NewRecommendInfo {

    private String topImage;
    private List<NewRecommendItemInfo> reponseProductMessages;

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public List<NewRecommendItemInfo> getReponseProductMessages() {
        return reponseProductMessages;
    }

    public void setReponseProductMessages(List<NewRecommendItemInfo> reponseProductMessages) {
        this.reponseProductMessages = reponseProductMessages;
    }
}
