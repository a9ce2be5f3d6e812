/*
 * Declares an empty entity type with no fields or methods.
 */
package com.valrovik.hongcangcouplet.net;

public class ErrorEntity {
}
