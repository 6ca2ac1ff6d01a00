/*
 * A plain mutable record: sceneName and sceneEname are two separate strings, and neither is filled
 * from the other.
 */
package com.seltevio.catalog.model;

import java.util.List;

/**
 * A home page scene: its header image, names and the categories under it.
 */
public class HomePageModel {

    private String id;
    private String sceneName;
    private String sceneEname;
    /**
     * Holds the image address as text; nothing here checks or loads it.
     */
    private String sceneImage;
    /**
     * The caller's list is kept by reference, not copied, and is null until set, so check before
     * iterating.
     */
    private List<HomePageItemModel> list;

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

    public String getSceneEname() {
        return sceneEname;
    }

    public void setSceneEname(String sceneEname) {
        this.sceneEname = sceneEname;
    }

    public String getSceneImage() {
        return sceneImage;
    }

    public void setSceneImage(String sceneImage) {
        this.sceneImage = sceneImage;
    }

    public List<HomePageItemModel> getList() {
        return list;
    }

    public void setList(List<HomePageItemModel> list) {
        this.list = list;
    }
}
