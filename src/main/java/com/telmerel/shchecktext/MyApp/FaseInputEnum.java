/*
 * Each value holds the text one tap inserts; the test expects the insert bar to list one view per
 * value, in declaration order.
 */
package com.telmerel.shchecktext.MyApp;

/**
 * Quick-insert snippets of the note editor.
 */
public enum FaseInputEnum {
    Comma("，"),
    Period("。"),
    Pause("、"),
    Semicolon("；"),
    Colon("："),
    Question("？"),
    Exclamation("！"),
    Quote("“”"),
    Book("《》"),
    Ellipsis("……");

    private final String value;

    FaseInputEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
