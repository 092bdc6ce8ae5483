package com.solraro.ys.ran.model.cargo;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class CargoDdsModel {
}
