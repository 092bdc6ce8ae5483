package com.solraro.ys.ran.model.rebate;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class RebateJdModel {
}
