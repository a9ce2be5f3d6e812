// 替身(stand-in)：代替 com.liyi.viewer 库的 ViewData，缩略图在屏幕上的位置、大小及原图尺寸。
package com.liyi.viewer.data;

public class ViewData {

    private float x;
    private float y;
    private float width;
    private float height;
    private float imageWidth;
    private float imageHeight;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }
}
