/*
 * One wide payload type for every endpoint. Each reply fills only the fields whose JSON keys it
 * contains, and the rest stay null. Code reading it must therefore null-check the getter for the
 * call it made. Field names must match the JSON keys exactly, including sbonecase and sbtwocase.
 * sbtwocase is also the name of the element type. getcode1, reface, hinfo, selswt and randomimg
 * are plain strings, not nested objects.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * resultvalue 的内容，两代界面共用
 */
public class Resultvalue implements Serializable {
	private User user;
	private String getcode1;
	private ArrayList<Category> category;
	private ArrayList<Categorya> categorya;
	private ArrayList<Categoryd> categoryd;

	public User getUser() { return user; }
	public String getGetcode1() { return getcode1; }
	public ArrayList<Category> getCategory() { return category; }
	public ArrayList<Categorya> getCategorya() { return categorya; }
	public ArrayList<Categoryd> getCategoryd() { return categoryd; }
	private ArrayList<UheadImgList> uheadimglist;
	private String reface;
	private Rotate rotate;
	private String randomimg;

	public ArrayList<UheadImgList> getUheadimglist() { return uheadimglist; }
	public String getReface() { return reface; }
	public Rotate getRotate() { return rotate; }
	public String getRandomimg() { return randomimg; }

	/** 抽奖：服务器的福袋 */
	public static class Rotate implements Serializable {
		private String luckybag;

		public String getLuckybag() { return luckybag; }
	}

	private String hinfo;
	public String getHinfo() { return hinfo; }

	private ArrayList<Shuffling> shuffling;
	private ArrayList<Articlec> articlec;
	private String selswt;
	private ArrayList<Onecaseswt> onecaseswt;
	private Contactus contactus;
	private ArrayList<Selkeyword> selkeyword;

	public ArrayList<Shuffling> getShuffling() { return shuffling; }
	public ArrayList<Articlec> getArticlec() { return articlec; }
	public String getSelswt() { return selswt; }
	public ArrayList<Onecaseswt> getOnecaseswt() { return onecaseswt; }
	public Contactus getContactus() { return contactus; }
	public ArrayList<Selkeyword> getSelkeyword() { return selkeyword; }
	private ArrayList<ImgInfo> imgInfo;
	private ArrayList<Sortseel> sortseel;
	public ArrayList<ImgInfo> getImgInfo() { return imgInfo; }
	public ArrayList<Sortseel> getSortseel() { return sortseel; }
	private Kidexpertsco kidexpertsco;
	private ArrayList<GlobalArticleItem> sbonecase;
	private ArrayList<sbtwocase> sbtwocase;
	private Disease disease;
	public Kidexpertsco getKidexpertsco() { return kidexpertsco; }
	public ArrayList<GlobalArticleItem> getSbonecase() { return sbonecase; }
	public ArrayList<sbtwocase> getSbtwocase() { return sbtwocase; }
	public Disease getDisease() { return disease; }
}
