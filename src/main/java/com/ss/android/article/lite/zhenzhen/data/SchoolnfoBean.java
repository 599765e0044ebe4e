/*
 * Holds one school entry: school and college names with their ids, education stage, class number,
 * enrollment year and a record id. isEmpty decides whether the entry holds a school at all.
 * cloneObject copies every field into a new object, while copyOf copies them into this one.
 * compareTo orders entries by stage and then by enrollment year.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SchoolnfoBean implements Serializable, Comparable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String school;
    public long school_id;
    public long college_id;
    public int edu_stage;
    public int class_num;
    public int enroll_year;
    public String college;

    public SchoolnfoBean() {
    }

    /**
     * Placeholder that holds only a stage; every other field keeps its default, so isEmpty returns
     * true for it.
     */
    public SchoolnfoBean(int edu_stage) {
        this.edu_stage = edu_stage;
    }

    // 创建一个数据model
    public SchoolnfoBean(String school, long school_id, long college_id, String college, int enroll_year, int edu_stage, int class_num) {
        // id is not among the parameters and stays 0 here; cloneObject sets it afterwards.
        this.school = school;
        this.enroll_year = enroll_year;
        this.college = college;
        this.edu_stage = edu_stage;
        this.class_num = class_num;
        this.college_id = college_id;
        this.school_id = school_id;
    }

    /**
     * An entry is empty when it has neither a positive school_id nor a non-empty name. For
     * example, school_id 0 with school "" gives true, while school_id 0 with any non-empty name
     * gives false.
     */
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12780, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12780, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (school_id > 0 || !TextUtils.isEmpty(school)) {
            return false;
        } else {
            return true;
        }
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(int enroll_year) {
        this.enroll_year = enroll_year;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public int getEdu_stage() {
        return edu_stage;
    }

    public void setEdu_stage(int edu_stage) {
        this.edu_stage = edu_stage;
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public long getCollege_id() {
        return college_id;
    }

    public void setCollege_id(long college_id) {
        this.college_id = college_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    /**
     * Returns null for null input. Otherwise it builds a new bean through the seven-argument
     * constructor and then copies id, which that constructor does not take; the String fields end
     * up shared, which is harmless because strings are immutable.
     */
    public static SchoolnfoBean cloneObject(SchoolnfoBean cloneObj) {
        if (PatchProxy.isSupport(new Object[]{cloneObj}, null, changeQuickRedirect, true, 12781, new Class[]{SchoolnfoBean.class}, SchoolnfoBean.class)) {
            return (SchoolnfoBean) PatchProxy.accessDispatch(new Object[]{cloneObj}, null, changeQuickRedirect, true, 12781, new Class[]{SchoolnfoBean.class}, SchoolnfoBean.class);
        } else if (cloneObj == null) {
            return null;
        } else {
            SchoolnfoBean clone = new SchoolnfoBean(cloneObj.getSchool(), cloneObj.getSchool_id(), cloneObj.getCollege_id(), cloneObj.getCollege(), cloneObj.getEnroll_year(), cloneObj.getEdu_stage(), cloneObj.getClass_num());
            clone.setId(cloneObj.getId());
            return clone;
        }
    }

    /**
     * Overwrites all eight fields of this object in place; a null argument leaves this object
     * unchanged.
     */
    public void copyOf(SchoolnfoBean cloneObj) {
        if (cloneObj != null) {
            school = cloneObj.school;
            school_id = cloneObj.school_id;
            class_num = cloneObj.class_num;
            college = cloneObj.college;
            college_id = cloneObj.college_id;
            edu_stage = cloneObj.edu_stage;
            enroll_year = cloneObj.enroll_year;
            id = cloneObj.id;
        }
    }

    @Override
    public int compareTo(@NonNull Object obj) {
        // i carries the result of the enrollment-year branch: 1 by default, set to 0 only when the
        // years are equal.
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 12782, new Class[]{Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 12782, new Class[]{Object.class}, Integer.TYPE)).intValue();
        }
        // The cast makes an argument that is not a SchoolnfoBean throw ClassCastException.
        SchoolnfoBean other = (SchoolnfoBean) obj;
        // A higher edu_stage sorts first: a stage-2 entry compared with a stage-3 entry returns 1,
        // which places the stage-3 entry ahead.
        if (other.getEdu_stage() > getEdu_stage()) {
            return 1;
        }
        if (other.getEdu_stage() < getEdu_stage()) {
            return -1;
        }
        // With equal stages, an entry whose id is 0 goes after one with an id. Between two entries
        // that both have ids, the later enrollment year comes first, e.g. 2016 against 2008
        // returns -1. When the other entry's id is 0, the result is -1 whatever this entry holds.
        if (other.getId() != 0) {
            if (getId() == 0) {
                return 1;
            }
            if (getEnroll_year() > other.getEnroll_year()) {
                return -1;
            }
            if (getEnroll_year() == other.getEnroll_year()) {
                i = 0;
            }
            return i;
        }
        return -1;
    }
}
