package com.solraro.ys.ran.model.work;

/**
 * A work order sent whole as JSON.
 */
public class WorkRequestModel {
}
