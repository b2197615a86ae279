/*
 * Serializable pair of display text and id for picker items. No setters exist, so both fields come
 * from the two-argument constructor, or stay null with the empty one.
 */
package com.example.commonmodule.model;

import java.io.Serializable;

/**
 * 主要作用于pickers类
 */

public class PickersModel implements Serializable {
    /**
     * Fixed at 1L, so objects already serialized still deserialize as long as the field set keeps
     * the same shape.
     */
    private static final long serialVersionUID = 1L;

    private String showConetnt;        // 显示内容
    private String showId;    // CODE字段（这里可以不要）

    public PickersModel() {
        super();
    }

    public PickersModel(String showConetnt, String showId) {
        super();
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
