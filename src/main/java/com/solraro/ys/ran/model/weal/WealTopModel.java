package com.solraro.ys.ran.model.weal;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class WealTopModel {
}
