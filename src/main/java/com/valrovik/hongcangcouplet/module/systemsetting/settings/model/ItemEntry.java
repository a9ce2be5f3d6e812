/*
 * Plain row data: a display name and a hint, which may be null.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.model;

public class ItemEntry {
    public String name;
    public String hint;

    public ItemEntry(String name, String hint){
        this.name = name;
        this.hint = hint;
    }
}
