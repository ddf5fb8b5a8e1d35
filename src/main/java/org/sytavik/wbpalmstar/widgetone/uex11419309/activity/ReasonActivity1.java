package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

/**
 * 分类 "KEY" 的文章列表（首页分类代码 "1"），与 ReasonActivity 相同
 */
public class ReasonActivity1 extends ReasonActivity {
}
