package com.ixdenia.model;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public final class EmptyModel {
    // Empty Model
}
