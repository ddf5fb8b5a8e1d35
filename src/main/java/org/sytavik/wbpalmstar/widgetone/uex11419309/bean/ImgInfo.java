/*
 * An avatar choice with id and imgurl, shaped the same as UheadImgList. A list of them is held in
 * Resultvalue.imgInfo.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 可选头像
 */
public class ImgInfo implements Serializable {
	private String id;
	private String imgurl;

	public String getId() { return id; }
	public String getImgurl() { return imgurl; }
}
