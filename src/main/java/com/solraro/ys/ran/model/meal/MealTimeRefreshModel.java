package com.solraro.ys.ran.model.meal;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class MealTimeRefreshModel {
}
