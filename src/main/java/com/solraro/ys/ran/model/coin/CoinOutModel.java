package com.solraro.ys.ran.model.coin;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class CoinOutModel {
}
