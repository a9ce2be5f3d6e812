/*
 * Serializable holder for the chosen goods-type items, the isPaoHuo flag, three dimensions and a
 * note. Serializing it also serializes goodsTypes, so the list and its items must be serializable
 * at that time.
 */
package com.valrovik.hongcangcouplet.module.goodstype.entity;

import java.io.Serializable;
import java.util.List;

public class SelectGoodsInfo implements Serializable {

	private List<GoodsTypeItemEntity> goodsTypes;
	private int isPaoHuo;
	private double length;
	private double height;
	private double width;
	private String backupNote;

	/**
	 * Arguments arrive as length, width, height, which differs from the field order; swapping the
	 * last two doubles would silently mix width and height.
	 */
	public SelectGoodsInfo(List<GoodsTypeItemEntity> goodsTypes, int isPaoHuo, double length, double width, double height, String backupNote) {
		this.goodsTypes = goodsTypes;
		this.isPaoHuo = isPaoHuo;
		this.length = length;
		this.height = height;
		this.width = width;
		this.backupNote = backupNote;
	}

	@Override
	public String toString() {
		// Prints height before width, unlike the constructor's order, which matters when reading
		// logs.
		return "SelectGoodsInfo{" +
				"goodsTypes=" + goodsTypes +
				", isPaoHuo=" + isPaoHuo +
				", length=" + length +
				", height=" + height +
				", width=" + width +
				", backupNote='" + backupNote + '\'' +
				'}';
	}

	public List<GoodsTypeItemEntity> getGoodsTypes() {
		return goodsTypes;
	}

	public void setGoodsTypes(List<GoodsTypeItemEntity> goodsTypes) {
		this.goodsTypes = goodsTypes;
	}

	public int getIsPaoHuo() {
		return isPaoHuo;
	}

	public void setIsPaoHuo(int isPaoHuo) {
		this.isPaoHuo = isPaoHuo;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public String getBackupNote() {
		return backupNote;
	}

	public void setBackupNote(String backupNote) {
		this.backupNote = backupNote;
	}
}
