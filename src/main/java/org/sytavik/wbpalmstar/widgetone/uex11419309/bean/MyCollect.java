/*
 * One bookmark with id, img, title, content and type. Unlike the server beans it has setters, so
 * the app builds these itself. Because it is Serializable, it can be stored inside MycollectList
 * through MyApplication.saveObject.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 一条收藏（保存在本机）
 */
public class MyCollect implements Serializable {
	private String id;
	private String img;
	private String title;
	private String content;
	private String type;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
