/*
 * An empty class with no fields or methods of its own.
 */
package com.briretra.audiorecord.bean;

public class CommonBean {
}
