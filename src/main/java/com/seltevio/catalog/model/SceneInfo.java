/*
 * Pairs a scene id with its display name as two strings; both stay null until their setters are
 * called.
 */
package com.seltevio.catalog.model;

/**
 * One scene of the goods-list filter.
 */
public class SceneInfo {

    private String id;
    private String sceneName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
