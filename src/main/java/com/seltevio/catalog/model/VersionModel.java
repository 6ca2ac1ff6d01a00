package com.seltevio.catalog.model;

/**
 * The newest app version; code is the version number as text, forces "0" lets the user skip
 * the update.
 */
public class VersionModel {

    private String code;
    private String url;
    private String forces;
    private String versionDescription;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getForces() {
        return forces;
    }

    public void setForces(String forces) {
        this.forces = forces;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
