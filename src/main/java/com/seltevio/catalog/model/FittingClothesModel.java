/*
 * Serializable with its FittingClassModel elements, so Java serialization of a scene works when
 * the classify list is itself serializable, as ArrayList is; null fields serialize fine.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * A fitting room scene: its model picture and garment categories; one page of the fitting room.
 */
public class FittingClothesModel implements Serializable {

    private String sceneId;
    private String sceneName;
    private String modelUrl;
    /**
     * The caller's list is stored as given, not copied; null until set, so readers must check
     * before iterating.
     */
    private List<FittingClassModel> classify;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public void setModelUrl(String modelUrl) {
        this.modelUrl = modelUrl;
    }

    public List<FittingClassModel> getClassify() {
        return classify;
    }

    public void setClassify(List<FittingClassModel> classify) {
        this.classify = classify;
    }
}
