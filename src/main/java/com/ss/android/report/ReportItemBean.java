package com.ss.android.report;

/**
 * One report reason of the list the server sends for "/accuse_user/conf" (and of the built-in
 * default list): its id (sent as accuse_type), the text shown, and its type (1 = report at once
 * after a confirmation, 2 = open a screen for details).
 */
public class ReportItemBean {
    public int id;
    public String desc;
    public int type;

    public ReportItemBean() {
    }

    public ReportItemBean(int id, String desc, int type) {
        this.id = id;
        this.desc = desc;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
