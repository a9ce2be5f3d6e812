/*
 * Identity-card recognition reply: an error code and a result object whose only field is the
 * recognised real name.
 */
package com.valrovik.hongcangcouplet.module.applysender.model;

/**
 * Describe:聚合数据身份证识别结果，error_code为0时成功
 */
public class JuHeCardEntity {

    private int error_code;
    private Result result;

    public int getError_code() {
        return error_code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Null when the reply has no result, which callers must check before reading the name.
     */
    public static class Result {

        //姓名
        private String realname;

        public String getRealname() {
            return realname;
        }
    }
}
