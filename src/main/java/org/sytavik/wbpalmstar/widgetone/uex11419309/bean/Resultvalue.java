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
	private Kidexpertsco kidexpertsco;
	private ArrayList<GlobalArticleItem> sbonecase;
	private ArrayList<sbtwocase> sbtwocase;
	private Disease disease;
	public Kidexpertsco getKidexpertsco() { return kidexpertsco; }
	public ArrayList<GlobalArticleItem> getSbonecase() { return sbonecase; }
	public ArrayList<sbtwocase> getSbtwocase() { return sbtwocase; }
	public Disease getDisease() { return disease; }
}
