/*
 * Plain holder with no logic: a getter and setter per field, and one constructor taking every
 * field in declaration order, the order callers must pass them in.
 */
package com.telmerel.shchecktext.Bean;

/**
 * A stored note: the entity of NoteBeanDao, fields in column order.
 */
public class NoteBean {

    /**
     * Null for a bean not yet stored, as the test's storeNote passes; NoteBeanSqlUtil.add uses
     * insertOrReplace, so a bean carrying a stored row's id replaces that row.
     */
    private Long id;
    /**
     * The key notes are looked up and deleted by, through searchByID and delByID, kept apart from
     * the row id.
     */
    private String noteID;
    private String noteName;
    /**
     * searchAll sorts ascending on this; the test gives each new note the stored count plus one.
     */
    private int sortNum;
    private String time;
    private int bgColor;
    private int fontColor;
    private int fontType;
    private int fontSize;
    /**
     * The note's text, which the test reads back after each edit.
     */
    private String inputString;

    public NoteBean(Long id, String noteID, String noteName, int sortNum, String time, int bgColor, int fontColor, int fontType, int fontSize, String inputString) {
        this.id = id;
        this.noteID = noteID;
        this.noteName = noteName;
        this.sortNum = sortNum;
        this.time = time;
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.fontType = fontType;
        this.fontSize = fontSize;
        this.inputString = inputString;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }
}
