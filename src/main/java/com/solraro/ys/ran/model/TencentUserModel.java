package com.solraro.ys.ran.model;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class TencentUserModel {
}
