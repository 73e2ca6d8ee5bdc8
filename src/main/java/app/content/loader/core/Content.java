/*
 * One content entry with an id, a title, a logo, a link, a numeric category, a screen list, a type
 * and descriptions in two languages. Every field is private and has only a getter, so callers can
 * read it but cannot change it.
 */
package app.content.loader.core;

class Content {
    private int id;
    private String link;
    private int category;
    private String[] screens;
    private String title;
    private String logo;
    private String desc_ru;
    private String desc_en;
    private String type;

    public int getId() {
        return id;
    }

    public String getLogo() {

        return logo;
    }

    public String getTitle() {

        return title;
    }

    public String getDesc_ru() {

        return desc_ru;
    }

    public String getLink() {

        return link;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getScreens() {
        return screens;
    }

    public String getDesc_en() {
        return desc_en;
    }

    public String getType() {
        return type;
    }
}
