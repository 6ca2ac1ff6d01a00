package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable entry with an id, image path, name, description, type, an imageTextId and a nested
 * list of ShufflingSubclassModel suits. toString renders all seven fields in one line.
 */
public class ShufflingModel implements Serializable{

    String id;          //id
    String imgUrl;      //图片路径
    String broadCastingName; //名字
    String describes;//描述
    /**
     * Held by reference; changes made through getSuits() affect this entry.
     */
    List<ShufflingSubclassModel> suits;
    String imageTextId;
    String type;//类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBroadCastingName() {
        return broadCastingName;
    }

    public void setBroadCastingName(String broadCastingName) {
        this.broadCastingName = broadCastingName;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public List<ShufflingSubclassModel> getSuits() {
        return suits;
    }

    public void setSuits(List<ShufflingSubclassModel> suits) {
        this.suits = suits;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageTextId() {
        return imageTextId;
    }

    public void setImageTextId(String imageTextId) {
        this.imageTextId = imageTextId;
    }


    /**
     * Wraps each string field in single quotes, but prints suits through the list's own toString,
     * so each ShufflingSubclassModel appears through its own toString. A null string field prints
     * inside quotes, as in id='null', while a null suits prints as suits=null.
     */
    @Override
    public String toString() {
        return "ShufflingModel{" +
                "id='" + id + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", broadCastingName='" + broadCastingName + '\'' +
                ", describes='" + describes + '\'' +
                ", suits=" + suits +
                ", imageTextId='" + imageTextId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
