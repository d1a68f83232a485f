/*
 * Each value pairs a tile label with a drawable id, read through getName and getImg;
 * MyApp.openTool switches on the value to pick the screen.
 */
package com.telmerel.shchecktext.Enum;

import com.telmerel.shchecktext.R;

/**
 * The home screen's tools, one tile each.
 */
public enum ToolTypeEnum {
    AddNote("新建笔记", R.drawable.tool_add_note),
    ErrorTextImg("错字图集", R.drawable.tool_error_img);

    private final String name;
    private final int img;

    ToolTypeEnum(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
