/*
 * URL validator that rejects everything: filterUrl returns null for any input, null included.
 */
package com.apple.bnd.tempo;

import internal.HttpRequester;

public final class NullUrlFilter implements HttpRequester.UrlValidator {
  private Object delegate;

  public NullUrlFilter(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public final String filterUrl(String url) {
    return null;
  }
}
