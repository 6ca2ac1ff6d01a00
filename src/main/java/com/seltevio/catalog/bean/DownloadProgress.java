/*
 * Serializable pair of total and downloaded sizes, with a percentage derived from them.
 */
package com.seltevio.catalog.bean;

import java.io.Serializable;

public class DownloadProgress implements Serializable {

    private int fileSize;//文件大小
    private int downSize;//已下载部分大小

    public DownloadProgress(int fileSize, int downSize) {
        this.fileSize = fileSize;
        this.downSize = downSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownSize() {
        return downSize;
    }

    public void setDownSize(int downSize) {
        this.downSize = downSize;
    }
    public int getPercent() {
        // Computed in double, then truncated, e.g. 512 of 2048 gives 25. A fileSize of 0 gives
        // Infinity or NaN, which the int cast and the clamping below keep within 0 to 100.
        int temp = (int) ((double) downSize / (double) fileSize * 100);
        if (temp > 100) {
            temp = 100;
        }
        if (temp < 0) {
            temp = 0;
        }
        return temp;
    }
}
