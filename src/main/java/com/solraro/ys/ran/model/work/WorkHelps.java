package com.solraro.ys.ran.model.work;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class WorkHelps {
}
