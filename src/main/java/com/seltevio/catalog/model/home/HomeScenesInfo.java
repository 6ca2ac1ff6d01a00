/*
 * Holds one home-page scene row: its id, a name and a second name in sceneEname, and a sceneUrl,
 * all plain strings set and read through accessors without checks.
 */
package com.seltevio.catalog.model.home;

/**
 * A scene (series) row on the home page.
 */
public class HomeScenesInfo {

    /**
     * Null until setId runs; nothing here checks that ids are unique.
     */
    private String id;
    private String sceneName;
    private String sceneEname;
    private String sceneUrl;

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

    public String getSceneUrl() {
        return sceneUrl;
    }

    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }
}
