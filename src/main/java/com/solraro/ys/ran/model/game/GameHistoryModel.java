package com.solraro.ys.ran.model.game;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class GameHistoryModel {
}
