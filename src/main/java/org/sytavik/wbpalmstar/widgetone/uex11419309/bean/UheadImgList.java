/*
 * A selectable avatar made of an id and imgurl. A list of them is held in
 * Resultvalue.uheadimglist, and it has the same shape as ImgInfo.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 可选的头像：id 与图片地址
 */
public class UheadImgList implements Serializable {
	private String id;
	private String imgurl;

	public String getId() { return id; }
	public String getImgurl() { return imgurl; }
}
