/*
 * Holds one resource category as built by the fragment from the server data; the adapter reads its
 * name and image key, and the fragment reads its resource type.
 */
package com.teltero.pinknblue.tabresource;

public class ResourceCategoryModel {

  private String imageUrl;
  private String title;
  private String description;
  private String resourceType;

  ResourceCategoryModel(String imageUrl, String title, String description, String resourceType) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.description = description;
    this.resourceType = resourceType;

  }

  /**
   * Returns the title given to the constructor, which the adapter shows as the cell label.
   */
  public String getName() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getResourceType() {
    return resourceType;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
