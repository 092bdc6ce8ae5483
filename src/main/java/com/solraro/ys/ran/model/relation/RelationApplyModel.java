package com.solraro.ys.ran.model.relation;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class RelationApplyModel {
}
