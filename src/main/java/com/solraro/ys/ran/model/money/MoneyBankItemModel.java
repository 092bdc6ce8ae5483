package com.solraro.ys.ran.model.money;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class MoneyBankItemModel {
}
