package com.solraro.ys.ran.model.reward;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class WealRecordModel {
}
