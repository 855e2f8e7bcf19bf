/*
 * Plain bean for a 360 user's profile: six string fields, each with a getter and setter, no
 * validation and no defaults, so any field never set reads as null.
 */
package com.fenrorex.v360.model;

/*** 360 用户信息 ***/
public class QihooUser {
    /**
     * The id is kept as a String, so it is compared and passed on as text rather than as a number.
     */
    private String id;
    private String name;
    private String nick;
    private String area;
    private String avator;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
