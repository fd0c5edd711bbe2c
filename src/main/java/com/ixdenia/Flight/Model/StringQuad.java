/*
 * Groups four public String fields that callers read and write directly; the no-argument
 * constructor leaves all four null.
 */
package com.ixdenia.Flight.Model;

/**
 * <p><code>StringQuad</code> instances are 4-tuple of String values.</p>
 */
public final class StringQuad {

  public String first;
  public String second;
  public String third;
  public String fourth;

  public StringQuad() {
  }


  public StringQuad(String first, String second, String third, String fourth){
    this.first=first;
    this.second=second;
    this.third=third;
    this.fourth=fourth;
  }
}
