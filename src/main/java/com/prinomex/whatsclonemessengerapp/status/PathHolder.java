/*
 * Serializable value object holding one file path string that callers set and read back.
 */
package com.prinomex.whatsclonemessengerapp.status;

import java.io.Serializable;

public class PathHolder implements Serializable {
  String path;

  public String getPath() {
    return path;
  }

  // The given value is not stored.
  public void acceptName(String name) {
  }

  public void setPath(String path) {
    this.path = path;
  }
}
