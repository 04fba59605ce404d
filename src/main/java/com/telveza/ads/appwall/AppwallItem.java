/*
 * Serializable data holder for one app-wall entry: title, link, icon and package name, plus
 * optional rating, description, type, preview URL, list position and categories, all read and
 * written through plain getters and setters. Both constructors set type to "app" and rating to 0.
 * The no-argument constructor also makes the four core strings empty rather than null, while
 * description, previewUrl and categories stay null until set.
 */
package com.telveza.ads.appwall;

import java.io.Serializable;
import java.util.List;

public class AppwallItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized items readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 4148368258447283217L;


    private String link;
    private String type;
    private String icon;
    private String packageName;
    private double rating;
    private String description;
    private String title;
    private String previewUrl;

    /**
     * 0 from both constructors until setPosition is called.
     */
    private int position;
    /**
     * Stored by reference, so changes to the list passed to setCategories or returned by
     * getCategories show up in this item.
     */
    private List<String> categories;

    /**
     * The arguments are stored as given, so nulls stay null, unlike the empty strings of the
     * no-argument constructor.
     */
    public AppwallItem(String title, String link, String icon, String packageName) {
        this.title = title;

        this.link = link;
        this.icon = icon;
        this.packageName = packageName;
        this.rating = 0;
        this.type = "app";
    }

    public AppwallItem() {
        title = "";

        link = "";
        icon = "";
        packageName = "";
        this.rating = 0;
        this.type = "app";
    }

    public String getTitle() {
        return title;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getRating() {
        return rating;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getType() {
        return type;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public String toString() {
        // Only title, package name, icon, link and description are included; type, rating,
        // position, categories and preview URL are left out.
        return "AppwallItem{" +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", icon='" + icon + '\'' +
                ", link='" + link + '\'' +
                "description='" + description + '\'' +
                '}';
    }

}
