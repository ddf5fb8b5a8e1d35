/*
 * A read-only first-level disease category: id, gtitle as its display name, and link. Items come
 * from the sbonecase array of Resultvalue.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;

/**
 * 疾病库一级分类（resultvalue 的 "sbonecase" 项）：id、名称 gtitle、问医生链接
 */
public class GlobalArticleItem implements Serializable {
	private String id;
	private String gtitle;
	private String link;

	public String getId() { return id; }
	public String getGtitle() { return gtitle; }
	public String getLink() { return link; }
}
