/*
 * Holds the four string fields of an upload-file response, with plain accessors and a toString for
 * logging.
 */
package com.tencent.PmdCampus.model;

public class UploadFileResponseData {
  private String access_url;
  private String resource_path;
  private String source_url;
  private String url;

  public String getAccess_url() {
    return access_url;
  }

  public String getResource_path() {
    return resource_path;
  }

  public String getSource_url() {
    return source_url;
  }

  public String getUrl() {
    return url;
  }

  public void setAccess_url(String access_url) {
    this.access_url = access_url;
  }

  public void setResource_path(String resource_path) {
    this.resource_path = resource_path;
  }

  public void setSource_url(String source_url) {
    this.source_url = source_url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Each field is printed inside single quotes, and a null field prints as the text null, so an
   * unset url shows as url='null'.
   */
  @Override public String toString() {
    return "UploadFileResponseData{" +
        "access_url='" + access_url + '\'' +
        ", resource_path='" + resource_path + '\'' +
        ", source_url='" + source_url + '\'' +
        ", url='" + url + '\'' +
        '}';
  }
}
