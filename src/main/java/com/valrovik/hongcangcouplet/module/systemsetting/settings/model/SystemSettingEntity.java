package com.valrovik.hongcangcouplet.module.systemsetting.settings.model;

/**
 * Describe:系统设置的内容(v1/system/content)
 */
public class SystemSettingEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "SystemSettingEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
