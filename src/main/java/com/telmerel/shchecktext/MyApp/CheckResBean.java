package com.telmerel.shchecktext.MyApp;

/**
 * One entry of the typo check's JSON answer: the wrong text and its correction.
 */
public class CheckResBean {
    private String srcText;
    private String rightText;

    public String getSrcText() {
        return srcText;
    }

    public String getRightText() {
        return rightText;
    }
}
