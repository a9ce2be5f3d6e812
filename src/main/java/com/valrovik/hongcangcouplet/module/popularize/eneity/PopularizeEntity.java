/*
 * Holds the promotion summary for the user: an image, a text, how many people were invited, the
 * invite link and the accumulated commission, with a getter and setter per field and a toString
 * for logging.
 */
package com.valrovik.hongcangcouplet.module.popularize.eneity;

public class PopularizeEntity {
    /**
     "image": "",
     "content": "",
     "invite_counts": "int 累计邀请人数",
     "invite_link": "string 邀请链接",
     "brokeage_money": "float 累计佣金收入(保留两位小数)"
     */

    private String image;
    private String content;
    /**
     * A plain int, so a count that was never set reads as 0.
     */
    private int invite_counts;
    private String invite_link;
    /**
     * Kept as a double exactly as set; nothing in this class rounds it to two decimals.
     */
    private double brokeage_money;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInvite_counts() {
        return invite_counts;
    }

    public void setInvite_counts(int invite_counts) {
        this.invite_counts = invite_counts;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    public double getBrokeage_money() {
        return brokeage_money;
    }

    public void setBrokeage_money(double brokeage_money) {
        this.brokeage_money = brokeage_money;
    }

    @Override
    public String toString() {
        // String fields are quoted and a null one prints as null; the two numbers print unquoted.
        return "PopularizeEntity{" +
                "image='" + image + '\'' +
                ", content='" + content + '\'' +
                ", invite_counts=" + invite_counts +
                ", invite_link='" + invite_link + '\'' +
                ", brokeage_money=" + brokeage_money +
                '}';
    }
}
