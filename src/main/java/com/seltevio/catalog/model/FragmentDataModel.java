package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * What one tab page of a ViewPager needs: the tab's name and id, or the goods it shows.
 */
public class FragmentDataModel implements Serializable {

    private String id;
    private String classifyName;
    private String barCode;
    private ListGoDetailModel mListGos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public ListGoDetailModel getmListGos() {
        return mListGos;
    }

    public void setmListGos(ListGoDetailModel mListGos) {
        this.mListGos = mListGos;
    }
}
