/*
 * Plain holder of one tag row: id, name and time, each with a getter and setter.
 */
package com.telmerel.shchecktext.Bean;

/**
 * A stored tag: the entity of TagBeanDao.
 */
public class TagBean {

    /**
     * Null until stored; TagBeanDao.updateKeyAfterInsert then sets the row id SQLite assigned.
     */
    private Long id;
    private String name;
    private String time;

    public TagBean(Long id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
