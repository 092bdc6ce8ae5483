package com.solraro.ys.ran.model.other;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class OtherNotifyModel {
}
