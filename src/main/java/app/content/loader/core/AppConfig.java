/*
 * Holds the settings that the splash and home screens read once loading finishes: analytics and ad
 * keys, an app id used for the consent lookup, a link, a policy string, categories, one main
 * content entry and a list of bonus entries. Callers can only read it, through getters.
 */
package app.content.loader.core;

class AppConfig {

    private Content[] bonus;
    /**
     * getContent reads this field, even though the two names differ.
     */
    private Content contents;
    private String metrica;
    private String appodeal;
    private String policy;
    private String appid;
    private String link;
    private String[] categories;

    public Content getContent() {
        return contents;
    }



    /**
     * Returns the stored array itself, so a caller that changes an element changes this object's
     * array.
     */
    public Content[] getBonus() {
        return bonus;
    }

    public String getMetrica() {
        return metrica;
    }

    public String getAppodeal() {
        return appodeal;
    }

    public String getLink() {
        return link;
    }

    public String getPolicy() {
        return policy;
    }

    public String getAppId() {
        return appid;
    }

    public String[] getCategories() {
        return categories;
    }
}
