/*
 * Read-only expert detail. score and traffic arrive as strings and must be parsed before any
 * arithmetic. reservations holds a count and some text in one string, split at the colon. taglist
 * is null when the reply leaves it out.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专家详情：头像、姓名、职称、好评、咨询量、预约（"人数:文字"）、咨询链接与标签
 */
public class Kidexpertsco implements Serializable {
	private String img;
	private String dname;
	private String position;
	private String score;
	private String traffic;
	private String link;
	private String reservations;
	private ArrayList<String> taglist;

	public String getImg() { return img; }
	public String getDname() { return dname; }
	public String getPosition() { return position; }
	public String getScore() { return score; }
	public String getTraffic() { return traffic; }
	public String getLink() { return link; }
	public String getReservations() { return reservations; }
	public ArrayList<String> getTaglist() { return taglist; }
}
