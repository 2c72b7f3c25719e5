/*
 * Holds the line width and color used to draw one alternative route's polyline; it is a mutable
 * pair with plain getters and setters and no range checks on either value.
 */
package com.ralvefen.dlcamapmodule;

/**
 * 备选路线的折线样式
 */
public class PolylineEntity {

    private float width;//线宽
    private int color;//颜色

    public PolylineEntity(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
